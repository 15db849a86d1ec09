/*
 * Maps the vehicle type list response: each entry pairs a display string vehicleType with its
 * string id vehicleTypeId, both null when absent from the JSON.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:车型 result : [{"vehicleType":"","vehicleTypeId":"1"}]
 */
public class BrokenSupplyCarTypeBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String vehicleType;
        private String vehicleTypeId;

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleTypeId() {
            return vehicleTypeId;
        }
    }
}
