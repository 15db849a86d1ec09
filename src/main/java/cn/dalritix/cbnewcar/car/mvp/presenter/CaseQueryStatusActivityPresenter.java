/*
 * Loads a case's progress history. initPresenter posts mode 0, and the reply is parsed into a list
 * of status entries. The first entry's comment and time, formatted by DateUtils.getYmdhm, become
 * the current status, and the whole list goes to the view's adapter. Back finishes the screen.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BaseResultBean;
import cn.dalritix.cbnewcar.car.bean.CaseQueryStatusBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICaseQueryStatusActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICaseQueryStatusActivityView;
import cn.dalritix.cbnewcar.car.utils.DateUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CaseQueryStatusActivityPresenter extends BaseCoreActivityPresenter<ICaseQueryStatusActivityView, ICaseQueryStatusActivityModel> implements View.OnClickListener {
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        requestForPost(0);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode){
            case 0://查询案件进度
                Type type = new TypeToken<BaseResultBean<List<CaseQueryStatusBean>>>() {}.getType();
                BaseResultBean<List<CaseQueryStatusBean>> baseResultBean = new Gson().fromJson(json, type);
                List<CaseQueryStatusBean> queryStatusBeans = baseResultBean.getResult();
                // A null or empty list leaves the view unchanged. Otherwise the first entry, in
                // the order the reply gives, is shown as the current status.
                if (queryStatusBeans!=null && queryStatusBeans.size()>0) {
                    CaseQueryStatusBean statusBean = queryStatusBeans.get(0);
                    mView.setCaseStatus(statusBean.getComment(), DateUtils.getYmdhm(statusBean.getTime()));
                    ((ICaseQueryStatusActivityView)mView).setAdapter(queryStatusBeans);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
