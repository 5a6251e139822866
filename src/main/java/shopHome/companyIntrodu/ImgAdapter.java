/*
 * Pages a list of picture entries in a ViewPager. instantiateItem builds a full-size ImageView for
 * a position, adds it to the container and starts Glide loading the entry's url, and destroyItem
 * removes it again. The view itself is the page key, which isViewFromObject checks by identity.
 */
package shopHome.companyIntrodu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen picture pager: one page per entry, showing its image fitted to the screen. Serves
 * all three picture groups of PicBean.
 */
public class ImgAdapter extends PagerAdapter {
    private Context context;
    private List<? extends PicBean.ImageItem> list;

    public ImgAdapter(Context context, List<? extends PicBean.ImageItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's view as its key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(list.get(position).getImage()).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added for this page, so removing it frees the page.
        container.removeView((View) object);
    }
}
