package beanUtils;

/**
 * Old cart reply. Only the row type is named, by ShopCarList.
 */
public class ShopCarBean {
    /**
     * One cart row; no field is read yet.
     */
    public static class DataBean {
    }
}
