/*
 * View contract that takes a PositionChoiceAdapter from callers and a city name to show as the
 * current position.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.adapter.PositionChoiceAdapter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IPositionChoiceActivityView extends IBaseCoreView {
    void setAdapter(PositionChoiceAdapter adapter);

    void currentPosition(String cityName);
}
