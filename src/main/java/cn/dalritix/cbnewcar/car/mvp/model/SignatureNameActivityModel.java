/*
 * Sends a handwritten signature image for a case: setImage turns a Bitmap into Base64 PNG text and
 * splits it into two halves, and the mode 0 request carries those halves as contract_1 and
 * contract_2 with the caseNo from the Intent. setImage has to run before the mode 0 request, since
 * addParams reads the halves it stores; if it has not, String.valueOf writes the text "null" for
 * both. initModel must come first, as the Intent and Context come through the presenter.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.graphics.Bitmap;
import android.util.Base64;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.post.PostSubmitImageBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureNameActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SignatureNameActivityModel extends BaseCoreModel implements ISignatureNameActivityModel {
    private IBasePresenter presenter;
    /**
     * First half of the Base64 text, set by setImage.
     */
    private StringBuffer encode1;
    /**
     * Second half; it takes the extra character when the length is odd.
     */
    private StringBuffer encode2;


    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    public String getCaseNo() {
        String caseNo = presenter.exposeActivity().getIntent().getStringExtra("caseNo");
        return caseNo;
    }

    @Override
    protected String getApiName(int mode) {
        String apiName = null;
        switch (mode) {
            case 0:
                apiName = "api/activity/invite/postIntentionContract";
                break;
            default:
                apiName = super.getApiName(mode);
                break;
        }
        return apiName;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 0:
                PostSubmitImageBean.Builder postSubmitImageBean = new PostSubmitImageBean.Builder();
                postSubmitImageBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                        .caseNo(getCaseNo())
                        .contract_1(String.valueOf(encode1))
                        .contract_2(String.valueOf(encode2));
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postSubmitImageBean);
                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postSubmitImageBean);
                CommonRSAEncryptUtils.put(params, "data", encryption);
                break;
        }
    }

    @Override
    public void setImage(Bitmap mBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] encode = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        String encodeString = new String(encode);
        // Fresh buffers on each call, so a new image replaces the previous halves instead of
        // appending to them.
        encode1 = new StringBuffer();
        encode2 = new StringBuffer();
        // Splits at length / 2 with integer division. For 101 characters, indices 0 to 49 (50
        // chars) go to encode1 and 50 to 100 (51 chars) go to encode2; the else-if test always
        // holds when reached.
        for (int i = 0; i < encodeString.length(); i++) {
            if (i < encodeString.length() / 2) {
                encode1.append(encodeString.charAt(i));
            } else if (i >= encodeString.length() / 2) {
                encode2.append(encodeString.charAt(i));
            }
        }
    }
}
