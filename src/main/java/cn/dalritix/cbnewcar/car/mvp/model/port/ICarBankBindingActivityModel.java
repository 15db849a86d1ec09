/*
 * Contract for a bank-card binding model. It parses card info JSON, holds the form data that is
 * uploaded, takes a bank code, and answers the checks that decide which page opens next. BINDBANK
 * (0) and GetUserInfo (1) are its request modes.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;
import cn.dalritix.cbnewcar.car.bean.GetBankCardBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ICarBankBindingActivityModel extends IBaseCoreModel {
    int BINDBANK = 0;
    int GetUserInfo = 1;

    /**
     * 是否有下一级 根据情况判断跳转第几页
     */
    boolean isHaveNextClass();
    /**
     * A raw Class, read together with isHaveNextClass.
     */
    Class getHaveNextName();
    boolean isEmptySweepTake();
/**
 * 根据身份证是否实名判断bool跳转页面
 * */
    boolean isUserAuthName();
    /**
     * 绑定银行卡
     * @param bankCode
     */
void  setbankCode(String bankCode);
    /**
     * 解析银行卡信息
     */
GetBankCardBean.ResultBean getBankCarBean(String json, int mode);
    /**
     * 设置银行卡绑定页面的 数据 上传到服务器需要
     * @param carBankBindingData
     */
    void  setBankBinding(CarBankBindingData carBankBindingData);
    /**
     * Loads a JSON reply tagged with one of the mode codes above.
     */
    void addJsonData(String s,int mode);

    CarBankBindingData getCarBankBindingData();

}
