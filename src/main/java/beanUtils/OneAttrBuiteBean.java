/*
 * Holds a three-level nested record as plain mutable fields: the outer object carries integer and
 * string values plus one DataBean, the DataBean carries the list a0, and each A0Bean entry carries
 * its own text and counters. Nothing is computed or checked; every getter returns the field as
 * stored and every setter overwrites it, so a reader walks getData(), then getA0(), then an
 * entry's getters. Unset int fields read as 0 and unset references read as null, so callers must
 * null-check data and a0 before iterating.
 */
package beanUtils;

import java.util.List;

public class OneAttrBuiteBean {

    private int attrlei;
    private int error_code;
    private int good_id;
    /**
     * Stays null until setData is called; getData does not create a DataBean on demand.
     */
    private DataBean data;
    private String jiafanwei;
    private String cengji;
    /**
     * Declared with a wildcard element type, so elements come back as Object and typed elements
     * cannot be added through this reference; getAttrtype returns this same list object, not a
     * copy.
     */
    private List<?> attrtype;

    public int getAttrlei() {
        return attrlei;
    }

    public void setAttrlei(int attrlei) {
        this.attrlei = attrlei;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public String getJiafanwei() {
        return jiafanwei;
    }

    public void setJiafanwei(String jiafanwei) {
        this.jiafanwei = jiafanwei;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCengji() {
        return cengji;
    }

    public void setCengji(String cengji) {
        this.cengji = cengji;
    }

    public List<?> getAttrtype() {
        return attrtype;
    }

    public void setAttrtype(List<?> attrtype) {
        this.attrtype = attrtype;
    }

    /**
     * Static nested class, so instances can be created without an enclosing OneAttrBuiteBean
     * object.
     */
    public static class DataBean {
        private List<A0Bean> a0;

        /**
         * Returns the stored list itself, so changes made through the returned list are seen by
         * every holder of this DataBean.
         */
        public List<A0Bean> getA0() {
            return a0;
        }

        public void setA0(List<A0Bean> a0) {
            this.a0 = a0;
        }

        public static class A0Bean {
            private String input;
            private int num;
            private int count;
            private String content;
            private String good_attid;
            /**
             * Kept as a String, not a number; any arithmetic on it needs parsing by the caller,
             * and that parsing fails on null or non-numeric text.
             */
            private String price;
            private String name;
            private int select;
            private int order_count;
            /**
             * stock and virtual_stock are independent int fields; setting one does not change the
             * other.
             */
            private int stock;
            private int activitynum;
            private int virtual_stock;

            public int getVirtual_stock() {
                return virtual_stock;
            }

            public void setVirtual_stock(int virtual_stock) {
                this.virtual_stock = virtual_stock;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getActivitynum() {
                return activitynum;
            }

            public void setActivitynum(int activitynum) {
                this.activitynum = activitynum;
            }

            public int getOrder_count() {
                return order_count;
            }

            public void setOrder_count(int order_count) {
                this.order_count = order_count;
            }

            public String getInput() {
                return input;
            }

            public void setInput(String input) {
                this.input = input;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGood_attid() {
                return good_attid;
            }

            public void setGood_attid(String good_attid) {
                this.good_attid = good_attid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}
