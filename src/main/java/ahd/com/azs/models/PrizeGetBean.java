/*
 * Holds a status, a message and a list of DataBean rows, each a user id and a times value, both
 * kept as text. A missing list stays null rather than empty.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/getTimingWinningRecord: the past winners of one lottery tier.
 */
public class PrizeGetBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String times;

        public String getUser_id() {
            return user_id;
        }

        public String getTimes() {
            return times;
        }
    }
}
