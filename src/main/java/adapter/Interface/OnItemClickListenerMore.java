/*
 * A second pair of tap and long-press callbacks, each given the item's view, position and data.
 */
package adapter.Interface;

import android.view.View;

public interface OnItemClickListenerMore<T>{
    void onItemClickMore(View view, int position, T data);

    void onItemLongClickMore(View view, int position, T data) ;
}
