/*
 * Gson fills the status and the nested title and content. getData returns null when the answer has
 * no data object, so it must be checked before title or content are read.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/doc: an HTML title and content (type 3 the marquee, type 2 the redeem help).
 */
public class DocBean {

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
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
