/*
 * Collects the eight shared request fields together with seventeen further values. These are
 * vehicleId and vehicle, five sort fields, maxAge, mixAge, maxKilometers and minKilometers,
 * brandId, carTypeId, colorId and locationId, and start and hits. Every value is a string, so
 * numbers and sort choices arrive as text, and nothing here parses or checks them. Callers chain
 * setters on the nested Builder in any order and then call build(), which hands the builder to the
 * private constructor, the only way to create an instance. No getters exist, so the values can be
 * read only from the same package or by reflection.
 */
package cn.dalritix.cbnewcar.car.bean.post;

public class PostBrokenSupplyBean {
    String areaId;
    String token;
    String deviceSerialId;
    String phoneSystemVersion;
    String appVersion;
    String deviceType;
    String channel;
    String signdata;
    String vehicleId;
    String vehicle;
    String priceSort;
    String downPaySort;
    String monthPaySort;
    String registerTimeSort;
    String kilometersSort;
    String maxAge;
    String mixAge;
    String maxKilometers;
    String minKilometers;
    String brandId;
    String carTypeId;
    String colorId;
    String locationId;
    String start;
    String hits;

    /**
     * Copies all twenty-five values in one pass. Anything the caller skipped stays null, so a
     * request with only a few filters set still builds.
     */
    private PostBrokenSupplyBean(Builder builder) {
        areaId = builder.areaId;
        token = builder.token;
        deviceSerialId = builder.deviceSerialId;
        phoneSystemVersion = builder.phoneSystemVersion;
        appVersion = builder.appVersion;
        deviceType = builder.deviceType;
        channel = builder.channel;
        signdata = builder.signdata;
        vehicleId = builder.vehicleId;
        vehicle = builder.vehicle;
        priceSort = builder.priceSort;
        downPaySort = builder.downPaySort;
        monthPaySort = builder.monthPaySort;
        registerTimeSort = builder.registerTimeSort;
        kilometersSort = builder.kilometersSort;
        maxAge = builder.maxAge;
        mixAge = builder.mixAge;
        // The kilometre bounds are stored independently and nothing checks their order, so
        // minKilometers "50000" with maxKilometers "10000" is kept exactly as given.
        maxKilometers = builder.maxKilometers;
        minKilometers = builder.minKilometers;
        brandId = builder.brandId;
        carTypeId = builder.carTypeId;
        colorId = builder.colorId;
        locationId = builder.locationId;
        start = builder.start;
        hits = builder.hits;
    }

    /**
     * Mirrors the outer fields one to one. A value reaches the built object only if the
     * constructor copies it, so adding a field takes a builder field, a setter and a line in the
     * constructor.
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
        private String vehicleId;
        private String vehicle;
        private String priceSort;
        private String downPaySort;
        private String monthPaySort;
        private String registerTimeSort;
        private String kilometersSort;
        private String maxAge;
        private String mixAge;
        private String maxKilometers;
        private String minKilometers;
        private String brandId;
        private String carTypeId;
        private String colorId;
        private String locationId;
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

        public Builder vehicleId(String val) {
            vehicleId = val;
            return this;
        }

        public Builder vehicle(String val) {
            vehicle = val;
            return this;
        }

        /**
         * Sort values are free text: this builder does not limit them to a fixed set, and several
         * sort fields can be set at once without one clearing another.
         */
        public Builder priceSort(String val) {
            priceSort = val;
            return this;
        }

        public Builder downPaySort(String val) {
            downPaySort = val;
            return this;
        }

        public Builder monthPaySort(String val) {
            monthPaySort = val;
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

        public Builder maxAge(String val) {
            maxAge = val;
            return this;
        }

        public Builder mixAge(String val) {
            mixAge = val;
            return this;
        }

        public Builder maxKilometers(String val) {
            maxKilometers = val;
            return this;
        }

        public Builder minKilometers(String val) {
            minKilometers = val;
            return this;
        }

        public Builder brandId(String val) {
            brandId = val;
            return this;
        }

        public Builder carTypeId(String val) {
            carTypeId = val;
            return this;
        }

        public Builder colorId(String val) {
            colorId = val;
            return this;
        }

        public Builder locationId(String val) {
            locationId = val;
            return this;
        }

        /**
         * start and hits are strings like the rest, so a caller holding int values must convert
         * them first, for example String.valueOf(20) giving "20".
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
         * Each call builds a separate instance from the builder's current values, so one builder
         * can be reused for successive requests by changing only the fields that differ.
         */
        public PostBrokenSupplyBean build() {
            return new PostBrokenSupplyBean(this);
        }
    }
}
