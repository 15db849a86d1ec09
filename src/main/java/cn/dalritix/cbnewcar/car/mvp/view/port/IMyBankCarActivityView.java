/*
 * View contract for a refreshable list with an injected adapter and two boolean visibility
 * toggles, one for the list and one for a no-data view.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.adapter.MyBankCarAdapter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IMyBankCarActivityView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void setAdapter(MyBankCarAdapter adapter);

    void setRvMyBankCarDataUserVisible(boolean RvMyBankCarDataUser);

    void setNoDataUserVisible(boolean visible);
}
