/*
 * Bundles the values for a policy detail request, keyed by prodId, into one object built through
 * the nested Builder. Each setter records one value and returns the builder, and build() copies
 * all nine values into a fresh instance by way of the private constructor. Nothing is required, so
 * unset fields, prodId included, are null.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe:保险详情(POST)
 */

public class PostPolicyDetailsBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    /**
     * The only request-specific field; any String, empty or null, is kept as given.
     */
    String prodId;


    /**
     * Private, so instances come only from Builder.build().
     */
    private PostPolicyDetailsBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.prodId = builder.prodId;
    }


    /**
     * Later setter calls on a reused builder do not touch objects built earlier.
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

        private String prodId;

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

        public Builder prodId(String val) {
            prodId = val;
            return this;
        }

        /**
         * Returns a new object each time and runs no checks.
         */
        public PostPolicyDetailsBean build() {
            return new PostPolicyDetailsBean(this);
        }
    }
}
