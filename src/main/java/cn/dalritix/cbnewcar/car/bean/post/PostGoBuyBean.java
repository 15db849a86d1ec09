/*
 * Bundles the values for a purchase request: colour, mobile, vehicleId, verification code,
 * receiving area and type, together with the common request fields. Only the nested Builder can
 * create it: setters fill the builder one value at a time, and build() hands the builder to the
 * private constructor, which copies each value across. Nothing is checked, so an unset or
 * malformed mobile or verCode passes through unchanged.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 我要购买(POST)
 */

public class PostGoBuyBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    /**
     * The six purchase fields are Strings with no format rules; a mobile number or code is kept
     * exactly as the caller supplied it.
     */
    String color;
    String mobile;
    String vehicleId;
    String verCode;
    /**
     * receiveAreaId is independent of areaId: setting one through the Builder does not fill the
     * other, so each must be set on its own.
     */
    String receiveAreaId;
    String type;

    /**
     * Private; reached only through Builder.build().
     */
    private PostGoBuyBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;

        // These six assignments copy the purchase-specific values; leaving one out would keep that
        // field null even when the builder had it set.
        this.color = builder.color;
        this.mobile = builder.mobile;
        this.vehicleId = builder.vehicleId;
        this.verCode = builder.verCode;
        this.receiveAreaId = builder.receiveAreaId;
        this.type = builder.type;
    }

    /**
     * A mutable builder that can be reused; each build() call captures whatever values are set at
     * that moment.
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
        private String color;
        private String mobile;
        private String vehicleId;
        private String verCode;
        private String receiveAreaId;
        private String type;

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

        public Builder color(String val) {
            color = val;
            return this;
        }

        /**
         * Stores the value as given, with no trimming or length check.
         */
        public Builder mobile(String val) {
            mobile = val;
            return this;
        }

        public Builder vehicleId(String val) {
            vehicleId = val;
            return this;
        }

        public Builder verCode(String val) {
            verCode = val;
            return this;
        }

        public Builder receiveAreaId(String val) {
            receiveAreaId = val;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        /**
         * Creates a new instance on every call; a builder with nothing set yields fourteen null
         * fields.
         */
        public PostGoBuyBean build() {
            return new PostGoBuyBean(this);
        }
    }
}
