package beanUtils.cReditsBean;

import java.util.List;

/**
 * Overdue credit bills, parsed with Gson: overdue holds up to two years, each shown in its own
 * list.
 */
public class OverDueBean {
    private List<OverdueBean> overdue;

    public List<OverdueBean> getOverdue() {
        return overdue;
    }

    public void setOverdue(List<OverdueBean> overdue) {
        this.overdue = overdue;
    }

    /**
     * The overdue bills of one year.
     */
    public static class OverdueBean {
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
         * One overdue monthly bill: its month and amount jine.
         */
        public static class DataBean {
            private String month;
            private String jine;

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
