/*
 * Holds the parameters of a paged list request, filtered by prodId and queryType, in one object
 * built through the nested Builder. The Builder collects values through chained setters, and
 * build() copies them into a fresh instance by way of the private constructor. Unset Strings stay
 * null and the paging ints stay 0.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 未生效保单列表(POST)
 */

public class PostHaveNoPolicyDetailBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    String prodId;
    String queryType;
    /**
     * Paging values are not range-checked; with neither setter called, the object holds pageNo 0
     * and size 0.
     */
    int pageNo;
    int size;

    /**
     * The only constructor, and it is private, so instances come solely from Builder.build().
     */
    private PostHaveNoPolicyDetailBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;

        // The four query-specific values are copied after the eight common ones; assignment order
        // has no effect on the result.
        this.prodId = builder.prodId;
        this.queryType = builder.queryType;
        this.pageNo = builder.pageNo;
        this.size = builder.size;
    }



    /**
     * Each setter replaces the previous value and returns the same builder, so a second call to
     * one setter simply overwrites the first.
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
        private String prodId;
        private String queryType;
        private int pageNo;
        private int size;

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

        public Builder prodId(String val) {
            prodId = val;
            return this;
        }

        public Builder queryType(String val) {
            queryType = val;
            return this;
        }

        /**
         * Accepts any int, including negative ones.
         */
        public Builder pageNo(int val) {
            pageNo = val;
            return this;
        }

        public Builder size(int val) {
            size = val;
            return this;
        }

        /**
         * Performs no validation and returns a new object on every call.
         */
        public PostHaveNoPolicyDetailBean build() {
            return new PostHaveNoPolicyDetailBean(this);
        }
    }
}
