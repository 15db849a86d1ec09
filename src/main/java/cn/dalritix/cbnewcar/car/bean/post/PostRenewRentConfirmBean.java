/*
 * Carries the values for confirming a rental renewal, identified by orderNo, in an object that
 * only the nested Builder can build. Setters store values on the builder, and build() copies them
 * into a new instance through the private constructor. Nothing is validated, so an unset orderNo
 * arrives as null.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 续租确认(提交申请)(POST)
 */

public class PostRenewRentConfirmBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    /**
     * orderNo is stored as given; empty and null values are not rejected.
     */
    String orderNo;

    /**
     * The only constructor is private, so instances must come from Builder.build().
     */
    private PostRenewRentConfirmBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.orderNo = builder.orderNo;
    }

    /**
     * Each setter returns this for chaining; a reused builder keeps its earlier values until they
     * are overwritten.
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
        private String orderNo;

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

        public Builder orderNo(String val) {
            orderNo = val;
            return this;
        }

        /**
         * Returns a new object on every call and performs no checks.
         */
        public PostRenewRentConfirmBean build() {
            return new PostRenewRentConfirmBean(this);
        }
    }
}
