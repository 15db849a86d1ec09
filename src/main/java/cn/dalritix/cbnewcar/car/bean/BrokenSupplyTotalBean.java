/*
 * Holder for a single total string filled by the constructor; toString renders it as
 * BrokenSupplyTotalBean{total='...'} for logging.
 */
package cn.dalritix.cbnewcar.car.bean;

public class BrokenSupplyTotalBean {
    @Override
    public String toString() {
        return "BrokenSupplyTotalBean{" +
                "total='" + total + '\'' +
                '}';
    }

    private String total;

    public BrokenSupplyTotalBean(String total){
        this.total=total;
    }
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
