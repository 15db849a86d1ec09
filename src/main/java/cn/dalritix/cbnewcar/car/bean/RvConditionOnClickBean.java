/*
 * Pairs a list of RvConditionBean items with an int position, both set in the constructor. The
 * list reference is stored as passed, so later changes to the caller's list show through this
 * object.
 */
package cn.dalritix.cbnewcar.car.bean;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;

import java.util.List;

public class RvConditionOnClickBean {
    List<RvConditionBean>data;

    @Override
    public String toString() {
        // Prints the list through its own toString, so the output depends on how each element
        // formats itself.
        return "RvConditionOnClickBean{" +
                "data=" + data +
                ", position=" + position +
                '}';
    }

    int position;

    public RvConditionOnClickBean(List<RvConditionBean> data, int position) {
        this.data = data;
        this.position = position;
    }

    public List<RvConditionBean> getData() {
        return data;
    }

    public void setData(List<RvConditionBean> data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
