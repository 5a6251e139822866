/*
 * Gives the app's activities one shared base that adds nothing to AutoLayoutActivity.
 */
package cn.fenmenix.cascade.activity;

import com.zhy.autolayout.AutoLayoutActivity;

public class BaseActivity extends AutoLayoutActivity {
}
