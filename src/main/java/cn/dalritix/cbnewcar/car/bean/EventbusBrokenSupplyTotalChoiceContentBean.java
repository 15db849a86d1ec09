/*
 * Event wrapper around a list of TotalChoiceContentBean, stored by reference. Its accessors,
 * getmList and setmList, take their names from the field.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

public class EventbusBrokenSupplyTotalChoiceContentBean {
    private List<TotalChoiceContentBean> mList;

    public EventbusBrokenSupplyTotalChoiceContentBean(List<TotalChoiceContentBean> list) {
        this.mList = list;
    }

    public List<TotalChoiceContentBean> getmList() {
        return mList;
    }

    public void setmList(List<TotalChoiceContentBean> mList) {
        this.mList = mList;
    }
}
