/*
 * Marker interface extending the common model contract with no added members.
 */
package cn.dalritix.cbnewcar.mvp.model.port;

import com.dalrerix.applibrary.mvp.port.ICommonModel;

public interface IBaseCoreModel extends ICommonModel {
}
