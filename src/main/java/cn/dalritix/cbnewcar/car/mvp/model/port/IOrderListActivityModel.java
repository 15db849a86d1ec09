/*
 * Model contract for the order list: parses order JSON into result beans and supplies an H5 token
 * string.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.OrderListBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IOrderListActivityModel extends IBaseCoreModel {
    int ORDERLIST = 0;
    String getH5token();
    List<OrderListBean.ResultBean> addData (String josn);
}
