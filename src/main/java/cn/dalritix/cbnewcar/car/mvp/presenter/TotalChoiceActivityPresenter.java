/*
 * Runs a car filter screen: it fetches brand options, builds the option groups and shows how many
 * vehicles match. Requests chain by mode: the mode 1 reply stores brands in the model, builds the
 * list and asks for mode 2, while each EventbusTotalChoiceContentBean event and each reset asks
 * for mode 3. Mode 2 and mode 3 replies both replace the stored vehicles and the count shown.
 * Selections live in the model: reset clears them, and confirm posts the vehicles with the model's
 * check data before closing.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.EventBusVehicleBean;
import cn.dalritix.cbnewcar.car.bean.EventbusTotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ITotalChoiceActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ITotalChoiceActivityView;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
import cn.dalritix.cbnewcar.car.util.VLayoutUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TotalChoiceActivityPresenter extends BaseCoreActivityPresenter<ITotalChoiceActivityView, ITotalChoiceActivityModel> {

    private VLayoutUtils vLayoutUtils;
    /**
     * Option groups in display order; null until the mode 1 reply, which is why the reset branch
     * checks for it.
     */
    private List<TotalChoiceTitleBean> totalChoiceTitleBeanArrayList;
    //    选中的对象集合
    private List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Registering before the first request lets item events reach getOnclick; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        requestForPost(1);
    }

    private void initData() {
        // The model's title groups come first, then month pay, brand and price are appended in
        // that order; the brand group depends on the mode 1 branch having stored the brand data
        // just before this runs.
        totalChoiceTitleBeanArrayList = mModel.setTotalChoiceTitleData();
        totalChoiceTitleBeanArrayList.add(mModel.setMouthPayData());
        totalChoiceTitleBeanArrayList.add(mModel.getBrandContentData());
        totalChoiceTitleBeanArrayList.add(mModel.setCarPriceData());
        RecyclerView mRecyclerView = (RecyclerView) mView.findView(R.id.rv);
        vLayoutUtils = VLayoutUtils.init(this, mRecyclerView);
        // Each group becomes a title row followed by a tab block of its items, and complete runs
        // once after the last group.
        for (TotalChoiceTitleBean choiceBean : totalChoiceTitleBeanArrayList) {
            vLayoutUtils.addRow(choiceBean.getTitle());
            vLayoutUtils.addTab(4, choiceBean.getList(), 1);
        }
        vLayoutUtils.complete();
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
//            获取枚举数据
            case 1:
                BrandsListBean brandsListBean = mModel.fromJson(json, BrandsListBean.class);
                mModel.setBrandContentData(brandsListBean);
                // The groups are built before mode 2 is requested, so the count arrives after the
                // list exists.
                initData();
                requestForPost(2);
                break;
            case 2:
                ChoiceCarDataBean choiceCarDataBean = mModel.fromJson(json, ChoiceCarDataBean.class);
                vehicles = choiceCarDataBean.getResult().getVehicles();
                int size = choiceCarDataBean.getResult().getVehicles().size();
                mView.setCarSize(size);
                break;
            case 3:
                ChoiceCarDataBean onclickChoiceCarDataBean = mModel.fromJson(json, ChoiceCarDataBean.class);
                vehicles = onclickChoiceCarDataBean.getResult().getVehicles();
                int onclickSize = onclickChoiceCarDataBean.getResult().getVehicles().size();
                mView.setCarSize(onclickSize);
                break;
        }

    }

    //    每次点击item时获得选中数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOnclick(EventbusTotalChoiceContentBean eventbusTotalChoiceContentBean) {
        // The event's content is not read; every event sends a fresh mode 3 request.
        requestForPost(3);
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        mView.showToastMsg(this, errorMsg, 1);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
//            返回首页，将vehicles数据传入到首页
            case R.id.btn:
                if (vehicles == null) {
                    ToastUtils.showShort(this, "数据为空");
                } else {
                    EventBus.getDefault().post(new EventBusVehicleBean(vehicles, mModel.getCheckData()));
                    finish();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
//            把当前选中的数据全部重置为第一个
            case R.id.tv_reset:
                if (totalChoiceTitleBeanArrayList != null) {
                    for (TotalChoiceTitleBean totalChoiceTitleBean : totalChoiceTitleBeanArrayList) {
                        List<TotalChoiceContentBean> list = totalChoiceTitleBean.getList();
                        // For a group of three with the third checked, this leaves only the first
                        // checked; an empty group is left as it is.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                list.get(i).setCheck(true);
                            } else {
                                list.get(i).setCheck(false);
                            }
                        }
                    }
                    // After the items are reset, the count is re-requested, the model's brand,
                    // price and month-pay selections are cleared and the layout helper is reset.
                    requestForPost(3);
                    mModel.brandClear();
                    mModel.carPriceClear();
                    mModel.mouthPayClear();
                    vLayoutUtils.reset();
                }
                break;
        }
    }
}
