package feedback;

/**
 * One feedback entry: when, what, its type and whether it was sent.
 */
public class FeedbackItem {
    public String time;
    public String content;
    public int type;
    public boolean sent;
}
