/*
 * Holds one of six references from MoreGuigeBean.DataBean, chosen by which constructor is called.
 * Each constructor assigns only its own field, so the other five stay null. A caller must read
 * with the getter matching the type it passed in, and may fill further fields later through the
 * setters.
 */
package beanUtils;

public class ShopCarList1 {
    private MoreGuigeBean.DataBean dataBeanA;
    private MoreGuigeBean.DataBean.A0Bean dataBeanA0;

    /**
     * The overloads differ only by parameter type, so passing a bare null literal is ambiguous and
     * will not compile; a typed null variable selects one overload.
     */
    public ShopCarList1(MoreGuigeBean.DataBean dataBeanA) {
        this.dataBeanA = dataBeanA;
    }

    public MoreGuigeBean.DataBean getDataBeanA() {
        return dataBeanA;
    }

    public void setDataBeanA(MoreGuigeBean.DataBean dataBeanA) {
        this.dataBeanA = dataBeanA;
    }

    public MoreGuigeBean.DataBean.A0Bean getDataBeanA0() {
        return dataBeanA0;
    }

    public void setDataBeanA0(MoreGuigeBean.DataBean.A0Bean dataBeanA0) {
        this.dataBeanA0 = dataBeanA0;
    }

    public ShopCarList1(MoreGuigeBean.DataBean.A0Bean dataBeanA0) {
        this.dataBeanA0 = dataBeanA0;
    }

    /**
     * Declared between constructors, yet like every instance field it is initialized before any
     * constructor body runs, so its placement has no effect on order.
     */
    private MoreGuigeBean.DataBean.A1Bean dataBeanA1;

    public ShopCarList1(MoreGuigeBean.DataBean.A1Bean dataBeanA1) {
        this.dataBeanA1 = dataBeanA1;
    }

    public MoreGuigeBean.DataBean.A1Bean getDataBeanA1() {
        return dataBeanA1;
    }

    public void setDataBeanA1(MoreGuigeBean.DataBean.A1Bean dataBeanA1) {
        this.dataBeanA1 = dataBeanA1;
    }

    private MoreGuigeBean.DataBean.A2Bean dataBeanA2;

    public ShopCarList1(MoreGuigeBean.DataBean.A2Bean dataBeanA2) {
        this.dataBeanA2 = dataBeanA2;
    }

    public MoreGuigeBean.DataBean.A2Bean getDataBeanA2() {
        return dataBeanA2;
    }

    public void setDataBeanA2(MoreGuigeBean.DataBean.A2Bean dataBeanA2) {
        this.dataBeanA2 = dataBeanA2;
    }

    private MoreGuigeBean.DataBean.A3Bean dataBeanA3;

    public ShopCarList1(MoreGuigeBean.DataBean.A3Bean dataBeanA3) {
        this.dataBeanA3 = dataBeanA3;
    }

    public MoreGuigeBean.DataBean.A3Bean getDataBeanA3() {
        return dataBeanA3;
    }

    public void setDataBeanA3(MoreGuigeBean.DataBean.A3Bean dataBeanA3) {
        this.dataBeanA3 = dataBeanA3;
    }

    private MoreGuigeBean.DataBean.A4Bean dataBeanA4;

    public ShopCarList1(MoreGuigeBean.DataBean.A4Bean dataBeanA4) {
        this.dataBeanA4 = dataBeanA4;
    }

    public MoreGuigeBean.DataBean.A4Bean getDataBeanA4() {
        return dataBeanA4;
    }

    public void setDataBeanA4(MoreGuigeBean.DataBean.A4Bean dataBeanA4) {
        this.dataBeanA4 = dataBeanA4;
    }
}
