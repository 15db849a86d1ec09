/*
 * Holds share data from an H5 page: shareWexin carries the title, description, image and url to
 * share, and its keys match the sample, including the spellings shareWexin and descript.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:H5分享 {"shareWexin":{"title":"","descript":"","img":"","url":""}}
 */
public class ShareWeChatBean {

    private ShareWexinBean shareWexin;

    public ShareWexinBean getShareWexin() {
        return shareWexin;
    }

    public static class ShareWexinBean {

        private String title;
        private String descript;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescript() {
            return descript;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
