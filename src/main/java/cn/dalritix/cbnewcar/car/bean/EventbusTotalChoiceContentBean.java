/*
 * Event wrapper that holds a list of TotalChoiceContentBean by reference. It has the same shape as
 * the broken-supply variant, plus a toString.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

public class EventbusTotalChoiceContentBean {
    private List<TotalChoiceContentBean> mList;

    public EventbusTotalChoiceContentBean(List<TotalChoiceContentBean> list) {
        this.mList = list;
    }

    /**
     * Prints as EventbusTotalChoiceContentBean{mList=...} and uses the list's own toString, so a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "EventbusTotalChoiceContentBean{" +
                "mList=" + mList +
                '}';
    }

    public List<TotalChoiceContentBean> getmList() {
        return mList;
    }

    public void setmList(List<TotalChoiceContentBean> mList) {
        this.mList = mList;
    }
}
