/*
 * Holds an order list response: result is a list of ResultBean rows, one per order, shaped like
 * the sample in the class comment. Nothing here assigns the fields, so each stays null or 0 until
 * something fills it from outside.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:订单列表 result : [{"statusDesc":"","custName":"","vehicleModel":"","comment":"","order":"3","intentionSignStatus":0,"caseNo":""}]
 */
public class OrderListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String statusDesc;
        private String custName;
        private String vehicleModel;
        private String comment;
        /**
         * Typed as String even though the sample value is numeric text, so callers compare or
         * parse it themselves.
         */
        private String order;
        private int intentionSignStatus;
        private String caseNo;

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getCustName() {
            return custName;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getComment() {
            return comment;
        }

        public String getOrder() {
            return order;
        }

        public int getIntentionSignStatus() {
            return intentionSignStatus;
        }

        public String getCaseNo() {
            return caseNo;
        }
    }
}
