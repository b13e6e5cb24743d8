/*
 * Holds a status, a message and a DataBean with the fertilizer and water left and surplus_times,
 * the tree's remaining seconds. After adding rather than spending, surplus_times may be absent,
 * and it then reads 0.
 */
package ahd.com.azs.models;

/**
 * Answer of spending or adding water and fertilizer: what is left, and after spending the
 * tree's seconds left.
 */
public class WaterFezNumBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int fertilizer_num;
        private int water_num;
        private int surplus_times;

        public int getFertilizer_num() {
            return fertilizer_num;
        }

        public int getWater_num() {
            return water_num;
        }

        public int getSurplus_times() {
            return surplus_times;
        }
    }
}
