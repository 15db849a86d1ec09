/*
 * Maps one page of the used-car list: result holds a hasNext flag, a total count and the vehicles,
 * each with ids, descriptive strings and raw long or int money and mileage fields.
 * getchangeDownPay is the only derived value, turning the raw down payment into display text.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Description:二手车列表 result : {"hasNext":false,"total":1,"vehicles":[{"vehicleId":"1","price":12000000,"downPay":3000000,"rentPay":350000}]}
 */
public class BrokenSupplyBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private boolean hasNext;
        private int total;
        private List<VehiclesBean> vehicles;

        public boolean isHasNext() {
            return hasNext;
        }

        public int getTotal() {
            return total;
        }

        public List<VehiclesBean> getVehicles() {
            return vehicles;
        }

        public static class VehiclesBean {

            private String vehicleId;
            private String brand;
            private String carType;
            private String name;
            private String image;
            private String localtion;
            /**
             * Money fields stay raw integers; only downPay gets a formatted accessor, and downPay
             * itself has no plain getter.
             */
            private long price;
            private long kilometers;
            private long registerTime;
            private int rentPay;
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

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getLocaltion() {
                return localtion;
            }

            public long getPrice() {
                return price;
            }

            public long getKilometers() {
                return kilometers;
            }

            public long getRegisterTime() {
                return registerTime;
            }

            public int getRentPay() {
                return rentPay;
            }

            /**
             * Shifts the decimal point six places left, then truncates to two places with
             * RoundingMode.DOWN: 3000000 gives 3.00 and "3.00万", while 12345678 gives 12.34, never
             * rounding up to 12.35.
             */
            public String getchangeDownPay() {
                return BigDecimal.valueOf(downPay).movePointLeft(6).setScale(2, RoundingMode.DOWN) + "万";
            }
        }
    }
}
