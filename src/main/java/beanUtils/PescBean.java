package beanUtils;

/**
 * Spec flag of one selected cart goods, kept per goods id. pesc is a number as text ("1" or "2")
 * that the cart screens add up with Integer.parseInt.
 */
public class PescBean {
    private String pesc;
    private String gid;

    public PescBean(String pesc, String gid) {
        this.pesc = pesc;
        this.gid = gid;
    }

    public String getPesc() {
        return pesc;
    }

    public String getGid() {
        return gid;
    }
}
