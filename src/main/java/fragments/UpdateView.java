package fragments;

import android.widget.ImageView;

public interface UpdateView {

    /**
     * Reports whether every cart item is selected, with the selected count and the total price.
     */
    void update(boolean isAllSelected , int count, double price);

   //更改数量和规格
    void updateSpec(String changer, String number);
    //更改价格
    void updateOrder(int how_many, double single_price);
    //传递图片
    void callBackImg(ImageView img);

}
