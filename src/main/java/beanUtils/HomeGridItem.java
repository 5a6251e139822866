package beanUtils;

/**
 * One menu button of the supplier home grid: an icon resource and its title.
 */
public class HomeGridItem {
    private int icon;
    private String title;

    public HomeGridItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
