package com.example.nuantong.nuantongapp.ui.activity;

/**
 * One spec row as posted with act "postattr" (the JSON of PostAttrBean), read back to check
 * that every value, the price and the stock are filled in.
 */
public class TestBean {
    private String value0;
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String price;
    private String stock;

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
