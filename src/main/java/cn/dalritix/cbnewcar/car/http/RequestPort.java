/*
 * Declares two generic Retrofit calls whose relative path is given at call time. requestPost sends
 * param as form fields, requestGet sends it as query parameters, and both parse the body as a
 * JsonObject. The path is marked encoded, so a value like "car/list" keeps its slash instead of
 * being escaped.
 */
package cn.dalritix.cbnewcar.car.http;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RequestPort {

    /**
     * 请求的参数
     *
     * @param url   API的接口地址不包括BASE URL
     * @param param 传递的参数
     * @return
     */
    @POST("{apiName}")
    @FormUrlEncoded
    Call<JsonObject> requestPost(@FieldMap Map<String, Object> param, @Path(value = "apiName", encoded = true) String url);

    /**
     * get请求方法
     *
     * @param urlName
     * @param param
     * @return
     */
    @GET("{apiName}")
    Call<JsonObject> requestGet(@Path(value = "apiName", encoded = true) String urlName, @QueryMap Map<String, Object> param);

}
