/*
 * Model contract for combined filtering: builds title beans for the brand, mouthPay and car price
 * sections, each with its own clear method, plus condition and check lists. Brand content is
 * written from a BrandsListBean and read back as a title bean.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceCheckBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface ITotalChoiceActivityModel extends IBaseCoreModel {
    TotalChoiceTitleBean getBrandContentData();
    void setBrandContentData(BrandsListBean brandData);
    void brandClear();
    /**
     * Despite the set prefix, these three methods take no input and return beans.
     */
    List<TotalChoiceTitleBean> setTotalChoiceTitleData();
    TotalChoiceTitleBean setMouthPayData();
    void mouthPayClear();
    TotalChoiceTitleBean setCarPriceData();
    void carPriceClear();
    List<RvConditionBean> getRvConditionBean();
    List<TotalChoiceCheckBean> getCheckData();
    int BRANDDATA=1;
    int TOTAL=2;
    int ONCLICKTOTAL=3;
}
