package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.dalritix.cbnewcar.car.util.DropDownMenu;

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
}
