/*
 * Wraps one A0Bean reference from OneAttrBuiteBean.DataBean, given at construction and replaceable
 * by setA0Bean; the reference is stored, not copied.
 */
package beanUtils;

public class OneAttrId {
    private OneAttrBuiteBean.DataBean.A0Bean a0Bean;

    public OneAttrId(OneAttrBuiteBean.DataBean.A0Bean a0Bean) {
        this.a0Bean = a0Bean;
    }

    public OneAttrBuiteBean.DataBean.A0Bean getA0Bean() {
        return a0Bean;
    }

    public void setA0Bean(OneAttrBuiteBean.DataBean.A0Bean a0Bean) {
        this.a0Bean = a0Bean;
    }
}
