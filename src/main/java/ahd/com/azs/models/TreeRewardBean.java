/*
 * Holds a status, a message and a DataBean for one harvest: the counts cu, ag and au, the menu_id,
 * and a DebrisBean listing slot numbers. Unlike most beans here, it also exposes getMessage.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/getHarvest: the pieces a harvested tree gives per tier (cu copper, ag silver,
 * au gold), with the slot number of each piece.
 */
public class TreeRewardBean {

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
        private int menu_id;
        private int cu;
        private int ag;
        private int au;
        private DebrisBean debris;

        public int getMenu_id() {
            return menu_id;
        }

        public int getCu() {
            return cu;
        }

        public int getAg() {
            return ag;
        }

        public int getAu() {
            return au;
        }

        public DebrisBean getDebris() {
            return debris;
        }

        public static class DebrisBean {
            /**
             * Each list gives one slot number per piece. Example: cu 2 with a cu list of [3, 7]
             * means two copper pieces, for slots 3 and 7.
             */
            private List<Integer> cu;
            private List<Integer> ag;
            private List<Integer> au;

            public List<Integer> getCu() {
                return cu;
            }

            public List<Integer> getAg() {
                return ag;
            }

            public List<Integer> getAu() {
                return au;
            }
        }
    }
}
