/*
 * Holds the values for a rental renewal application (mobile, serialNumber, verCode and
 * vehiclePlanId) alongside the common request fields, in an object that only the nested Builder
 * can create. Setters fill the builder in any order, and build() passes it to the private
 * constructor, which copies all twelve values. No field is checked, so an unset value arrives as
 * null and a malformed mobile number or code passes unchanged.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 续租(提交申请)(POST)
 */

public class PostRenewRentBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    /**
     * The four renewal fields are plain Strings with no format rules.
     */
    String mobile;
    String serialNumber;
    String verCode;
    String vehiclePlanId;

    /**
     * Private; copies each builder value once, so changing the builder later leaves a built object
     * intact.
     */
    private PostRenewRentBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.mobile = builder.mobile;
        this.serialNumber = builder.serialNumber;
        this.verCode = builder.verCode;
        this.vehiclePlanId = builder.vehiclePlanId;
    }

    /**
     * A mutable builder that can be reused; calling one setter twice keeps only the second value.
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
        private String mobile;
        private String serialNumber;
        private String verCode;
        private String vehiclePlanId;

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
         * Stored exactly as given, with no trimming or length check.
         */
        public Builder mobile(String val) {
            mobile = val;
            return this;
        }

        public Builder serialNumber(String val) {
            serialNumber = val;
            return this;
        }

        public Builder verCode(String val) {
            verCode = val;
            return this;
        }

        public Builder vehiclePlanId(String val) {
            vehiclePlanId = val;
            return this;
        }

        /**
         * Creates a separate instance on each call, with no validation.
         */
        public PostRenewRentBean build() {
            return new PostRenewRentBean(this);
        }
    }
}
