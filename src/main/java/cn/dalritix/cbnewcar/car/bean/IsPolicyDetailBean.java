/*
 * Holds a parsed response of code, error message, success flag and a result describing one record.
 * The result stores amounts as doubles in hundredths of the displayed unit and times as
 * millisecond timestamps in strings. Its handle methods turn these into two-decimal strings or
 * yyyy-MM-dd dates on demand, leaving the raw values available through the getters.
 */
package cn.dalritix.cbnewcar.car.bean;

import com.dalrerix.utilslibrary.view.ViewTool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IsPolicyDetailBean extends BaseBean{

    /**
     * code : 0000
     * errorMsg : request ok
     * result : {"capital":377443.37,"amount":1940894,"status":3,"period":60,"interestRate":8.8,"id":2,"realPayAmount":1940894,"repaymentTime":1523577600000,"realTime":1523523217000,"needPay":0}
     * success : true
     */

    private String code;
    private String errorMsg;
    private ResultBean result;
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ResultBean {
        /**
         * capital : 377443.37
         * amount : 1940894.0
         * status : 3
         * period : 60
         * interestRate : 8.8
         * id : 2
         * realPayAmount : 1940894.0
         * repaymentTime : 1523577600000
         * realTime : 1523523217000
         * needPay : 0.0
         */

        private double amount;
        private int id;
        private double needPay;
        /**
         * The period and status are ints, so the parser must receive whole numbers for them.
         */
        private int period;
        private double realPayAmount;
        private String repaymentTime;
        private String realTime;
        private int status;

        public String getRealTime() {
            return realTime;
        }
        public String handleRealTime() {
            // ViewTool.isEmpty decides when the dash placeholder is returned instead of a parsed
            // date.
            if (ViewTool.isEmpty(realTime)) {
                return "-------";
            }
            // Builds a formatter per call in the default time zone, so the same timestamp can show
            // a different day on devices in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成的样子
            Date date = new Date(Long.parseLong(getRealTime()));//这个就是把时间戳经过处理得到期望格式的时间
            return sdf.format(date);
        }

        public void setRealTime(String realTime) {
            this.realTime = realTime;
        }


        public double getAmount() {
            return amount;
        }

        public String handleAmount() {
            java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
            // Divides by 100 and keeps two decimals, for example 1940894 becomes "19408.94".
            return df.format((double) getAmount() / 100);
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getNeedPay() {
            return needPay;
        }

        public String handleNeedPay() {
            java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
            // With the sample value 0 this yields "0.00", since the pattern always keeps one
            // integer digit.
            return df.format((double) getNeedPay() / 100);
        }

        public void setNeedPay(double needPay) {
            this.needPay = needPay;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public double getRealPayAmount() {
            return realPayAmount;
        }

        public String handleRealPayAmount() {
            java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
            // Same scaling as handleAmount, for example 1940894 becomes "19408.94".
            return df.format((double) getRealPayAmount() / 100);
        }


        public void setRealPayAmount(double realPayAmount) {
            this.realPayAmount = realPayAmount;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }

        public String handleRepaymentTime() {
            // Unlike handleRealTime, this has no empty check: a null or non-numeric repaymentTime
            // makes Long.parseLong throw NumberFormatException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成的样子
            Date date = new Date(Long.parseLong(getRepaymentTime()));//这个就是把时间戳经过处理得到期望格式的时间
            return sdf.format(date);
        }

        public void setRepaymentTime(String repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
