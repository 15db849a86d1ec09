/*
 * Maps the unpaid bill list: result.data holds bills, each with id, period, status and raw
 * amounts, turned into text by the handle methods.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:未还账单 result : {"data":[{"id":"1","period":1,"amount":1736700,"realPayAmount":0,"payTime":1524620580000}]}
 */
public class HaveNoPolicyDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private int period;
            /**
             * status appears only in this bill type, not in the paid one.
             */
            private String status;
            private double amount;
            private double realPayAmount;
            private long payTime;

            public String getId() {
                return id;
            }

            public int getPeriod() {
                return period;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Divides by 100 and prints two decimals: 1736700 becomes "17367.00", and 0 becomes
             * "0.00".
             */
            public String handleAmount() {
                return new DecimalFormat("######0.00").format(amount / 100);
            }

            public String handlerRealPayAmount() {
                return new DecimalFormat("######0.00").format(realPayAmount / 100);
            }

            /**
             * Treats payTime as milliseconds for Date and formats it in the device's default time
             * zone, so the same value can show a different day elsewhere.
             */
            public String handlePayTime() {
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date(payTime));
            }
        }
    }
}
