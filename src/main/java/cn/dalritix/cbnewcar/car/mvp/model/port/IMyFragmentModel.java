/*
 * Model contract for the my fragment: parses banner JSON and defines request codes plus real-name
 * status strings.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IMyFragmentModel  extends IBaseCoreModel  {
    List<BannerBean.ResultBean> addBannerData (String josn, int method);
    int MYBANNER = 0;
    /**
     * Status values are the strings "0" and "1", so compare them with equals rather than ==.
     */
    String realNameAuthNo = "0";//未认证
    String realNameAuthyes = "1";//已认证
    int GetUserInfo = 1;
    int CASE_QUERY = 2;
}
