package beanUtils;

/**
 * 常购商品内容
 */
public class ChanggouList {

    /**
     * Pairs an often-bought good with a selection state kept outside the data bean itself.
     */
    private boolean isSelected;
    private ShopListsBean.DataBean dataBean;

    public ChanggouList(boolean isSelected, ShopListsBean.DataBean dataBean) {
        this.isSelected = isSelected;
        this.dataBean = dataBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ShopListsBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(ShopListsBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
