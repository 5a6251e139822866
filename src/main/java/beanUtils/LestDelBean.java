/*
 * Immutable pair of a String id and an int number.
 */
package beanUtils;

public class LestDelBean {
    public final  String id;
    public final  int number;

    public LestDelBean(String id, int number) {
        this.id = id;
        this.number = number;
    }
}
