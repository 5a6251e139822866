package com.example.nuantong.nuantongapp.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Constants and small helpers of the seller screens (publish product, statistics).
 */
public class ParameterTools {

    /**
     * Seller shop interface: statistics, publish and edit product.
     */
    public static final String MERCHANTS_URL = "http://app.shop.example/api/shop.php";
    /**
     * Brands and attribute types of a shop.
     */
    public static final String GOODS_ATTRIBUTE_URL = "http://app.shop.example/api/shop.php";
    /**
     * Freight templates of a shop.
     */
    public static final String GOODS_FREIGHT_URL = "http://app.shop.example/api/shop.php";
    /**
     * Image upload for the product description.
     */
    public static final String IMAGE_UPDATE_URL = "http://app.shop.example/api/appupload.php";

    /**
     * Request and result codes of the publish screen: 1 description, 2 brand/type, 3 category
     * pick mode, 4 specs, 8 cover photo, 9 gallery photo.
     */
    public static final int IntOne = 1;
    public static final int IntTwo = 2;
    public static final int IntThree = 3;
    public static final int IntFour = 4;
    public static final int IntNight = 8;
    public static final int IntNine = 9;

    /**
     * Titles of the summary grid, in the order of MessageBean.IndexBean: sale, nosale, visitor,
     * order, order_price, views.
     */
    public static final String[] message_home = {"出售中的商品", "仓库中的商品", "访客数", "订单数", "订单金额", "浏览量"};

    /**
     * Row labels of a day (24 hours).
     */
    public static final String[] hoursPeriod = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
            "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /**
     * Row labels of a week (7 days).
     */
    public static final String[] weeksPeriod = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Periods of the statistics spinner; the position is sent as "timetype" (0 day, 1 week,
     * 2 month, 3 year).
     */
    private static final String[] timePeriod = {"按日", "按周", "按月", "按年"};

    public static List<String> getDataSource() {
        return new ArrayList<>(Arrays.asList(timePeriod));
    }

    public static int getSecreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getSecreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Width of one of the three columns of the statistics table.
     */
    public static int setWidth(Context context) {
        return getSecreenW(context) / 3;
    }

    /**
     * JPEG-compresses the bitmap and returns the bytes as Base64 text (no line breaks).
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
