/*
 * Wraps a status, a message and one CurTreeInfoBean, the same tree type that TreeInfoBean's nested
 * class extends.
 */
package ahd.com.azs.models;

/**
 * Answer of /api/plantingTree: the newly planted tree.
 */
public class SmallTreeBean {

    private int status;
    private String message;
    private CurTreeInfoBean data;

    public int getStatus() {
        return status;
    }

    public CurTreeInfoBean getData() {
        return data;
    }
}
