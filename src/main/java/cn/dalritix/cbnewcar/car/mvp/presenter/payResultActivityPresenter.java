/*
 * Drives a payment result screen that shows a banner and routes the user onward. On start it
 * requests mode 1; the model turns the reply into banner entries, which are kept in images and
 * handed to the view. A banner tap opens car details or a web page depending on the first entry's
 * action. The back and confirm buttons both open the web page screen when the model's isEmpty
 * reports false, then close this screen.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.VehicleId;
import cn.dalritix.cbnewcar.car.mvp.model.port.IpayResultActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IpayResultActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.google.gson.Gson;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.List;

public class payResultActivityPresenter extends BaseCoreActivityPresenter<IpayResultActivityView, IpayResultActivityModel> {
    public static final String TAG = payResultActivityPresenter.class.getSimpleName();
    /**
     * Null until the mode 1 reply arrives, so a banner tap before then is ignored.
     */
    private List<BannerBean.ResultBean> images;
    private String ext;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
//        申请banner数据
        requestForPost(1);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                // Back and confirm share this rule: the next screen opens only when the model
                // reports data, and this screen closes either way.
                if (!mModel.isEmpty()) {
                    Intent intent = new Intent(this, SweepsTakesActivityPresenter.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.img_payresultbanner:
                if (images == null) {
                    break;
                }
                // The first entry, the one the banner shows, picks a target by its action: 1 opens
                // car details, 2 opens a web page. Any other value starts nothing.
                for (BannerBean.ResultBean resultBean : images) {
                    if (images.size()!=0){
                        int action = resultBean.getAction();
                        switch (action) {
//            调转到商品详细页面
                            case 1:
//                获取ext数据
                                Intent intent1 = new Intent(this, CarDetailsActivityPresenter.class);
                                // The entry's ext is read as JSON into VehicleId, and only its
                                // vehicleId is passed on as the vehicleId extra.
                                ext = resultBean.getExt();
                                Gson gson = new Gson();
                                VehicleId vehicleId = gson.fromJson(ext, VehicleId.class);
                                intent1.putExtra("vehicleId", vehicleId.getVehicleId());
                                startActivity(intent1);
                                break;
//            跳转到H5 界面
                            case 2:
                                String isLogin = resultBean.getIsLogin();
                                // Three outcomes: no token and isLogin "1" opens login; no token
                                // and any other isLogin opens the web page; a stored token opens
                                // the web page whatever isLogin says. The web page always gets ext
                                // as its sweepstakesurl extra.
                                if (ViewTool.isEmpty(SPUtils.getInstance().getString("token"))) {
                                    if ("1".equals(isLogin)) {
                                        Intent intent5 = new Intent(this, LoginActivityPresenter.class);
                                        startActivity(intent5);
                                    } else {
                                        Intent intent2 = new Intent(this, SweepsTakesActivityPresenter.class);
                                        String ext = resultBean.getExt();
                                        intent2.putExtra("sweepstakesurl", ext);
                                        startActivity(intent2);
                                    }
                                } else {
                                    Intent intent2 = new Intent(this, SweepsTakesActivityPresenter.class);
                                    String ext = resultBean.getExt();
                                    intent2.putExtra("sweepstakesurl", ext);
                                    startActivity(intent2);
                                }
                                break;
                        }
                        break;
                    }else{
                        break;
                    }
                }
                break;
            case R.id.tv_titile_ok:
                if (!mModel.isEmpty()) {
                    Intent intent = new Intent(this, SweepsTakesActivityPresenter.class);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case 1:
                // The same list is kept for tap handling and given to the view for display, so
                // what is tapped matches what is shown.
                images = mModel.addBannerData(json, mode);
                mView.addBannerItem(images);
                break;
        }
    }
}
