/*
 * Base model whose request builds a fresh parameter map through addParams, picks the target with
 * getApiName and posts both via mNetworkPort. The callback is handed on unchanged.
 */
package com.dalrerix.applibrary.mvp.model;

import com.dalrerix.applibrary.mvp.port.ICommonModel;
import com.dalrerix.applibrary.mvp.port.INetworkPort;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.JsonUtil;
import com.dalrerix.utilslibrary.data.ParamsMapTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Base model: subclasses say what each mode sends (addParams) and where (getApiName).
 */
public abstract class CommonModel implements ICommonModel {
    /**
     * request dereferences this, so it must be assigned before the first request.
     */
    protected INetworkPort mNetworkPort;

    public void initModel(IBasePresenter presenter) {
    }

    /**
     * Base parameters; subclasses add theirs after calling super.
     */
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool tool) {
    }

    protected String getApiName(int mode) {
        return "";
    }

    @Override
    public void request(int mode, INetworkPort.Callback callback) {
        Map<String, Object> params = new HashMap<>();
        // A new map per call, so parameters of one request never carry into the next.
        addParams(mode, params, new ParamsMapTool());
        mNetworkPort.requestPost(getApiName(mode), params, callback);
    }

    @Override
    public <T> T fromJson(String json, Class<T> cls) {
        return JsonUtil.fromJson(json, cls);
    }
}
