/*
 * Contract for a search model: live brand search, a hot-item count, search history kept as
 * HistoryBean lists, the search box text, and addData, which loads a JSON reply under a mode code.
 * GETSEARCHDATA (1) and HISTORYSEARCH (3) are those codes.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IBrokenSupplySearchActivityModel extends IBaseCoreModel {
    int GETSEARCHDATA = 1;
    int HISTORYSEARCH = 3;


    /**
     * 输入框实时搜索数据
     */
    List<ChoiceCarDataBean.ResultBean.VehiclesBean> ediTextSearchBrandData();

    /**
     * 添加热门数据
     */
    int getRecyviewData();
    /**
     * 添加搜索历史
     */
    List<HistoryBean> newRecyviewData();
    /**
     * 添加搜索历史
     */
    List<HistoryBean> addRecyviewData();
    /**
     * 设置搜索栏的文本
     * @param editData
     */
    void editextData(String editData);
    /**
     *设置添加的历史记录
     */
    void historyRecord(String record);
    /**
     * 加载保存的json数据
     * @param json
     */
    void addData(String json, int mode);

}
