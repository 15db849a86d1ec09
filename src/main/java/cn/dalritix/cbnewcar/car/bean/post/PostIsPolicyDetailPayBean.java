/*
 * Packs the values for a payment request against a bill (prodBillId, prodType and amount) into one
 * object built through the nested Builder. The Builder's setters each set one value and return the
 * builder, and build() copies everything through the private constructor in one step. Nothing is
 * validated: Strings default to null and amount to 0.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 生效保单详情, 去付款(POST)
 */

public class PostIsPolicyDetailPayBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    String prodBillId;// String 账单id
    String prodType;// String 理财产品类型
    /**
     * amount is a long, so it holds whole numbers only, with no sign or range check; if never set
     * it is 0.
     */
    long amount;// 金额

    /**
     * Called only from Builder.build(); it copies each value, so the built object keeps the amount
     * set at that moment even if the builder changes later.
     */
    private PostIsPolicyDetailPayBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;

        this.prodBillId = builder.prodBillId;
        this.prodType = builder.prodType;
        this.amount = builder.amount;

    }


    /**
     * Setter calls may come in any order, and repeated calls keep the last value.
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

        private String prodBillId;
        private String prodType;
        private long amount;

        public Builder() {
        }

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

        public Builder prodBillId(String val) {
            prodBillId = val;
            return this;
        }

        public Builder prodType(String val) {
            prodType = val;
            return this;
        }

        /**
         * Stores any long as given, including zero and negative values.
         */
        public Builder amount(long val) {
            amount = val;
            return this;
        }

        /**
         * Creates a new instance on every call; a missing prodBillId is not reported.
         */
        public PostIsPolicyDetailPayBean build() {
            return new PostIsPolicyDetailPayBean(this);
        }
    }
}
