/*
 * Holds the spec reply of one product type in two parts. attr gives the columns: each attribute
 * with its selectable values, each value an id and a name. goodsattr gives the rows already saved,
 * whose value fields hold value ids. Every field is plain data with a getter and setter and no
 * checks, so any list may be null. ProductSpecifiAdapter shows the attribute names as header
 * cells, and FabuPopuAdapter lists one attribute's values.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import java.util.List;

/**
 * Spec data of a product type (act "getattar"): the attributes with their possible values
 * ("attr") and the spec rows already saved ("goodsattr").
 */
public class ProDuctSpeBean {

    /**
     * Its order is the order of the header cells in ProductSpecifiAdapter.
     */
    private List<AttrBean> attr;
    /**
     * May be null; nothing here replaces it with an empty list.
     */
    private List<GoodsattrBean> goodsattr;

    public List<AttrBean> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrBean> attr) {
        this.attr = attr;
    }

    public List<GoodsattrBean> getGoodsattr() {
        return goodsattr;
    }

    public void setGoodsattr(List<GoodsattrBean> goodsattr) {
        this.goodsattr = goodsattr;
    }

    /**
     * An attribute (for example colour) and the values a seller can pick for it.
     */
    public static class AttrBean {
        /**
         * Ids are kept as strings, exactly as they arrive.
         */
        private String id;
        private String name;
        /**
         * FabuPopuAdapter lists these choices and treats a null list as none.
         */
        private List<ValueBean> value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * One choice: its id is what a saved row's value fields hold, and its name is what the
         * popup shows.
         */
        public static class ValueBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A saved spec row: value0..value4 are the ids of the picked values, with its stock and price.
     */
    public static class GoodsattrBean {
        /**
         * There are only five value slots, so a row can carry at most five picked values.
         */
        private String value0;
        private String value1;
        private String value2;
        private String value3;
        private String value4;
        /**
         * Price and stock stay strings; nothing here checks that they are numbers.
         */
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
}
