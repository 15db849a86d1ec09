/*
 * Maps the policy payment response with code beside result at the top level; result carries
 * oidPartner, userId, token and repaymentNo as strings.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:保单付款 code : 0 result : {"oidPartner":"","userId":"","token":"","repaymentNo":""}
 */
public class IsPolicyDetailPayBean {

    /**
     * code is kept as a string ("0" in the sample) and needs a text comparison.
     */
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String oidPartner;
        private String userId;
        private String token;
        private String repaymentNo;

        public String getOidPartner() {
            return oidPartner;
        }

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getRepaymentNo() {
            return repaymentNo;
        }
    }
}
