package com.example.nuantong.nuantongapp;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import elleVik.makeSureOrderActivity.VocherMoney;

/**
 * The application: holds the signed-in user's id and the state that screens share.
 */
public class BaseApplication extends Application {
    /** Flash-sale server time in Unix seconds. */
    public static long systimeMiao;
    /** Vouchers chosen per shop during checkout. */
    public static List<VocherMoney> list = new ArrayList<>();
    private String useidt;

    public void setUseidt(String useidt) {
        this.useidt = useidt;
    }
}
