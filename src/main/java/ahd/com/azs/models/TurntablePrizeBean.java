/*
 * Holds a status, a message and a DataBean with a total amount and a list of the prizes one draw
 * gave. Each prize names its menu and piece number alongside its own amount.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/getTurnTablesSelect: what one draw gave.
 */
public class TurntablePrizeBean {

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
        private int amount;
        /**
         * The outer amount and each prize's amount are separate fields. Nothing here links them,
         * so neither is computed from the other.
         */
        private List<PrizesBean> prizes;

        public int getAmount() {
            return amount;
        }

        public List<PrizesBean> getPrizes() {
            return prizes;
        }

        public static class PrizesBean {
            private String name;
            private int type;
            private int menu_id;
            private int debris_no;
            private int amount;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getMenu_id() {
                return menu_id;
            }

            public int getDebris_no() {
                return debris_no;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
