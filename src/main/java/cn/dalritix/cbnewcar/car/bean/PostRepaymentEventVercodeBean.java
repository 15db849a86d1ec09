/*
 * Request parameters for asking for a verification code, built only through the nested Builder
 * because the constructor is private. The fields are package-private, have no getters and are
 * written only by that constructor. They match the financial-plan request except that a mobile
 * value replaces the serial number. Any value never supplied stays null.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:获取验证码的bean对象
 */
public class PostRepaymentEventVercodeBean {

//    areaId : 0
//    token : 0
//    deviceSerialId : 0
//    phoneSystemVersion : 0
//    appVersion : 0
//    deviceType : 0
//    channel : 0
//    signdata : 0
//    mobile : 0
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
     * Copies every Builder field once, so later Builder changes do not reach an object already
     * built.
     */
    private PostRepaymentEventVercodeBean(Builder builder) {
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


    /**
     * Every setter returns the same Builder for chaining. build() can be called repeatedly, and
     * each call gives an independent object.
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

        public Builder mobile(String val) {
            mobile = val;
            return this;
        }

        /**
         * Checks nothing, so an unset mobile or token is passed on as null.
         */
        public PostRepaymentEventVercodeBean build() {
            return new PostRepaymentEventVercodeBean(this);
        }
    }
}
