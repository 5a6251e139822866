/*
 * Shows the nowcreated layout with two image buttons, both of which close the screen. Each resume
 * applies a status bar setting through StatusBarCompat, then flips the flag it passed.
 */
package garneTix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.R;
import com.zhy.autolayout.AutoLayoutActivity;

import utils.StatusBarCompat;

//现在创造
public class NowCreatedActivity extends AutoLayoutActivity{

	private ImageView NowBack;

	private ImageView Btnback;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nowcreated);
		initView();
		ActivityUtilsKeyBord.getNavigationBarSize(this);
	}

	private void initView() {
		// Both ids must exist in the nowcreated layout; otherwise findViewById returns null and
		// setting the listener throws.
		NowBack = (ImageView) findViewById(R.id.CreditsB_back);
		Btnback = (ImageView) findViewById(R.id.btn_back);
		NowBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// toggled on every resume and passed to StatusBarCompat
	private boolean isHide = false;

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is passed before it is flipped: the first resume passes false, the second true,
		// the third false, and so on.
		StatusBarCompat.translucentStatusBar(this, isHide);
		isHide = !isHide;

	}
}
