/*
 * Immutable holder for one number value, kept as a String.
 */
package beanUtils;

public class CountBean {
    public final  String number;

    public CountBean(String number) {
        this.number = number;
    }
}
