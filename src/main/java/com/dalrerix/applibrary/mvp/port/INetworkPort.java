package com.dalrerix.applibrary.mvp.port;

import java.util.Map;

/**
 * Sends a model's parameters to an API name.
 */
public interface INetworkPort {
    void requestPost(String apiName, Map<String, Object> params, Callback callback);

    interface Callback {
        void onSuccess(String body);

        void onFailure(String errorMsg);
    }
}
