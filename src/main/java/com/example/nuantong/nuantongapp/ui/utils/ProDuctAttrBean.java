package com.example.nuantong.nuantongapp.ui.utils;

/**
 * One row of the product spec table. one..five are the shown names of the picked attribute
 * values and value1..value5 their ids; six is the stock and seven the price typed in the row.
 */
public class ProDuctAttrBean {
    private String one;
    private String two;
    private String three;
    private String four;
    private String five;
    private String six;
    private String seven;
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;

    /**
     * The last two columns are always stock and price; the ones before them are the names of the
     * attribute columns, in order (at most five are kept, the table has five attribute columns).
     * For example ("请选择颜色", "", "") gives one = "请选择颜色", six = "" and seven = "". At least
     * the two last columns must be given.
     */
    public ProDuctAttrBean(String... columns) {
        int names = columns.length - 2;
        for (int i = 0; i < names && i < 5; i++) {
            setName(i, columns[i]);
        }
        six = columns[columns.length - 2];
        seven = columns[columns.length - 1];
    }

    private void setName(int index, String name) {
        switch (index) {
            case 0:
                one = name;
                break;
            case 1:
                two = name;
                break;
            case 2:
                three = name;
                break;
            case 3:
                four = name;
                break;
            default:
                five = name;
                break;
        }
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getFive() {
        return five;
    }

    public void setFive(String five) {
        this.five = five;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getSeven() {
        return seven;
    }

    public void setSeven(String seven) {
        this.seven = seven;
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

    public String getValue5() {
        return value5;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }
}
