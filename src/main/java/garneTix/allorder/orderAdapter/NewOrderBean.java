/*
 * Plain data holders for orders, with no logic of their own. The outer class declares no fields
 * and serves only to group the two nested types. An OrderBean holds a list of GoodsBean, and each
 * goods line carries in oid the id of the order it belongs to. Every field is a mutable private
 * field with a getter and setter pair. Numbers other than the two status codes are kept as
 * strings, so callers must parse them before doing arithmetic.
 */
package garneTix.allorder.orderAdapter;

import java.util.List;

/**
 * Order lists of the buyer and seller order tabs. Each OrderBean is one order (a group of the
 * expandable list) and its goods are the children.
 */
public class NewOrderBean {

    /**
     * One order: sn is the order number, ord_status its state, price the total, vprice the
     * voucher amount, yunfei the freight; zhong_num kinds and all_num pieces of goods.
     */
    public static class OrderBean {
        private String id;
        private String sn;
        private String shopname;
        /**
         * An int, so an order whose status was never set reads as 0 rather than null.
         */
        private int ord_status;
        private String pay_id;
        /**
         * Amounts are strings, so summing them needs parsing first; string concatenation would
         * give "10" + "5" = "105", not 15.
         */
        private String price;
        private String vprice;
        private String yunfei;
        /**
         * Both counts are strings as well, so they need parsing before any comparison or
         * arithmetic.
         */
        private String zhong_num;
        private String all_num;
        /**
         * Null until setGoods is called, so code that counts an order's children must guard
         * against null.
         */
        private List<GoodsBean> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public int getOrd_status() {
            return ord_status;
        }

        public void setOrd_status(int ord_status) {
            this.ord_status = ord_status;
        }

        public String getPay_id() {
            return pay_id;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVprice() {
            return vprice;
        }

        public void setVprice(String vprice) {
            this.vprice = vprice;
        }

        public String getYunfei() {
            return yunfei;
        }

        public void setYunfei(String yunfei) {
            this.yunfei = yunfei;
        }

        public String getZhong_num() {
            return zhong_num;
        }

        public void setZhong_num(String zhong_num) {
            this.zhong_num = zhong_num;
        }

        public String getAll_num() {
            return all_num;
        }

        public void setAll_num(String all_num) {
            this.all_num = all_num;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it alter this
         * order.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show up in this order.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods line of an order: oid is the order id it belongs to, status its own state.
         */
        public static class GoodsBean {
            private String oid;
            private String name;
            private String cover_img;
            /**
             * A per-line code kept apart from the order's ord_status, so lines of one order can
             * differ from it and from each other.
             */
            private int status;
            /**
             * A string like price, so it must be parsed before lines are summed.
             */
            private String sum_price;
            /**
             * The same kind and piece counts as the order's own, here scoped to this single line.
             */
            private String zhong_num;
            private String all_num;

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSum_price() {
                return sum_price;
            }

            public void setSum_price(String sum_price) {
                this.sum_price = sum_price;
            }

            public String getZhong_num() {
                return zhong_num;
            }

            public void setZhong_num(String zhong_num) {
                this.zhong_num = zhong_num;
            }

            public String getAll_num() {
                return all_num;
            }

            public void setAll_num(String all_num) {
                this.all_num = all_num;
            }
        }
    }
}
