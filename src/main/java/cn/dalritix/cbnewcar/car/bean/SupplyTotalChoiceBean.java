/*
 * Holds filter options for used cars: result lists colours, each a name with a colorId, and
 * locations, each a name with a locationId. The lists stay null when they are not filled, so
 * callers check them before iterating.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:二手车筛选条件 result : {"fcolors":[{"color":"","colorId":""}],"flocation":[{"localtion":"","locationId":""}]}
 */
public class SupplyTotalChoiceBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<FcolorsBean> fcolors;
        private List<FlocationBean> flocation;

        public List<FcolorsBean> getFcolors() {
            return fcolors;
        }

        public List<FlocationBean> getFlocation() {
            return flocation;
        }

        public static class FcolorsBean {

            private String color;
            private String colorId;

            public String getColor() {
                return color;
            }

            public String getColorId() {
                return colorId;
            }
        }

        public static class FlocationBean {

            /**
             * Spelled localtion to match the key in the sample above; the getter carries the same
             * spelling.
             */
            private String localtion;
            private String locationId;

            public String getLocaltion() {
                return localtion;
            }

            public String getLocationId() {
                return locationId;
            }
        }
    }
}
