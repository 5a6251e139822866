package beanUtils.adverListItemBean;

import java.util.List;

/**
 * Detail of one advertising package. The screen reads the data object key by key and parses its
 * "attr" array into AttrBean.
 */
public class AdverListContentBean {
    /**
     * The package detail; attr holds its price tiers.
     */
    public static class DataBean {
        private List<AttrBean> attr;

        public List<AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<AttrBean> attr) {
            this.attr = attr;
        }

        /**
         * One price tier: num time units (timeunit 1 year, 2 month, otherwise day) for price,
         * original_cost before the discount.
         */
        public static class AttrBean {
            private String id;
            private String num;
            private int timeunit;
            private String price;
            private String original_cost;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getTimeunit() {
                return timeunit;
            }

            public void setTimeunit(int timeunit) {
                this.timeunit = timeunit;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginal_cost() {
                return original_cost;
            }

            public void setOriginal_cost(String original_cost) {
                this.original_cost = original_cost;
            }
        }
    }
}
