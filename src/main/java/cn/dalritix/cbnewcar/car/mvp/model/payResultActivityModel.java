/*
 * Builds the banner request for this screen and turns the JSON reply into a list of banner
 * entries, on top of the shared core model. initModel must run first: it keeps the presenter and
 * creates bannerList, and both addParams and addBannerData depend on them. For mode 1, addParams
 * collects stored preferences and device data in a PostBannerBean builder, reflects the builder
 * into a map, signs and encrypts it, and stores the result under the "data" key. getApiName sends
 * every mode to the same banner endpoint. addBannerData swaps the list contents for the parsed
 * result.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBannerBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IpayResultActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class payResultActivityModel extends BaseCoreModel implements IpayResultActivityModel {
    public final static String TAG = payResultActivityModel.class.getSimpleName();
    /**
     * Set in initModel so that addParams can get a Context for the channel lookup and for the
     * encryption call.
     */
    IBasePresenter presenter;
    /**
     * A single list instance that is reused: addBannerData clears and refills it, so a caller
     * still holding an earlier result sees it replaced by the next reply.
     */
    private List<BannerBean.ResultBean> bannerList;

    @Override
    public void initModel(IBasePresenter iBasePresenter) {
        super.initModel(iBasePresenter);
        presenter = iBasePresenter;


        // The list exists only after initModel, and addBannerData needs it.
        bannerList = new ArrayList<>();


    }

    @Override
    public boolean isEmpty() {
        // The banner data plays no part here: the result is true only when the value stored under
        // SPBean.SWEEPTAKE counts as empty to ViewTool.isEmpty.
        String sweepTake = SPUtils.getInstance().getString(SPBean.SWEEPTAKE);
        return ViewTool.isEmpty(sweepTake);
    }

    @Override
    public List<BannerBean.ResultBean> addBannerData(String json, int mode) {
        // Clearing first makes each reply replace the old banners rather than add to them.
        bannerList.clear();
        BannerBean bannerBean = fromJson(json, BannerBean.class);

        // addAll throws NullPointerException when getResult returns null, and by then the old
        // entries are already cleared.
        bannerList.addAll(bannerBean.getResult());
        return bannerList;
    }


    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // The base parameters go in first, and mode 1 then adds its encrypted "data" entry.
        super.addParams(mode, params, paramsMapTool);
        // Only mode 1 adds anything, so every other mode leaves params as the base call left them.
        switch (mode) {
            case 1:
                 {

                     // An exception while building, reflecting or encrypting is only printed, and
                     // params then has no "data" entry.
                     try {
                         // Every value is read at call time, so a changed token or area takes
                         // effect on the next request. deviceType and position are always "2".
                         PostBannerBean.Builder postBannerBean = new PostBannerBean.Builder();
                         // 未选择地区时使用全国地区 id
                         postBannerBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ?
                                         SPUtils.getInstance().getString("chinaid") :
                                         SPUtils.getInstance().getString("areaId"))
                                 .token(SPUtils.getInstance().getString("token"))
                                 .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                                 .phoneSystemVersion(SystemTool.getSystemVersion())
                                 .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                                 .deviceType("2")
                                 .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                                 .position("2")
                         ;

                         // The builder itself, not a built bean, is reflected into a field map,
                         // which handleData reduces to one string that encryption then processes
                         // along with the builder.
                         HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postBannerBean);
                         String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                         String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postBannerBean);

                         // Goes in through CommonRSAEncryptUtils.put under the "data" key, not
                         // through params.put.
                         CommonRSAEncryptUtils.put(params, "data", encryption);
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getApiName(int mode) {
        // There is only a default branch, so every mode, 1 included, resolves to the one banner
        // endpoint.
        switch (mode) {

            default:
               return "api/message/banners";
        }
    }
}
