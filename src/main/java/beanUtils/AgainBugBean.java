package beanUtils;

/**
 * Reply of the "buy again" list. The screen parses the rows on their own, so the outer class only
 * names the row type.
 */
public class AgainBugBean {
    /**
     * One goods row offered for buying again. AgainList pairs it with a selection flag; no field
     * of the row is read yet.
     */
    public static class DataBean {
    }
}
