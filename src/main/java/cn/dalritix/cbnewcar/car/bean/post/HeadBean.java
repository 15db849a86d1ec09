/*
 * Builds a set of request values made of the eight shared fields plus avatar, all strings. The
 * nested Builder's chained setters fill the builder's own copies, and build() passes the builder
 * to the private constructor. Because the constructor is private and no getters exist, values can
 * only be set before build(). After that they can be read back only by code in the same package or
 * by reflection.
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class HeadBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String avatar;
    String signdata;

    /**
     * Takes a snapshot of the builder: every field is copied once, and any field that was never
     * set is copied as null.
     */
    private HeadBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        avatar = builder.avatar;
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
        private String avatar;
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

        public Builder avatar(String val) {
            avatar = val;
            return this;
        }

        public Builder signdata(String val) {
            signdata = val;
            return this;
        }

        /**
         * Returns a new object on each call, so one builder can be reused; successive objects
         * differ only in the values changed between calls.
         */
        public HeadBean build() {
            return new HeadBean(this);
        }
    }
}
