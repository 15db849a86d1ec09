/*
 * Groups a titled list of TotalChoiceContentBean options with a max count and a type; every field
 * is set through setters after construction.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

public class TotalChoiceTitleBean {
    private String title;
    private List<TotalChoiceContentBean> list;
    private int max;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TotalChoiceContentBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference, so later edits to that list show through getList.
     */
    public void setList(List<TotalChoiceContentBean> list) {
        this.list = list;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setType(String type) {
        this.type = type;
    }
}
