/*
 * Holds the ids as ints and the invite code as a string. An absent id reads as 0 and an absent
 * code as null, and only getData is exposed.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/register: the user's id, invite code and the id of the user who invited them.
 */
public class UserBean {

    private int status;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String invite_code;
        private int invite_user_id;

        public int getId() {
            return id;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public int getInvite_user_id() {
            return invite_user_id;
        }
    }
}
