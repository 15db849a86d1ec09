/*
 * Declares two request mode codes only, CASE_QUERY_DETAIL (0) and PAY_DETAIL (1).
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ICaseQueryDetailActivityModel extends IBaseCoreModel {
    int CASE_QUERY_DETAIL = 0;
    int PAY_DETAIL = 1;
}
