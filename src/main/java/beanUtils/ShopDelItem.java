/*
 * Holds a single catAttrid string set by the constructor and replaceable through setCatAttrid.
 */
package beanUtils;

public class ShopDelItem {
    private String catAttrid;

    public ShopDelItem(String catAttrid) {
        this.catAttrid = catAttrid;
    }


    public String getCatAttrid() {
        return catAttrid;
    }

    public void setCatAttrid(String catAttrid) {
        this.catAttrid = catAttrid;
    }
}
