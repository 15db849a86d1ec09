/*
 * Turns a raw server response string into either a result call or a failure call on the presenter.
 * The outer JSON is parsed as a BaseBean, and its resText is read as inner JSON: directly when
 * isEnc is "N", or, when isEnc is "Y", after decryption with the public key of a certificate in
 * the app assets. The inner data's code then decides the outcome: "0" hands the content text to
 * requestResult. Every failure reported here uses code 3 and passes along the original response
 * string.
 */
package cn.dalritix.cbnewcar.mvp.common;

import cn.dalritix.cbnewcar.car.bean.BaseBean;
import cn.dalritix.cbnewcar.car.util.RSAEncrypt;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;
import cn.dalritix.cbnewcar.mvp.presenter.port.IBaseCorePresenter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import com.dalrerix.applibrary.mvp.common.CommonPresenterHelper;
import com.dalrerix.utilslibrary.system.Log;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.security.PublicKey;

public class BaseCorePresenterHelper extends CommonPresenterHelper {

    public static final String TAG = BaseCorePresenterHelper.class.getSimpleName();
    /**
     * Keeps the decrypted body so that the success branch can pass it on instead of the
     * still-encrypted resText.
     */
    private String decryptedText;
    private BaseBean.BaseBeanData baseBeanData;

    public void requestSuccess(int requestPoint, String s, IBaseCorePresenter presenter, IBaseCoreView view, IBaseCoreModel model) {
        BaseBean bean = model.fromJson(s, BaseBean.class);
        if (bean == null) {
            presenter.requestFailed(requestPoint, 3, "请求失败", s);
        } else {
            String isEnc = bean.getIsEnc();
            String resText = bean.getResText();
            if (ViewTool.isEmpty(resText)) {
                presenter.requestFailed(requestPoint, 3, "返回数据内容为空", s);
            } else {
                try {
                    // Cleared so that a value from an earlier call cannot carry over. When isEnc
                    // is neither "Y" nor "N" it stays null, and the response fails below.
                    baseBeanData = null;
                    //是加密传输
                    if ("Y".equals(isEnc)) {
                        // The certificate is reloaded from assets on every encrypted response. Any
                        // I/O or decryption error lands in the catch and is reported as a failure.
                        PublicKey testPublicKey = RSAEncrypt.loadCertificate(presenter.exposeContext().getResources().getAssets().open("vehiclepub.cer")).getPublicKey();
                        decryptedText = RSAEncrypt.firstdecryptByPublicKey(testPublicKey, resText);
                        Log.i(TAG, "测试数据,公钥解密: " + decryptedText);
                        baseBeanData = model.fromJson(decryptedText, BaseBean.BaseBeanData.class);
                    } else if ("N".equals(isEnc)) {
                        baseBeanData = model.fromJson(resText, BaseBean.BaseBeanData.class);
                    }
                    if (baseBeanData == null) {
                        presenter.requestFailed(requestPoint, 3, "请求失败", s);
                    } else {
                    /*是成功还是失败*/
                        if ("0".equals(baseBeanData.getCode())) {
                            // A null isEnc leaves baseBeanData null and fails above, so this
                            // equals call cannot throw. The content is the inner JSON, not the
                            // whole envelope s.
                            String content = isEnc.equals("Y") ? decryptedText : resText;
                            presenter.requestResult(requestPoint, content, baseBeanData.getErrorMsg());
                        } else {
                            // Codes 10001 and 20000 fail with the server's errorMsg whatever
                            // isSuccess returns.
                            if ("10001".equals(baseBeanData.getCode())) {
                                presenter.requestFailed(requestPoint, 3, baseBeanData.getErrorMsg(), s);
                            } else if ("20000".equals(baseBeanData.getCode())) {
                                presenter.requestFailed(requestPoint, 3, baseBeanData.getErrorMsg(), s);
                            } else if (!baseBeanData.isSuccess()) {
                                presenter.requestFailed(requestPoint, 3, baseBeanData.getErrorMsg(), s);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    presenter.requestFailed(requestPoint, 3, "请求失败", s);
                }
            }
        }

    }

}
