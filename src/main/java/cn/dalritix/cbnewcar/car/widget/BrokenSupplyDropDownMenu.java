package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.dalritix.cbnewcar.car.bean.BrokenSupplyCarTypeBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyTotalBean;
import cn.dalritix.cbnewcar.car.util.DropDownMenu;

import org.greenrobot.eventbus.EventBus;

/**
 * 二手车下拉菜单: util.DropDownMenu under the name the used-car layout uses. Only the sort tab (0)
 * has a popup; the "车型" tab (1) and the "综合筛选" tab (2) tell the used-car tab to open their
 * screens.
 */
public class BrokenSupplyDropDownMenu extends DropDownMenu {

    public BrokenSupplyDropDownMenu(Context context) {
        super(context);
    }

    public BrokenSupplyDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void open(int index) {
        if (index == 1) {
            EventBus.getDefault().post(new BrokenSupplyCarTypeBean());
        } else if (index == 2) {
            EventBus.getDefault().post(new BrokenSupplyTotalBean("综合筛选"));
        } else {
            super.open(index);
        }
    }
}
