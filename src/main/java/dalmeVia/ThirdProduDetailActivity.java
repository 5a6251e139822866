package dalmeVia;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import fragment.GoodsInfoFragment;

/**
 * 商品详情: hosts GoodsInfoFragment, which reads the "good_id" extra of this screen's intent
 * itself. The title bar shows "商品详情" over the goods page and "图文详情" (with its underline)
 * once the fragment's lower detail pane is pulled open.
 */
public class ThirdProduDetailActivity extends BaseCommActivity implements View.OnClickListener {

    ImageView thirdBack;
    TextView goodsTitle;
    TextView detailTitle;
    View detailLine;
    /** Id of the goods shown, from the "good_id" extra. */
    String goodId;

    @Override
    public int setLayout() {
        return R.layout.third_produ_detail_activity;
    }

    @Override
    public void inItView() {
        thirdBack = (ImageView) findViewById(R.id.third_detail_back);
        goodsTitle = (TextView) findViewById(R.id.third_detail_goodsTitle);
        detailTitle = (TextView) findViewById(R.id.third_detail_detailTitle);
        detailLine = findViewById(R.id.third_detail_detailLine);
        thirdBack.setOnClickListener(this);
        goodId = getIntent().getStringExtra("good_id");
        operaTitleBar(false, false, true);
        // After a re-creation the fragment manager has already restored the fragment.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.third_detail_content) == null) {
            manager.beginTransaction().add(R.id.third_detail_content, new GoodsInfoFragment()).commit();
        }
    }

    /**
     * Switches the title bar; GoodsInfoFragment calls it with (true, true, false) when its detail
     * pane opens and with (false, false, true) when it closes.
     *
     * @param showDetailTitle show the "图文详情" title
     * @param showDetailLine  show the underline of that title
     * @param showGoodsTitle  show the "商品详情" title
     */
    public void operaTitleBar(boolean showDetailTitle, boolean showDetailLine, boolean showGoodsTitle) {
        detailTitle.setVisibility(showDetailTitle ? View.VISIBLE : View.GONE);
        detailLine.setVisibility(showDetailLine ? View.VISIBLE : View.GONE);
        goodsTitle.setVisibility(showGoodsTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.third_detail_back:
                finish();
                break;
        }
    }
}
