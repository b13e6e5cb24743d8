/*
 * Gson maps the top-level status, message and data object. getIs_winning returns 0 when the key is
 * absent, because an int field defaults to zero, and getData returns null when there is no data
 * object.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/checkUserWinning: is_winning is 1 when the user has won a timed lottery.
 */
public class CheckUserGetPrizeBean {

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
        private int is_winning;

        public int getIs_winning() {
            return is_winning;
        }
    }
}
