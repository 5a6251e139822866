/*
 * A plain data holder for bound cards. The outer class declares no fields; DataBean holds four
 * string fields, each with a getter and setter.
 */
package garneTix.myBankCard;

/**
 * The user's bound bank cards.
 */
public class BankCardBean {

    /**
     * One card: bank name and logo url, and the (masked) card number.
     */
    public static class DataBean {
        private String id;
        private String bankname;
        /**
         * A logo address kept as a string; it is not an image, so it must be loaded before it can
         * be shown.
         */
        private String banklogo;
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

        public String getBanklogo() {
            return banklogo;
        }

        public void setBanklogo(String banklogo) {
            this.banklogo = banklogo;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
