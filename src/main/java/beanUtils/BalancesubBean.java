/*
 * The outer class has no members of its own; its nested DataBean holds log_msg, log_time and
 * price, all kept as Strings with plain getters and setters, so any parsing of the time or price
 * falls to the caller.
 */
package beanUtils;

public class BalancesubBean {

    public static class DataBean {

        private String log_msg;
        private String log_time;
        private String price;

        public String getLog_msg() {
            return log_msg;
        }

        public void setLog_msg(String log_msg) {
            this.log_msg = log_msg;
        }

        public String getLog_time() {
            return log_time;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
