package cn.fenmenix.cascade.widget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * 
     * @return the count of wheel items
     */
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();

}
