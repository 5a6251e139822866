/*
 * Drives the shop screens through Robolectric, from a signed-in home screen to category listings,
 * the filter popup, the city picker, both search screens and the flash sale. Each test reaches a
 * screen by clicking a view and taking the activity that click started, waits on a condition with
 * AppRun.await, and then checks the screen against rows of the store behind app.server. Where it
 * can, a test derives its expected counts from that store, such as the number of top categories or
 * of goods whose names hold a word, rather than from fixed numbers. The private helpers read grid
 * rows, map a goods to its top category, fetch the latest popup and submit a search word.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import beanUtils.ShopListsBean;
import cn.iwgang.countdownview.CountdownView;
import dalmeVia.AllSearchActivity;
import dalmeVia.MiaoKillZoneActivity;
import dalmeVia.OrderingListingActivity;
import dalmeVia.ThirdProduDetailActivity;
import dalmeVia.homeSearchActivity.HomeAllSearchActivity;
import dalmeVia.homeSearchActivity.HomeAllSearchGoodFragment;
import dalmeVia.orderingList.OrderGoodListXuanzeCityActivity;

/** Home, categories and listings, search and the flash sale, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * Built anew in setUp and stopped in tearDown, so each test starts from the same store
     * contents; the fixed counts asserted below, such as 14 goods or a search count of 12, depend
     * on no other test having changed them.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The home screen, opened from MainActivity's 首页 button, once its categories are shown. */
    private HomeActivity home() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_home);
        HomeActivity home = (HomeActivity) app.next(main);
        RecyclerView classes = home.findViewById(R.id.home_class_rv);
        // An adapter alone is not enough: callers click getChildAt(0) straight after, which needs
        // at least one laid-out child.
        AppRun.await(() -> classes.getAdapter() != null && classes.getChildCount() > 0);
        return home;
    }

    /** The goods rows a listing grid holds. */
    @SuppressWarnings("unchecked")
    private static List<ShopListsBean.DataBean> rows(AdapterView<?> grid) {
        List<ShopListsBean.DataBean> out = new ArrayList<>();
        // The adapter is checked on every pass, so a grid with no adapter yields an empty list; an
        // item of another type would throw ClassCastException at the cast.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            out.add((ShopListsBean.DataBean) grid.getAdapter().getItem(i));
        }
        return out;
    }

    private boolean inCategory(String goodsId, String cat) {
        // The goods' own cat_id leads to its category row, whose parent_id is compared, so a goods
        // counts for a top category only when its category sits directly under it; a goods id the
        // store lacks leaves g null and throws NullPointerException.
        JSONObject g = app.server.store.find("goods", "goods_id", goodsId);
        return cat.equals(app.server.store.find("categories", "cat_id", g.getString("cat_id")).getString("parent_id"));
    }

    private static View popup() {
        // Takes the application's most recent popup, so callers must open the popup first; with
        // none shown, window is null and getContentView throws.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** Types a word into a search field and presses the keyboard's enter key. */
    private static void enter(EditText field, String word) {
        field.setText(word);
        // Only a key-down event is dispatched, with no key-up; the idle call then lets whatever
        // the screen posts in answer run before the caller reads it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppRun.idle();
    }

    @Test
    public void homeShowsTheStoreAndACategoryListsItsGoodsSortedByPrice() throws Exception {
        HomeActivity home = home();
        RecyclerView classes = home.findViewById(R.id.home_class_rv);
        // Top categories are those whose parent_id is "0"; with, say, three such rows the home
        // strip's adapter must hold exactly three entries.
        int tops = 0;
        for (Object c : app.server.store.list("categories")) {
            tops += "0".equals(((JSONObject) c).getString("parent_id")) ? 1 : 0;
        }
        assertEquals(tops, classes.getAdapter().getItemCount());
        // Goods of the home screen appear after the categories, so this second wait is needed
        // before reading their texts.
        AppRun.await(() -> AppRun.texts(home).contains("威能燃气壁挂炉 18kW"));
        List<String> shown = AppRun.texts(home);
        assertTrue(shown.contains("钢制暖气片 600型"));
        assertTrue(shown.contains("¥320.00"));
        assertTrue(shown.contains("博世壁挂炉 20kW"));
        assertTrue(shown.contains("4999.00"));
        assertTrue(shown.contains("距结束: "));

        // The first strip entry is category "1", which the loop below checks each listed goods
        // against.
        classes.getChildAt(0).performClick();
        Activity listing = app.next(home);
        assertTrue(listing instanceof OrderingListingActivity);
        AdapterView<?> grid = listing.findViewById(R.id.gridView);
        // Eight is the number of store goods under category "1"; the wait ends only when all have
        // arrived, not on the first partial answer.
        AppRun.await(() -> rows(grid).size() == 8);
        for (ShopListsBean.DataBean row : rows(grid)) {
            assertTrue(row.getName(), inCategory(row.getId(), "1"));
        }
        // 威能壁挂炉 24kW of shop 1, which takes credit: its row shows the credit badge
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView_create).getVisibility());
        AppRun.click(listing, R.id.price_ll);
        // The price sort puts the cheapest goods first, so waiting for it at row 0 marks the
        // reload as done; prices are then parsed as doubles, because as strings "98.00" would sort
        // after "320.00".
        AppRun.await(() -> rows(grid).get(0).getName().equals("伟星地暖管 20mm"));
        List<ShopListsBean.DataBean> sorted = rows(grid);
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(Double.parseDouble(sorted.get(i - 1).getPrice()) <= Double.parseDouble(sorted.get(i).getPrice()));
        }
        // After sorting, row 0 is the cheapest goods, whose id is "6", and the detail screen must
        // receive that id as good_id.
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(listing).getNextStartedActivity();
        assertEquals(ThirdProduDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("good_id"));

        // A price range that no goods of the category has: the listing shows its empty view.
        AppRun.click(listing, R.id.saixuan_popu);
        View filter = popup();
        ((EditText) filter.findViewById(R.id.di_price)).setText("20000");
        ((EditText) filter.findViewById(R.id.gao_price)).setText("30000");
        // The range 20000 to 30000 lies above every goods of the category, so the answer is empty
        // and the listing swaps its grid for the empty view.
        filter.findViewById(R.id.compele_ll).performClick();
        AppRun.await(() -> listing.findViewById(R.id.product_up).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        // Filtering only reads the store: the goods count stays at 14.
        assertEquals(14, app.server.store.list("goods").size());
    }

    @Test
    public void pickingAnotherCityReloadsTheListingForIt() throws Exception {
        HomeActivity home = home();
        ((RecyclerView) home.findViewById(R.id.home_class_rv)).getChildAt(0).performClick();
        Activity listing = app.next(home);
        AdapterView<?> grid = listing.findViewById(R.id.gridView);
        AppRun.await(() -> rows(grid).size() == 8);

        AppRun.click(listing, R.id.saixuan_popu);
        View filter = popup();
        // The filter popup opens with the province as its location before any city is picked.
        assertEquals("河南省", ((TextView) filter.findViewById(R.id.dingwei_name)).getText().toString());
        filter.findViewById(R.id.city_pick_onclick).performClick();
        Activity picker = app.next(listing);
        assertTrue(picker instanceof OrderGoodListXuanzeCityActivity);
        ExpandableListView cities = picker.findViewById(R.id.expand_lv);
        AppRun.await(() -> cities.getExpandableListAdapter() != null);
        // The group named "L" is found by its name; if no group has that name, group stays -1 and
        // the clicks below miss.
        int group = -1;
        for (int i = 0; i < cities.getExpandableListAdapter().getGroupCount(); i++) {
            if ("L".equals(((dalmeVia.orderingList.CityPickerBean.DataBean) cities.getExpandableListAdapter().getGroup(i)).getName())) {
                group = i;
            }
        }
        // Item clicks use flat positions: the first click lands on the group row and expands it,
        // after which group + 1 is its first child, the city 洛阳市 picked by the second click.
        cities.performItemClick(null, group, 0);
        AppRun.idle();
        cities.performItemClick(null, group + 1, 0);
        AppRun.idle();
        // Picking a city finishes the picker and writes the name into the filter popup, which is
        // still open on the listing.
        assertTrue(picker.isFinishing());
        assertEquals("洛阳市", ((TextView) filter.findViewById(R.id.dingwei_name)).getText().toString());

        // ll_dingwei applies the picked city and compele_ll submits the filter; two goods of
        // category "1" carry that city.
        filter.findViewById(R.id.ll_dingwei).performClick();
        filter.findViewById(R.id.compele_ll).performClick();
        AppRun.await(() -> rows(grid).size() == 2);
        for (ShopListsBean.DataBean row : rows(grid)) {
            assertEquals("洛阳市", row.getCname());
            assertTrue(inCategory(row.getId(), "1"));
        }
    }

    @Test
    public void searchFindsTheGoodsWhoseNamesHoldTheWordAndCountsIt() throws Exception {
        HomeActivity home = home();
        AppRun.click(home, R.id.home_search);
        Activity search = app.next(home);
        assertTrue(search instanceof HomeAllSearchActivity);
        AppRun.await(() -> AppRun.texts(search).contains("暖气片"));
        // Hot words are listed with 壁挂炉 before 暖气片.
        assertTrue(AppRun.texts(search).indexOf("壁挂炉") < AppRun.texts(search).indexOf("暖气片"));

        EditText word = search.findViewById(R.id.et_string);
        // The partial texts are set without Enter, so neither may reach the history or the search
        // counts.
        word.setText("壁"); // typed letter by letter
        word.setText("壁挂");
        enter(word, "壁挂炉");
        AdapterView<?> grid = search.findViewById(R.id.GridView);
        AppRun.await(() -> grid.getVisibility() == View.VISIBLE && rows(grid).size() > 0);
        int holding = 0;
        for (Object o : app.server.store.list("goods")) {
            holding += ((JSONObject) o).getString("goods_name").contains("壁挂炉") ? 1 : 0;
        }
        // The expected count is every store goods whose name holds the word, so every hit and no
        // more must be listed.
        assertEquals(holding, rows(grid).size());
        for (ShopListsBean.DataBean row : rows(grid)) {
            assertTrue(row.getName().contains("壁挂炉"));
        }
        // The empty-search test reads 12 for this word, so this single Enter press adds exactly
        // one while the partial texts add none.
        assertEquals(13, app.server.store.find("search_words", "word", "壁挂炉").getIntValue("count"));
        grid.performItemClick(null, 0, 0);
        // Tapping the first hit hands that row's id to the detail screen.
        assertEquals(rows(grid).get(0).getId(), shadowOf(search).getNextStartedActivity().getStringExtra("good_id"));

        ((TabLayout) search.findViewById(R.id.tab)).getTabAt(1).select();
        word.setText("暖");
        enter(word, "暖通");
        AdapterView<?> shops = search.findViewById(R.id.listView);
        AppRun.await(() -> shops.getVisibility() == View.VISIBLE && shops.getAdapter() != null);
        // Tab 1 searches shops; exactly one store shop matches the word.
        assertEquals(1, shops.getAdapter().getCount());
        assertTrue(AppRun.texts(search).contains("万家暖通旗舰店"));
        // That shop's row shows the credit badge.
        assertEquals(View.VISIBLE, shops.getAdapter().getView(0, null, shops).findViewById(R.id.home_search_shop_creatIv).getVisibility());
        assertEquals(5, app.server.store.find("search_words", "word", "暖通").getIntValue("count"));
        // the history keeps the searched words, not the texts typed on the way
        assertEquals(Collections.singletonList("壁挂炉"), ((HomeAllSearchActivity) search).listHis);
        assertEquals(Collections.singletonList("暖通"), ((HomeAllSearchActivity) search).listHisShop);
        // a tapped hot word is searched as with Enter, and kept
        ((TabLayout) search.findViewById(R.id.tab)).getTabAt(0).select();
        AppRun.idle();
        // The goods tab fragment is reached through its static intance field to get at its
        // hot-word flow layout.
        android.view.ViewGroup hot = HomeAllSearchGoodFragment.intance.getView().findViewById(R.id.id_flowlayout);
        for (int i = 0; i < hot.getChildCount(); i++) {
            if ("暖气片".equals(((TextView) hot.getChildAt(i)).getText().toString())) {
                hot.getChildAt(i).performClick();
            }
        }
        // The tapped hot word goes to the front of the history, ahead of the earlier 壁挂炉, and its
        // hits replace the grid rows.
        AppRun.await(() -> java.util.Arrays.asList("暖气片", "壁挂炉").equals(((HomeAllSearchActivity) search).listHis)
                && rows(grid).size() > 0 && rows(grid).get(0).getName().contains("暖气片"));
    }

    @Test
    public void aSearchInACategoryWithoutHitsLeavesNoEarlierHitsShown() throws Exception {
        HomeActivity home = home();
        ((RecyclerView) home.findViewById(R.id.home_class_rv)).getChildAt(0).performClick();
        Activity listing = app.next(home);
        // Search from a listing opens a different screen, with its own field and grid, where
        // typing alone runs the search with no Enter press.
        AppRun.click(listing, R.id.rll_search);
        Activity search = app.next(listing);
        AdapterView<?> grid = search.findViewById(R.id.gv);
        AppRun.type(search, R.id.search_content, "壁挂炉");
        AppRun.await(() -> rows(grid).size() > 0);
        // The longer word matches no goods; the grid must then be empty rather than keep the rows
        // of the earlier search.
        AppRun.type(search, R.id.search_content, "壁挂炉XYZ");
        AppRun.await(() -> search.findViewById(R.id.serach_null).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(grid).size());
    }

    @Test
    public void anEmptySearchFindsNothingAndCountsNothing() throws Exception {
        HomeActivity home = home();
        // The number of stored search words is taken before the empty search, to show it adds no
        // row.
        int words = app.server.store.list("search_words").size();
        AppRun.click(home, R.id.home_all_search);
        Activity search = app.next(home);
        assertTrue(search instanceof AllSearchActivity);
        AppRun.await(() -> AppRun.texts(search).contains("壁挂炉"));
        // An empty word gets a toast and no request that counts: the grid stays empty and the
        // count of 壁挂炉 stays at 12.
        enter(search.findViewById(R.id.et_string), "");
        AppRun.await(() -> "没有找到该商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(search.findViewById(R.id.GridView)).size());
        assertEquals(words, app.server.store.list("search_words").size());
        assertEquals(12, app.server.store.find("search_words", "word", "壁挂炉").getIntValue("count"));
    }

    @Test
    public void flashSaleShowsTheRunningPeriodAndCountsDown() throws Exception {
        HomeActivity home = home();
        AppRun.click(home, R.id.home_miaosha);
        Activity flash = app.next(home);
        assertTrue(flash instanceof MiaoKillZoneActivity);
        CountdownView countdown = flash.findViewById(R.id.cv_countdownViewTest);
        AppRun.await(() -> "距结束: ".equals(((TextView) flash.findViewById(R.id.text_time)).getText().toString()));
        assertEquals("博世壁挂炉 20kW", ((TextView) flash.findViewById(R.id.third_proName)).getText().toString());
        assertEquals("¥:4999.00", ((TextView) flash.findViewById(R.id.dic_price)).getText().toString());
        assertEquals(View.VISIBLE, flash.findViewById(R.id.now_qg).getVisibility());
        // end_time is in seconds while the countdown works in milliseconds, hence the factor 1000;
        // the 2000 ms allow for time spent loading, e.g. an end 30 s away allows at most about
        // 32000 ms remaining.
        long end = app.server.store.find("flash_periods", "qishu", "1").getLongValue("end_time");
        long first = countdown.getRemainTime();
        assertTrue(first > 0 && first <= end * 1000 - System.currentTimeMillis() + 2000);
        // A drop of at least one second shows the countdown is running rather than showing a fixed
        // value.
        AppRun.await(() -> countdown.getRemainTime() <= first - 1000);

        AppRun.click(flash, R.id.go_product);
        Intent detail = shadowOf(flash).getNextStartedActivity();
        assertEquals(ThirdProduDetailActivity.class.getName(), detail.getComponent().getClassName());
        // go_product opens the flash goods, id "2"; opening its detail buys nothing, so its stock
        // stays at 5.
        assertEquals("2", detail.getStringExtra("good_id"));
        assertEquals(5, app.server.store.find("flash_goods", "goods_id", "2").getIntValue("stock"));
    }
}
