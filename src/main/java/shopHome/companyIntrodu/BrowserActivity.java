/*
 * Shows one group of shop images full screen in a swipeable pager. onCreate reads a JSON string
 * from the imgs extra, picks the shili, changsuo or zhizhao array by the flag extra, parses it
 * into the matching list of PicBean items and hands that list to an ImgAdapter. The pager opens at
 * the pos extra, and a page listener writes the position counter.
 */
package shopHome.companyIntrodu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity extends Activity {

    int pos;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.num)
    TextView num;
    String imgs;
    private ImgAdapter imgAdapter;
    List<PicBean.ShiliBean> listSL = new ArrayList<>();
    List<PicBean.ChangsuoBean> listCs = new ArrayList<>();
    List<PicBean.ZhizhaoBean> listZz = new ArrayList<>();
    /**
     * A flag of 1 selects shili and 2 selects changsuo. Any other value, including the default 0,
     * selects zhizhao, and the same choice picks the list used for the counter.
     */
    int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_papager);
        ButterKnife.inject(this);

        imgs = getIntent().getStringExtra("imgs");
        pos = getIntent().getIntExtra("pos", 0);
        flag = getIntent().getIntExtra("flag",0);
        if(flag==1){
            String shili = JSONObject.parseObject(imgs).getString("shili");
            listSL = JSONArray.parseArray(shili,PicBean.ShiliBean.class);
            imgAdapter = new ImgAdapter(this, listSL);
            pager.setAdapter(imgAdapter);
        }else if(flag==2){
            String changsuo = JSONObject.parseObject(imgs).getString("changsuo");
            listCs = JSONArray.parseArray(changsuo, PicBean.ChangsuoBean.class);
            ImgAdapter adapter = new ImgAdapter(this, listCs);
            pager.setAdapter(adapter);
        }else {
            String zhizhao = JSONObject.parseObject(imgs).getString("zhizhao");
            listZz = JSONArray.parseArray(zhizhao, PicBean.ZhizhaoBean.class);
            ImgAdapter adapter = new ImgAdapter(this, listZz);
            pager.setAdapter(adapter);
        }
        // pos is a zero-based index into the chosen list; the extra defaults to 0, the first
        // image.
        pager.setCurrentItem(pos);
        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(flag==1){
                    // The counter is one-based: on the third of five images, position is 2 and the
                    // text reads 3/5.
                    num.setText((position+1)+"/"+listSL.size());
                }else if(flag==2){
                    num.setText((position+1)+"/"+listCs.size());
                }else {
                    num.setText((position+1)+"/"+listZz.size());
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
