/*
 * Carries a voucher amount and a position as strings, optionally tied to a vid, all kept in plain
 * mutable fields with getters and setters.
 */
package elleVik.makeSureOrderActivity;

public class VocherMoney {
    private String money;
    private String postion;
    private String vid;

    /**
     * Leaves vid null until setVid is called; the three-argument constructor sets all three fields
     * at once.
     */
    public VocherMoney(String money, String postion) {
        this.money = money;
        this.postion = postion;
    }

    public VocherMoney(String vid, String money, String postion) {
        this.vid = vid;
        this.money = money;
        this.postion = postion;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }
}
