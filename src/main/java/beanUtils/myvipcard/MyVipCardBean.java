package beanUtils.myvipcard;

/**
 * VIP cards of the user. Rows are parsed on their own.
 */
public class MyVipCardBean {
    /**
     * One card of a shop; the id opens its detail.
     */
    public static class DataBean {
        private String id;
        private String shopname;
        /** card image url */
        private String vip_card;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getVip_card() {
            return vip_card;
        }

        public void setVip_card(String vip_card) {
            this.vip_card = vip_card;
        }
    }
}
