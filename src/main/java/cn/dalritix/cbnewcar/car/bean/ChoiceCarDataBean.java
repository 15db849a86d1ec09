/*
 * Maps one page of the new-car list: result carries a hasNext flag and vehicles, each with ids,
 * names, raw money amounts and period counts. Raw values come through plain getters, and
 * getchangeDownPay adds a display form of the down payment.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Description:新车列表 result : {"hasNext":false,"vehicles":[{"vehicleId":"1","price":12000000,"downPay":3000000,"monthPay":350000}]}
 */
public class ChoiceCarDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private boolean hasNext;
        private List<VehiclesBean> vehicles;

        public boolean isHasNext() {
            return hasNext;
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
            /**
             * price and downPay are long while monthPay and rentPay are int, so the latter hold at
             * most 2147483647.
             */
            private long price;
            private long downPay;
            private int monthPay;
            private int rentPay;
            /**
             * rentPeriods and periods are separate counts, passed through unchanged.
             */
            private int rentPeriods;
            private int periods;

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

            public long getPrice() {
                return price;
            }

            public long getDownPay() {
                return downPay;
            }

            public int getMonthPay() {
                return monthPay;
            }

            public int getRentPay() {
                return rentPay;
            }

            public int getRentPeriods() {
                return rentPeriods;
            }

            public int getPeriods() {
                return periods;
            }

            /**
             * Takes the same value getDownPay returns, moves the point six places left and
             * truncates to two decimals: 3000000 becomes "3.00万", and 3999999 becomes "3.99万"
             * because RoundingMode.DOWN never rounds up.
             */
            public String getchangeDownPay() {
                return BigDecimal.valueOf(downPay).movePointLeft(6).setScale(2, RoundingMode.DOWN) + "万";
            }
        }
    }
}
