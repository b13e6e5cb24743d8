/*
 * Gson fills both fields by reflection. Callers read the status to decide whether the request
 * succeeded and the message to show the server's text.
 */
package ahd.com.azs.models;

/**
 * Answer that carries only a status and a message, such as claiming a card, composing apples,
 * claiming a task reward or entering an invite code.
 */
public class BaseBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
