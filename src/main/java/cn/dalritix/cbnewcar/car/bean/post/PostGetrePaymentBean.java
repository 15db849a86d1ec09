/*
 * Gathers the values for a repayment-plan request, including an offset start, a caseSerialNumber
 * and a type, into one object built through the nested Builder. Each Builder setter stores one
 * value and returns the builder, and build() passes the builder to the private constructor, which
 * copies every field. No field is required: Strings default to null and start to 0.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 还款计划(POST)
 */

public class PostGetrePaymentBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    /**
     * start is a plain int with no bounds; if never set it stays 0.
     */
    int start;

    String caseSerialNumber;
    String type;

    /**
     * Copies all eleven builder fields; a field added to the Builder must also be copied here, or
     * it will silently stay at its default.
     */
    private PostGetrePaymentBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.start = builder.start;
        this.caseSerialNumber = builder.caseSerialNumber;
        this.type = builder.type;
    }


    /**
     * Setter order does not matter, and repeated calls to the same setter keep only the last
     * value.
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
        private int start;
        private String caseSerialNumber;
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

        /**
         * Accepts negative values unchanged.
         */
        public Builder start(int val) {
            start = val;
            return this;
        }

        public Builder caseSerialNumber(String val) {
            caseSerialNumber = val;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        /**
         * Returns a new object on every call, with no checks for null or empty Strings.
         */
        public PostGetrePaymentBean build() {
            return new PostGetrePaymentBean(this);
        }
    }
}
