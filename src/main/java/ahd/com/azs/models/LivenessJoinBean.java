/*
 * Gson fills the status and a data object that holds the draw time as a plain string and a
 * PartakeBean with one int flag per tier.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/userPartakeLottery: the draw time and, per tier, 1 when the user has joined.
 */
public class LivenessJoinBean {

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
         * Kept as the string the server sends; nothing here parses it, so its format is whatever
         * the server uses.
         */
        private String time;
        private PartakeBean partake;

        public String getTime() {
            return time;
        }

        public PartakeBean getPartake() {
            return partake;
        }

        public static class PartakeBean {
            /**
             * Tiers are numbered from 0. A tier missing from the JSON reads 0, the same as not
             * joined.
             */
            private int level_0;
            private int level_1;
            private int level_2;

            public int getLevel_0() {
                return level_0;
            }

            public int getLevel_1() {
                return level_1;
            }

            public int getLevel_2() {
                return level_2;
            }
        }
    }
}
