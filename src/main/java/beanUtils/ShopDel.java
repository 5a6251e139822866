/*
 * Carries good_id, user_id and catId as strings. The one- and two-argument constructors leave the
 * later fields null, so a reader must handle a null user_id or catId depending on how the object
 * was built.
 */
package beanUtils;

public class ShopDel {
    private String good_id;
    private String user_id;
    private String catId;
    public ShopDel(String good_id, String user_id) {
        this.good_id = good_id;
        this.user_id = user_id;
    }


    public ShopDel(String good_id) {
        this.good_id = good_id;
    }

    /**
     * All three values are stored as given, with no check for null or empty strings.
     */
    public ShopDel(String good_id, String user_id, String catId) {
        this.good_id = good_id;
        this.user_id = user_id;
        this.catId = catId;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
