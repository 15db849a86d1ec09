/*
 * Builds the request body for the new-car combined filter: the eight common fields shared with the
 * other request classes here, plus brandId and minimum and maximum bounds for monthly payment and
 * price. A Builder gathers the values through chained calls, and build() copies them into a new
 * instance whose package-private fields have no accessors.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 新车综合筛选(POST)
 */

public class PostTotalChoiceBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String brandId;
    /**
     * The bounds are strings, so the builder accepts any text; nothing here checks that a minimum
     * lies below its maximum or that either value is numeric.
     */
    String maxMonthPay;
    String minMonthPay;
    String maxPrice;
    String minPrice;

    /**
     * Only Builder.build calls this private constructor. It copies each builder field once, so
     * changing the builder afterwards leaves this instance as it was.
     */
    private PostTotalChoiceBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.brandId = builder.brandId;
        this.maxMonthPay = builder.maxMonthPay;
        this.minMonthPay = builder.minMonthPay;
        this.maxPrice = builder.maxPrice;
        this.minPrice = builder.minPrice;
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
        private String brandId;
        private String maxMonthPay;
        private String minMonthPay;
        private String maxPrice;
        private String minPrice;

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

        public Builder brandId(String val) {
            brandId = val;
            return this;
        }

        public Builder maxMonthPay(String val) {
            maxMonthPay = val;
            return this;
        }

        public Builder minMonthPay(String val) {
            minMonthPay = val;
            return this;
        }

        public Builder maxPrice(String val) {
            maxPrice = val;
            return this;
        }

        public Builder minPrice(String val) {
            minPrice = val;
            return this;
        }

        /**
         * May be called repeatedly; each call yields a separate instance, and any unset bound
         * comes through as null.
         */
        public PostTotalChoiceBean build() {
            return new PostTotalChoiceBean(this);
        }
    }
}
