/*
 * Immutable group of four strings set once in the constructor; the fields are package-private and
 * have no getters, so only classes in this package read them.
 */
package elleVik.makeSureOrderActivity;

public class EventComItOrderBean {
    final String vid;
    final String shopid;
    final String remakets;
    final String ischeck;
    public EventComItOrderBean(String vid ,String shopid, String remakets,String ischeck){
        this.vid=vid;
        this.shopid=shopid;
        this.remakets=remakets;
        this.ischeck=ischeck;
    }
}
