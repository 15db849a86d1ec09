/*
 * Builds the encrypted request bodies and endpoint paths for three calls chosen by an integer
 * mode, and parses banner responses into a reusable list. For modes 0 to 2, getApiName picks the
 * path and addParams, switching on the same values, adds a single "data" entry to params. Any
 * other mode gets the specials path and nothing beyond what the superclass adds. initModel must
 * run first: it stores the presenter whose context addParams reads, and it creates the list that
 * addBannerData fills.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBannerBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMyFragmentModel;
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

public class MyFragmentModel extends BaseCoreModel implements IMyFragmentModel {

  /**
   * Set in initModel. addParams needs its context for the channel value and for the encryption
   * call.
   */
  private IBasePresenter presenter;
  /**
   * One list instance for the model's lifetime. addBannerData refills and returns it on each call,
   * so a caller holding an earlier result sees its contents replaced.
   */
  private List<BannerBean.ResultBean> bannerList;

  @Override public void initModel(IBasePresenter presenter) {
    super.initModel(presenter);
    this.presenter = presenter;
    bannerList = new ArrayList<>();
  }

  /**
   * The superclass adds its entries first, then each case turns a builder into one encrypted
   * string. Reflection flattens the builder to a map, handleData turns that map into a string, and
   * encryption takes that string together with the builder. The result is stored under "data".
   */
  @Override protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
    super.addParams(mode, params, paramsMapTool);
    switch (mode) {
      case 0:

        try {
          PostBannerBean.Builder postBannerBean = new PostBannerBean.Builder();
          // When ViewTool.isEmpty reports the stored areaId as empty, the stored chinaid is sent
          // instead, so a user with no matched city still sends an area. Only mode 0 adds a
          // position value on top of the common fields.
          postBannerBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
              .token(SPUtils.getInstance().getString("token"))
              .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
              .phoneSystemVersion(SystemTool.getSystemVersion())
              .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
              .deviceType("2")
              .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
              .position("4");

          HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postBannerBean);
          String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
          String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postBannerBean);
          CommonRSAEncryptUtils.put(params, "data", encryption);
        } catch (Exception e) {
          e.printStackTrace();
        }

        break;
      // Unlike modes 0 and 2, no try block wraps this case, so a runtime exception from reflection
      // or encryption reaches the caller of addParams.
      case 1:
        CommonBean.Builder getUserInfoBean = new CommonBean.Builder();
        getUserInfoBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                .deviceType("2")
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));

        HashMap<String, Object> getUserInfoReflect = ReflexObjectUtil.Reflect(getUserInfoBean);
        String getUserInfoSingnSourceData = CommonRSAEncryptUtils.handleData(getUserInfoReflect);
        String getUserInfoEncryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), getUserInfoSingnSourceData, getUserInfoBean);
        CommonRSAEncryptUtils.put(params, "data", getUserInfoEncryption);
        break;
      // Sends the same common fields as mode 1, but catches and prints failures as mode 0 does.
      case 2:
        try {
          CommonBean.Builder postBannerBean = new CommonBean.Builder();
          postBannerBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
              .token(SPUtils.getInstance().getString("token"))
              .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
              .phoneSystemVersion(SystemTool.getSystemVersion())
              .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
              .deviceType("2")
              .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));

          HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postBannerBean);
          String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
          String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postBannerBean);
          CommonRSAEncryptUtils.put(params, "data", encryption);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
  }

  @Override public List<BannerBean.ResultBean> addBannerData(String json, int mode) {
    // Clearing first means the list holds only the latest response and never builds up across
    // calls.
    bannerList.clear();
    BannerBean bannerBean = fromJson(json, BannerBean.class);
    bannerList.addAll(bannerBean.getResult());
    return bannerList;
  }

  @Override protected String getApiName(int mode) {
    String s;
    switch (mode) {
      case 0:
        s = "api/message/banners";
        break;
      case 1:
        s = "api/user/info";
        break;
      case 2:
        s = "api/trade/caseQuery";
        break;
      default:
        // addParams has no case for these modes, so only the superclass params go with this path.
        s = "api/product/specials";
        break;
    }
    return s;
  }
}
