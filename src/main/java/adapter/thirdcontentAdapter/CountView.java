/*
 * Declares a single callback, updateOrder, that takes one String message.
 */
package adapter.thirdcontentAdapter;

public interface CountView {
    void updateOrder(String strMessage);
}
