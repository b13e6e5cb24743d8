/*
 * Holds a status, a message and one DataBean describing what to share. Its type picks whether img
 * or url is the part that matters, so a reader branches on getType before using either.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/shareDoc: what a share sends, type 1 an image and type 2 a link.
 */
public class ShareDocBean {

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
        private int id;
        /**
         * An absent type stays 0, which is neither the image type nor the link type.
         */
        private int type;
        private String title;
        private String describe;
        private String img;
        private String url;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
