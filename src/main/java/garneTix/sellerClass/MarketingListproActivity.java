/*
 * Offers three choices, and each one opens MarketingListItemActivity with a fixed category id and
 * a title. It passes on the user id this screen was started with. The back view closes the screen.
 */
package garneTix.sellerClass;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class MarketingListproActivity extends BaseCommActivity {

    @InjectView(R.id.adver_back)
    RelativeLayout adverBack;
    @InjectView(R.id.ptimization_shangjiall)
    LinearLayout ptimizationShangjiall;
    @InjectView(R.id.optimization_danpinll)
    LinearLayout optimizationDanpinll;
    @InjectView(R.id.optimization_bannerll)
    LinearLayout optimizationBannerll;

    /**
     * Reused by every click, and each branch builds a new Intent before using it.
     */
    Intent intent;

    @Override
    public int setLayout() {
        return R.layout.advertising_listactivity;
    }

    @Override
    public void inItView() {

        // Binds the fields and the click routing; taps reach onViewClicked only after this call.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.adver_back, R.id.ptimization_shangjiall, R.id.optimization_danpinll, R.id.optimization_bannerll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adver_back:

                finish();
                break;
            case R.id.ptimization_shangjiall:

                // Example: a tap here opens the list with id "2". The list screen sends that id as
                // its "id" form field and shows the title in its header.
                intent = new Intent(MarketingListproActivity.this,MarketingListItemActivity.class);
                intent.putExtra("id","2");
                intent.putExtra("title","优选商家");
                // Passes useid on under the same key, because the list screen reads the user id
                // from the "useid" extra.
                intent.putExtra("useid",getIntent().getStringExtra("useid"));
                startActivity(intent);

                break;
            case R.id.optimization_danpinll:

                intent = new Intent(MarketingListproActivity.this,MarketingListItemActivity.class);
                // Same launch with category id "3" and its own title.
                intent.putExtra("id","3");
                intent.putExtra("title","优选单品");
                intent.putExtra("useid",getIntent().getStringExtra("useid"));
                startActivity(intent);

                break;
            case R.id.optimization_bannerll:

                intent = new Intent(MarketingListproActivity.this, MarketingListItemActivity.class);
                // Same launch with category id "4" and its own title.
                intent.putExtra("id","4");
                intent.putExtra("title","优选Banner");
                intent.putExtra("useid", getIntent().getStringExtra("useid"));
                startActivity(intent);

                break;
        }
    }
}
