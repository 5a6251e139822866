/*
 * Opens one of two activities, chosen by the "isFirstIn" flag in the "first_pref" preferences,
 * then finishes itself. The choice is made as soon as the view is set up.
 */
package com.example.nuantong.nuantongapp;

import android.content.Intent;
import android.content.SharedPreferences;

import com.example.nuantong.nuantongapp.procntviewpagerFragment.ProcntAcitivity;

import registerUi.YindaoYeActivity;

public class GuidepageActivity extends BaseCommActivity {

    Intent intent;
    boolean isFirstIn = false;

    @Override
    public int setLayout() {
        return R.layout.test_vp;
    }

    @Override
    public void inItView() {
        SharedPreferences preferences = getSharedPreferences("first_pref",
                MODE_PRIVATE);
        // A missing key counts as true, so a fresh install goes to ProcntAcitivity; only a stored
        // false leads to YindaoYeActivity.
        isFirstIn = preferences.getBoolean("isFirstIn", true);//取出键值对
        if (isFirstIn) {
            intent = new Intent(this, ProcntAcitivity.class);
        } else {
            intent = new Intent(this, YindaoYeActivity.class);
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
