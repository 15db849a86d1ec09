/*
 * Model contract for the bank card list: parses card JSON into result beans and records which card
 * id to unbind.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.MyBankBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IMyBankCarActivityModel extends IBaseCoreModel {
    List<MyBankBean.ResultBean> addJson(int method, String josn);

    int MybankCard = 0;
    int UnBanding = 1;
    void setUnBandingId(String cardId);
}
