/*
 * Holds one instalment of a credit bill's plan, with every field kept as the text the reply sent.
 * No progress, total or due state is computed here, so comparing values means parsing them first.
 */
package beanUtils.cReditsBean;

/**
 * Instalment plan of a credit bill. Callers parse the "stage" array into StageBean.
 */
public class AgingBean {
    /**
     * One instalment: produce_stage of stage_num, the amount jine for the bill of year/month;
     * status "1" settled, "0" still being repaid.
     */
    public static class StageBean {
        private String id;
        /**
         * The amount is text, so sums need parsing, e.g. Double.parseDouble.
         */
        private String jine;
        private String year;
        private String month;
        /**
         * Both parts are text; "2" with stage_num "6" reads as the second of six. Compare them
         * only after Integer.parseInt, since the text "10" sorts before "9".
         */
        private String produce_stage;
        private String stage_num;
        /**
         * This is text, so test it with "1".equals(status); any other value, null included, fails
         * that test.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJine() {
            return jine;
        }

        public void setJine(String jine) {
            this.jine = jine;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getProduce_stage() {
            return produce_stage;
        }

        public void setProduce_stage(String produce_stage) {
            this.produce_stage = produce_stage;
        }

        public String getStage_num() {
            return stage_num;
        }

        public void setStage_num(String stage_num) {
            this.stage_num = stage_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
