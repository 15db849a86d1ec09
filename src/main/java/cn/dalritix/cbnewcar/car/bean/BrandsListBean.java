/*
 * Maps the brand list response into entries of an int brandId, a name and an image.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:品牌列表 result : [{"brandId":1,"name":"","image":""}]
 */
public class BrandsListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int brandId;
        private String name;
        private String image;

        /**
         * No-argument constructor for the deserialiser.
         */
        public ResultBean() {
        }

        /**
         * Builds an entry from a name alone; brandId stays 0 and image null.
         */
        public ResultBean(String name) {
            this.name = name;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
