/*
 * Runs a vehicle filter screen that keeps the chosen filters in the model and sends request 1 to
 * refresh the car number shown by the view whenever they change. Start-up sends request 0 for the
 * color and location options. Once that succeeds, it sends request 2 for the car number and the
 * initial age and rule lists. Color and location picks arrive as EventBus events, and slider moves
 * and reset also update the model. The confirm button gathers the chosen conditions into one list,
 * posts it with the model's supply bean over EventBus and closes the screen.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyTotalChoiceCheckBean;
import cn.dalritix.cbnewcar.car.bean.CarAgeBean;
import cn.dalritix.cbnewcar.car.bean.EventBusBrokenSupplyTotalVehicleBean;
import cn.dalritix.cbnewcar.car.bean.EventbusBrokenSupplyTotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.RuleBean;
import cn.dalritix.cbnewcar.car.bean.SupplyTotalChoiceBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplyTotalChoiceActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplyTotalChoiceActivityView;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
import cn.dalritix.cbnewcar.car.widget.DoubleSlideSeekBar;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选的界面
 */
public class BrokenSupplyTotalChoiceActivityPresenter extends BaseCoreActivityPresenter<IBrokenSupplyTotalChoiceActivityView, IBrokenSupplyTotalChoiceActivityModel> implements DoubleSlideSeekBar.onRangeListener {
    private static final String TAG = BrokenSupplyTotalChoiceActivityPresenter.class.getSimpleName();
    private List<RvConditionBean> brokenSupplyDataDropMenu;
    private List<BrokenSupplyTotalChoiceCheckBean> checkData;
    private String colorTitle;
    private String locationTitle;


    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        // Registration comes before any request so that selection events are delivered. The
        // matching unregister in onDestroy stops EventBus from holding this screen after it is
        // gone.
        EventBus.getDefault().register(this);
        requestForPost(0);
    }

    @Override
    public void requestResult(int requestType, String result, String errmsg) {
        super.requestResult(requestType, result, errmsg);
        List<SupplyTotalChoiceBean.ResultBean.FcolorsBean> colors;
        List<SupplyTotalChoiceBean.ResultBean.FlocationBean> locations;
        List<TotalChoiceTitleBean> list;
        List<CarAgeBean> carAgeBeans;
        List<RuleBean> ruleBeans;
        switch (requestType) {
            case 0:
                // The same response is parsed twice, once to extract the colors and once for the
                // locations.
                colors = mModel.setSupplyTotalColorChoice(mModel.addSupplyTotalChoiceData(result));
                locations = mModel.setSupplyTotalLocationChoice(mModel.addSupplyTotalChoiceData(result));
                // The color and location entries are appended after the model's own titles, so
                // they always come last in the list given to the view.
                list = mModel.setTotalChoiceTitleData();
                list.add(mModel.setFcolorsBeans(colors));
                list.add(mModel.setFlocationBeans(locations));
                mView.setTotalChoiceTitleBeans(list);
                // Request 2 is chained here so that the car number and the initial age and rule
                // lists load only after the options have arrived.
                requestForPostNoHint(2);
                break;
            case 1:
                Log.i(TAG, "requestResult: " + result);
                mModel.setCarNumber(result);
                mView.setCarNumber(mModel.getCarNumber());
                break;
            case 2:
                Log.i(TAG, "requestResult: " + result);
                mModel.setCarNumber(result);
                mView.setCarNumber(mModel.getCarNumber());

                // Unlike request 1, which only refreshes the car number, this start-up response
                // also fills the age and rule lists.
                carAgeBeans = mModel.getInitCarAge();
                ruleBeans = mModel.getInitWithRule();
                mView.setCArAge(carAgeBeans);
                mView.setWithRule(ruleBeans);
                break;
        }
    }

    @Override
    public void requestFailed(int requestType, int errorType, String errorMsg, String bodyMsg) {
        super.requestFailed(requestType, errorType, errorMsg, bodyMsg);
        // Only requests 0 and 1 show their error text. A failed request 2 is left to the base
        // class.
        switch (requestType) {
            case 0:
                ToastUtils.show(this, errorMsg, 1);
                break;
            case 1:
                ToastUtils.show(this, errorMsg, 1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_reset:
                // Color and location IDs are cleared and both ranges go back to "0"–"14" before
                // the option lists are reset. Request 1 then fetches the car number for the reset
                // filters.
                mView.reset();
                mModel.setLocationId(null);
                mModel.setColorId(null);
                mModel.setCarAge("0", "14");
                mModel.setRoad("0", "14");
                mModel.flocationReset();
                mModel.fcolorsReset();
                mView.clear();
                requestForPostNoHint(1);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn:

                BrokenSupplyBean brokenSupplyBean = mModel.getBrokenSupplyBean();
                // Lists kept from an earlier press are emptied before the model's current ones
                // replace them.
                if (brokenSupplyDataDropMenu != null) {
                    brokenSupplyDataDropMenu.clear();
                }
                brokenSupplyDataDropMenu = mModel.getBrokenSupplyDataDropMenu();
                if (checkData != null) {
                    checkData.clear();
                }
                checkData = mModel.getCheckData();
                int size = checkData.size();

                Log.i(TAG, "筛选的条件数量: " + size);

                List<BrokenSupplyTotalChoiceCheckBean> list = new ArrayList<>();
                if (brokenSupplyDataDropMenu != null) {
                    int checkData = brokenSupplyDataDropMenu.size();
                    Log.i(TAG, "broken筛选的条件数量: " + checkData);
                    // Only drop-down entries of type 车型, search or hot are carried over, each one
                    // using its brand text.
                    for (RvConditionBean bean : brokenSupplyDataDropMenu) {
                        if ("车型".equals(bean.getType()) || "search".equals(bean.getType()) || "hot".equals(bean.getType())) {
                            list.add(new BrokenSupplyTotalChoiceCheckBean(bean.getBrandOrPay(), bean.getType()));

                        }

                    }
                }
                // Model conditions are merged only when the drop-down list is also non-empty.
                // Vehicle-type entries need a non-empty title, while color, location, carage and
                // carKilometers entries are added even without one, each keeping its ID.
                if (brokenSupplyDataDropMenu != null && brokenSupplyDataDropMenu.size() != 0 && checkData.size() != 0) {
                    for (BrokenSupplyTotalChoiceCheckBean bean : checkData) {
                        String totalChoiceTitle = bean.getTotalChoiceTitle();
                        if (!ViewTool.isEmpty(totalChoiceTitle) && ("search".equals(bean.getType()) || "车型".equals(bean.getType()) || "hot".equals(bean.getType()))) {
                            list.add(new BrokenSupplyTotalChoiceCheckBean(totalChoiceTitle, bean.getType(), bean.getId()));
                        } else if ("color".equals(bean.getType()) || "location".equals(bean.getType())) {
                            list.add(new BrokenSupplyTotalChoiceCheckBean(totalChoiceTitle, bean.getType(), bean.getId()));
                        } else if ("carage".equals(bean.getType()) || "carKilometers".equals(bean.getType())) {
                            list.add(new BrokenSupplyTotalChoiceCheckBean(totalChoiceTitle, bean.getType(), bean.getId()));
                        }
                    }
                }
                Log.i(TAG, "onClick: " + list.size());
                // When nothing was collected, the model's condition list is posted as it is. For
                // example, an empty drop-down list adds nothing in either step, so checkData goes
                // out unchanged.
                EventBus.getDefault().post(new EventBusBrokenSupplyTotalVehicleBean(brokenSupplyBean, list.size() == 0 ? checkData : list));
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Each checked color or location item is written to the model, so if
     * several of one type are checked the last one wins. Request 1 is sent even when none is
     * checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOnclick(EventbusBrokenSupplyTotalChoiceContentBean bean) {
        List<TotalChoiceContentBean> list = bean.getmList();
        String id;
        for (TotalChoiceContentBean bean1 : list) {
            if (bean1.isCheck && (bean1.getType().equals("color"))) {
                id = bean1.getId();
                colorTitle = bean1.getTitle();
                mModel.setColorTitle(colorTitle);
                mModel.setColorId(id);
                Log.i(TAG, "color的title和id: " + id + colorTitle);

            } else if (bean1.isCheck && (bean1.getType().equals("location"))) {
                id = bean1.getId();
                locationTitle = bean1.getTitle();
                mModel.setLocationId(id);
                mModel.setLocationTitle(locationTitle);
                Log.i(TAG, "location的title和id: " + id + locationTitle);

            }
        }
        requestForPost(1);


    }

    @Override
    public void onRange(String small, String big, View v) {
        // The view's ID tells which slider moved. The new bounds go to the model before request 1,
        // so the request uses them.
        switch (v.getId()) {
            case R.id.doubleslide_carage:
                mModel.setCarAge(small, big);

                Log.i(TAG, "传给后台的最小车龄 " + small);
                Log.i(TAG, "传给后台的最大车龄" + big);
                requestForPostNoHint(1);
                break;
            case R.id.doubleslide_road:
                mModel.setRoad(small, big);
                Log.i(TAG, "传给后台的最小里程 " + small);
                Log.i(TAG, "传给后台的最大里程 " + big);
                requestForPostNoHint(1);
                break;
        }
    }

    @Override
    public void initRange(String small, String big, View v) {
        // Sets the same model ranges as onRange but sends no request, so setting up the sliders
        // triggers no refresh.
        switch (v.getId()) {
            case R.id.doubleslide_carage:
                mModel.setCarAge(small, big);
                break;
            case R.id.doubleslide_road:
                mModel.setRoad(small, big);
                break;
        }
    }
}
