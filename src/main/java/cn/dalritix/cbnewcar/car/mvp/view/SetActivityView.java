/*
 * Builds the settings screen: it sets the title and the app version, shows the exit control only
 * when a token is stored, and sends back, clear and exit clicks to the presenter.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISetActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

public class SetActivityView extends BaseCoreView implements ISetActivityView {
    private TextView mTitle;
    private TextView mTvAppVersion;
    private LinearLayout mImgBack;
    private TextView mTvClear;
    private TextView mTvExit;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
         mImgBack=(LinearLayout)findView(R.id.ll_back);
         mTvAppVersion=(TextView)findView(R.id.tv_appversion);
         mTitle=(TextView)findView(R.id.tv_title);
         mTvClear=(TextView)findView(R.id.tv_clear);
         mTvExit=(TextView)findView(R.id.tv_exit);
         mTitle.setText(presenter.exposeContext().getResources().getString(R.string.set));
         // The version is read through the application instance and prefixed with V, so version
         // 1.2.0 shows as V1.2.0.
         mTvAppVersion.setText("V"+ SystemTool.getAPKVersion(MyApplication.getInstance()));

         String token = SPUtils.getInstance().getString("token");
         // An empty or missing token hides the exit control, so it appears only while a token is
         // saved under the key token.
         if(ViewTool.isEmpty(token)){
             mTvExit.setVisibility(View.GONE);
         }else{
             mTvExit.setVisibility(View.VISIBLE);
         }

         // All three controls share the presenter as their click listener.
         mImgBack.setOnClickListener(presenter);
         mTvClear.setOnClickListener(presenter);
         mTvExit.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

}
