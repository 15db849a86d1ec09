/*
 * Model contract for the main fragment: turns JSON strings into vehicle, banner, brand and update
 * beans, drives location through an AMap client, and answers whether a vehicle list is empty and
 * whether this is the first run.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.MainListDataShowBean;
import cn.dalritix.cbnewcar.car.bean.UpDateBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseRefreshListModel;

import com.amap.api.location.AMapLocationClient;

import java.util.List;

public interface IMainFragmentModel extends IBaseRefreshListModel {
    /**
     * Five distinct int codes, 1 to 5, shared by every implementation; keep them unique so they
     * can be told apart.
     */
    int BANNER=1;
    int CAR_BRAND=2;
    int AREA_LIST=3;
    int CITY_LIST=4;
    int CHECK_VERSION=5;//检查版本更新地址

    /**
     * Each parser takes the raw JSON text and an int method code and returns the parsed result.
     */
    List<MainListDataShowBean.ResultBean> addVehiclesData(String json, int method);
    List<BannerBean.ResultBean> addBannerData(String json, int method);
    List<BrandsListBean.ResultBean>  carBrandData(String json, int method)  ;
    UpDateBean addUpdataBean(String josn, int method);

    //解析的定位数据
    void judgePosition(String josn);

    AMapLocationClient getLocationClent();

    void startLocation();

    boolean noData(List<MainListDataShowBean.ResultBean> vehicles);

    boolean isFirst();
}
