/*
 * Holds a status, a message and a list of award rows. Each row sets the price card_num against the
 * user's holding user_card_num in the tier given by type, so comparing the two tells whether the
 * user holds enough apples.
 */
package ahd.com.azs.models;

import java.util.List;

/**
 * Answer of /api/awardList: the awards of one menu, each with the apples of its tier (type 0
 * copper, 1 silver, 2 gold) it costs, the user's apples of that tier and the times redeemed.
 */
public class ShowSkinBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String img;
        private String title;
        /**
         * Example: card_num 3 with user_card_num 2 means one more apple of that tier is needed.
         * amount is the count of redemptions, not a price.
         */
        private int card_num;
        private int user_card_num;
        private int amount;
        private int type;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getCard_num() {
            return card_num;
        }

        public int getUser_card_num() {
            return user_card_num;
        }

        public int getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }
    }
}
