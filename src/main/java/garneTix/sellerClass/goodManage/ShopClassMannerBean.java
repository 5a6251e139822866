package garneTix.sellerClass.goodManage;

/**
 * Second-level categories the seller can switch on for the shop.
 */
public class ShopClassMannerBean {

    /**
     * One category: select 1 when the shop uses it, 0 otherwise; did is sent back with it.
     */
    public static class TypelsBean {
        private String id;
        private String did;
        private String name;
        private int select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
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
    }
}
