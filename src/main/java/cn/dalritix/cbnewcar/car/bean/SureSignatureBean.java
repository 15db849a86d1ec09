/*
 * Holds the result of a confirm step: a contract file value and an order number, both text that
 * stay null when not filled.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:确认续期
 */
public class SureSignatureBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String contractFile;
        private String orderNo;

        public String getContractFile() {
            return contractFile;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
