/*
 * Maps the bound-card list: each entry holds bank name, card number and bindId as strings, null
 * when absent; the card number is kept as received, with no masking or formatting.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:我的银行卡 result : [{"bankName":"","bankCardNo":"","bindId":""}]
 */
public class MyBankBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String bankName;
        private String bankCardNo;
        private String bindId;

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBindId() {
            return bindId;
        }
    }
}
