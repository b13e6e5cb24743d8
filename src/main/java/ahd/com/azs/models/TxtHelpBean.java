/*
 * Wraps a status, a message and texts, a string that a reader has to parse a second time as a JSON
 * array to get TxtContentBean entries.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/getHelpText: texts is a JSON array of TxtContentBean held in a string.
 */
public class TxtHelpBean {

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
        private String texts;

        public String getTexts() {
            return texts;
        }
    }
}
