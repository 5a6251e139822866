package beanUtils;

/**
 * Guide pages shown on first start (app.php?act=yindao).
 */
public class GuiderBean {
    /**
     * One guide page.
     */
    public static class DataBean {
        /** image url */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
