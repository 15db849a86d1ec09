/*
 * Sends each request asynchronously through a Retrofit proxy built once per instance, then
 * re-posts the outcome to the main looper, so INetworkPort callers never run on Retrofit's thread.
 * A body arrives as compact JSON text; any other result arrives as one of two fixed messages.
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.dalritix.cbnewcar.car.http.RequestPort;

import com.dalrerix.applibrary.mvp.port.INetworkPort;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Posts a model's parameters through RequestPort and hands the body back on the main thread.
 */
public class NetworkTool implements INetworkPort {
    /**
     * Shared by all instances; posting through it runs the callback on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final RequestPort mRequestPort;

    public NetworkTool(String baseUrl, Context context) {
        // Retrofit rejects a base URL whose path lacks a trailing slash, so build throws for such
        // a value. The Gson converter is what lets RequestPort return a JsonObject.
        mRequestPort = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RequestPort.class);
    }

    @Override
    public void requestPost(String apiName, Map<String, Object> params, final INetworkPort.Callback callback) {
        mRequestPort.requestPost(params, apiName).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // An HTTP error status or an empty body both give the request-failed
                        // message, not the network one.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body().toString());
                        } else {
                            callback.onFailure("请求失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when no usable response was read, such as no connection or a timeout.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("网络连接失败");
                    }
                });
            }
        });
    }
}
