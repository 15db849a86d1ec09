package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.dalritix.cbnewcar.car.bean.BrokenSupplyTotalBean;
import cn.dalritix.cbnewcar.car.util.DropDownMenu;

import org.greenrobot.eventbus.EventBus;

/**
 * 二手车下拉菜单: the same menu as util.DropDownMenu, under the name the used-car layout uses.
 */
public class BrokenSupplyDropDownMenu extends DropDownMenu {

    public BrokenSupplyDropDownMenu(Context context) {
        super(context);
    }

    public BrokenSupplyDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The used-car list opens its own filter on this event (a String would open the new-car one).
     */
    @Override
    protected void onTabWithoutPopup(String tabText) {
        EventBus.getDefault().post(new BrokenSupplyTotalBean(tabText));
    }
}
