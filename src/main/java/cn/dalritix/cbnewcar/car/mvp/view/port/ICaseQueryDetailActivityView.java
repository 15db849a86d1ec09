/*
 * View contract for a case detail screen. It takes the car title, status and color as strings and
 * string lists for the tax and pay sections, and shows a tip view.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.view.View;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface ICaseQueryDetailActivityView extends IBaseCoreView {
    View getTipView();
    void setPayTax(List<String> stringList);
    void setCarData(String carTitle, String status, String statusText);
    void setCarColor(String color);
    void setPaySection(List<String> stringList, boolean isModel);
    /**
     * Visibility arrives as an int, not a boolean, unlike the boolean toggles in other contracts
     * here.
     */
    void setTipVisible(int visible);
    void setTvStatus(String statusText, String statuscolor);


}
