/*
 * Maps the login response: result holds the token, username, avatar, idCard, realName and
 * realNameAuth strings, the same fields as the user info response.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:登录 result : {"token":"","username":"","avatar":"","idCard":"","realName":"","realNameAuth":"0"}
 */
public class LoginBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String token;
        private String username;
        private String avatar;
        private String idCard;
        private String realName;
        /**
         * realNameAuth stays text ("0" in the sample); a missing key leaves null rather than a
         * default.
         */
        private String realNameAuth;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRealName() {
            return realName;
        }

        public String getRealNameAuth() {
            return realNameAuth;
        }
    }
}
