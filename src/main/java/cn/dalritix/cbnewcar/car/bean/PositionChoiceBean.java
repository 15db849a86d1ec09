/*
 * Holds a region list response: each ResultBean is a province name with its cities, and each
 * CitysBean pairs a city name with an areaId, as in the class comment sample. Nothing here assigns
 * the fields, so missing keys leave them null.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:地区 result : [{"province":"","citys":[{"name":"","areaId":""}]}]
 */
public class PositionChoiceBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String province;
        private List<CitysBean> citys;

        public String getProvince() {
            return province;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean {

            private String name;
            private String areaId;

            public String getName() {
                return name;
            }

            public String getAreaId() {
                return areaId;
            }
        }
    }
}
