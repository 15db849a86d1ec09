/*
 * View contract for a refreshable home list. Callers can clear it, add banner, grid, car-brand or
 * no-data items, notify changes and signal vlayout completion. It also shows location strings and
 * returns them.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.MainListDataShowBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IMainFragmentView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void addBannerItem(List<BannerBean.ResultBean> images);

    void vlayoutCompelte();

    void addGridItem(List<MainListDataShowBean.ResultBean> resultBeans);
    void addNodataItem();

    void notifyDataSetChanged();

    void clearAdapter();

    void showLocation(String location);

    String getLocation(String location);

    void addCarBrandItem(List<BrandsListBean.ResultBean> resultBeans);
}
