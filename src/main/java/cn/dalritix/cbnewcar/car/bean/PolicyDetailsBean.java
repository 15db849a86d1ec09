/*
 * Holds a parsed response whose result describes one record with an amount, capital, interest
 * rate, period, status and a nested insurance object. Monetary fields are doubles in hundredths of
 * the displayed unit. The handle methods divide these by 100 and format them to two decimals. The
 * insurance end time is a numeric millisecond timestamp, so formatting it needs no string parsing.
 * Code reads the nested values by calling getResult and then getInsuranceExt, and either step
 * returns null until it is set.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PolicyDetailsBean extends BaseBean{

    /**
     * code : 0000
     * errorMsg : request ok
     * result : {"amount":1736700,"capital":214280,"carIdCard":"...","id":1,"insuranceExt":{"commercialInsuranceAmount":227000000,"commercialInsuranceNo":"123456","forceInsuranceAmount":0,"insuranceEndTime":1490357668397,"insureCompany":"人保","insureNo":"11111","vehicleAndVesselTaxAmount":0},"interestRate":11.68,"period":12,"status":3}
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
         * amount : 1736700
         * capital : 214280.0
         * carIdCard : ...
         * id : 1
         * insuranceExt : {"commercialInsuranceAmount":227000000,"commercialInsuranceNo":"123456","forceInsuranceAmount":0,"insuranceEndTime":1490357668397,"insureCompany":"人保","insureNo":"11111","vehicleAndVesselTaxAmount":0}
         * interestRate : 11.68
         * period : 12
         * status : 3
         */

        private double amount;
        /**
         * Capital and interestRate have no handle method, so callers receive and display them as
         * raw doubles.
         */
        private double capital;
        private String carIdCard;
        private int id;
        /**
         * Stays null when the response carries no insuranceExt object, so callers must check it
         * before using the nested getters.
         */
        private InsuranceExtBean insuranceExt;
        private double interestRate;
        private int period;
        private int status;

        public double getAmount() {
            return amount;
        }

        public String handleAmount() {
            java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
            // Divides by 100 and keeps two decimals, for example 1736700 becomes "17367.00".
            return df.format((double) getAmount() / 100);
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getCapital() {
            return capital;
        }

        public void setCapital(double capital) {
            this.capital = capital;
        }

        public String getCarIdCard() {
            return carIdCard;
        }

        public void setCarIdCard(String carIdCard) {
            this.carIdCard = carIdCard;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public InsuranceExtBean getInsuranceExt() {
            return insuranceExt;
        }

        public void setInsuranceExt(InsuranceExtBean insuranceExt) {
            this.insuranceExt = insuranceExt;
        }

        public double getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(double interestRate) {
            this.interestRate = interestRate;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class InsuranceExtBean {
            /**
             * commercialInsuranceAmount : 227000000
             * commercialInsuranceNo : 123456
             * forceInsuranceAmount : 0
             * insuranceEndTime : 1490357668397
             * insureCompany : 人保
             * insureNo : 11111
             * vehicleAndVesselTaxAmount : 0
             */

            private double commercialInsuranceAmount;
            private String commercialInsuranceNo;
            private double forceInsuranceAmount;
            /**
             * A long of milliseconds; the default 0 formats as the epoch day in
             * handleInsuranceEndTime rather than failing.
             */
            private long insuranceEndTime;
            private String insureCompany;
            private String insureNo;
            private double vehicleAndVesselTaxAmount;

            public double getCommercialInsuranceAmount() {
                return commercialInsuranceAmount;
            }

            public String handleCommercialInsuranceAmount() {
                java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
                // Divides by 100 and keeps two decimals, for example 227000000 becomes
                // "2270000.00".
                return df.format((double) getCommercialInsuranceAmount() / 100);
            }

            /**
             * Accepts a long and widens it to the double field, so no fractional value can be set
             * through this setter.
             */
            public void setCommercialInsuranceAmount(long commercialInsuranceAmount) {
                this.commercialInsuranceAmount = commercialInsuranceAmount;
            }

            //需要进行处理的数据
            public String handleInsuranceEndTime() {
                //格式化时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成的样子
                // The timestamp is already a long, so this path cannot throw a parse error; the
                // day shown depends on the default time zone.
                Date date = new Date(getInsuranceEndTime());//这个就是把时间戳经过处理得到期望格式的时间
                return sdf.format(date);
            }

            public String getCommercialInsuranceNo() {
                return commercialInsuranceNo;
            }

            public void setCommercialInsuranceNo(String commercialInsuranceNo) {
                this.commercialInsuranceNo = commercialInsuranceNo;
            }

            public double getForceInsuranceAmount() {
                return forceInsuranceAmount;
            }

            public String handleForceInsuranceAmount() {
                java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
                // The sample value 0 gives "0.00".
                return df.format((double) getForceInsuranceAmount() / 100);
            }

            /**
             * Like the other amount setters here, this takes a long while the field and getter use
             * double.
             */
            public void setForceInsuranceAmount(long forceInsuranceAmount) {
                this.forceInsuranceAmount = forceInsuranceAmount;
            }

            public long getInsuranceEndTime() {
                return insuranceEndTime;
            }

            public void setInsuranceEndTime(long insuranceEndTime) {
                this.insuranceEndTime = insuranceEndTime;
            }

            public String getInsureCompany() {
                return insureCompany;
            }

            public void setInsureCompany(String insureCompany) {
                this.insureCompany = insureCompany;
            }

            public String getInsureNo() {
                return insureNo;
            }

            public void setInsureNo(String insureNo) {
                this.insureNo = insureNo;
            }

            public double getVehicleAndVesselTaxAmount() {
                return vehicleAndVesselTaxAmount;
            }

            public String handleVehicleAndVesselTaxAmount() {
                java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
                // Same scaling as the other amounts, so 0 gives "0.00".
                return df.format((double) getVehicleAndVesselTaxAmount() / 100);
            }

            public void setVehicleAndVesselTaxAmount(long vehicleAndVesselTaxAmount) {
                this.vehicleAndVesselTaxAmount = vehicleAndVesselTaxAmount;
            }
        }
    }
}
