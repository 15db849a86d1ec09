/*
 * Parses hot-brand and car-type JSON replies into lists. getBrandsHot reads back the brand list,
 * and BRANDSHOT (0) and CONTENT (1) are the request modes it tells apart.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.BrandHotBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyCarTypeBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IBrokenSupplyCarTypeActivityModel extends IBaseCoreModel {
    int  BRANDSHOT=0;
    int CONTENT=1;
    List<BrandHotBean.ResultBean> getBrandsHot();
    List<BrandHotBean.ResultBean> addBrandsHot(String json);
    List<BrokenSupplyCarTypeBean.ResultBean> addBrokenSupplyCarType(String json);
}
