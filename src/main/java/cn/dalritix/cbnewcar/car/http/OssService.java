/*
 * Builds an OSS client from temporary credentials in an OssBean and immediately uploads the file
 * at a local path to the "vehicle-mall" bucket. The object key is built from a fixed prefix, a
 * date folder and the current milliseconds. On success the key, not a full URL, is passed through
 * RxHelper to the registered CallBack. On failure a "上传失败" toast is shown and the callback is not
 * called. Since initOSS starts the upload itself, setCallBack or setImageUri must come before
 * initOSS, or a quick success is ignored. getInstance gives a fresh object each time, so the
 * callback and client belong to that one instance.
 */
package cn.dalritix.cbnewcar.car.http;

import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.OssBean;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
import cn.dalritix.cbnewcar.car.utils.DateUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalrerix.rxlibrary.BaseConsumer;
import com.dalrerix.rxlibrary.RxHelper;

import java.io.IOException;

public class OssService {
    /**
     * mOss is replaced by every initOSS call. The upload always uses the client created in that
     * same call.
     */
    public OSS mOss;
    /**
     * mCallBack is read only when an upload succeeds. If it is null, success passes unreported.
     */
    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void getImageUri(String uri);
    }


    public static OssService getInstance() {
        return new OssService();
    }

    public void initOSS(final OssBean ossBean, String path) {
        // The endpoint can be overridden with the cbnewcar.oss.url system property. Otherwise the
        // built-in default shown is used.
        String endpoint = System.getProperty("cbnewcar.oss.url", "https://oss-cn-hangzhou.aliyuncs.com");
        OSSCredentialProvider credetialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // If any OssBean getter throws, the trace is printed and null is returned as the
                // token.
                OSSFederationToken token = null;
                try {
                    String accesskyid = ossBean.getAccessKeyId();
                    String accesssecret = ossBean.getAccessKeySecret();
                    String securityToken = ossBean.getSecurityToken();
                    String dateTime = ossBean.getExpiration();
                    token = new OSSFederationToken(accesskyid, accesssecret, securityToken, dateTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return token;
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        // The connection and socket timeouts are both 15 s, with at most 5 parallel requests and 2
        // retries after a failed attempt.
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求，5个
        conf.setMaxErrorRetry(2);
        mOss = new OSSClient(MyApplication.getInstance(), endpoint, credetialProvider, conf);
        OSSLog.enableLog();
        // The upload starts as soon as the client exists, so the callback has to be set before
        // this method runs.
        uploadIma(path);
    }


    //上传图片到oss
    private void uploadIma(String path) {
        String prefix = "user/avater/";
        String md5 = null;
        try {
            // This computes the Base64 MD5 of the file's contents. On IOException md5 stays null
            // and is still set as the Content-MD5.
            md5 = BinaryUtil.calculateBase64Md5(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        // For example, now = 1700000000000 gives "user/avater/" + getYmd(now) +
        // "/1700000000000.jpg". Two uploads in the same millisecond get the same key.
        final String objKey = prefix + DateUtils.getYmd(now) + "/" + now + ".jpg";
        PutObjectRequest put = new PutObjectRequest("vehicle-mall", objKey, path);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        metadata.setContentMD5(md5);
        put.setMetadata(metadata);
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The callback is checked when the upload finishes, not when it starts.
                if (mCallBack != null) {
                    RxHelper.onCreate().createSimple(objKey).ioThreadToMain().run(new BaseConsumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            super.accept(s);
                            mCallBack.getImageUri(s);
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // For a local error serviceException is null and only clientExcepion is set, so
                // both values are null-checked.
                if (serviceException != null) {
                    Log.d("OssService", "oss上传失败" + serviceException.getErrorCode() + "---" + serviceException.getRawMessage());
                }
                // The toast is raised on every failure, whichever exception is present.
                RxHelper.onCreate().createSimple("").ioThreadToMain().run(new BaseConsumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        super.accept(s);
                        ToastUtils.showShort(MyApplication.getInstance(), "上传失败");
                    }
                });
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    if (serviceException.getErrorCode().equals("InvalidAccessKeyId")) {
                        // 密钥错误
                    }
                }
            }
        });

    }

    /**
     * setImageUri only delegates to setCallBack.
     */
    public void setImageUri(CallBack callBack) {
        this.setCallBack(callBack);
    }

    public static class INSTANCE {
        private static final OssService SERVICE = new OssService();
    }
}
