/*
 * Immutable holder of four public final strings, each assigned once by the constructor and read
 * directly without getters.
 */
package beanUtils;

public class ProductMessage {
    public final String price;
    public final String id;
    public final String number;

    public final String attrid;

    public ProductMessage(String price, String id, String number, String attrid) {
        this.price = price;
        this.id = id;
        this.number = number;
        this.attrid = attrid;
    }
}
