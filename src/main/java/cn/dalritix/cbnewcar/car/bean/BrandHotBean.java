/*
 * Maps the hot-brand response, a list of entries holding brand id, name and image; brandId is a
 * string here, unlike the int in BrandsListBean.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:热门品牌 result : [{"brandId":"1","name":"","image":""}]
 */
public class BrandHotBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String brandId;
        private String name;
        private String image;

        public String getBrandId() {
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
