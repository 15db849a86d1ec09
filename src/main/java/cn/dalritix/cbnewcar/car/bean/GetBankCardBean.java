/*
 * Maps the bind-card response: result carries isNew, oidPartner, userId, token and orderNo, all as
 * strings, isNew included ("1" in the sample), so callers compare text rather than numbers.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:绑定银行卡 result : {"isNew":"1","oidPartner":"","userId":"","token":"","orderNo":""}
 */
public class GetBankCardBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String isNew;
        private String oidPartner;
        private String userId;
        private String token;
        private String orderNo;

        public String getIsNew() {
            return isNew;
        }

        public String getOidPartner() {
            return oidPartner;
        }

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
