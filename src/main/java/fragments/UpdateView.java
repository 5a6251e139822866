package fragments;

import android.widget.ImageView;

public interface UpdateView {

    /**
     * Reports a change of cover and its price to the implementing view.
     */
    void update(boolean isChanger , int cover, double coverprice);

   //更改数量和规格
    void updateSpec(String changer, String number);
    //更改价格
    void updateOrder(int how_many, double single_price);
    //传递图片
    void callBackImg(ImageView img);

}
