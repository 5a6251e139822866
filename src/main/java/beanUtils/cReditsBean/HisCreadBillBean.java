/*
 * Models the history as a Gson tree of years, each holding its monthly bills. Field names must
 * equal the reply keys for Gson to fill them. A missing array leaves its list null.
 */
package beanUtils.cReditsBean;

import java.util.List;

/**
 * Credit history, parsed with Gson: bill groups the bills.
 */
public class HisCreadBillBean {
    private List<BillBean> bill;

    public List<BillBean> getBill() {
        return bill;
    }

    public void setBill(List<BillBean> bill) {
        this.bill = bill;
    }

    /**
     * The bills of one year.
     */
    public static class BillBean {
        /**
         * This label lives only on the group, so a bill row needs its parent BillBean to know its
         * full period.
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
         * One monthly bill: its month and amount jine; the id opens its detail.
         */
        public static class DataBean {
            /**
             * This id is text and only identifies the bill; nothing here links bills across years.
             */
            private String id;
            private String month;
            /**
             * The amount is text; no yearly total is kept, so callers add the parsed values
             * themselves.
             */
            private String jine;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getJine() {
                return jine;
            }

            public void setJine(String jine) {
                this.jine = jine;
            }
        }
    }
}
