/*
 * Model contract for paged lists, exposing the loaded items and a resettable total page count.
 */
package cn.dalritix.cbnewcar.mvp.model.port;

import java.util.List;

public interface IBaseRefreshListModel extends IBaseCoreModel {
    // 获取列表数据
    <T> List<T> getDataList();

    // 重置总页数
    void resetCount();

    // 获取总页数
    int getTotalCount();
}
