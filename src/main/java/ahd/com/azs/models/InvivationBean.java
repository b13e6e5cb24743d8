/*
 * Gson maps a nested shape: the outer object holds a status and a DataBeanX. DataBeanX holds
 * invalid_user, three LevelBean targets and a list of invited-user rows, each with an id and an
 * amount.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/getUserInviteList: invited users counted, the target of each reward level and
 * one row per invited user.
 */
public class InvivationBean {

    private int status;
    private String message;
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int invalid_user;
        /**
         * Each level carries only want_num. The three levels are separate fields rather than a
         * list, so a fourth level would need a new field and getter.
         */
        private LevelBean level_1;
        private LevelBean level_2;
        private LevelBean level_3;
        /**
         * Shares its name with the outer data key, but here it is a list; it is null if the server
         * omits it.
         */
        private List<DataBean> data;

        public int getInvalid_user() {
            return invalid_user;
        }

        public LevelBean getLevel_1() {
            return level_1;
        }

        public LevelBean getLevel_2() {
            return level_2;
        }

        public LevelBean getLevel_3() {
            return level_3;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class LevelBean {
            private int want_num;

            public int getWant_num() {
                return want_num;
            }
        }

        /**
         * This inner DataBean is a separate type from DataBeanX and holds one invited row's id and
         * amount.
         */
        public static class DataBean {
            private int id;
            private int amount;

            public int getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
