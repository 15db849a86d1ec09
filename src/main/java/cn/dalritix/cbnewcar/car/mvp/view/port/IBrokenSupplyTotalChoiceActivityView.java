/*
 * View contract for a total-choice filter screen. It receives title beans, rule and car-age option
 * lists, and a car count as an int, and exposes clear and reset.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.CarAgeBean;
import cn.dalritix.cbnewcar.car.bean.RuleBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IBrokenSupplyTotalChoiceActivityView extends IBaseCoreView {
    void setTotalChoiceTitleBeans(List<TotalChoiceTitleBean> totalChoiceTitleBeans);

    void setCarNumber(int number);

    void setWithRule(List<RuleBean> withRule);

    void setCArAge(List<CarAgeBean> carAge);

    void clear();

    void reset();
}
