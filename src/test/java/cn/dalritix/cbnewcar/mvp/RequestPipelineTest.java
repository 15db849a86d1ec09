/*
 * Feeds raw response bodies to BaseCorePresenterHelper.requestSuccess and records which presenter
 * callback it reaches and with what arguments. The fake presenter writes each callback's arguments
 * into calls, route clears it before each body, and the tests compare the resulting text. Bodies
 * use isEnc "N" with resText holding the inner JSON as a string, so the success path and each
 * failure kind can be checked without encryption.
 */
package cn.dalritix.cbnewcar.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.dalritix.cbnewcar.car.mvp.model.LoginActivityModel;
import cn.dalritix.cbnewcar.mvp.common.BaseCorePresenterHelper;
import cn.dalritix.cbnewcar.mvp.presenter.port.IBaseCorePresenter;

import cn.dalritix.cbnewcar.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * How BaseCorePresenterHelper routes a body (encrypted bodies go through LoginTest, against the stand-in).
 */
public class RequestPipelineTest extends AppTestBase {
    /**
     * Reset by route before each call, so it holds only one body's outcome.
     */
    private final StringBuilder calls = new StringBuilder();

    private final IBaseCorePresenter presenter = new IBaseCorePresenter() {
        @Override
        public void requestResult(int mode, String json, String msg) {
            // Records mode, message and JSON in a fixed order; the tests compare the exact text.
            calls.append("result ").append(mode).append(' ').append(msg).append(' ').append(json);
        }

        @Override
        public void requestFailed(int mode, int errorType, String errorMsg, String errorBody) {
            calls.append("failed ").append(mode).append(' ').append(errorType).append(' ').append(errorMsg);
        }

        @Override
        public Context exposeContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public FragmentActivity exposeActivity() {
            // No activity is exposed; the routing checked here works with only the application
            // context.
            return null;
        }

        @Override
        public void onClick(View v) {
        }
    };

    private String route(String body) {
        calls.setLength(0);
        // Mode 7 is arbitrary and is only checked to be passed through unchanged to the callback.
        new BaseCorePresenterHelper().requestSuccess(7, body, presenter, null, new LoginActivityModel());
        return calls.toString();
    }

    private static String plain(String inner) {
        // Escapes the inner quotes so the inner JSON survives as one string value of resText.
        return "{\"isEnc\":\"N\",\"resText\":\"" + inner.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void codeZeroReachesRequestResultWithTheInnerJson() {
        String inner = "{\"code\":\"0\",\"errorMsg\":\"成功\",\"success\":true,\"result\":{\"a\":1}}";
        // With code "0" the inner JSON is passed through as it is, with its errorMsg as the
        // message.
        assertEquals("result 7 成功 " + inner, route(plain(inner)));
    }

    @Test
    public void badBodiesAndRefusalsReachRequestFailed() {
        // Each failure comes with errorType 3: a non-JSON body, an empty resText, an inner value
        // that is not an object, and a nonzero code, whose errorMsg becomes the message.
        assertEquals("failed 7 3 请求失败", route("<html>"));
        assertEquals("failed 7 3 返回数据内容为空", route("{\"isEnc\":\"Y\",\"resText\":\"\"}"));
        assertEquals("failed 7 3 请求失败", route(plain("[]")));
        assertEquals("failed 7 3 登录已失效", route(plain("{\"code\":\"10001\",\"errorMsg\":\"登录已失效\",\"success\":true}")));
        assertEquals("failed 7 3 验证码错误", route(plain("{\"code\":\"1\",\"errorMsg\":\"验证码错误\",\"success\":false}")));
    }
}
