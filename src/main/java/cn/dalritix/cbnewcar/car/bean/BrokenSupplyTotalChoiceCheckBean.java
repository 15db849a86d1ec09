/*
 * Describes one chosen filter entry by title and type, with an optional id. The fields are
 * package-private, so classes in this package can also read them directly.
 */
package cn.dalritix.cbnewcar.car.bean;

public class BrokenSupplyTotalChoiceCheckBean {
    String totalChoiceTitle;
    String type;
    String id;

    /**
     * The two-argument form leaves id null; use the three-argument constructor or setId when an id
     * is needed.
     */
    public BrokenSupplyTotalChoiceCheckBean(String totalChoiceTitle, String type) {
        this.totalChoiceTitle = totalChoiceTitle;
        this.type = type;
    }

    public BrokenSupplyTotalChoiceCheckBean(String totalChoiceTitle, String type, String id) {
        this.totalChoiceTitle = totalChoiceTitle;
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalChoiceTitle() {
        return totalChoiceTitle;
    }

    public void setTotalChoiceTitle(String totalChoiceTitle) {
        this.totalChoiceTitle = totalChoiceTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
