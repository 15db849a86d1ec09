/*
 * Model contract for a two-tab repayment screen: supplies its fragment list, with tab indices 0
 * and 1.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import android.support.v4.app.Fragment;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public  interface IRepayMentEventDetailActivityModel extends IBaseCoreModel {
    List<Fragment> getFragmentList();

    int rbt_nofinish=0;
    int rbt_havefinish=1;
}
