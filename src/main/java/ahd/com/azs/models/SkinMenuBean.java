/*
 * Holds a flat list of menu rows. The tree comes from parent_id: 0 marks a top-level row, and any
 * other value names the id of its parent row. Only getData is exposed.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/awardMenu: the award menus, parents having parent_id 0.
 */
public class SkinMenuBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int parent_id;
        private String title;

        public int getId() {
            return id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
