/*
 * Wraps a status code, a message and one DataBean of three liveness counts, all read only through
 * getters; nothing here sets a field, so an absent count reads as 0 and an absent data object as
 * null.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/getUserLivelyAll: today's liveness in all, from ad plays and from shares.
 */
public class LivenessValueBean {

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
        private int all_lively;
        private int ad_play_lively;
        private int share_lively;

        public int getAll_lively() {
            return all_lively;
        }

        public int getAd_play_lively() {
            return ad_play_lively;
        }

        public int getShare_lively() {
            return share_lively;
        }
    }
}
