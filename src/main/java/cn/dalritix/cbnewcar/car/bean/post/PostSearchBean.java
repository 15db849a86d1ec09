/*
 * Builds the request body for a vehicle search: the eight common fields shared with the other
 * request classes here, plus the vehicle search text. Values are gathered on a Builder and copied
 * into a new instance by build(), and the instance's package-private fields have no accessors.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 搜索车辆(POST)
 */

public class PostSearchBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String vehicle;

    /**
     * Only Builder.build calls this private constructor. It copies each builder field once, so
     * changing the builder afterwards leaves this instance as it was.
     */
    private PostSearchBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.vehicle = builder.vehicle;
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
        private String vehicle;

        public Builder() {
        }

        /**
         * Each setter overwrites the previous value and returns the same builder, so calls chain
         * in any order and the last call for a field wins.
         */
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

        public Builder vehicle(String val) {
            vehicle = val;
            return this;
        }

        /**
         * Any field whose setter was never called comes through as null.
         */
        public PostSearchBean build() {
            return new PostSearchBean(this);
        }
    }
}
