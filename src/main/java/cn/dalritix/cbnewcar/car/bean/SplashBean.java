/*
 * Holds startup settings, a hotline and a startup image URL. The field and getter names keep the
 * snake_case spelling of the keys in the sample.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:启动配置 result : {"consumer_hotline":"","startup_page_image_url":""}
 */
public class SplashBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String consumer_hotline;
        private String startup_page_image_url;

        public String getConsumer_hotline() {
            return consumer_hotline;
        }

        public String getStartup_page_image_url() {
            return startup_page_image_url;
        }
    }
}
