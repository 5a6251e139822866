/*
 * Data holder for one bill in progress: a status, an amount jine, and its installments as a list
 * of FenqiBean. It has only getters and setters. fenqi is stored and returned as the same list
 * reference, so a change made through one holder, such as toggling an installment's checked flag,
 * is seen by every holder.
 */
package beanUtils.cReditsBean;

import java.util.List;

/**
 * 进行中的账单
 */

public class BillInChargeBean {

    private int status;                             //状态
    private int jine;
    /**
     * Stays null until setFenqi is called, so callers must check for null before iterating.
     */
    private List<FenqiBean> fenqi;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getJine() {
        return jine;
    }

    public void setJine(int jine) {
        this.jine = jine;
    }

    public List<FenqiBean> getFenqi() {
        return fenqi;
    }

    public void setFenqi(List<FenqiBean> fenqi) {
        this.fenqi = fenqi;
    }

    /**
     * One installment of the bill. qinum and qibenjin are kept as strings while shouxufei is a
     * double, so any sum of principal and fee has to parse qibenjin first.
     */
    public static class FenqiBean {

        private String id;
        private String qinum;
        private String qibenjin;                                    //期本金
        private double shouxufei;                                   //手续费
        /**
         * Defaults to false, so every installment starts unselected until setChecked(true) is
         * called.
         */
        private boolean isChecked;                                  //该账单被选中值

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getQinum() {
            return qinum;
        }

        public void setQinum(String qinum) {
            this.qinum = qinum;
        }

        public String getQibenjin() {
            return qibenjin;
        }

        public void setQibenjin(String qibenjin) {
            this.qibenjin = qibenjin;
        }

        public double getShouxufei() {
            return shouxufei;
        }

        public void setShouxufei(double shouxufei) {
            this.shouxufei = shouxufei;
        }
    }
}
