/*
 * Holds Sname, Sphone, Saddcoent and Saddressid as public strings, readable both directly and
 * through getters, and prints all four in toString.
 */
package beanUtils;

public class ShouHuoInfo {
    public String Sname;
    public String Sphone;
    public String Saddcoent;
    public String Saddressid;



    public ShouHuoInfo() {

    }

    /**
     * Takes the phone first and the name second, the reverse of the three-argument constructor, so
     * swapping arguments between the two forms silently mixes the values.
     */
    public ShouHuoInfo(String sphone, String sname, String saddcoent, String saddressid) {
        Sphone = sphone;
        Sname = sname;
        Saddcoent = saddcoent;
        Saddressid = saddressid;
    }

    /**
     * Leaves Saddressid null, which toString prints as the text null inside quotes.
     */
    public ShouHuoInfo(String sname, String sphone, String saddcoent) {
        Sname = sname;
        Sphone = sphone;
        Saddcoent = saddcoent;
    }

    public String getSname() {
        return Sname;
    }

    public void setSname(String sname) {
        Sname = sname;
    }

    public String getSphone() {
        return Sphone;
    }

    public void setSphone(String sphone) {
        Sphone = sphone;
    }

    public String getSaddcoent() {
        return Saddcoent;
    }

    public void setSaddcoent(String saddcoent) {
        Saddcoent = saddcoent;
    }


    public String getSaddressid() {
        return Saddressid;
    }

    public void setSaddressid(String saddressid) {
        Saddressid = saddressid;
    }

    @Override
    public String toString() {
        return "ShouHuoInfo{" +
                "Sname='" + Sname + '\'' +
                ", Sphone='" + Sphone + '\'' +
                ", Saddcoent='" + Saddcoent + '\'' +

                ", Saddressid='" + Saddressid + '\'' +
                '}';
    }
}
