package beanUtils;

/**
 * Feedback list of the user (feedback.php). Rows are parsed on their own.
 */
public class SuggestBean {
    /**
     * One feedback entry; no field is read yet.
     */
    public static class DataBean {
    }
}
