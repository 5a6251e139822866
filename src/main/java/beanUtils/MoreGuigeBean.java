/*
 * Holds the attribute options of one product as five level lists, a0 to a4, with a separate type
 * for level names. A0Bean to A3Bean share the same fields but no supertype, so code walking the
 * levels handles each type apart, and a field added to one must be added to the rest by hand.
 * A4Bean differs: int stock counts and a text field beside num instead of a select flag. All types
 * are mutable holders without logic whose getters return stored lists uncopied, so changes made
 * through them stay here.
 */
package beanUtils;

import java.util.List;

/**
 * Options of a product with several attribute levels (goodattrclass.php). Callers parse "attrtype"
 * and the levels a0..a4 one by one.
 */
public class MoreGuigeBean {
    /**
     * Name of one attribute level, in level order.
     */
    public static class AttrtypeBean {
        /**
         * One name per level; AttrtypeBean holds no link to its level list, so a name is matched
         * to a0..a4 only by its position in whatever list holds these names.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The attribute levels: a0..a3 are chip levels, a4 the buyable rows.
     */
    public static class DataBean {
        /**
         * Each level list is null until set, and its getter returns that null unchanged, so each
         * needs a guard before iterating.
         */
        private List<A0Bean> a0;
        private List<A1Bean> a1;
        private List<A2Bean> a2;
        private List<A3Bean> a3;
        /**
         * a4 has its own row type, so it cannot be handled by the same code as a0..a3 without
         * conversion.
         */
        private List<A4Bean> a4;

        public List<A0Bean> getA0() {
            return a0;
        }

        public void setA0(List<A0Bean> a0) {
            this.a0 = a0;
        }

        public List<A1Bean> getA1() {
            return a1;
        }

        public void setA1(List<A1Bean> a1) {
            this.a1 = a1;
        }

        public List<A2Bean> getA2() {
            return a2;
        }

        public void setA2(List<A2Bean> a2) {
            this.a2 = a2;
        }

        public List<A3Bean> getA3() {
            return a3;
        }

        public void setA3(List<A3Bean> a3) {
            this.a3 = a3;
        }

        public List<A4Bean> getA4() {
            return a4;
        }

        public void setA4(List<A4Bean> a4) {
            this.a4 = a4;
        }

        /**
         * One option of this attribute level, shown as a chip. stock comes as a String here.
         */
        public static class A0Bean {
            private String attrid;
            private String good_attid;
            private String name;
            /**
             * price is text in every level, so a total from several chips needs each one parsed to
             * a number first.
             */
            private String price;
            /**
             * stock is text here: checking a pick against it needs Integer.parseInt, so stock "5"
             * and num 6 compare as 5 < 6 only after parsing; a null or blank stock makes the parse
             * throw.
             */
            private String stock;
            /** quantity the user picked */
            private int num;
            /** 1 while the chip is selected */
            private int select;

            public String getAttrid() {
                return attrid;
            }

            public void setAttrid(String attrid) {
                this.attrid = attrid;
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

            public int getNum() {
                return num;
            }

            /**
             * num is not capped against stock here; any int, negative included, is stored as
             * given.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public int getSelect() {
                return select;
            }

            /**
             * select takes any int, and nothing here clears select on the sibling chips when one
             * is set, so callers do that to keep a single choice.
             */
            public void setSelect(int select) {
                this.select = select;
            }
        }

        /**
         * One option of this attribute level, shown as a chip. stock comes as a String here.
         */
        public static class A1Bean {
            private String attrid;
            private String good_attid;
            private String name;
            private String price;
            /**
             * Same layout as A0Bean, including text stock; a change to one chip type has to be
             * repeated here and in A2Bean and A3Bean.
             */
            private String stock;
            /** quantity the user picked */
            private int num;
            /** 1 while the chip is selected */
            private int select;

            public String getAttrid() {
                return attrid;
            }

            public void setAttrid(String attrid) {
                this.attrid = attrid;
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSelect() {
                return select;
            }

            /**
             * As with A0Bean, setting select here does not touch other chips in the level.
             */
            public void setSelect(int select) {
                this.select = select;
            }
        }

        /**
         * One option of this attribute level, shown as a chip. stock comes as a String here.
         */
        public static class A2Bean {
            private String attrid;
            private String good_attid;
            private String name;
            private String price;
            /**
             * stock again is text; compare it with num only after parsing, for example "0" becomes
             * 0 and any positive num exceeds it.
             */
            private String stock;
            /** quantity the user picked */
            private int num;
            /** 1 while the chip is selected */
            private int select;

            public String getAttrid() {
                return attrid;
            }

            public void setAttrid(String attrid) {
                this.attrid = attrid;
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSelect() {
                return select;
            }

            /**
             * select reads 0 until set, which leaves a freshly parsed chip unselected.
             */
            public void setSelect(int select) {
                this.select = select;
            }
        }

        /**
         * One option of this attribute level, shown as a chip. stock comes as a String here.
         */
        public static class A3Bean {
            private String attrid;
            private String good_attid;
            private String name;
            private String price;
            /**
             * Last chip level; its fields match A0Bean exactly, stock included as text.
             */
            private String stock;
            /** quantity the user picked */
            private int num;
            /** 1 while the chip is selected */
            private int select;

            public String getAttrid() {
                return attrid;
            }

            public void setAttrid(String attrid) {
                this.attrid = attrid;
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSelect() {
                return select;
            }

            /**
             * Setting select on one chip here leaves the rest unchanged; only callers keep the
             * choice single.
             */
            public void setSelect(int select) {
                this.select = select;
            }
        }

        /**
         * One buyable row of the last level, with the quantity the user enters. content is the
         * quantity as typed text.
         */
        public static class A4Bean {
            /**
             * attrid and good_attid are both kept as text; nothing here relates them.
             */
            private String attrid;
            private String good_attid;
            private String name;
            private String price;
            /**
             * Here stock and virtual_stock are ints, so a quantity compares directly: num 3
             * against stock 5 passes 3 <= 5 with no parsing; both read 0 until set.
             */
            private int stock;
            private int virtual_stock;
            /**
             * num and content are stored apart: setContent("3") leaves num at its earlier value,
             * so turning typed text into num, for example Integer.parseInt("3") giving 3, is left
             * to callers, and an empty content makes that parse throw.
             */
            private int num;
            private String content;

            public String getAttrid() {
                return attrid;
            }

            public void setAttrid(String attrid) {
                this.attrid = attrid;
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

            public int getVirtual_stock() {
                return virtual_stock;
            }

            public void setVirtual_stock(int virtual_stock) {
                this.virtual_stock = virtual_stock;
            }

            public int getNum() {
                return num;
            }

            /**
             * setNum stores any int, with no check against stock or virtual_stock.
             */
            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Returns null until setContent is called.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
