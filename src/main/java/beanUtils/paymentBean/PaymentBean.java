package beanUtils.paymentBean;

/**
 * Payment channels of the pay screens. Callers parse the "paylist" array into PaylistBean.
 */
public class PaymentBean {
    /**
     * One payment channel. id is the channel code (1 WeChat, 2 Alipay, 3 balance, 4 credit coins).
     * type 2 rows show the money left in price and available (0 not supported, 1 usable, 2 not
     * enough); type 1 rows show only the name. select is 1 for the chosen one.
     */
    public static class PaylistBean {
        private int id;
        private String name;
        /** image url */
        private String logo;
        /** balance or credit left */
        private String price;
        private int type;
        private int available;
        private int select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
