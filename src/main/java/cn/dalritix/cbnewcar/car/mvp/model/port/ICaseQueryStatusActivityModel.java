/*
 * Declares one request mode code, CASE_QUERY_STATUS, which is 0.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ICaseQueryStatusActivityModel extends IBaseCoreModel {

    int CASE_QUERY_STATUS = 0;
}
