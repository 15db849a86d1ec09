/*
 * View contract through which a reservation presenter reads the car id, type, chosen colour,
 * colour options and phone number, and writes back a colour and position text.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IReservationActivityView extends IBaseCoreView {
    public String carId();
    public String getCarType();
    public String getColor();
    public List<String> getColors();
    public String getmPhone();
    public void setColor(String color);
    public void setTvPosition(String position);
}
