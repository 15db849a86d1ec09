/*
 * Base model that, after the common model setup, installs a NetworkTool built from the presenter's
 * context and a base URL. The URL is read from the cbnewcar.api.url system property, with a
 * default when the property is unset.
 */
package cn.dalritix.cbnewcar.mvp.model;

import cn.dalritix.cbnewcar.car.util.NetworkTool;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import com.dalrerix.applibrary.mvp.model.CommonModel;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public abstract class BaseCoreModel extends CommonModel implements IBaseCoreModel {

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        // 网络访问组件
        mNetworkPort = new NetworkTool(System.getProperty("cbnewcar.api.url", "https://api.example/"),presenter.exposeContext());
    }
}
