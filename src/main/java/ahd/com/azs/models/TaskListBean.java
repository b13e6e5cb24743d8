/*
 * Holds a status, a message and a list of task rows. Each row's progress counts toward demand_num,
 * and task_status moves the row through locked, running, done and claimed. Only the row type is
 * Serializable, not the outer bean, so only single rows can travel that way.
 */
package ahd.com.azs.models;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /api/getTaskContent: the task list. task_status is 0 locked, 1 running, 2 done and
 * 3 claimed; a DataBean travels to TaskInfoActivity as an Intent extra.
 */
public class TaskListBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int task_id;
        private String name;
        private String describe;
        private int show;
        private int cate;
        private int task_status;
        /**
         * Example: progress 2 with demand_num 5 means three more actions are needed. Any field the
         * answer leaves out stays 0.
         */
        private int progress;
        private int demand_num;

        public int getTask_id() {
            return task_id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public int getShow() {
            return show;
        }

        public int getCate() {
            return cate;
        }

        public int getTask_status() {
            return task_status;
        }

        public int getProgress() {
            return progress;
        }

        public int getDemand_num() {
            return demand_num;
        }
    }
}
