/*
 * Builds the encrypted request for the startup-config endpoint, reads its reply into a splash
 * image URL and a hotline, and reads the device id. initModel must run first, because addParams
 * and getSerialNumber reach the context and the activity through the stored presenter.
 * getSerialNumber saves the id in SPUtils under SPBean.DEVICESERIALID, and addParams reads that
 * key back as deviceSerialId, so the request carries the id only if getSerialNumber ran before it.
 * getSplashData stores the first hotline in SPUtils as "phone" and returns the first image URL.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.SplashBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISplashActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.HashMap;
import java.util.Map;

public class SplashActivityModel extends BaseCoreModel implements ISplashActivityModel {
    public static final String TAG = SplashActivityModel.class.getSimpleName();
    /**
     * Set in initModel; null until then.
     */
    IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);

        CommonBean.Builder commonbean = new CommonBean.Builder();
        // The area id falls back to the stored "chinaid" value whenever "areaId" is empty.
        commonbean
                .areaId(  ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                        ? SPUtils.getInstance().getString("chinaid")
                        : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                .deviceType("2")
                .channel(  CommonUtils.getAppMetaData(presenter.exposeContext()));
        // Reflection turns the builder's fields into a map, handleData turns that map into a
        // string, and encryption combines the string with the builder; only that result is put
        // into params, under "data".
        HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);
        String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, commonbean);
        CommonRSAEncryptUtils.put(params, "data", data);
    }

    @Override
    protected String getApiName(int mode) {
        // The same endpoint is returned for every mode.
        String apiName = "api/message/appStartupConfig";
        return apiName;
    }

    @Override
    public String getSplashData(String result, int mode) {
        SplashBean splashBean = fromJson(result, SplashBean.class);
        String hotline = splashBean.getResult().getConsumer_hotline();
        String imageUrl = splashBean.getResult().getStartup_page_image_url();
        // Both reply fields are '|'-separated lists, so the pipe is escaped for the regex; a value
        // without '|' gives a one-element array holding the whole string, and "a|b" keeps "a".
        String phone[] = hotline.split("\\|");
        String splashimg[] = imageUrl.split("\\|");
        Log.i(TAG, "电话: " + splashimg[0]);
        SPUtils.getInstance().put("phone", phone[0]);
        return splashimg[0];
    }

    @Override
    public String getSerialNumber() {
        TelephonyManager tm = (TelephonyManager) presenter.exposeActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission on Android.
        String DEVICE_ID = tm.getDeviceId();
        Log.i(TAG, "getSerialNumber: " + DEVICE_ID);
        SPUtils.getInstance().put(SPBean.DEVICESERIALID, DEVICE_ID);
        return DEVICE_ID;
    }
}
