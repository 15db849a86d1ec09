/*
 * Model contract for position choice: addData and judgePosition take JSON and return void, so any
 * parsed result lives in the model's own state, while getPositionDatas exposes a position list.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IPositionChoiceActivityModel extends IBaseCoreModel {
    int GETPOSITIONDATA = 1;
    int JUDGEPOSITION=2;

    List<PositionChoiceBean.ResultBean> getPositionDatas();

    void addData(String josn,int method);
    void judgePosition(String josn);

}
