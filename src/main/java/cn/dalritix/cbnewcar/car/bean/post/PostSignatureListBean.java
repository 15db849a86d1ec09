/*
 * Builds the request body for the intention-signing list: the eight common fields shared with the
 * other request classes here, plus caseNo. A Builder gathers the values through chained calls, and
 * build() copies them into a new instance whose package-private fields have no accessors.
 */
package cn.dalritix.cbnewcar.car.bean.post;

/*
 * Describe: 意向签约(POST)
 */

public class PostSignatureListBean {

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
     * Only Builder.build calls this private constructor. It copies each builder field once, so
     * later builder changes leave an instance already built untouched.
     */
    private PostSignatureListBean(Builder builder) {
        this.areaId = builder.areaId;
        this.token = builder.token;
        this.deviceSerialId = builder.deviceSerialId;
        this.phoneSystemVersion = builder.phoneSystemVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.channel = builder.channel;
        this.signdata = builder.signdata;
        this.caseNo = builder.caseNo;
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

        public Builder caseNo(String val) {
            caseNo = val;
            return this;
        }

        /**
         * Each call returns a new instance; any field that was never set is null.
         */
        public PostSignatureListBean build() {
            return new PostSignatureListBean(this);
        }
    }
}
