package adapter.topUpAdapter;

/**
 * 余额充值页: the amount options (DataBean, the "data" array) and the payment channels (PayBean,
 * the "pay" array), each parsed on its own. The checked flags are local selection state set by
 * TopupBalanceActivity.
 */
public class TopUpBean {

    public static class DataBean {
        private String id;
        private double price;
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    public static class PayBean {
        private String id;
        private String logo;
        private String name;
        private boolean ischecked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean ischecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }
}
