/*
 * Collects the parameters of a paged query, keyed by prodType, into one object that only the
 * nested Builder can construct. Values are chained onto the Builder in any order, and build()
 * copies them all into a new instance in one step. String fields left unset come through as null,
 * and the two int fields as 0.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 查询订单(分期订单)(POST)
 */

public class PostFinancialProductsBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;

    String prodType;
    /**
     * pageNo and size are plain ints with no range check; if never set, both are 0, so a caller
     * relying on defaults gets an object carrying page 0 and size 0.
     */
    int pageNo;
    int size;

    /**
     * Only Builder.build() calls this; it copies each builder value, so later builder changes do
     * not reach an instance that is already built.
     */
    private PostFinancialProductsBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.prodType = builder.prodType;
        this.pageNo = builder.pageNo;
        this.size = builder.size;
    }


    /**
     * Reusable: calling build() twice gives two distinct objects, which share the same String
     * references.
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
        private String prodType;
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

        public Builder prodType(String val) {
            prodType = val;
            return this;
        }

        /**
         * Any int is stored as given, negatives included; the value is not checked against size.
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
         * Nothing is validated here, so a missing token or signdata becomes a null field rather
         * than an error.
         */
        public PostFinancialProductsBean build() {
            return new PostFinancialProductsBean(this);
        }
    }
}
