/*
 * Maps the repayment plan list; each plan carries an id, periods, three money amounts held as
 * doubles and a local ischeck flag, and exposes the amounts only as two-decimal strings.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description:还款方式 result : [{"id":"1","periods":"12","totalInterest":100000,"monthAmount":1000000,"totalAmount":12100000}]
 */
public class ChooseRepaymentPlanBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String periods;
        private double totalInterest;
        private double monthAmount;
        private double totalAmount;
        /**
         * ischeck is not in the sample JSON; it starts false and changes only through setIscheck.
         */
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        /**
         * Divides by 100 and formats with at least one integer digit, exactly two decimals and no
         * grouping: 100000 gives "1000.00"; DecimalFormat rounds half-even and uses the default
         * locale's decimal separator.
         */
        public String handleTotalInterest() {
            return new DecimalFormat("######0.00").format(totalInterest / 100);
        }

        public String handleMonthAmount() {
            return new DecimalFormat("######0.00").format(monthAmount / 100);
        }

        public String handleTotalAmount() {
            return new DecimalFormat("######0.00").format(totalAmount / 100);
        }
    }
}
