/*
 * Describes one selectable filter option with a title, a checked flag, an id and a type.
 */
package cn.dalritix.cbnewcar.car.bean;

public class TotalChoiceContentBean {
    public String title;
    public boolean isCheck;
    private String id;
    private String type;

    /**
     * Leaves id and type null; only the four-argument constructor sets them.
     */
    public TotalChoiceContentBean(String title, boolean isCheck) {
        this.title = title;
        this.isCheck = isCheck;
    }

    public TotalChoiceContentBean(String title, String id, boolean isCheck, String type) {
        this.title = title;
        this.id = id;
        this.isCheck = isCheck;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * title and isCheck are public, so the checked state is read from the field directly, and this
     * setter writes it.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
