/*
 * Supplies the single endpoint and encrypted payload for the order-history list, reads an H5 token
 * passed in the launching intent, and parses list responses. initModel stores the presenter that
 * both getH5token and addParams depend on, so it must run before either of them.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.OrderListBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IOrderListActivityModel;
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
import java.util.List;
import java.util.Map;

public class OrderListActivityModel extends BaseCoreModel implements IOrderListActivityModel {

  private IBasePresenter presenter;

  @Override public void initModel(IBasePresenter presenter) {
    super.initModel(presenter);
    this.presenter = presenter;
  }

  /**
   * Reads the extra from the presenter's activity intent on every call. Intent.getStringExtra
   * returns null when the extra is absent.
   */
  @Override public String getH5token() {
    String h5Token = presenter.exposeActivity().getIntent().getStringExtra(SPBean.H5Token);
    return h5Token;
  }

  /**
   * Returns the parsed result list itself. Nothing is cached here, so each call stands on its own.
   */
  @Override public List<OrderListBean.ResultBean> addData(String json) {
    OrderListBean orderListBean = fromJson(json, OrderListBean.class);
    List<OrderListBean.ResultBean> result = orderListBean.getResult();
    return result;
  }

  /**
   * Only mode 0 adds the "data" entry, built from the shared device, token and area fields. No try
   * block wraps it, so a runtime exception from reflection or encryption reaches the caller.
   */
  @Override
  protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
      super.addParams(mode, params, paramsMapTool);
      switch (mode){
          case 0:
              CommonBean.Builder commonbean = new CommonBean.Builder();
              commonbean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                      .token(SPUtils.getInstance().getString("token"))
                      .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                      .phoneSystemVersion(SystemTool.getSystemVersion())
                      .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                      .deviceType("2")
                      .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));

              HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);
              String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
              String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, commonbean);
              CommonRSAEncryptUtils.put(params, "data", encryption);
              break;

          default:
              break;
      }
  }

  /**
   * Every mode maps to the same path, so mode only matters in addParams.
   */
  @Override protected String getApiName(int mode) {
    super.getApiName(mode);
    switch (mode) {

      default:
        return "api/activity/invite/getProgressCaseHistoryList";
    }
  }
}
