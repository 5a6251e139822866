package beanUtils.okBuyBean;

/**
 * Vouchers of the user. Callers parse the "voucher" array into VoucherBean.
 */
public class OkBuyBean {
    /**
     * One voucher: denomination off an order of at least fulfil ("0" for any order), valid from
     * starttime to endtime (either may be empty); status is "true" when it can be used here,
     * "false" otherwise.
     */
    public static class VoucherBean {
        private String id;
        private String denomination;
        private String fulfil;
        private String starttime;
        private String endtime;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public String getFulfil() {
            return fulfil;
        }

        public void setFulfil(String fulfil) {
            this.fulfil = fulfil;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
