/*
 * Drives the home tab: it loads its sections, tracks the chosen city, offers app updates and
 * routes header clicks. Results arrive in requestResult keyed by mode. Each content step requests
 * the next, and only the last step renders and finishes the refresh. Later launches start at mode
 * 1 at once. A city picked elsewhere is detected through the MAINISCLICK preference flag, which is
 * checked on return from the picker and whenever the tab becomes visible.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.MainListDataShowBean;
import cn.dalritix.cbnewcar.car.bean.SearchBean;
import cn.dalritix.cbnewcar.car.bean.UpDateBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMainFragmentModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMainFragmentView;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.widget.UpdatePopupWindow;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreFragmentPresenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.utilslibrary.view.ViewTool;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页fragment的presenter. The list loads as a chain: 1 (banner) then 2 (brands) then 3 (specials), and
 * the sections are queued in that order. On the first run the city is located first: the fix goes
 * through 4 (city list), which picks the area the chain is loaded for. 5 checks for a new version.
 */
public class MainFragmentPresenter extends BaseCoreFragmentPresenter<IMainFragmentView, IMainFragmentModel>
        implements OnMultiPurposeListener, AMapLocationListener {

    public static final String TAG = MainFragmentPresenter.class.getSimpleName();
    /**
     * Request codes for startActivityForResult. onActivityResult tells the city picker and the
     * search page apart by them.
     */
    private static final int POSITIONCHOICE = 1;
    private static final int SEARCH = 3;
    /**
     * Stays null until a mode 5 result reports an update, so the getter can return null.
     */
    private UpdatePopupWindow updatePopupWindow;
    /**
     * Saved by showUpdate so the later update click knows which file to enqueue.
     */
    private String downloadUrl;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // On the first launch nothing is requested until the location callback fires. That
        // callback requests mode 4, whose result then starts the chain.
        if (mModel.isFirst()) {
            //第一次进入,先定位
            mModel.getLocationClent().setLocationListener(this);
            // The listener is attached before startLocation so the fix is delivered to
            // onLocationChanged.
            mModel.startLocation();
        } else {
            requestForPost(1);//banner
        }
        // The update check runs on every lazy init, alongside the content requests and without a
        // loading hint.
        requestForPostNoHint(5);//检查版本更新
    }

    /**
     * 提供给MainActivity,更新弹窗显示时屏蔽触摸
     */
    public UpdatePopupWindow getUpdatePopupWindow() {
        // Returns null until showUpdate has built a popup.
        return updatePopupWindow;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the location client's success value. Only then are the city and province
        // saved, with the city written under both CURRENTPOSITION and CITY.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            SPUtils.getInstance().put(SPBean.CURRENTPOSITION, aMapLocation.getCity());
            SPUtils.getInstance().put(SPBean.PROVINCE, aMapLocation.getProvince());
            SPUtils.getInstance().put(SPBean.CITY, aMapLocation.getCity());
        } else {
            // A failed or null fix still falls through to the city list request, so the page loads
            // for whatever area is settled on from the stored values.
            Log.i(TAG, "定位失败: " + (aMapLocation == null ? "" : aMapLocation.getErrorInfo()));
        }
        //城市列表,匹配定位的城市(没有匹配到为全国)
        requestForPost(4);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case 1://banner
                // If a step fails, later modes are never requested. The chain stops there, and
                // requestFailed discards what was queued.
                mView.addBannerItem(mModel.addBannerData(json, mode));
                requestForPostNoHint(2);
                break;
            case 2://品牌
                mView.addCarBrandItem(mModel.carBrandData(json, mode));
                requestForPostNoHint(3);
                break;
            case 3://特价车
                List<MainListDataShowBean.ResultBean> vehicles = mModel.addVehiclesData(json, mode);
                // noData decides between a placeholder and the grid for the specials section.
                // Either way the rendering steps below run.
                if (mModel.noData(vehicles)) {
                    mView.addNodataItem();
                } else {
                    mView.addGridItem(vehicles);
                }
                // Only this final step renders. The queued sections are laid out and shown, then
                // clearAdapter empties the queue so the next refresh starts fresh.
                mView.vlayoutCompelte();
                mView.notifyDataSetChanged();
                mView.clearAdapter();
                mView.finishRefresh();
                break;
            case 4://城市列表
                // The title is read from FINALPOSITION after judgePosition has handled the city
                // list. The banner request then starts the content chain.
                mModel.judgePosition(json);
                mView.showLocation(SPUtils.getInstance().getString(SPBean.FINALPOSITION));
                requestForPostNoHint(1);
                break;
            case 5://版本更新
                UpDateBean upDateBean = mModel.addUpdataBean(json, mode);
                // Each level is null-checked, so an empty or unparsable update reply shows nothing
                // instead of failing.
                if (upDateBean != null && upDateBean.getResult() != null && upDateBean.getResult().isUpdate()) {
                    showUpdate(upDateBean.getResult());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // Only the content chain needs cleanup here. A failed mode 4 gets only the base handling
        // and never requests mode 1, so the first-launch chain does not start.
        switch (mode) {
            case 1:
            case 2:
            case 3:
                //丢掉已排队的部分,下次刷新重新加载
                mView.clearAdapter();
                mView.finishRefresh();
                break;
        }
    }

    /**
     * 版本更新弹窗
     */
    private void showUpdate(UpDateBean.ResultBean result) {
        downloadUrl = result.getUrl();
        // Inflated with a null parent because the popup window, not this fragment's hierarchy,
        // hosts the layout.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.popup_update, null);
        ((TextView) layout.findViewById(R.id.tv_version_size))
                .setText(getString(R.string.update_version_size, result.getVersionName(), result.getSize()));
        RecyclerView rvUpdate = layout.findViewById(R.id.rv_update);
        rvUpdate.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each string in the result's content list becomes one row of the change list.
        rvUpdate.setAdapter(new BaseRecyclerViewAdapter<String>(R.layout.item_update, result.getContent()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_update_item, item);
            }
        });
        updatePopupWindow = new UpdatePopupWindow(getActivity(), mRootView, layout);
        //弹窗把按钮交给了Activity,这里由首页处理
        layout.findViewById(R.id.tv_no).setOnClickListener(this);
        layout.findViewById(R.id.tv_upte).setOnClickListener(this);
    }

    /**
     * 下载新版本,下载完成由DownloadFinishReceiver接收
     */
    private void download() {
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Uses the downloadUrl saved by the last showUpdate. The system DownloadManager performs
        // the transfer in the background.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(getString(R.string.app_name));
        // VISIBLE_NOTIFY_COMPLETED shows a notification while downloading and keeps it after
        // completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_phone:
                // The number dialed is whatever is stored under the phone preference key at click
                // time.
                CommonUtils.callPhone(getActivity(), SPUtils.getInstance().getString("phone"));
                break;
            case R.id.tv_currentposition:
                startActivityForResult(new Intent(getActivity(), PositionChoiceActivityPresenter.class), POSITIONCHOICE);
                break;
            case R.id.tv_search:
                startActivityForResult(new Intent(getActivity(), SearchCarActivityPresenter.class), SEARCH);
                break;
            case R.id.tv_no:
                // tv_no and tv_upte exist only inside the popup layout, so updatePopupWindow has
                // been built whenever these cases run.
                updatePopupWindow.dismiss();
                break;
            case R.id.tv_upte:
                download();
                updatePopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case POSITIONCHOICE:
                // The picker's result code and data are not read. The reload rests on the
                // MAINISCLICK flag alone, so backing out without confirming reloads nothing.
                reloadIfCityChanged();
                break;
            case SEARCH:
                //搜索结果交给选车页
                if (data != null && !ViewTool.isEmpty(data.getStringExtra("vehicle"))) {
                    // The search text is posted on the EventBus for the car selection tab. Then
                    // page index 1 of vp_main is shown and its radio button checked, so the pager
                    // and the tab bar agree.
                    EventBus.getDefault().post(new SearchBean(data.getStringExtra("vehicle")));
                    ViewPager mViewPager = getActivity().findViewById(R.id.vp_main);
                    mViewPager.setCurrentItem(1);
                    RadioButton mChooseCar = getActivity().findViewById(R.id.rbt_chioseCar);
                    mChooseCar.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //在其它页面选择了城市
        if (isVisibleToUser && mView != null) {
            reloadIfCityChanged();
        }
    }

    /**
     * 城市选择页确认了城市(MAINISCLICK),按新城市刷新
     */
    private void reloadIfCityChanged() {
        if (SPUtils.getInstance().getBoolean(SPBean.MAINISCLICK)) {
            // The flag is cleared before reloading, so one confirmation triggers one refresh
            // whether it is seen here or in onActivityResult.
            SPUtils.getInstance().put(SPBean.MAINISCLICK, false);
            mView.showLocation(SPUtils.getInstance().getString(SPBean.FINALPOSITION));
            // The reload goes through the view's refresh rather than a direct request.
            mView.startRefresh();
        }
    }

    /**
     * The pull, release, footer, load more and state callbacks take no action. Among these
     * listener methods only onRefresh does.
     */
    @Override
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull restarts the chain at mode 1 without a hint. The city is not located again.
        requestForPostNoHint(1);//banner
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
