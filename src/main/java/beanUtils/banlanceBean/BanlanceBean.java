/*
 * Models the statement as a two-level tree that Gson fills: the top list holds periods, and each
 * period holds its entries. Gson matches JSON keys to field names by default, so renaming a field
 * leaves it unfilled rather than failing. A missing array key leaves its list null rather than
 * empty, so callers check before looping.
 */
package beanUtils.banlanceBean;

import java.util.List;

/**
 * Balance statement, parsed with Gson: mingxi groups the entries by period.
 */
public class BanlanceBean {
    private List<MingxiBean> mingxi;

    public List<MingxiBean> getMingxi() {
        return mingxi;
    }

    public void setMingxi(List<MingxiBean> mingxi) {
        this.mingxi = mingxi;
    }

    /**
     * One period with its entries.
     */
    public static class MingxiBean {
        /**
         * The period label, kept as text, that heads its group of entries.
         */
        private String year;
        private List<DataBean> data;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One balance entry; createtime is Unix seconds as text.
         */
        public static class DataBean {
            private String id;
            private String cause;
            /**
             * The amount is text and is shown or parsed by the caller; it is not summed per period
             * here.
             */
            private String price;
            /**
             * To show this, parse it with Long.parseLong and multiply by 1000, since
             * java.util.Date expects milliseconds.
             */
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
}
