/*
 * Request parameters for fetching a financial plan, built only through the nested Builder because
 * the constructor is private. The fields are package-private, have no getters and are written only
 * by that constructor. The Builder collects each value through a chainable setter, and build
 * copies the current references into a new object. Any value never supplied stays null.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:得到金融方案的请求参数
 */
public class PostFinancialPlanBean {

//    areaId : 0
//    token : 0
//    deviceSerialId : 0
//    phoneSystemVersion : 0
//    appVersion : 0
//    deviceType : 0
//    channel : 0
//    signdata : 0
//    serialNumber : 1522571275495-2489
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String serialNumber;

    /**
     * Copies every Builder field once, so changes made to the Builder after build() do not affect
     * the object already returned.
     */
    private PostFinancialPlanBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        serialNumber = builder.serialNumber;
    }


    /**
     * Every setter returns the same Builder so calls can chain. build() can be called more than
     * once, giving a separate object each time with the values current at that moment.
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
        private String serialNumber;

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

        public Builder serialNumber(String val) {
            serialNumber = val;
            return this;
        }

        /**
         * Sets no defaults and checks nothing, so a missing token or serialNumber comes through as
         * null.
         */
        public PostFinancialPlanBean build() {
            return new PostFinancialPlanBean(this);
        }
    }
}
