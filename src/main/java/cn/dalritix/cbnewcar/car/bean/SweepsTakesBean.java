/*
 * Holds data passed in from an H5 page: a list of action strings and a data object with a vehicle
 * id and a token, shaped as in the sample.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:H5传来的数据 {"action":[""],"data":{"vehicleId":"","token":""}}
 */
public class SweepsTakesBean {

    private List<String> action;
    private DataBean data;

    public List<String> getAction() {
        return action;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vehicleId;
        private String token;

        public String getVehicleId() {
            return vehicleId;
        }

        public String getToken() {
            return token;
        }
    }
}
