/*
 * Carries a shared set of request values, all kept as strings: areaId, token, deviceSerialId, the
 * two version fields, deviceType, channel and signdata, plus start and hits. The constructor is
 * private, so build() on the nested Builder is the only way to get an instance. Each setter stores
 * its value and returns the same builder, so calls can chain in any order. The fields have no
 * getters, so only code in the same package, or reflection, can read them.
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class CommonBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String start;
    String hits;

    /**
     * Copies each value at build time. Fields the caller never set stay null, and later builder
     * calls do not alter this object.
     */
    private CommonBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        start = builder.start;
        hits = builder.hits;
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
        private String start;
        private String hits;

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

        public Builder start(String val) {
            start = val;
            return this;
        }

        /**
         * A second call to any setter replaces the earlier value, so the last call wins.
         */
        public Builder hits(String val) {
            hits = val;
            return this;
        }

        public CommonBean build() {
            return new CommonBean(this);
        }
    }
}
