/*
 * Holds one parsed server response: a code, an error message, a success flag and a result with a
 * count string, a hasNext flag and a list of cash-flow entries. Each entry keeps its amounts as
 * doubles in hundredths of the displayed unit and its times as millisecond timestamps in strings.
 * Its helper methods turn these into two-decimal amount strings and into date, year or month
 * strings. The date helpers parse the timestamp on each call, so only getRealTime and
 * handlePayTime guard against a missing value.
 */
package cn.dalritix.cbnewcar.car.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:未还款的数据
 */
public class HaveNoRepayMentBean {

    private static final String TAG = HaveNoRepayMentBean.class.getSimpleName();
    /**
     * code : 0000
     * errorMsg : request ok
     * result : {}
     * success : true
     * <p>
     * <p>
     * <p>
     * "result":{
     * "hasNext":false,
     * "count":"3",
     * "cashFlows":[
     * {
     * "cashFlowId":"12219",
     * "realTime":1524827196000,
     * "phase":"2",
     * "payTime":"1524620580000",
     * "payAmount":1736700,
     * "realAmount":0,
     * "amerceAmount":0,
     * "status":"2"
     * },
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

    /**
     * The count arrives as a string and is kept unparsed; cashFlows stays null until set, so
     * callers must check it before iterating.
     */
    public static class ResultBean {

        private String count;
        private boolean hasNext;
        private List<CashFlowsBean> cashFlows;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public List<CashFlowsBean> getCashFlows() {
            return cashFlows;
        }

        public void setCashFlows(List<CashFlowsBean> cashFlows) {
            this.cashFlows = cashFlows;
        }

        /**
         * Implements Serializable, and all of its fields are strings or doubles, so an entry can
         * be written through Java serialization as a whole.
         */
        public static class CashFlowsBean implements Serializable {

            /**
             * cashFlowId : 12219
             * realTime : 1524827196000
             * phase : 2
             * payTime : 1524620580000
             * payAmount : 1736700.0
             * realAmount : 0.0
             * amerceAmount : 0.0
             * status : 2
             */

            private String cashFlowId;
            /**
             * Holds a millisecond timestamp in decimal form; getRealTime parses it rather than
             * returning it.
             */
            private String realTime;
            private String phase;
            private String payTime;
            /**
             * The three amounts are in hundredths: the display helpers divide by 100, while
             * needSendPayFinal keeps the raw units.
             */
            private double payAmount;
            private double realAmount;
            private double amerceAmount;
            private String status;
            /**
             * Holds the codes "0" or "1", which getBeOverdue maps to fixed labels; any other value
             * is passed through unchanged.
             */
            private String beOverdue;
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRealTime() {
                // Returns a formatted date, not the raw field. Null gives a dash placeholder, but
                // an empty or non-numeric string makes Long.parseLong throw NumberFormatException.
                if (realTime == null) {
                    return ("-------");
                } else {
                    // A new SimpleDateFormat is built on each call and uses the device's default
                    // time zone and locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成的样子
                    Date date = new Date(Long.parseLong(realTime));//这个就是把时间戳经过处理得到期望格式的时间
                    return sdf.format(date);
                }
            }

            public void setRealTime(String realTime) {
                this.realTime = realTime;
            }

            public double getAmerceAmount() {
                return amerceAmount;
            }

            //罚息
            public String nopayAmerceAmount() {
                // The "######0.00" pattern gives at least one integer digit and exactly two
                // decimals, for example 1550 becomes "15.50" and 0 becomes "0.00".
                java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
                return df.format((double) getAmerceAmount() / 100);
            }

            public String changeAmerceAmount() {
                java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
                // Adds the penalty to the scheduled amount before scaling, for example (1736700 +
                // 0) / 100 gives "17367.00".
                return df.format((getPayAmount() + getAmerceAmount()) / 100);
            }

            public String handleAmereAmount() {
                // Picks the longer label only when the penalty is strictly above zero, so a zero
                // or negative penalty gives the plain label.
                return getAmerceAmount()>0.0?"租金+罚息":"租金";
            }

            public void setAmerceAmount(double amerceAmount) {
                this.amerceAmount = amerceAmount;
            }

            public String getBeOverdue() {
                // Comparing against the literal keeps this null-safe: a null beOverdue reaches the
                // else branch and is returned as null.
                if ("0".equals(beOverdue)) {
                    return "未逾期";
                } else if ("1".equals(beOverdue)) {
                    return "已逾期";
                } else {
                    return beOverdue;
                }
            }

            public void setBeOverdue(String beOverdue) {
                this.beOverdue = beOverdue;
            }

            public String getCashFlowId() {
                return cashFlowId;
            }

            public void setCashFlowId(String cashFlowId) {
                this.cashFlowId = cashFlowId;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public String needPayFinal() {
                java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
                // Outstanding amount equals scheduled plus penalty minus paid, for example
                // (1736700 + 500 - 1000) / 100 gives "17362.00". The result goes negative if more
                // was paid than owed.
                return df.format((getPayAmount() + getAmerceAmount() - getRealAmount()) / 100);
            }

            public double needSendPayFinal() {
                // Uses the same formula as needPayFinal but without dividing by 100 or formatting,
                // so the value stays in stored units.
                return (getPayAmount() + getAmerceAmount() - getRealAmount());
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public String getPayTime() {
                return payTime;
            }

            public String handlePayTime() {
                // TextUtils.isEmpty returns an empty string for both null and "", so a missing
                // payTime never reaches Long.parseLong here.
                if (TextUtils.isEmpty(getPayTime())) {
                    return "";
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成的样子
                Date date = new Date(Long.parseLong(getPayTime()));//这个就是把时间戳经过处理得到期望格式的时间
                return sdf.format(date);
            }

            public String noPayTime() {
                // Pattern "M" gives the month number without a leading zero, for example "4"
                // rather than "04". There is no empty check, so a null or empty payTime throws
                // NumberFormatException.
                SimpleDateFormat sdf = new SimpleDateFormat("M");//这个是你要转成的样子
                Date date = new Date(Long.parseLong(getPayTime()));//这个就是把时间戳经过处理得到期望格式的时间
                return sdf.format(date);
            }

            public String getNoPayTime() {
                // Pattern "yyyy" gives the four-digit year of payTime. Like noPayTime, it throws
                // NumberFormatException on a null or empty value.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");//这个是你要转成的样子
                Date date = new Date(Long.parseLong(getPayTime()));//这个就是把时间戳经过处理得到期望格式的时间
                return sdf.format(date);
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getPhase() {
                return phase;
            }

            public void setPhase(String phase) {
                this.phase = phase;
            }

            public double getRealAmount() {
                return realAmount;
            }

            public String handleRealAmount() {
                java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
                return df.format((double) getRealAmount() / 100);
            }

            public String getshoudRealAmount() {
                // Floors the amount first, so fractions below one stored unit are dropped, for
                // example 1999.7 becomes 1999 and then "19.99". Pattern "0.00" keeps at least one
                // integer digit.
                double newrealAmount = Math.floor(getRealAmount());
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                return decimalFormat.format((double) newrealAmount / 100);
            }

            public void setRealAmount(double realAmount) {
                this.realAmount = realAmount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
