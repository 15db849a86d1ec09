/*
 * Holds a version-check response: whether an update exists, its version name, package size,
 * download url and the list of change lines.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:版本检查 result : {"update":true,"versionName":"","size":"","url":"","content":[""]}
 */
public class UpDateBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        //是否有新版本
        private boolean update;
        private String versionName;
        //安装包大小
        private String size;
        //安装包下载地址
        private String url;
        //更新内容
        private List<String> content;

        public boolean isUpdate() {
            return update;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getContent() {
            return content;
        }
    }
}
