/*
 * Immutable carrier of one repayment plan id, set in the constructor.
 */
package cn.dalritix.cbnewcar.car.bean;

public class ChooseRepaymentPlanEventBean {
    private String id;

    public ChooseRepaymentPlanEventBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
