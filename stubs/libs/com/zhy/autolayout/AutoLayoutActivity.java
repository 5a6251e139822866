// Stand-in for AutoLayout (com.zhy.autolayout), written from the app's calls.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the AutoLayout screen-adaptation library. The app only extends it and uses the
 * AppCompatActivity API (getSupportFragmentManager, onCreate, onResume, onKeyDown), so here it is
 * a plain AppCompatActivity; layouts keep their own sizes.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
