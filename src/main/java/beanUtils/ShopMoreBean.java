/*
 * Holds an attrid, a quantity and a price string, filled either by the three-argument constructor
 * or through setters after the empty constructor.
 */
package beanUtils;

public class ShopMoreBean {

    private String attrid;
    private int num;
    private String price;

    /**
     * Leaves num at 0 and attrid and price null until setters run.
     */
    public ShopMoreBean() {
    }

    public ShopMoreBean(String attrid, int num, String price) {
        this.attrid = attrid;
        this.num = num;
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAttrid() {
        return attrid;
    }

    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


}
