/*
 * Model contract for a two-tab policy screen: supplies its fragments, with tab indices
 * rbt_policynofinish 0 and rbt_policyhavefinish 1.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import android.support.v4.app.Fragment;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IPolicyDetailActivityModel extends IBaseCoreModel {
    List<Fragment> getFragmentList();
    int rbt_policynofinish=0;
    int rbt_policyhavefinish=1;
}
