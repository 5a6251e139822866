package beanUtils.cReditsBean;

/**
 * Detail of one monthly credit bill. Callers parse the "mingxi" array into MingxiBean.
 */
public class HisMonthCreadBean {
    /**
     * One entry of the bill: its cause, amount and time (Unix seconds as text); the id opens its
     * detail.
     */
    public static class MingxiBean {
        private String id;
        private String cause;
        private String price;
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
