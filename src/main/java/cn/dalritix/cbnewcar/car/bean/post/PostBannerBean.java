/*
 * Groups the eight shared request fields with a position string. Because the constructor is
 * private, instances come only from Builder.build(), after chained setters, called in any order,
 * have filled the builder's own copies.
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class PostBannerBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String position;
    String signdata;

    /**
     * Copies each value at this moment. A builder field that was never set arrives as null, with
     * no check or default applied.
     */
    private PostBannerBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        position = builder.position;
        signdata = builder.signdata;
    }

    public static final class Builder {
        private String areaId;
        private String token;
        private String deviceSerialId;
        private String phoneSystemVersion;
        private String appVersion;
        private String deviceType;
        private String channel;
        private String position;
        private String signdata;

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

        /**
         * Stores the value unchanged. No range or format check happens here, so any string,
         * including an empty string or null, passes through to the built object.
         */
        public Builder position(String val) {
            position = val;
            return this;
        }

        public Builder signdata(String val) {
            signdata = val;
            return this;
        }

        /**
         * Can be called more than once; each call yields a separate instance holding the builder's
         * values at that time.
         */
        public PostBannerBean build() {
            return new PostBannerBean(this);
        }
    }
}
