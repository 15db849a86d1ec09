/*
 * View contract for a filterable list fragment. It takes an item adapter, builds a drop-down menu
 * from tab titles and popup views, and turns constellation adapters into popup views. It also
 * exposes tab text, opening and closing the menu, condition-list visibility and location display.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.view.View;

import cn.dalritix.cbnewcar.car.adapter.BrokenSupplyItemAdapter;
import cn.dalritix.cbnewcar.car.adapter.ConstellationAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionAdapter;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IBrokenSupplyFragmentView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void setAdapter(BrokenSupplyItemAdapter adapter);

    void setDropDownMenu(List<String> tabTitles,  List<View> popupViews);
    /**
     * Returns views built from the given adapters, typed to match the popupViews list that
     * setDropDownMenu accepts.
     */
    List<View> setConstellationViews(List<ConstellationAdapter> constellationAdapters);
    void setRvConditionAdapter(RvConditionAdapter rvConditionAdapter);
    void setTabText(String titleText);
    void setTabTextReset(String tab1);
    void closeMenu();
    void setRvConditionVisible(boolean visible);
    void startMenu();
    String getLocation(String location);
    void showLocation(String cityName);
    /**
     * The two showLocation overloads take either a plain city name or a CitysBean item, so callers
     * need not convert between them.
     */
    void showLocation(PositionChoiceBean.ResultBean.CitysBean cityName);
}
