package dalmeVia.allclassification.allclassbean;

import java.util.List;

/**
 * Shop adverts of a category (act "getadvert"): each entry is a picture that leads to a shop.
 */
public class AdverBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One advert: getId() is the shop id opened on tap, getImage() the picture shown.
     */
    public static class DataBean {

        private String id;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
