package garneTix.balance;

/**
 * Bank cards a shop can withdraw to ("data" of the shop account reply).
 */
public class ShopTixianBean {

    /**
     * One card: bankname is the bank, number the (masked) card number.
     */
    public static class DataBean {
        private String id;
        private String bankname;
        private String number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
