package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:关于订单状态的数据
 */
public class OrderStatusBean {

    String textType;
    String Buttontype;

    /**
     * The parameter is buttontype and the field is Buttontype, so the assignment needs no this
     * prefix.
     */
    public OrderStatusBean(String textType, String buttontype) {
        this.textType = textType;
        Buttontype = buttontype;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public String getButtontype() {
        return Buttontype;
    }

    public void setButtontype(String buttontype) {
        Buttontype = buttontype;
    }
}
