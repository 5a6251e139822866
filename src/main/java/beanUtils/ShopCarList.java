/*
 * Pairs a ShopCarBean.DataBean with a selection flag; both are set at construction and can be
 * changed later, and the flag has no effect on the stored DataBean.
 */
package beanUtils;

public class ShopCarList {
    private boolean isSelected;
    private ShopCarBean.DataBean dataBean;

    public ShopCarList(boolean isSelected, ShopCarBean.DataBean dataBean) {
        this.isSelected = isSelected;
        this.dataBean = dataBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ShopCarBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(ShopCarBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
