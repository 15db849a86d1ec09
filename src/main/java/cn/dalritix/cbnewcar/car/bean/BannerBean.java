/*
 * Maps the carousel response: a result list of banner entries, each with an int action code, an
 * image, a login flag and an ext payload.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:轮播图 result : [{"action":1,"ext":"{}","image":"","isLogin":"0"}]
 */
public class BannerBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int action;
        /**
         * ext arrives as a JSON string ("{}" in the sample) and is kept raw, not parsed into an
         * object.
         */
        private String ext;
        private String image;
        private String isLogin;

        public int getAction() {
            return action;
        }

        public String getExt() {
            return ext;
        }

        public String getImage() {
            return image;
        }

        public String getIsLogin() {
            return isLogin;
        }
    }
}
