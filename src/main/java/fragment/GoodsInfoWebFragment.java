/*
 * Shows a goods item's HTML details in an ItemWebView. onCreateView inflates the layout, binds
 * detailWebView, registers on the default EventBus and sets up the web view. Each GoodInfoJson
 * event is then handled on the main thread, where a style block is appended to the details and the
 * result is loaded. View bindings are cleared in onDestroyView, but the bus subscription lasts
 * until onDestroy.
 */
package fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import fragments.StringIsEmpty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.ItemWebView;

public class GoodsInfoWebFragment extends Fragment {


	@InjectView(R.id.detail_webView)
	ItemWebView detailWebView;

	// 图文详情
	private WebSettings webSettings;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_item_info_web, null);
		ButterKnife.inject(this, view);
		init();
		return view;
	}

	private void init() {
		// onCreateView can run again for the same instance while unregister happens only in
		// onDestroy, and EventBus throws on a second register.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		initWebView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(GoodInfoJson event) {
		// Events can arrive after onDestroyView has nulled the field but before onDestroy
		// unregisters, so they are dropped.
		if (detailWebView == null) {
			return;
		}
		String deletis = event.details;
		// Loads only when StringIsEmpty.isNotEmpty returns true; otherwise the view is left
		// unchanged.
		if (StringIsEmpty.isNotEmpty(deletis)) {
			// Zeroes every margin and padding and caps images at the page width, so wide pictures
			// scale down instead of overflowing.
			deletis += "<style type='text/css'>*{margin:0;padding:0;}img{max-width:100%;}</style>";
			// Relative references in the HTML resolve against the base URL, which is also passed
			// as the history URL.
			detailWebView.loadDataWithBaseURL("http://app.example/", deletis, "text/html", "utf-8", "http://app.example/");
		} else {
			Log.d("error", "出错Two");
		}
	}

	private void initWebView() {
		// Cached for onPageFinished in the client below.
		webSettings = detailWebView.getSettings();
		detailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		detailWebView.setBackgroundColor(Color.WHITE);
		detailWebView.setHorizontalScrollBarEnabled(false);
		detailWebView.setWebChromeClient(new WebChromeClient());
		detailWebView.setWebViewClient(new GoodsDetailWebViewClient());
	}

	/**
	 * 图文详情页WebViewClient
	 */
	private class GoodsDetailWebViewClient extends WebViewClient {
		/**
		 * Returning true keeps the WebView on the loaded details, so tapping a link inside them
		 * does nothing.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//拦截页面内的链接跳转,不打开新网页
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			webSettings.setBlockNetworkImage(false);// 允许加载网络图片
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This is the only unregister, so it must stay paired with the register in init.
		EventBus.getDefault().unregister(this);
	}
}
