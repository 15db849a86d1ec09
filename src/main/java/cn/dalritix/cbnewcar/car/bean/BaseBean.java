/*
 * Outer response envelope: a string flag isEnc ("Y" in the sample) beside resText, which carries
 * the body as one string; the nested BaseBeanData maps the common code, errorMsg and success
 * fields.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:服务器返回的外层数据 {"isEnc":"Y","resText":"..."}
 */
public class BaseBean {

    private String isEnc;
    private String resText;

    public String getIsEnc() {
        return isEnc;
    }

    public String getResText() {
        return resText;
    }

    public static class BaseBeanData {

        private String code;
        private String errorMsg;
        private boolean success;

        public String getCode() {
            return code;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
