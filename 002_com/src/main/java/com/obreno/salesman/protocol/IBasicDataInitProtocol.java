package com.obreno.salesman.protocol;

/**
 * Basic-data service ("BASIC_DATA_INIT_SERVICE"): downloads and loads the basic data (networks,
 * staff, customers, ...) that the scans use.
 */
public interface IBasicDataInitProtocol {
    /** Loads the basic data that the configuration asks for. */
    void preBasicDataInit(Config config);

    /**
     * Which kinds of basic data to load.
     */
    class Config {
        private boolean isLoadCustomer;
        private boolean isLoadNetwork;
        private boolean isLoadQuestion;
        private boolean isLoadStaff;
        private boolean isLoadVehicle;
        private boolean isLoadMaterial;
        private boolean isLoadArrearsNetwork;

        /** Whether customers are loaded. */
        public boolean isLoadCustomer() {
            return isLoadCustomer;
        }

        /** Whether networks are loaded. */
        public boolean isLoadNetwork() {
            return isLoadNetwork;
        }

        /** Whether abnormal-piece types are loaded. */
        public boolean isLoadQuestion() {
            return isLoadQuestion;
        }

        /** Whether staff are loaded. */
        public boolean isLoadStaff() {
            return isLoadStaff;
        }

        /** Whether vehicles are loaded. */
        public boolean isLoadVehicle() {
            return isLoadVehicle;
        }

        /** Whether materials are loaded. */
        public boolean isLoadMaterial() {
            return isLoadMaterial;
        }

        /** Whether arrears networks are loaded. */
        public boolean isLoadArrearsNetwork() {
            return isLoadArrearsNetwork;
        }

        /**
         * Builds a Config; every kind is off unless switched on.
         */
        public static final class ConfigBuilder {
            private boolean isLoadCustomer;
            private boolean isLoadNetwork;
            private boolean isLoadQuestion;
            private boolean isLoadStaff;
            private boolean isLoadVehicle;
            private boolean isLoadMaterial;
            private boolean isLoadArrearsNetwork;

            private ConfigBuilder() {
            }

            /** A new builder. */
            public static ConfigBuilder aConfig() {
                return new ConfigBuilder();
            }

            /** Sets whether customers are loaded. */
            public ConfigBuilder withIsLoadCustomer(boolean isLoadCustomer) {
                this.isLoadCustomer = isLoadCustomer;
                return this;
            }

            /** Sets whether networks are loaded. */
            public ConfigBuilder withIsLoadNetwork(boolean isLoadNetwork) {
                this.isLoadNetwork = isLoadNetwork;
                return this;
            }

            /** Sets whether abnormal-piece types are loaded. */
            public ConfigBuilder withIsLoadQuestion(boolean isLoadQuestion) {
                this.isLoadQuestion = isLoadQuestion;
                return this;
            }

            /** Sets whether staff are loaded. */
            public ConfigBuilder withIsLoadStaff(boolean isLoadStaff) {
                this.isLoadStaff = isLoadStaff;
                return this;
            }

            /** Sets whether vehicles are loaded. */
            public ConfigBuilder withIsLoadVehicle(boolean isLoadVehicle) {
                this.isLoadVehicle = isLoadVehicle;
                return this;
            }

            /** Sets whether materials are loaded. */
            public ConfigBuilder withIsLoadMaterial(boolean isLoadMaterial) {
                this.isLoadMaterial = isLoadMaterial;
                return this;
            }

            /** Sets whether arrears networks are loaded. */
            public ConfigBuilder withIsLoadArrearsNetwork(boolean isLoadArrearsNetwork) {
                this.isLoadArrearsNetwork = isLoadArrearsNetwork;
                return this;
            }

            /** The Config with the values set so far. */
            public Config build() {
                Config config = new Config();
                config.isLoadCustomer = isLoadCustomer;
                config.isLoadNetwork = isLoadNetwork;
                config.isLoadQuestion = isLoadQuestion;
                config.isLoadStaff = isLoadStaff;
                config.isLoadVehicle = isLoadVehicle;
                config.isLoadMaterial = isLoadMaterial;
                config.isLoadArrearsNetwork = isLoadArrearsNetwork;
                return config;
            }
        }
    }
}
