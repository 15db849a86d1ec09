/*
 * View contract for a filterable car list fragment with a banner header. setAdapter and
 * setHeadDataView each take banner results alongside the adapter or header view. The other methods
 * cover a drop-down filter menu, refresh state, location display, the toolbar and no-data views,
 * and a click bean.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.view.View;
import android.widget.LinearLayout;

import cn.dalritix.cbnewcar.car.adapter.ChoiceCarItemAdapter;
import cn.dalritix.cbnewcar.car.adapter.ConstellationAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionAdapter;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.MainFragmentOnclickBean;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IChoiceCarFragmentView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void setAdapter(ChoiceCarItemAdapter adapter, List<BannerBean.ResultBean> result);

    void setDropDownMenu(List<String> tabTitles, List<View> popupViews);

    /**
     * Builds popup views from constellation adapters, returned in the List<View> form that
     * setDropDownMenu takes as popupViews.
     */
    List<View> setConstellationViews(List<ConstellationAdapter> constellationAdapters);

    void setRvConditionAdapter(RvConditionAdapter rvConditionAdapter);

    void setTabText(String cityName);

    void setTabTextReset(String tab1);

    void closeMenu();

    void setHeadDataView(List<BannerBean.ResultBean> result, View view);

    void setRvConditionVisible(boolean isVisible);

    View getHeadView();

    void startMenu();

    String getLocation(String location);

    void showLocation(String cityName);

    /**
     * The overloads accept either a city name string or a CitysBean, so callers can pass whichever
     * they hold.
     */
    void showLocation(PositionChoiceBean.ResultBean.CitysBean cityName);

    LinearLayout getToolbar();

    /**
     * Exposes the no-data view to callers so they can work with it directly.
     */
    View getNotDataView();

    void setMainFragmentOnclickBean(MainFragmentOnclickBean mainFragmentOnclickBean);
}
