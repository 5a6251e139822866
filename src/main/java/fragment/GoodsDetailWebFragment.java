package fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.nuantong.nuantongapp.R;

/**
 * Second page of the lower detail pane of GoodsInfoFragment (its goodsConfigFragment), next to
 * the HTML description of GoodsInfoWebFragment. It holds a plain WebView; GoodsInfoFragment keeps
 * it in its fragment list but shows GoodsInfoWebFragment.
 */
public class GoodsDetailWebFragment extends Fragment {

    private WebView detailWebView;

    public GoodsDetailWebFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail_web, container, false);
        detailWebView = (WebView) view.findViewById(R.id.goods_detail_webView);
        detailWebView.setBackgroundColor(Color.WHITE);
        detailWebView.setHorizontalScrollBarEnabled(false);
        // Links inside the page stay in this WebView instead of opening a browser.
        detailWebView.setWebViewClient(new WebViewClient());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detailWebView = null;
    }
}
