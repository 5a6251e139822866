/*
 * Pairs one NewShopCarBean.CartGoodsBean.GoodAttrBean with a selection flag, both set at
 * construction and replaceable through setters; the attribute bean is kept by reference, so its
 * stock and count fields read through this wrapper are the live values.
 */
package beanUtils;

/**
 * 新版购物车
 */
public class NewShopCarList {
    private boolean isSelected;
    private NewShopCarBean.CartGoodsBean.GoodAttrBean goodAttrBean;

    public NewShopCarList(boolean isSelected, NewShopCarBean.CartGoodsBean.GoodAttrBean goodAttrBean) {
        this.isSelected = isSelected;
        this.goodAttrBean = goodAttrBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public NewShopCarBean.CartGoodsBean.GoodAttrBean getGoodAttrBean() {
        return goodAttrBean;
    }

    public void setGoodAttrBean(NewShopCarBean.CartGoodsBean.GoodAttrBean goodAttrBean) {
        this.goodAttrBean = goodAttrBean;
    }
}
