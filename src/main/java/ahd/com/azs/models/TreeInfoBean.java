/*
 * Holds the tree list together with the user's fertilizer and water counts in one DataBean. The
 * nested CurTreeInfoBean only extends the package's CurTreeInfoBean and adds nothing, so each list
 * item has exactly that type's fields.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/getTreePlantings: the user's trees and their fertilizer and water.
 */
public class TreeInfoBean {

    private int status;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CurTreeInfoBean> trees;
        private int fertilizers_num;
        private int waters_num;

        public List<CurTreeInfoBean> getTrees() {
            return trees;
        }

        public int getFertilizers_num() {
            return fertilizers_num;
        }

        public int getWaters_num() {
            return waters_num;
        }

        public static class CurTreeInfoBean extends ahd.com.azs.models.CurTreeInfoBean {
        }
    }
}
