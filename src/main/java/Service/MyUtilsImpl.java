/*
 * Supplies small UI helpers. One builds a fixed list of ten home-menu entries, each pairing a
 * drawable with a category label. The others convert between dp and pixels using the display
 * density of the given Context; the list builder is static, while the converters are stateless
 * instance methods.
 */
package Service;

import android.content.Context;

import beanUtils.HomeGridItem;

import com.example.nuantong.nuantongapp.R;

import java.util.ArrayList;
import java.util.List;

public class MyUtilsImpl {

	/**供货商首页菜单按钮数据源*/
	public static List<HomeGridItem> getGridDataImpl(){
		// A new list is built on every call, so a caller can change it without affecting other
		// callers.
		List<HomeGridItem> temp=new ArrayList<HomeGridItem>();
		
		temp.add(new HomeGridItem(R.mipmap.grid_item_1,"PPR"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_2,"阀门"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_5,"水暖配件"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_6,"电料"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_7,"地暖材料"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_8,"散热器"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_9,"壁挂炉"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_10,"空气能"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_11,"风机盘管"));
		temp.add(new HomeGridItem(R.mipmap.grid_item_12,"锅炉"));
		
		return temp;
	}
	/**
	 * 设置dip(dp)与pixel(px)之间的转换
	 */
	
	public int dip2px(Context context,float dipValue){
		float scale=context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results to nearest: 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, so 5. Negative input truncates toward zero: -3 gives -4.
		return (int)(dipValue*scale+0.5f);
		
	}
	
	public int px2dip(Context context,float pxValue){
		float scale=context.getResources().getDisplayMetrics().density;
		// Same rounding the other way: 20 px at density 3 gives 6.67 + 0.5 = 7.17, so 7.
		return (int)(pxValue/scale+0.5f);
	}
	
	
}
