/*
 * Builds the request body for submitting signature images: the eight common fields shared with the
 * other request classes here, plus caseNo and two contract strings, contract_1 and contract_2.
 * Values are gathered on a Builder and copied into a new instance by build(), whose
 * package-private fields have no accessors.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 提交签名图片(POST)
 */

public class PostSubmitImageBean {

    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String caseNo;
    /**
     * Two separate contract slots: setting one leaves the other null unless its own builder method
     * is called.
     */
    String contract_1;
    String contract_2;

    /**
     * Only Builder.build calls this private constructor. It copies each builder field once, so
     * later builder changes do not reach an instance already built.
     */
    private PostSubmitImageBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.caseNo = builder.caseNo;
        this.contract_1 = builder.contract_1;
        this.contract_2 = builder.contract_2;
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
        private String caseNo;
        private String contract_1;
        private String contract_2;

        public Builder() {
        }

        /**
         * Each setter overwrites the previous value and returns the same builder, so calls chain
         * in any order.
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

        public Builder caseNo(String val) {
            caseNo = val;
            return this;
        }

        public Builder contract_1(String val) {
            contract_1 = val;
            return this;
        }

        public Builder contract_2(String val) {
            contract_2 = val;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values; fields that were
         * never set are null.
         */
        public PostSubmitImageBean build() {
            return new PostSubmitImageBean(this);
        }
    }
}
