/*
 * Holds the eight shared request fields plus a mobile string, built only through the nested
 * Builder because the constructor is private. The setters here name their parameter after the
 * field and assign through this, which has the same effect as the val-style setters in the other
 * builders.
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class PostCallPhoneBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String mobile;

    /**
     * Copies the nine values once, and any that were never set stay null. The built object cannot
     * change them afterwards, since it has no setters.
     */
    private PostCallPhoneBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        mobile = builder.mobile;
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
        private String mobile;

        public Builder() {
        }

        public Builder areaId(String areaId) {
            this.areaId = areaId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder deviceSerialId(String deviceSerialId) {
            this.deviceSerialId = deviceSerialId;
            return this;
        }

        public Builder phoneSystemVersion(String phoneSystemVersion) {
            this.phoneSystemVersion = phoneSystemVersion;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder signdata(String signdata) {
            this.signdata = signdata;
            return this;
        }

        /**
         * Keeps the number as given. No format or length check happens here, so an empty or null
         * string reaches the built object unchanged.
         */
        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * Repeated calls give separate instances, each holding the builder's values at that
         * moment.
         */
        public PostCallPhoneBean build() {
            return new PostCallPhoneBean(this);
        }
    }
}
