/*
 * Maps the home page special offers: each result entry pairs an image and link with its vehicles,
 * and each vehicle keeps raw rent figures plus a display form of its down payment.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Description:首页特价车 result : [{"imgUrl":"","linkUrl":"","vehicles":[{"vehicleId":"1","rentPay":350000,"rentPeriods":36,"downPay":3000000}]}]
 */
public class MainListDataShowBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String imgUrl;
        private String linkUrl;
        private List<VehiclesBean> vehicles;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public List<VehiclesBean> getVehicles() {
            return vehicles;
        }

        public static class VehiclesBean {

            private String vehicleId;
            private String brand;
            private String carType;
            private String image;
            /**
             * rentPay and rentPeriods are ints and downPay a long; only downPay gets a formatted
             * accessor.
             */
            private int rentPay;
            private int rentPeriods;
            private long downPay;

            public String getVehicleId() {
                return vehicleId;
            }

            public String getBrand() {
                return brand;
            }

            public String getCarType() {
                return carType;
            }

            public String getImage() {
                return image;
            }

            public int getRentPay() {
                return rentPay;
            }

            public int getRentPeriods() {
                return rentPeriods;
            }

            /**
             * Moves the point six places left and truncates to two decimals: the sample's 3000000
             * gives "3.00万", and 3456789 gives "3.45万".
             */
            public String getchangeDownPay() {
                return BigDecimal.valueOf(downPay).movePointLeft(6).setScale(2, RoundingMode.DOWN) + "万";
            }
        }
    }
}
