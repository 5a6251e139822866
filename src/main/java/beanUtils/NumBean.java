/*
 * Holds one final String number, set only by the constructor.
 */
package beanUtils;

public class NumBean {
    public final String number;

    public NumBean(String number) {
        this.number = number;
    }
}
