/*
 * Holds the values for a request that releases a binding: nine string fields, filled in one of
 * three ways. The no-argument constructor leaves them empty, the Builder path copies them from a
 * Builder, and the single-string constructor sets only bindId. The Builder collects values through
 * chained calls, and build() hands the builder to the public constructor, which copies each value
 * once. Later changes to the builder therefore do not reach an object that is already built. Only
 * bindId has a getter and setter here.
 */
package cn.dalritix.cbnewcar.car.bean;

public class UnBandingBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String bindId;


    public UnBandingBean() {
    }

    /**
     * Copies all nine builder values, so any value the caller never set arrives as null.
     */
    public UnBandingBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        bindId = builder.bindId;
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
        private String bindId;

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

        public Builder bindId(String val) {
            bindId = val;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several beans.
         */
        public UnBandingBean build() {
            return new UnBandingBean(this);
        }
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    /**
     * Leaves the other eight fields null and fills only bindId.
     */
    public UnBandingBean(String bindId) {
        this.bindId = bindId;
    }
}
