/*
 * Immutable pair of did and tid that the grid adapter posts for each selected row.
 */
package garneTix.sellerClass.goodManage;

public class UpshopBean {
    public final String did;
    public final String tid;

    public UpshopBean(String did,String tid) {
        this.did = did;
        this.tid = tid;
    }
}
