/*
 * Holds repayment items: result wraps a cases list, and each CasesBean describes one item with
 * serial number, name, plate number, status, due date and a display flag. Only CasesBean is
 * Serializable, and as a static nested class it can be serialized on its own without its enclosing
 * ResultBean.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:还款事项 result : {"cases":[{"serialNumber":"","name":"","plateNumber":"","status":"","dueDate":"","isDisplay":true}]}
 */
public class RepayMentEventBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<CasesBean> cases;

        public List<CasesBean> getCases() {
            return cases;
        }

        public static class CasesBean implements Serializable {

            private String serialNumber;
            private String name;
            private String plateNumber;
            private String status;
            private String dueDate;
            /**
             * Defaults to false when never assigned; it is read through getIsDisplay.
             */
            private boolean isDisplay;

            public String getSerialNumber() {
                return serialNumber;
            }

            /**
             * Setters exist only for serial number, name, plate number and status; dueDate and
             * isDisplay have getters only.
             */
            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDueDate() {
                return dueDate;
            }

            public boolean getIsDisplay() {
                return isDisplay;
            }

            /**
             * Returns the same status field as getStatus, so setStatus changes both results.
             */
            public String geteventState() {
                return status;
            }
        }
    }
}
