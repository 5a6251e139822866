/*
 * The outer class has no members of its own and only hosts the static nested DataBean, which
 * carries four string fields with plain getters and setters.
 */
package beanUtils;

public class YaoQingBean {

    /**
     * Static, so it is created without an outer YaoQingBean; yao_num and brands_id are kept as
     * strings, so numeric use needs parsing by the caller.
     */
    public static class DataBean {

        private String bname;
        private String yao_num;
        private String erweima;
        private String brands_id;

        public String getYao_num() {
            return yao_num;
        }

        public void setYao_num(String yao_num) {
            this.yao_num = yao_num;
        }

        public String getBrands_id() {
            return brands_id;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }


        public String getErweima() {
            return erweima;
        }

        public void setErweima(String erweima) {
            this.erweima = erweima;
        }
    }
}
