/*
 * Maps the order list response into entries of an int id plus plate, colour, model and image
 * strings.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

/**
 * Description:我的订单 result : [{"id":1,"vehiclePlate":"","color":"","vehicleModel":"","image":""}]
 */
public class CaseQueryListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * id is numeric here, unlike the string ids of several other beans; a missing key leaves
         * 0.
         */
        private int id;
        private String vehiclePlate;
        private String color;
        private String vehicleModel;
        private String image;

        public int getId() {
            return id;
        }

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        public String getColor() {
            return color;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getImage() {
            return image;
        }
    }
}
