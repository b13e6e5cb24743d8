/*
 * A read-only holder filled by Gson. Every field is an int, so a key missing from the JSON reads
 * as 0: for status that means small, and for surplus_times that means no time left.
 */
package ahd.com.azs.models;

/**
 * One planted tree, as /api/getOneTrees answers it bare and as the tree lists hold it. status is
 * 0 small, 1 mid and 2 ripe; surplus_times is the seconds left until ripe.
 */
public class CurTreeInfoBean {

    private int id;
    private int seed_id;
    private int menu_id;
    private int status;
    private int surplus_times;

    public int getId() {
        return id;
    }

    public int getSeed_id() {
        return seed_id;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplus_times() {
        return surplus_times;
    }
}
