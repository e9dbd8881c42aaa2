package request;

/** Format version of the periodic request. */
public class RequestConfig {
    public static int version = 1;
}
