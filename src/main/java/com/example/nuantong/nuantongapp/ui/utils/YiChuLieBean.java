/*
 * Holds mutable public fields for one list entry, filled by one of two constructors. The first
 * sets only item, postion and flag. The second sets the flag, key, count and data fields. Any
 * field the chosen constructor skips keeps its Java default: 0, false or null.
 */
package com.example.nuantong.nuantongapp.ui.utils;

public class YiChuLieBean {


    public int flag;
    public int key;
    public String id;
    public String aid;
    public String value0;
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String pricre;
    public String stock;
    public int count;

    public boolean item;
    public String postion;

    public YiChuLieBean(boolean item, String postion, int flag) {
        this.postion = postion;
        this.flag = flag;
        this.item = item;
    }

    /**
     * The order matches PostAttrBean, with stock passed before pricre.
     */
    public YiChuLieBean(int flag, int key, int count, String id, String aid, String value0, String value1, String value2, String value3,
                        String value4, String stock, String pricre) {
        this.flag = flag;
        this.key =   key ;
        this.id = id;
        this.aid = aid;
        this.count = count;
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.pricre = pricre;
        this.stock = stock;
    }
}
