/*
 * Fills an account screen from stored values: phone, name, id card, head image and app version.
 * Values come from SPUtils, and the presenter is set as click listener on back, bank card, logout,
 * clear cache, favicon and head, so it handles those clicks. getIvHead exposes the head image view
 * to callers of the view interface.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IAccountCenterActivityView;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class AccountCenterActivityView extends BaseCoreView implements IAccountCenterActivityView {
    private LinearLayout mImgBack;
    private TextView mTitle;
    private TextView mTvPhone;
    private TextView mTvName;
    private TextView mTvIdCard;
    private TextView mTvCleanCache;
    private TextView mTvLogout;
    private RelativeLayout llFavicon;
    private TextView mTvVersionName;
    private TextView mTvCardNum;
    private RelativeLayout llMyBankCard;
    private ImageView mIvHead;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountcenter;
    }

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        // The toolbar is set up first; initData then finds the content views and fills them.
        initToolbar(presenter);
        initData(presenter);
    }

    private void initData(IBasePresenter presenter) {
        mTvPhone = (TextView) findView(R.id.tv_phone);
        mTvName = (TextView) findView(R.id.tv_name);
        mTvIdCard = (TextView) findView(R.id.tv_idcard);
        mTvLogout = (TextView) findView(R.id.tv_logout);
        mTvCleanCache = (TextView) findView(R.id.tv_clean_cache);
        mTvCleanCache = (TextView) findView(R.id.tv_clean_cache);
        llFavicon = (RelativeLayout) findView(R.id.ll_favicon);
        mIvHead = (ImageView) findView(R.id.iv_head);
        mTvVersionName = (TextView) findView(R.id.tv_version_name);
        String userName = SPUtils.getInstance().getString("username");
        String idCard = SPUtils.getInstance().getString("idcard");
        String userRealName = SPUtils.getInstance().getString("userRealName");
        // Both are absent until the user is verified (or after logging out): an empty text is shown then.
        if (idCard == null) idCard = "";
        if (userRealName == null) userRealName = "";
        mTvPhone.setText(userName);
        // For the name the arguments are 1 and length minus 1; for an 18-character id card they
        // are 3 and 14.
        mTvName.setText(CommonUtils.replaceStr(userRealName,1,userRealName.length()-1));
        mTvIdCard.setText(CommonUtils.replaceStr(idCard,3,idCard.length()-4));
        mTvCardNum = (TextView) findView(R.id.tv_card_num);
        llMyBankCard = (RelativeLayout) findView(R.id.ll_mybankcard);
        // One presenter listens to every clickable view here, so it must tell them apart by id.
        llMyBankCard.setOnClickListener(presenter);
        mTvLogout.setOnClickListener(presenter);
        mTvCleanCache.setOnClickListener(presenter);
        llFavicon.setOnClickListener(presenter);
        mIvHead.setOnClickListener(presenter);
        String headUrl = SPUtils.getInstance().getString("user_head");
        // Loaded only when a path is stored, with the path appended to the CDN base; otherwise the
        // layout's own image stays.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadImage(presenter.exposeContext(), "https://cdn.example/" + headUrl, mIvHead, 1, R.drawable.head_default);
        }
        // A version name of 1.2.0 is shown as V1.2.0; an empty name shows just V.
        mTvVersionName.setText("V" + getVersionCode(presenter.exposeContext()));
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.account));
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public ImageView getIvHead() {

        return mIvHead;
    }

    /**
     * 获取版本名
     */
    private String getVersionCode(Context context) {
        // Looks up this app's own package and returns its versionName; if the lookup throws, the
        // empty string set below is returned.
        PackageManager manager = context.getPackageManager();
        String code = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
}
