package shopHome.companyIntrodu;

/**
 * Company certification pictures, in three groups: "shili" (company strength), "changsuo"
 * (premises) and "zhizhao" (business licence). Every entry is one image url.
 */
public class PicBean {

    /**
     * What the three groups have in common: the image url. ImgAdapter pages over any of them.
     */
    public static class ImageItem {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class ShiliBean extends ImageItem {
    }

    public static class ChangsuoBean extends ImageItem {
    }

    public static class ZhizhaoBean extends ImageItem {
    }
}
