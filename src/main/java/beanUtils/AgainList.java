/*
 * Pairs one AgainBugBean.DataBean with a selection flag, both given at construction and both
 * replaceable through setters; the data bean is stored by reference, not copied, so changes made
 * to it show through this wrapper.
 */
package beanUtils;

/**
 * 重新加单商品内容
 */
public class AgainList {

    private boolean isSelected;
    private AgainBugBean.DataBean dataBean;

    public AgainList(boolean isSelected, AgainBugBean.DataBean dataBean) {
        this.isSelected = isSelected;
        this.dataBean = dataBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public AgainBugBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(AgainBugBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
