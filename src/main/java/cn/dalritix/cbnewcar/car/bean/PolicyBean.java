/*
 * Holds a policy list response: result wraps a data list, and each DataBean gives an id, car id
 * card, capital amount, status and an insurance extension.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:我的保单 result : {"data":[{"id":"1","carIdCard":"","capital":214280,"status":100,"insuranceExt":{"insureCompany":"","insuranceEndTime":1490357668397}}]}
 */
public class PolicyBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String carIdCard;
            private double capital;
            private int status;
            /**
             * Reuses the nested type of PolicyDetailsBean, so both classes expect the same
             * extension shape.
             */
            private PolicyDetailsBean.ResultBean.InsuranceExtBean insuranceExt;

            public String getId() {
                return id;
            }

            public String getCarIdCard() {
                return carIdCard;
            }

            public double getCapital() {
                return capital;
            }

            /**
             * Formats capital with at least one integer digit and exactly two decimals, e.g.
             * 214280 gives 214280.00 and 0.5 gives 0.50; the decimal separator follows the default
             * locale.
             */
            public String handleCapital() {
                return new java.text.DecimalFormat("######0.00").format(capital);
            }

            public int getStatus() {
                return status;
            }

            public PolicyDetailsBean.ResultBean.InsuranceExtBean getInsuranceExt() {
                return insuranceExt;
            }
        }
    }
}
