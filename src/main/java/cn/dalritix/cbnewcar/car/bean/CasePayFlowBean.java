/*
 * Pairs a cash flow id with a payment amount held as a double. The amount is 0.0 until set, so an
 * unset amount cannot be told apart from a zero one.
 */
package cn.dalritix.cbnewcar.car.bean;

public class CasePayFlowBean {
    private String  cashFlowId;
    private double  payAmount;

    public String getCashFlowId() {
        return cashFlowId;
    }

    public void setCashFlowId(String cashFlowId) {
        this.cashFlowId = cashFlowId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }
}
