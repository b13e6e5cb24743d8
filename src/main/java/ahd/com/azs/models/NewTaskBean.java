/*
 * Holds a status, a message and a DataBean with three ints per tier, read only through getters.
 * For each tier n, type_n set against type_n_max gives the progress, and type_n_had_get tells
 * whether that tier's reward has been taken.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/iniUserAds and /api/updateUserAds: per tier of the new-user task (0 copper,
 * 1 silver, 2 gold) the ads watched, the ads needed and 1 when its apple has been taken.
 */
public class NewTaskBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int left out of the answer stays 0, so a tier with no data shows 0 of 0 ads and reads
         * as not taken.
         */
        private int type_0;
        private int type_0_max;
        private int type_0_had_get;
        private int type_1;
        private int type_1_max;
        private int type_1_had_get;
        private int type_2;
        private int type_2_max;
        private int type_2_had_get;

        public int getType_0() {
            return type_0;
        }

        public int getType_0_max() {
            return type_0_max;
        }

        public int getType_0_had_get() {
            return type_0_had_get;
        }

        public int getType_1() {
            return type_1;
        }

        public int getType_1_max() {
            return type_1_max;
        }

        public int getType_1_had_get() {
            return type_1_had_get;
        }

        public int getType_2() {
            return type_2;
        }

        public int getType_2_max() {
            return type_2_max;
        }

        public int getType_2_had_get() {
            return type_2_had_get;
        }
    }
}
