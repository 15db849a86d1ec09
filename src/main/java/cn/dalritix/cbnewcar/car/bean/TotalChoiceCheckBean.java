/*
 * Holds a type int, a title string and a position int, with three constructors that each fill a
 * different subset. Fields a constructor does not set keep their default of 0, and all three can
 * be changed later through setters.
 */
package cn.dalritix.cbnewcar.car.bean;

public class TotalChoiceCheckBean {
    int type;

    public TotalChoiceCheckBean(int type, String totalChoiceTitle, int position) {
        this.type = type;
        this.totalChoiceTitle = totalChoiceTitle;
        this.position = position;
    }

    String totalChoiceTitle;

    /**
     * Only the title is set here, so type and position both remain 0.
     */
    public TotalChoiceCheckBean(String totalChoiceTitle) {
        this.totalChoiceTitle = totalChoiceTitle;
    }

    /**
     * Sets type and title, and position remains 0 until setPosition is called.
     */
    public TotalChoiceCheckBean(int type, String totalChoiceTitle) {
        this.type = type;
        this.totalChoiceTitle = totalChoiceTitle;
    }

    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotalChoiceTitle() {
        return totalChoiceTitle;
    }

    public void setTotalChoiceTitle(String totalChoiceTitle) {
        this.totalChoiceTitle = totalChoiceTitle;
    }

    @Override
    public String toString() {
        return "TotalChoiceCheckBean{" +
                "type=" + type +
                ", totalChoiceTitle='" + totalChoiceTitle + '\'' +
                ", position=" + position +
                '}';
    }
}
