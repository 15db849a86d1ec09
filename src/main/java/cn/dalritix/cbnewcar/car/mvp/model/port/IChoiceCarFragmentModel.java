/*
 * Contract for a car-choice list model with a filter bar, search, banners and history. The int
 * codes tag the requests and replies passed to addChoiceData, addListData and addBannerData, and
 * the string constants form a separate set of state tags. Screen events come in through setters
 * for search data, the clicked search item, the main-screen selection and a history item, and the
 * matching getters read that state back. setShowSize and hasNext drive paging.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceConditionBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.car.bean.MainFragmentOnclickBean;
import cn.dalritix.cbnewcar.car.bean.SearchBean;
import cn.dalritix.cbnewcar.car.bean.SearchOnlickBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IChoiceCarFragmentModel extends IBaseCoreModel {

    /**
     * The int mode codes run from 0 to 8, and each value is used once.
     */
    int rbt_main = 0;
    int BRAND = 1;
    int MAINONCLICK = 2;
    //搜索框接口返回的数据
    int DEFAULTSEARCH = 3;
    //搜索框筛选 数据
    int HISTORYSEARCH = 4;
    int RESET = 5;
    int DELETEDATA = 6;
    int BANNER = 7;
    int onrefresh_foot = 8;

    /**
     * These string tags are apart from the int codes. HistorySearch holds the name of the int
     * constant HISTORYSEARCH, not its number 4.
     */
    String HistorySearch = "HISTORYSEARCH";
    String init = "default";
    String mainOnclick = "MAINONCLICK";
    String reset = "reset";
    String History = "History";

    // 条件栏顶部菜单
    void getTabOnclickText(String text,int mode);

    List<List<String>> setDropMenuDatas();

    /**
     * 汽车筛选列表选项
     */
    void addChoiceData(String json, int mode);

    List<RvConditionBean> getRvConditionData();

    List<RvConditionBean> addRvConditionData(List<ChoiceConditionBean> choiceConditionBean);

    List<ChoiceConditionBean> getMainFragmentChangeData();

    void searchData(SearchBean searchData);

    void searchOnclickData(SearchOnlickBean searchOnlickBean);

    void setMainFragmentData(MainFragmentOnclickBean mainFragmentOnclickBean);

    SearchBean getSearchData();

    MainFragmentOnclickBean getMainFragmentData();

    SearchOnlickBean getSearchOnclickData();

    List<String> setHeader();

    boolean hasNext();

    void clearTabText();

    /**
     * 设置历史点击刷新页面
     */
    void setHistoryData(HistoryBean historyData);

    /**
     * 得到并且删除历史点击的数据
     */
    HistoryBean getHistoryData();

    /**
     * 清除品牌筛选
     */
    void clearBrand();

    /**
     * Each check takes the string to test. Only brand and first pay have matching getters.
     */
    boolean isBrand(String brand);

    String getBrand();

    /**
     * Returns the stored banners, while addBannerData builds a list from a JSON reply.
     */
    List<BannerBean.ResultBean> getBannerList();


    List<ChoiceCarDataBean.ResultBean.VehiclesBean> addListData(String json, int mode);

    boolean isPay(String pay);

    boolean isFirstPay(String firstPay);

    String getFirstPay();

    void setShowSize(int size);

    /**
     * 得到首页tab的哪个选中
     */
    int clickPosition();

    List<BannerBean.ResultBean> addBannerData(String json, int mode);

    /*设置添加的历史记录*/
    void setChoiceHistoryData(String setChoiceHistoryData);

    /*获取添加的历史记录*/
    String getChoiceHistoryData();



}
