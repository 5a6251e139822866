package beanUtils;

/**
 * Price and piece count of one cart group, noted by the cart adapter when it binds the group.
 */
public class ShopChangeBean {
    private double price;
    private int num;

    public ShopChangeBean(double price, int num) {
        this.price = price;
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
