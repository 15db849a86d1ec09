/*
 * Holds the values for confirming a chosen repayment plan in one object that only the nested
 * Builder can create. Callers chain Builder setters in any order, then call build(), which copies
 * every builder field into a new instance through the private constructor. Nothing is validated,
 * so any field left unset arrives as null.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 确认选择还款方式(POST)
 */

public class PostConFirmChooseRepaymentPlanBean {

    /**
     * These fields are package-private and have no getters, so code outside this package can reach
     * them only by reflection.
     */
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    String installmentPlanId;

    String financialProductId;

    /**
     * Private, so Builder.build() is the only way to get an instance; values are copied at that
     * moment, so setters called on the builder afterwards leave this object unchanged.
     */
    private PostConFirmChooseRepaymentPlanBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.installmentPlanId = builder.installmentPlanId;
        this.financialProductId = builder.financialProductId;
    }


    /**
     * The builder is mutable and can be reused; each build() call returns a separate instance
     * holding whatever values were set so far.
     */
    public static final class Builder {
        private String areaId;
        private String token;
        private String deviceSerialId;
        private String phoneSystemVersion;
        private String appVersion;
        private String deviceType;
        private String channel;
        private String signdata;
        private String installmentPlanId;
        private String financialProductId;

        public Builder() {
        }

        /**
         * Each setter works like this one: it overwrites any earlier value, so the last call wins,
         * and it returns this so calls can be chained.
         */
        public Builder areaId(String val) {
            areaId = val;
            return this;
        }

        public Builder token(String val) {
            token = val;
            return this;
        }

        public Builder deviceSerialId(String val) {
            deviceSerialId = val;
            return this;
        }

        public Builder phoneSystemVersion(String val) {
            phoneSystemVersion = val;
            return this;
        }

        public Builder appVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder deviceType(String val) {
            deviceType = val;
            return this;
        }

        public Builder channel(String val) {
            channel = val;
            return this;
        }

        public Builder signdata(String val) {
            signdata = val;
            return this;
        }

        public Builder installmentPlanId(String val) {
            installmentPlanId = val;
            return this;
        }

        public Builder financialProductId(String val) {
            financialProductId = val;
            return this;
        }

        /**
         * Runs no checks; a builder with no setters called yields an object whose ten fields are
         * all null.
         */
        public PostConFirmChooseRepaymentPlanBean build() {
            return new PostConFirmChooseRepaymentPlanBean(this);
        }
    }
}
