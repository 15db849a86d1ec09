/*
 * Maps the renewal plan list: each entry holds an int count of rent periods, an int rent amount
 * left raw, and an int vehiclePlanId; any missing key leaves 0.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:续期方案 result : [{"rentPeriods":12,"rentPay":350000,"vehiclePlanId":1}]
 */
public class FinancialPlanBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int rentPeriods;
        private int rentPay;
        private int vehiclePlanId;

        public int getRentPeriods() {
            return rentPeriods;
        }

        public int getRentPay() {
            return rentPay;
        }

        public int getVehiclePlanId() {
            return vehiclePlanId;
        }
    }
}
