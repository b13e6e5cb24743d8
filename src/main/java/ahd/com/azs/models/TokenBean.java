/*
 * Wraps a status, a message and a DataBean holding one access_token string. Only getData is
 * exposed, and a missing token reads as null.
 */
package ahd.com.azs.models;

/**
 * Answer of /getToken: the access token every later request sends.
 */
public class TokenBean {

    private int status;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
