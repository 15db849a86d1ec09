/*
 * Carries the values for a repayment-items request, consisting of the common fields plus an int
 * start, in an object that only the nested Builder can create. Setters fill the builder, and
 * build() copies the values into a new instance through the private constructor. Unset Strings
 * remain null and start remains 0.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 我的还款事项(POST)
 */

public class PostMyReapyMentEventBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    /**
     * No bounds on start; left unset it is 0.
     */
    int start;

    /**
     * The private constructor forces creation through Builder and copies all nine values at once.
     */
    private PostMyReapyMentEventBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.start = builder.start;
    }

    /**
     * Reusable; each build() call returns a separate object reflecting the current builder values.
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
         * Accepts negative values without complaint.
         */
        public Builder start(int val) {
            start = val;
            return this;
        }

        /**
         * Performs no validation before constructing.
         */
        public PostMyReapyMentEventBean build() {
            return new PostMyReapyMentEventBean(this);
        }
    }
}
