/*
 * Holds one row of the user's order list, with each order carrying its own goods list so an
 * adapter can show the order as a group and its goods as the children. Nothing is computed here:
 * amounts and counts stay the text the reply sent, and ord_status is the only numeric field. The
 * goods list is whatever the parser or setGoods handed in, so it is null when no goods array was
 * set.
 */
package beanUtils;

import java.util.List;

/**
 * Order list of the user (orderlist.php) for the order tab adapters: orders are the groups, their
 * goods the children.
 */
public class NewOrderBean {
    /**
     * One order.
     */
    public static class OrderBean {
        private String id;
        private String sn;
        /**
         * An int that defaults to 0 when the reply leaves it out, so a status of 0 cannot be told
         * apart from a missing one.
         */
        private int ord_status;
        private String pay_id;
        /**
         * Amounts are text, so callers parse them themselves; Double.parseDouble throws on a null
         * or blank value.
         */
        private String price;
        /** voucher amount */
        private String vprice;
        /** freight */
        private String yunfei;
        private String done_time;
        /** number of kinds */
        private String zhong_num;
        /** number of pieces */
        private String all_num;
        /**
         * One element per child row. The order's zhong_num and all_num are separate fields from
         * the reply and are not counted from this list, so they can differ from its size.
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

        public String getDone_time() {
            return done_time;
        }

        public void setDone_time(String done_time) {
            this.done_time = done_time;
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
         * Returns the held list itself, so a caller that edits it changes this order too.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Keeps the given reference without copying it.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods of the order.
         */
        public static class GoodsBean {
            private String name;
            /** image url */
            private String cover_img;
            /**
             * Text like the order's price; no total over the goods is kept in this class.
             */
            private String sum_price;
            /**
             * These have the same names as the order's counts but are held per goods, and nothing
             * here adds them up to the order's values.
             */
            private String zhong_num;
            private String all_num;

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
