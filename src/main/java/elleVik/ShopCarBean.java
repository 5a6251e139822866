/*
 * Holds the purchase-list reply as plain mutable data: every member is a private field with a
 * public getter and setter and no other logic, so nothing here recomputes a total or a select flag
 * from the nested lists. A field never set keeps its Java default (0, 0.0, false or null), so an
 * absent list reads as null rather than empty. Each list getter hands back the very list that was
 * set, so edits made through it change this bean.
 */
package elleVik;

import java.util.List;

/**
 * Purchase list (cart.php) as a tree: shops, their goods and the goods' spec rows, each level with
 * its own selection flag; zongprice is the total of what is selected.
 */
public class ShopCarBean {
    /**
     * Kept exactly as set: toggling a shop, goods or spec select flag leaves this value unchanged
     * until setZongprice is called again.
     */
    private double zongprice;
    /**
     * Not derived from the shops' select flags; the getter reads isIs_allselect because the field
     * name itself begins with is_.
     */
    private boolean is_allselect;
    private List<ShoplsBean> shopls;

    public double getZongprice() {
        return zongprice;
    }

    /**
     * The only way zongprice changes; it accepts any double, negative included, without checks.
     */
    public void setZongprice(double zongprice) {
        this.zongprice = zongprice;
    }

    public boolean isIs_allselect() {
        return is_allselect;
    }

    public void setIs_allselect(boolean is_allselect) {
        this.is_allselect = is_allselect;
    }

    public List<ShoplsBean> getShopls() {
        return shopls;
    }

    /**
     * Stores the caller's list by reference, with no copy and no null check.
     */
    public void setShopls(List<ShoplsBean> shopls) {
        this.shopls = shopls;
    }

    /**
     * One shop of the purchase list: do_credit "1" marks a shop that accepts credit; good_price is the
     * shop total.
     */
    public static class ShoplsBean {
        /**
         * An int, while the goods and spec ids below are Strings, so comparing ids across levels
         * needs a conversion on one side.
         */
        private int id;
        private String shopname;
        /**
         * Text rather than a boolean: a test such as "1".equals(getDo_credit()) is false for any
         * other value and also for null, without throwing.
         */
        private String do_credit;
        private double good_price;
        /**
         * can_select and select are independent here: nothing stops select being true while
         * can_select is false, or keeps a shop's select in line with its goods.
         */
        private boolean can_select;
        private boolean select;
        private List<GoodsBean> goods;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getDo_credit() {
            return do_credit;
        }

        public void setDo_credit(String do_credit) {
            this.do_credit = do_credit;
        }

        public double getGood_price() {
            return good_price;
        }

        public void setGood_price(double good_price) {
            this.good_price = good_price;
        }

        public boolean isCan_select() {
            return can_select;
        }

        public void setCan_select(boolean can_select) {
            this.can_select = can_select;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Only this shop's flag changes; its goods keep their own select values.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods entry of a shop: id is the cart row id, gid the goods id; good_num / good_zhong
         * are the piece and kind counts and good_price the row total; attr holds the spec rows
         * (empty for single-spec goods).
         */
        public static class GoodsBean {
            /**
             * Both ids are text; numeric use needs Integer.parseInt, which throws
             * NumberFormatException for null or non-digit text.
             */
            private String id;
            private String gid;
            private String name;
            private String cover_img;
            /**
             * Quantity as text alongside the int good_num; the class keeps no link between the
             * two, so one can be set without the other.
             */
            private String num;
            private double price;
            private int good_num;
            private int good_zhong;
            private double good_price;
            /**
             * The int fields from here to virtual_stock read 0 when never set, so 0 cannot be told
             * apart from a missing value.
             */
            private int activitynum;
            private int least_num;
            private int is_special;
            private int status;
            /**
             * stock and virtual_stock are two separate counts with no rule between them in this
             * class.
             */
            private int stock;
            private int virtual_stock;
            /**
             * Same pair of flags as on the shop, again with no rule tying select to can_select or
             * to the spec rows' flags.
             */
            private boolean can_select;
            private boolean select;
            /**
             * Null, not an empty list, if never set, so a loop over getAttr needs a null check
             * first.
             */
            private List<AttrBean> attr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getGood_num() {
                return good_num;
            }

            public void setGood_num(int good_num) {
                this.good_num = good_num;
            }

            public int getGood_zhong() {
                return good_zhong;
            }

            public void setGood_zhong(int good_zhong) {
                this.good_zhong = good_zhong;
            }

            public double getGood_price() {
                return good_price;
            }

            public void setGood_price(double good_price) {
                this.good_price = good_price;
            }

            public int getActivitynum() {
                return activitynum;
            }

            public void setActivitynum(int activitynum) {
                this.activitynum = activitynum;
            }

            public int getLeast_num() {
                return least_num;
            }

            public void setLeast_num(int least_num) {
                this.least_num = least_num;
            }

            public int getIs_special() {
                return is_special;
            }

            public void setIs_special(int is_special) {
                this.is_special = is_special;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public boolean isCan_select() {
                return can_select;
            }

            public void setCan_select(boolean can_select) {
                this.can_select = can_select;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<AttrBean> getAttr() {
                return attr;
            }

            public void setAttr(List<AttrBean> attr) {
                this.attr = attr;
            }

            /**
             * One attribute (spec) row of a goods entry: its own quantity, unit price and selection flag.
             */
            public static class AttrBean {
                /**
                 * Spec row id as text, separate from the goods entry's id and gid.
                 */
                private String id;
                private String namestr;
                /**
                 * Quantity as text with a double unit price and no stored row total: a caller
                 * parses num and multiplies, e.g. "3" and 12.5 give 37.5.
                 */
                private String num;
                private double price;
                /**
                 * Own stock counts for this spec, kept apart from the goods entry's stock and
                 * virtual_stock.
                 */
                private int stock;
                private int virtual_stock;
                private boolean can_select;
                /**
                 * Spec-level selection; setting it does not change the goods entry's select or the
                 * list's zongprice.
                 */
                private boolean select;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNamestr() {
                    return namestr;
                }

                public void setNamestr(String namestr) {
                    this.namestr = namestr;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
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

                public boolean isCan_select() {
                    return can_select;
                }

                public void setCan_select(boolean can_select) {
                    this.can_select = can_select;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
