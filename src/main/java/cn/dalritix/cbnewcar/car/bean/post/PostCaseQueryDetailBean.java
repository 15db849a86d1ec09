/*
 * Carries the eight shared request fields plus an id, all strings. The nested Builder's chained
 * setters fill its own fields, and build() then passes the builder to the private constructor. The
 * id is set through addId rather than through a setter named after the field.
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class PostCaseQueryDetailBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String id;

    /**
     * Copies the eight shared values and id, and each value that was never set arrives as null.
     */
    private PostCaseQueryDetailBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        id = builder.id;
    }

    /**
     * A new builder starts with every reference field null and the int field at 0; a value appears
     * only after its setter is called.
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
        private String id;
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

        public Builder start(int val) {
            start = val;
            return this;
        }

        public Builder caseSerialNumber(String val) {
            caseSerialNumber = val;
            return this;
        }

        /**
         * Despite the name, this only assigns: a second call replaces the first id rather than
         * adding another.
         */
        public Builder addId(String id) {
            this.id = id;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        /**
         * Each call returns a new instance, so the same builder can be reused with a different id.
         */
        public PostCaseQueryDetailBean build() {
            return new PostCaseQueryDetailBean(this);
        }
    }
}
