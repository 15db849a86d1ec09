/*
 * Wraps the values for a policy detail request, keyed by a single prodBillId, in an object that
 * only the nested Builder can produce. Setters store values on the builder, and build() copies
 * them into a new instance through the private constructor. Fields that are never set, prodBillId
 * included, arrive as null.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe:  生效保单详情(POST)
 */

public class PostIsPolicyDetailBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    String prodBillId;// String 账单id

    /**
     * Private, so callers must go through Builder; the values are copied once, at build time.
     */
    private PostIsPolicyDetailBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;

        this.prodBillId = builder.prodBillId;
    }

    /**
     * May be reused after build(); later setter calls do not affect instances already built.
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

        /**
         * Stores the id as given, with no check for null or empty.
         */
        public Builder prodBillId(String val) {
            prodBillId = val;
            return this;
        }

        /**
         * Returns a distinct object on each call and runs no checks.
         */
        public PostIsPolicyDetailBean build() {
            return new PostIsPolicyDetailBean(this);
        }
    }
}
