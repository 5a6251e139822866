package fragments;

import android.widget.ImageView;

public interface UpdateView {

    /**
     * Reports whether every cart item is selected, with the selected count and the total price.
     */
    void update(boolean isAllSelected , int count, double price);

   //更改数量和规格
    void updateSpec(String spec, String goodid);
    //更改价格
    void updateOrder(int count, double price);
    //传递图片
    void callBackImg(ImageView img);

}
