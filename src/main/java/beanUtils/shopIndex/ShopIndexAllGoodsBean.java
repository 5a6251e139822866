/*
 * Holds a shop's goods categories as a two-level tree: a top list of categories, each with its own
 * list of sub-categories. Gson fills the lists, so any of them may be null when its key is absent.
 */
package beanUtils.shopIndex;

import java.util.List;

/**
 * Goods categories of a shop (goods.php?act=getalltype), parsed with Gson.
 */
public class ShopIndexAllGoodsBean {
    /**
     * Returned as the same list reference, so a caller's changes to it show up here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category with its sub-categories zi.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Sub-categories of this category; the tree has only two levels, as a sub-category holds
         * no further list.
         */
        private List<ZiBean> zi;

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

        public List<ZiBean> getZi() {
            return zi;
        }

        public void setZi(List<ZiBean> zi) {
            this.zi = zi;
        }

        /**
         * One sub-category; its id is a number as text.
         */
        public static class ZiBean {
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
}
