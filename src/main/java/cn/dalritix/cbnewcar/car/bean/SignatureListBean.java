/*
 * Holds an intention-signing response: result gives the vehicle model, the plan name and three
 * payment amounts. The amounts are kept as text, so any arithmetic on them needs parsing first. A
 * missing key leaves its getter returning null.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:意向签约 result : {"vehicleModel":"","planName":"","downPay":"","firstPay":"","secondPay":""}
 */
public class SignatureListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String vehicleModel;
        private String planName;
        private String downPay;
        private String firstPay;
        private String secondPay;

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getPlanName() {
            return planName;
        }

        public String getDownPay() {
            return downPay;
        }

        public String getFirstPay() {
            return firstPay;
        }

        public String getSecondPay() {
            return secondPay;
        }
    }
}
