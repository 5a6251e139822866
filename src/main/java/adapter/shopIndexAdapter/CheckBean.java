package adapter.shopIndexAdapter;

/**
 * One chosen filter id (a brand or a sub-category) on the shop goods pages.
 */
public class CheckBean {
    public int id;

    public CheckBean(int id) {
        this.id = id;
    }
}
