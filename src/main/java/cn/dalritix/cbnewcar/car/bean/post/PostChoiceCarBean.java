/*
 * Gathers the eight shared request fields with ten more string values: brandId, downPaySort,
 * monthPaySort, vehicleid, vehicle, carTypeId, registerTimeSort, kilometersSort, start and hits.
 * The nested Builder holds a matching copy of every field, and its chained setters can be called
 * in any order. build() passes the builder to the private constructor, which is the only way to
 * make an instance. All values stay as text, and since there are no getters they can be read only
 * from the same package or by reflection.
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class PostChoiceCarBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String brandId;
    String downPaySort;
    String monthPaySort;
    String vehicleid;
    String vehicle;
    String carTypeId;
    String registerTimeSort;
    String kilometersSort;
    String start;
    String hits;

    /**
     * Copies all eighteen values at once; fields never set on the builder stay null in the result.
     */
    private PostChoiceCarBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        brandId = builder.brandId;
        downPaySort = builder.downPaySort;
        monthPaySort = builder.monthPaySort;
        // The field is spelled vehicleid here, so code using this builder calls vehicleid(), not
        // vehicleId() as on the PostBrokenSupplyBean builder.
        vehicleid = builder.vehicleid;
        vehicle = builder.vehicle;
        carTypeId = builder.carTypeId;
        registerTimeSort = builder.registerTimeSort;
        kilometersSort = builder.kilometersSort;
        start = builder.start;
        hits = builder.hits;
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
        private String downPaySort;
        private String monthPaySort;
        private String vehicleid;
        private String vehicle;
        private String carTypeId;
        private String registerTimeSort;
        private String kilometersSort;
        private String start;
        private String hits;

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

        public Builder brandId(String val) {
            brandId = val;
            return this;
        }

        /**
         * Each sort value is stored as given. Nothing ties the sort fields together, so several
         * can be set on one request.
         */
        public Builder downPaySort(String val) {
            downPaySort = val;
            return this;
        }

        public Builder monthPaySort(String val) {
            monthPaySort = val;
            return this;
        }

        public Builder vehicleid(String val) {
            vehicleid = val;
            return this;
        }

        public Builder vehicle(String val) {
            vehicle = val;
            return this;
        }

        public Builder carTypeId(String val) {
            carTypeId = val;
            return this;
        }

        public Builder registerTimeSort(String val) {
            registerTimeSort = val;
            return this;
        }

        public Builder kilometersSort(String val) {
            kilometersSort = val;
            return this;
        }

        /**
         * start and hits take text, so a count such as 10 is passed as "10".
         */
        public Builder start(String val) {
            start = val;
            return this;
        }

        public Builder hits(String val) {
            hits = val;
            return this;
        }

        /**
         * Each call returns a fresh instance built from the current builder values, so a caller
         * can keep one builder, change a filter and build again.
         */
        public PostChoiceCarBean build() {
            return new PostChoiceCarBean(this);
        }
    }
}
