/*
 * Model contract for car search: parses search JSON, filters brand data by keyword, and keeps a
 * search history as HistoryBean lists.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface ISearchCarActivityModel extends IBaseCoreModel {
    int GETSEARCHDATA=1;
    void addData(String josn, int method);

    List<ChoiceCarDataBean.ResultBean.VehiclesBean> ediTextSearchBrandData();
    void editextData(String keyWord);

    List<HistoryBean> addRecyviewData();
    void historyRecord(String searchText);
    int getRecyviewData();
    /**
     * HISTORYSEARCH is 3 and GETSEARCHDATA is 1, so no code here uses 2.
     */
    int HISTORYSEARCH=3;
    List<HistoryBean> newRecyviewData();
}
