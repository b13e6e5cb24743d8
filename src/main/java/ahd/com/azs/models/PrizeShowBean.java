/*
 * The constructor sets all three strings and no method changes them later. Going by the class
 * comment, time holds the liveness points, not a time of day.
 */
package ahd.com.azs.models;

/**
 * One row of the winners list: the winner's account, the prize and the liveness points.
 */
public class PrizeShowBean {

    private String account;
    private String amount;
    private String time;

    public PrizeShowBean(String account, String amount, String time) {
        this.account = account;
        this.amount = amount;
        this.time = time;
    }

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
