/*
 * Gson fills both private fields from the JSON; only the message has a getter.
 */
package ahd.com.azs.models;

/**
 * Answer that carries only a status and a message, such as joining a timed lottery or adding
 * share liveness.
 */
public class AllResult {

    private int status;
    private String message;

    public String getMessage() {
        return message;
    }
}
