/*
 * Holds the eight shared request fields, with installmentType as a string and capital as an int.
 * Values are filled through a nested Builder, and because the constructor is private, instances
 * are created only by its build().
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class PostChooseRepaymentPlanBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String installmentType;
    /**
     * As a primitive int, capital defaults to 0 rather than null when the builder never sets it,
     * so an unset amount cannot be told apart from an explicit 0.
     */
    int capital;

    private PostChooseRepaymentPlanBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        installmentType = builder.installmentType;
        // Copies all ten values: the nine strings stay null if they were never set, while capital
        // takes the builder's value, which is 0 if it was never set.
        capital = builder.capital;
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
        private String installmentType;
        private int capital;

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

        public Builder installmentType(String val) {
            installmentType = val;
            return this;
        }

        /**
         * Accepts any int, including 0 and negative numbers, with no range check. Values above
         * Integer.MAX_VALUE (2147483647) cannot be passed at all.
         */
        public Builder capital(int val) {
            capital = val;
            return this;
        }

        /**
         * Returns a new instance on each call, so the same builder can build plans for several
         * amounts by changing capital between calls.
         */
        public PostChooseRepaymentPlanBean build() {
            return new PostChooseRepaymentPlanBean(this);
        }
    }
}
