/*
 * Nests three levels: DataBean holds turnTables, which holds the draws left and the list of cells.
 * Each cell has a cate_level label and a select flag, and a reader finds the next prize by the
 * index of the cell whose select is 1.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/getTurnTables: draws left and the eight cells of the turntable; the cell with
 * select 1 is the prize of the next draw.
 */
public class TurntableListBean {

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
        private TurnTablesBean turnTables;

        public TurnTablesBean getTurnTables() {
            return turnTables;
        }

        public static class TurnTablesBean {
            private int user_lave_num;
            private List<TableBean> table;

            public int getUser_lave_num() {
                return user_lave_num;
            }

            public List<TableBean> getTable() {
                return table;
            }

            public static class TableBean {
                private String cate_level;
                /**
                 * Any value other than 1, including an absent field that stays 0, marks a cell
                 * that is not chosen.
                 */
                private int select;

                public String getCate_level() {
                    return cate_level;
                }

                public int getSelect() {
                    return select;
                }
            }
        }
    }
}
