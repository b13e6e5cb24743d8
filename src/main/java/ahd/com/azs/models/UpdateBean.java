/*
 * Holds isUpdate and download inside DataBean. An absent isUpdate stays 0, the no-update value, so
 * a missing field reads as no update.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/appVersionInfo: isUpdate 0 current, 1 update offered, 2 update forced, and the
 * download address.
 */
public class UpdateBean {

    private int status;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isUpdate;
        private String download;

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getDownload() {
            return download;
        }
    }
}
