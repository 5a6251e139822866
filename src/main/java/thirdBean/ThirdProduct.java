package thirdBean;

import java.util.List;

/**
 * Goods detail of the buyer side (gooddetailclass.php). GoodsInfoFragment reads the response
 * piecewise with JSONArray.parseArray: the gallery ("xiangce"), the spec table ("tianxie") and the
 * recommended goods ("recgoods").
 */
public class ThirdProduct {

    private GoodsBean goods;
    private List<RecgoodsBean> recgoods;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<RecgoodsBean> getRecgoods() {
        return recgoods;
    }

    public void setRecgoods(List<RecgoodsBean> recgoods) {
        this.recgoods = recgoods;
    }

    /**
     * The "goods" object; only its gallery and spec lists are modelled here.
     */
    public static class GoodsBean {

        private List<XiangceBean> xiangce;
        private List<TianxieBean> tianxie;

        public List<XiangceBean> getXiangce() {
            return xiangce;
        }

        public void setXiangce(List<XiangceBean> xiangce) {
            this.xiangce = xiangce;
        }

        public List<TianxieBean> getTianxie() {
            return tianxie;
        }

        public void setTianxie(List<TianxieBean> tianxie) {
            this.tianxie = tianxie;
        }

        /**
         * One picture of the goods gallery (banner page).
         */
        public static class XiangceBean {

            private String normal_img;

            public String getNormal_img() {
                return normal_img;
            }

            public void setNormal_img(String normal_img) {
                this.normal_img = normal_img;
            }
        }

        /**
         * One row of the spec table: parameter name and value.
         */
        public static class TianxieBean {

            private String aname;
            private String avalue;

            public String getAname() {
                return aname;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public String getAvalue() {
                return avalue;
            }

            public void setAvalue(String avalue) {
                this.avalue = avalue;
            }
        }
    }

    /**
     * A recommended goods shown in the strip under the detail; getId() is the good_id of its own
     * detail page.
     */
    public static class RecgoodsBean {

        private String id;
        private String name;
        private String cover_img;
        private String price;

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

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
