/*
 * Pairs one CollectionBean.GoodsBean with a checked flag, both set at construction and replaceable
 * through setters; the bean is kept by reference, so edits made to it are seen through this
 * wrapper.
 */
package beanUtils;

/**
 *收藏商品内容
 */
public class FavoriteList {

    private boolean isChecked;
    private CollectionBean.GoodsBean dataBean;

    public FavoriteList(boolean isChecked, CollectionBean.GoodsBean dataBean) {
        this.isChecked = isChecked;
        this.dataBean = dataBean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CollectionBean.GoodsBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(CollectionBean.GoodsBean dataBean) {
        this.dataBean = dataBean;
    }
}
