/*
 * Shows the user's appointments. A mode-0 POST starts when the presenter initializes; its JSON is
 * parsed into a list kept in beans and handed to the view's adapter. Item clicks open the car
 * details for the tapped entry.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.MyAppointmentCarAdapter;
import cn.dalritix.cbnewcar.car.bean.BaseResultBean;
import cn.dalritix.cbnewcar.car.bean.MyAppointBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMyAppointmentCarActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyAppointmentCarActivityView;
import cn.dalritix.cbnewcar.car.util.Skip;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的预约
 */
public class MyAppointmentCarActivityPresenter extends BaseCoreActivityPresenter<IMyAppointmentCarActivityView, IMyAppointmentCarActivityModel> implements View.OnClickListener {

    // 我的预约bean
    private List<MyAppointBean> beans;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        //数据请求
        requestForPost(0);

        mView.getAdapter().setOnItemClickListener(new MyAppointmentCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // position indexes beans, the same list passed to setAdapterData, so a click
                // relies on the mode-0 result having arrived.
                MyAppointBean bean = beans.get(position);
                Skip.toCarDetail(exposeContext(),
                        bean.getType(),
                        bean.getVehicleId());
            }
        });
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            // 我的预约
            case 0:
                // A TypeToken keeps the nested generic type that a class literal would lose to
                // erasure, so Gson builds MyAppointBean items rather than maps.
                Type type = new TypeToken<BaseResultBean<List<MyAppointBean>>>() {}.getType();
                BaseResultBean<List<MyAppointBean>> resultBean = new Gson().fromJson(json, type);
                beans = resultBean.getResult();
                mView.setAdapterData(beans);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 返回
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
