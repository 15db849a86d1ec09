/*
 * Model contract for repayment detail: parses JSON into a GetPayMentResultBean and answers
 * emptiness and a type string.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.GetPayMentResultBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IRepayMentDetailActivityModel extends IBaseCoreModel {

    int repayMentDetail=0;
    GetPayMentResultBean addJson(int method, String josn);
    boolean isEmpty();
    String getType();

}
