/*
 * Gson fills the data list, and each entry exposes only its img path. getData returns null, not an
 * empty list, when the key is missing.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/banner: the image paths of the shop's slideshow, relative to the CDN host.
 */
public class GameBannerSkinBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
