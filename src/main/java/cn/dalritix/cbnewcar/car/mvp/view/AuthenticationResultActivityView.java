/*
 * Shows the outcome of binding a bank card, chosen by the payResult extra of the launching intent.
 * "0" shows the failure image, text and three support lines, and "1" the success image and text
 * with those lines hidden; any other value leaves the layout as inflated. The result button and
 * back view both report clicks to the presenter.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IAuthenticationResultActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class AuthenticationResultActivityView extends BaseCoreView implements IAuthenticationResultActivityView {
    private static final String TAG = AuthenticationResultActivityView.class.getSimpleName();
    private LinearLayout mImgBack;
    private TextView mTitle;
    private TextView mTvResult;
    private TextView mTvSupport1;
    private TextView mTvSupport2;
    private TextView mTvSupport3;
    private ImageView mImgResult;
    private Button mBtnResult;
    private String payResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authenticationresult;
    }

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        initToolbar(presenter);
//        获取传入参数
        payResult = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("payResult"));
        // Must run after payResult is read, since it branches on it.
        initData(presenter);
    }

    private void initData(IBasePresenter presenter) {
        mTvResult = (TextView) findView(R.id.tv_result);
        mTvSupport1 = (TextView) findView(R.id.tv_support1);
        mTvSupport2 = (TextView) findView(R.id.tv_support2);
        mTvSupport3 = (TextView) findView(R.id.tv_support3);
        mImgResult = (ImageView) findView(R.id.img_result);
        mBtnResult = (Button) findView(R.id.btn_result);
        // The button is wired before the result check, so it is clickable for any payResult value.
        mBtnResult.setOnClickListener(presenter);
        if ("0".equals(payResult)) {
            mImgResult.setImageDrawable(presenter.exposeContext().getResources().getDrawable(R.drawable.reddelete));
            mTvResult.setText("绑卡失败");
            mTvSupport1.setVisibility(View.VISIBLE);
            mTvSupport2.setVisibility(View.VISIBLE);
            mTvSupport3.setVisibility(View.VISIBLE);
        } else if ("1".equals(payResult)) {
            mImgResult.setImageDrawable(presenter.exposeContext().getResources().getDrawable(R.drawable.right));
            mTvResult.setText("绑卡成功");
            mTvSupport1.setVisibility(View.GONE);
            mTvSupport2.setVisibility(View.GONE);
            mTvSupport3.setVisibility(View.GONE);
        }
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.realname));
        mImgBack.setOnClickListener(presenter);
    }
}
