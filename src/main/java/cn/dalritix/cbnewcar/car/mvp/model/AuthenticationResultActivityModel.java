/*
 * Reports whether the value stored under SPBean.SWEEPTAKE is empty, reading it from SPUtils on
 * every call; initModel only forwards to the base class.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IAuthenticationResultActivityModel;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.view.ViewTool;

public class AuthenticationResultActivityModel extends BaseCoreModel implements IAuthenticationResultActivityModel {

    @Override
    public void initModel(IBasePresenter iBasePresenter) {
        super.initModel(iBasePresenter);

    }


    @Override
    public boolean isEmpty() {
        // The value is read fresh on every call instead of being cached, so a write made elsewhere
        // is seen at once; anything ViewTool.isEmpty treats as empty yields true.
        String sweepTake = SPUtils.getInstance().getString(SPBean.SWEEPTAKE);
        if (ViewTool.isEmpty(sweepTake)) {
            return true;
        } else {
            return false;
        }
    }
}
