/*
 * Holds a real-name verification query result: verification and case status codes, a case count
 * and case text, and the user's id, avatar and real name.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:实名认证查询 result : {"realNameAuth":1,"caseAuth":0,"caseCount":0,"caseText":"","userId":1,"avatar":"","realName":""}
 */
public class UserInfoBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int realNameAuth;
        private int caseAuth;
        private int caseCount;
        private String caseText;
        /**
         * A long, unlike the int status fields; like them it reads 0 when never filled, and that
         * cannot be told apart from a real 0.
         */
        private long userId;
        private String avatar;
        private String realName;

        public int getRealNameAuth() {
            return realNameAuth;
        }

        public int getCaseAuth() {
            return caseAuth;
        }

        public int getCaseCount() {
            return caseCount;
        }

        public String getCaseText() {
            return caseText;
        }

        public long getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRealName() {
            return realName;
        }
    }
}
