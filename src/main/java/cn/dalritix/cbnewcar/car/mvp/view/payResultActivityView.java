/*
 * Shows the outcome of a repayment on a result screen, with the presenter acting as the click
 * listener. initView keeps the presenter and reads the "result" extra from the host activity's
 * intent. It then finds and wires the toolbar views and the result views. addBannerItem uses the
 * banner view and the presenter saved there, so it must be called after initView. A result of "0"
 * shows failure text and icon and hides the banner, while "1" shows success text and icon and
 * reveals it.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IpayResultActivityView;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.List;

public class payResultActivityView extends BaseCoreView implements IpayResultActivityView {

    private LinearLayout mImgBack;
    private TextView mTitle;
    private TextView mTvTitileOk;
    private ImageView mImgPayResultBanner;
    private ImageView mImgResult;
    private TextView mTvResult;
    /**
     * Saved so that addBannerItem, called later, can reach a context for loading the image.
     */
    IBasePresenter presenter;
    /**
     * Raw result extra. Only "0" and "1" change the result views.
     */
    private String result;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        // String.valueOf turns a missing key's null into the text "null", which matches neither
        // branch, so the layout's own defaults stay on screen.
        result = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("result"));
        initToolbar(presenter);
        initData(presenter);

    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initData(IBasePresenter presenter) {
        mTvResult = (TextView) findView(R.id.tv_result);
        mImgPayResultBanner = (ImageView) findView(R.id.img_payresultbanner);
        mImgResult = (ImageView) findView(R.id.img_result);

        // Banner taps go to the same presenter listener that the toolbar uses.
        mImgPayResultBanner.setOnClickListener(presenter);
        //还款结果
        if (result.equals("0")) {
            try {
                mTvResult.setText("还款失败");
                mImgResult.setImageDrawable(presenter.exposeActivity().getResources().getDrawable(R.drawable.reddelete));
                mImgPayResultBanner.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (result.equals("1")) {
            // Success makes the banner visible, so addBannerItem can still hide it if no banner
            // data arrives.
            mTvResult.setText("还款成功");
            mImgPayResultBanner.setVisibility(View.VISIBLE);
            mImgResult.setImageDrawable(presenter.exposeActivity().getResources().getDrawable(R.drawable.right));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void addBannerItem(List<BannerBean.ResultBean> images) {
        // Null or empty banner data hides the banner, even after a success result showed it.
        if (images == null || images.size() == 0) {
            mImgPayResultBanner.setVisibility(View.GONE);
        } else {
            // Only the first item is used: its image path is appended to the CDN base, and a local
            // drawable is passed along with it.
            String image = images.get(0).getImage();
            ImageLoader.loadEmptyImage(presenter.exposeContext(),
                    "https://cdn.example/" + image, mImgPayResultBanner, R.drawable.paysucceessbanner);
        }
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTvTitileOk = (TextView) findView(R.id.tv_titile_ok);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.repaymentresult));
        // The back area and the title-bar OK text both report to the presenter, whose onClick
        // receives the clicked view and can tell them apart by it.
        mImgBack.setOnClickListener(presenter);
        mTvTitileOk.setOnClickListener(presenter);
    }
}
