/*
 * Holds one img string, read through its getter; an absent key reads as null.
 */
package ahd.com.azs.models;

/**
 * One entry of the JSON array that /api/getHelpText sends as a string: the help image's URL.
 */
public class TxtContentBean {

    private String img;

    public String getImg() {
        return img;
    }
}
