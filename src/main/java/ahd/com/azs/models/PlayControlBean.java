/*
 * Holds a server reply of the status, message, error_code and data shape, where data carries a set
 * of play and ad settings. Every field has a plain getter and setter and no logic, so instances
 * are filled and read entirely by whatever parses or builds the reply.
 */
package ahd.com.azs.models;

import java.io.Serializable;

public class PlayControlBean implements Serializable {

    private int status;
    private String message;
    /**
     * error_code keeps the snake_case spelling in both the field and its accessors, so mapping by
     * field or by property name yields the same key.
     */
    private int error_code;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be instantiated on its own without a PlayControlBean instance.
     */
    public static class DataBean {
        private String topChan;
        private int topMax;
        private String firstChan;
        /**
         * adSort, isUpdate and outTime are kept as raw strings; nothing here parses or validates
         * them.
         */
        private String adSort;
        private int cMax;
        private int yMax;
        /**
         * isFull is an int rather than a boolean, and the class gives its values no meaning.
         */
        private int isFull;
        private String secondChan;
        private String isUpdate;
        private String outTime;

        public String getTopChan() {
            return topChan;
        }

        public void setTopChan(String topChan) {
            this.topChan = topChan;
        }

        public int getTopMax() {
            return topMax;
        }

        public void setTopMax(int topMax) {
            this.topMax = topMax;
        }

        public String getFirstChan() {
            return firstChan;
        }

        public void setFirstChan(String firstChan) {
            this.firstChan = firstChan;
        }

        public String getAdSort() {
            return adSort;
        }

        public void setAdSort(String adSort) {
            this.adSort = adSort;
        }

        /**
         * Under the JavaBeans capitalization rule, getCMax and getYMax name the properties CMax
         * and YMax, because the second letter is upper case. A property-based mapper may therefore
         * look for those keys, while a field-based one uses cMax and yMax.
         */
        public int getCMax() {
            return cMax;
        }

        public void setCMax(int cMax) {
            this.cMax = cMax;
        }

        public int getYMax() {
            return yMax;
        }

        public void setYMax(int yMax) {
            this.yMax = yMax;
        }

        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public String getSecondChan() {
            return secondChan;
        }

        public void setSecondChan(String secondChan) {
            this.secondChan = secondChan;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }
    }
}
