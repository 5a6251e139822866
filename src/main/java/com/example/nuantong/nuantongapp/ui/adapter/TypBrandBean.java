/*
 * Plain holder with public fields: one constructor sets flag, name and id, the other only flag and
 * size, leaving the rest at null or 0.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

public class TypBrandBean {
    public int flag;
    public String name;
    public String id;
    public int size;

    public TypBrandBean(int flag, String name, String id) {
        super();
        this.name = name;
        this.id = id;
        this.flag = flag;
    }

    public TypBrandBean(int flag, int size) {
        super();
        this.size = size;
        this.flag = flag;
    }
}
