/*
 * Wraps a single good_id string, set at construction and replaceable through its setter.
 */
package beanUtils;

/**
 * 收藏商品
 */
public class Favorites {
    private String good_id;

    public Favorites(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }
}
