package com.dalrerix.applibrary.mvp.port;

/**
 * Model side of a screen: builds its requests and parses their answers.
 */
public interface ICommonModel {
    /**
     * Null when the text is not JSON of that type.
     */
    <T> T fromJson(String json, Class<T> cls);

    /**
     * Builds the request of this mode and posts it; the answer's body or failure comes back on the main thread.
     */
    void request(int mode, INetworkPort.Callback callback);
}
