/*
 * View contract for a refreshable list screen. Callers hand it a BrokenSupplyCarTypeAdapter and
 * fill a header view from BrandHotBean results, and it exposes separate start and finish refresh
 * calls.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.view.View;

import cn.dalritix.cbnewcar.car.adapter.BrokenSupplyCarTypeAdapter;
import cn.dalritix.cbnewcar.car.bean.BrandHotBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IBrokenSupplyCarTypeActivityView extends IBaseCoreView {
    void setHeadDataView(List<BrandHotBean.ResultBean> resultBeanList, View view);
    View getHeadView();
    void startRefresh();

    void finishRefresh();

    void setBrokenSupplyCarTypeAdapter(BrokenSupplyCarTypeAdapter adapter);
}
