/*
 * Carries a status, a message and a DataBean with a list of piece counts and a count of composed
 * apples for each tier. Only getData is exposed, so status and message are never read through this
 * class.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/debrisList: per tier (0 copper, 1 silver, 2 gold) the pieces held in each of the
 * ten slots, and the composed apples of that tier.
 */
public class PointList {

    private int status;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A list the answer omits stays null rather than empty; otherwise it holds one entry per
         * slot.
         */
        private List<Integer> type_0;
        private List<Integer> type_1;
        private List<Integer> type_2;
        private int type_0_num;
        private int type_1_num;
        private int type_2_num;

        public List<Integer> getType_0() {
            return type_0;
        }

        public List<Integer> getType_1() {
            return type_1;
        }

        public List<Integer> getType_2() {
            return type_2;
        }

        public int getType_0_num() {
            return type_0_num;
        }

        public int getType_1_num() {
            return type_1_num;
        }

        public int getType_2_num() {
            return type_2_num;
        }
    }
}
