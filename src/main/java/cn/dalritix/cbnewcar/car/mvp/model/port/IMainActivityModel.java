/*
 * Model contract for the main activity: supplies the tab fragments, keeps an exit time through a
 * get/set pair, and exposes an update popup window.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import android.support.v4.app.Fragment;

import cn.dalritix.cbnewcar.car.widget.UpdatePopupWindow;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IMainActivityModel extends IBaseCoreModel{
    List<Fragment> getFragmentList();

    /**
     * Four distinct tab indices, 0 to 3; as interface fields they are implicitly public static
     * final.
     */
    int rbt_main=0;
    int rbt_chioseCar=1;
    int rbt_brokenSupply=2;
    int rbt_my=3;
    long getExitTime();
    void setExitTime(long exitTime);
   UpdatePopupWindow getUpdatePopupWindow();
}
