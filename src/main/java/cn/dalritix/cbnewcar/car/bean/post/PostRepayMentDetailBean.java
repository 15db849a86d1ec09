/*
 * Builds the request body for the repayment detail and pay step. Like the other request classes in
 * this package, it carries eight common fields (area id, token, device serial id, system version,
 * app version, device type, channel and signdata) and adds cashFlowId and amount. A Builder
 * collects the values through chained calls, and build() copies them into a new instance whose
 * package-private fields have no getters or setters.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 还款详情, 去付款(POST)
 */

public class PostRepayMentDetailBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String cashFlowId;
    long amount;

    /**
     * Private, and called only from Builder.build. Each field is copied once, so later builder
     * calls do not change an instance that was already built.
     */
    private PostRepayMentDetailBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.cashFlowId = builder.cashFlowId;
        this.amount = builder.amount;
    }

    public static final class Builder {
        private String areaId;
        private String token;
        private String deviceSerialId;
        private String phoneSystemVersion;
        private String appVersion;
        private String deviceType;
        private String channel;
        private String signdata;
        private String cashFlowId;
        /**
         * Stays 0 when amount is never called, while the unset strings stay null.
         */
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

        public Builder cashFlowId(String val) {
            cashFlowId = val;
            return this;
        }

        public Builder amount(long val) {
            amount = val;
            return this;
        }

        /**
         * May be called more than once; each call returns a separate instance holding the
         * builder's current values.
         */
        public PostRepayMentDetailBean build() {
            return new PostRepayMentDetailBean(this);
        }
    }
}
