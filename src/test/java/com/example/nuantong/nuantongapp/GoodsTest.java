/*
 * Robolectric tests that drive the goods screens by tapping through them and then check both what
 * is shown and the records held in `app.server.store`. Each test gets a new `AppRun` and signs in
 * through `app.main`. It moves between screens with `app.next`, which returns the activity each
 * tap starts, and waits on loads with `AppRun.await`. Expected values are mostly computed from the
 * store by the private helpers (cart lines, favourites, a shop's goods, voucher claims,
 * most-bought goods), so the assertions follow the seed data. `tearDown` stops the run and clears
 * the default EventBus before the next test.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dalmeVia.FavoriteActivity;
import dalmeVia.ThirdProduDetailActivity;
import elleVik.makeSureOrderActivity.MakeOrderActivity;
import shopHome.memberCenter.TheMembercenterActivity;

/** Product detail, favourites, history, hot sales, often bought, and shop pages. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Replaced before every test; its `server.store` is the data every helper below reads and that
     * each test asserts on.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        // Stopped first, then the bus is cleared, so that nothing of this test can post to a bus
        // the next test uses.
        app.stop();
        // The screens of a test are never destroyed, so their fragments stay subscribed to the default
        // EventBus; the next test starts with a fresh one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        // Needed because `getDeclaredField` may return a non-public field, which `set` refuses
        // without it.
        bus.setAccessible(true);
        // The field is static, so the receiver is null; after this `EventBus.getDefault()` has no
        // instance to return and builds a new one.
        bus.set(null, null);
    }

    /** Signs in and opens the favourites from the mall home. */
    private FavoriteActivity favourites() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_home);
        Activity home = app.next(main);
        AppRun.click(home, R.id.home_favorite);
        FavoriteActivity fav = (FavoriteActivity) app.next(home);
        ListView list = fav.findViewById(R.id.ListView);
        // Rows load after the screen opens; callers pick a row by position, so at least one must
        // be there before this returns.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return fav;
    }

    /** Opens the detail of the favourites' row (newest first: 12, 7, 4, 3) and waits for its goods. */
    private ThirdProduDetailActivity detailFrom(Activity fav, int row, String name) throws Exception {
        ListView list = fav.findViewById(R.id.ListView);
        // No row view is passed, and the position doubles as the id; only the position is needed
        // to choose the goods.
        list.performItemClick(null, row, row);
        ThirdProduDetailActivity detail = (ThirdProduDetailActivity) app.next(fav);
        TextView title = detail.findViewById(R.id.third_proName);
        // The detail fills its title only once the goods arrive, so waiting on the expected name
        // proves the right goods loaded.
        AppRun.await(() -> name.equals(title.getText().toString()));
        return detail;
    }

    private List<JSONObject> cart(String goodsId) {
        List<JSONObject> out = new ArrayList<>();
        // Lines are matched on goods only, not on user, so a goods held in any user's cart counts.
        for (Object o : app.server.store.list("cart")) {
            if (goodsId.equals(((JSONObject) o).getString("goods_id"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The cart lines of a goods as "attr_name price xnumber". */
    private List<String> cartLines(String goodsId) {
        List<String> lines = new ArrayList<>();
        for (JSONObject line : cart(goodsId)) {
            // For example, five of a 640.00 specification named 20片 give "20片 640.00 x5".
            lines.add(line.getString("attr_name") + " " + line.getString("price") + " x" + line.getIntValue("number"));
        }
        return lines;
    }

    /** The user's favourites as "shop:fav_id", sorted. */
    private List<String> favourites(String userId) {
        List<String> out = new ArrayList<>();
        for (Object o : app.server.store.list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (userId.equals(f.getString("user_id"))) {
                // A goods favourite 12 gives "0:12"; after the shop star is tapped the tests
                // expect "1:1" for shop 1.
                out.add(f.getString("shop") + ":" + f.getString("fav_id"));
            }
        }
        // Sorting makes the result comparable with `assertEquals` whatever order the store keeps.
        java.util.Collections.sort(out);
        return out;
    }

    /**
     * Taps "选择规格" and returns the popup once its list shows the specifications; a tap before they
     * have loaded shows an empty popup, which the user closes to tap again.
     */
    static PopupWindow specifications(Activity detail, int list) {
        // At most 21 taps: on the 21st (tries 20) the popup is returned even if empty, leaving the
        // caller's own waits to notice.
        for (int tries = 0; ; tries++) {
            AppRun.click(detail, R.id.third_Guige);
            // Taken from the application's shadow, so it is the popup this tap just opened only as
            // long as the previous one was dismissed.
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            AppRun.await(w::isShowing);
            ListView rows = w.getContentView().findViewById(list);
            // Gives the specifications a moment to arrive before the count is judged, so a slow
            // load is not mistaken for an empty one.
            AppRun.pass(300);
            if (rows.getAdapter().getCount() > 0 || tries == 20) {
                return w;
            }
            // Closed before retrying so the next tap opens a new popup, which becomes the latest
            // one.
            w.dismiss();
        }
    }

    /** The texts of the popup's rows of list (a ListView or RecyclerView), once it shows rows. */
    private static ViewGroup rows(PopupWindow w, int list) {
        // Both ListView and RecyclerView are ViewGroups; waiting on laid-out children rather than
        // the adapter is needed because callers read the child views.
        ViewGroup v = w.getContentView().findViewById(list);
        AppRun.await(() -> v.getChildCount() > 0);
        return v;
    }

    /**
     * Depth-first, parent before children, collecting only visible TextViews, which include
     * EditTexts and CheckBoxes. A hidden ViewGroup is still walked, so its visible children still
     * count.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void detailShowsGoodsAddsTwiceToOneLineAndFavouritesBackAndForth() throws Exception {
        ThirdProduDetailActivity detail = detailFrom(favourites(), 0, "分水器 6路");
        List<String> shown = AppRun.texts(detail);
        // Price and shop name are looked up among all visible texts rather than by view id.
        assertTrue(shown.toString(), shown.contains("¥ 680.00") && shown.contains("万家暖通旗舰店"));

        AppRun.type(detail, R.id.et_Count, "2");
        AppRun.click(detail, R.id.add_shop);
        AppRun.await(() -> cart("12").size() == 1);
        EditText count = detail.findViewById(R.id.et_Count);
        // The count field is reset to "0" once an add finishes; waiting for that keeps the second
        // typed count from racing the first request.
        AppRun.await(() -> "0".equals(count.getText().toString()));
        AppRun.type(detail, R.id.et_Count, "3");
        AppRun.click(detail, R.id.add_shop);
        // 2 then 3 of the same goods must merge into one line of 5, not a second line.
        AppRun.await(() -> cart("12").get(0).getIntValue("number") == 5);
        assertEquals(1, cart("12").size());
        assertEquals("680.00", cart("12").get(0).getString("price"));

        List<String> before = favourites("1");
        CheckBox star = detail.findViewById(R.id.product_collect_star);
        assertTrue(star.isChecked());
        star.performClick();
        // Searched in the serialized list, so a favourite of goods 12 held by any user keeps this
        // wait from passing.
        AppRun.await(() -> !app.server.store.list("favorites").toJSONString().contains("\"fav_id\":\"12\""));
        star.performClick();
        AppRun.await(() -> app.server.store.list("favorites").toJSONString().contains("\"fav_id\":\"12\""));
        // Unfavouriting and favouriting again must leave the user's sorted favourites exactly as
        // before.
        assertEquals(before, favourites("1"));

        AppRun.click(detail, R.id.online_zixun); // the user's chat account logs in and the chat opens
        // `awaitNext` is used since the chat opens only after the chat login, not on the tap
        // itself.
        Activity chat = app.awaitNext(detail);
        assertTrue(chat instanceof com.example.nuantong.nuantongapp.chatOnline.ChatActivity);
    }

    @Test
    public void chosenSpecificationsSetPriceStockAndCartLines() throws Exception {
        FavoriteActivity fav = favourites();
        // Row 1 of the favourites is goods 7.
        ThirdProduDetailActivity shower = detailFrom(fav, 1, "恒温淋浴花洒套装");
        AppRun.click(shower, R.id.pull_up_view);
        // Gives the pull-up time before the detail tab's title is looked for.
        AppRun.pass(1000);
        assertTrue(AppRun.texts(shower).contains("图文详情"));
        android.webkit.WebView description = shower.findViewById(R.id.detail_webView);
        // The description arrives later; it is checked through the data last handed to
        // `loadDataWithBaseURL`.
        AppRun.await(() -> shadowOf(description).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("恒温阀芯"));
        PopupWindow more = specifications(shower, R.id.listview_more);
        TextView price = more.getContentView().findViewById(R.id.price_more);
        // Before any colour is chosen the popup shows 1280.00; the second colour then raises it to
        // 1480.00 and the stock from 20 to 22.
        AppRun.await(() -> "¥1280.00".equals(price.getText().toString()));
        assertTrue(texts(rows(more, R.id.listview_more)).contains("库存:20"));
        RecyclerView colours = (RecyclerView) rows(more, R.id.recyle_view);
        colours.getChildAt(1).performClick();
        AppRun.await(() -> "¥1480.00".equals(price.getText().toString()));
        // Read straight from the popup, because `rows` would return as soon as the old rows are
        // there, before the new stock shows.
        AppRun.await(() -> texts(more.getContentView().findViewById(R.id.listview_more)).contains("库存:22"));
        ListView variants = (ListView) rows(more, R.id.listview_more);
        // each count is totalled on a pool thread: the second tap waits for the first one's total, as a user does
        TextView total = more.getContentView().findViewById(R.id.Allcount_tv);
        // a typed count past the stock stops at the stock, and minus counts down from there
        EditText typed = variants.getChildAt(0).findViewById(R.id.et_Count);
        typed.setText("30");
        // Checked without waiting: typing 30 past a stock of 22 is cut back to 22 at once, while
        // the total follows later.
        assertEquals("22", typed.getText().toString());
        AppRun.await(() -> "共22件".equals(total.getText().toString()));
        variants.getChildAt(0).findViewById(R.id.tv_Reduce).performClick();
        AppRun.await(() -> "共21件".equals(total.getText().toString()));
        assertEquals("21", typed.getText().toString());
        // Counting from zero checks that plus starts again at 1, then 2.
        typed.setText("0");
        AppRun.await(() -> "共0件".equals(total.getText().toString()));
        variants.getChildAt(0).findViewById(R.id.tv_Add).performClick();
        AppRun.await(() -> "共1件".equals(total.getText().toString()));
        variants.getChildAt(0).findViewById(R.id.tv_Add).performClick();
        AppRun.await(() -> "共2件".equals(total.getText().toString()));
        more.getContentView().findViewById(R.id.ab_comfir).performClick();
        AppRun.await(() -> cart("7").size() == 1);
        // The cart line carries the combined specification name and the price of the chosen
        // colour.
        assertEquals("哑光黑/8寸/标准装/A款", cart("7").get(0).getString("attr_name"));
        assertEquals("1480.00", cart("7").get(0).getString("price"));
        assertEquals(2, cart("7").get(0).getIntValue("number"));
    }

    @Test
    public void singleSpecificationCountsStopAtTheirStock() throws Exception {
        // Row 2 of the favourites is goods 4.
        ThirdProduDetailActivity radiator = detailFrom(favourites(), 2, "钢制暖气片 600型");
        PopupWindow one = specifications(radiator, R.id.one_AttrLv);
        ListView rows = (ListView) rows(one, R.id.one_AttrLv);
        // The 20片 row is the third of three; with only two laid out `getChildAt(2)` would be null.
        AppRun.await(() -> rows.getChildCount() == 3);
        assertTrue(texts(rows.getChildAt(2)).containsAll(java.util.Arrays.asList("20片", "640.00", "仅剩5件")));
        EditText twenty = rows.getChildAt(2).findViewById(R.id.et_Count);
        twenty.setText("9");
        // 9 typed against "仅剩5件" stops at 5.
        assertEquals("5", twenty.getText().toString());
        TextView total = one.getContentView().findViewById(R.id.Allprice_tv);
        // 5 × 640.00 = 3200.00.
        AppRun.await(() -> "共¥3200.00元".equals(total.getText().toString()));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_Count)).setText("2");
        // Row 0 is 10片 at 320.00, so two more give 3200.00 + 640.00 = 3840.00.
        AppRun.await(() -> "共¥3840.00元".equals(total.getText().toString()));
        // the purchase list may already hold 10片 (the seed data): the two are added to that line
        int tens = 0;
        // Counted before confirming so the expected 10片 number is the existing quantity plus the
        // two chosen here.
        for (JSONObject line : cart("4")) {
            tens += "10片".equals(line.getString("attr_name")) ? line.getIntValue("number") : 0;
        }
        one.getContentView().findViewById(R.id.confirm_popu).performClick();
        // Waiting on the 20片 line alone; both lines are then read from one snapshot.
        AppRun.await(() -> cartLines("4").contains("20片 640.00 x5"));
        List<String> lines = cartLines("4");
        assertTrue(lines.toString(), lines.contains("10片 320.00 x" + (tens + 2)));
    }

    @Test
    public void buyNowOpensTheOrderWithThatGoods() throws Exception {
        // Row 3 of the favourites is goods 3.
        ThirdProduDetailActivity detail = detailFrom(favourites(), 3, "菲斯曼冷凝壁挂炉");
        AppRun.type(detail, R.id.et_Count, "1");
        AppRun.click(detail, R.id.now_order);
        Intent[] order = new Intent[1];
        // A one-slot array lets the lambda keep the intent, since `getNextStartedActivity` hands
        // each started intent out only once.
        AppRun.await(() -> (order[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(MakeOrderActivity.class.getName(), order[0].getComponent().getClassName());
        assertTrue(order[0].getStringExtra("json").contains("菲斯曼冷凝壁挂炉"));
        // Buying now still writes a cart line, marked with `directbuy` 1.
        assertEquals(1, cart("3").get(0).getIntValue("directbuy"));
    }

    @Test
    public void quantityStopsAtTheStockAndNoneAddsNothing() throws Exception {
        ThirdProduDetailActivity detail = detailFrom(favourites(), 3, "菲斯曼冷凝壁挂炉");
        AppRun.type(detail, R.id.et_Count, "25");
        // Goods 3 has a stock of 10, so 25 is cut to 10 and the stock toast shows; plus then stays
        // at 10.
        assertEquals("10", ((EditText) detail.findViewById(R.id.et_Count)).getText().toString());
        assertTrue(ShadowToast.showedToast("已达到此商品的库存数量"));
        AppRun.click(detail, R.id.tv_Add);
        assertEquals("10", ((EditText) detail.findViewById(R.id.et_Count)).getText().toString());

        AppRun.type(detail, R.id.et_Count, "0");
        AppRun.click(detail, R.id.add_shop);
        AppRun.await(() -> ShadowToast.showedToast("请添加商品数量"));
        // No line is written for goods 3 when the count is 0.
        assertTrue(cart("3").isEmpty());
    }

    private static ListView listOf(Activity a, int id) {
        ListView list = a.findViewById(id);
        // Waits on laid-out rows, not only on the adapter, since callers reach rows through
        // `getChildAt`.
        AppRun.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void favouritesListDeleteAndOpenTheirShops() throws Exception {
        FavoriteActivity fav = favourites();
        ListView goods = listOf(fav, R.id.ListView);
        List<String> shown = AppRun.texts(fav);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("分水器 6路", "恒温淋浴花洒套装", "钢制暖气片 600型", "¥ 680.00")));
        // a row ticked and unticked again stays
        goods.getChildAt(0).findViewById(R.id.collection_checkbox).performClick();
        // Lets the tap's queued work run before the next tap.
        AppRun.idle();
        goods.getChildAt(0).findViewById(R.id.collection_checkbox).performClick();
        AppRun.idle();
        goods.getChildAt(1).findViewById(R.id.collection_checkbox).performClick();
        AppRun.idle();
        AppRun.click(fav, R.id.delete_shouc);
        AppRun.await(() -> !favourites("1").contains("0:7"));
        // Four favourited goods less goods 7 leave three rows.
        AppRun.await(() -> goods.getAdapter().getCount() == 3);
        // The user's shop favourite "1:2" is not shown among goods and stays.
        assertEquals(java.util.Arrays.asList("0:12", "0:3", "0:4", "1:2"), favourites("1"));

        AppRun.click(fav, R.id.shoucang_shop);
        // The shop favourites open in a new `MainActivity` that holds the favourite pager.
        MainActivity page = (MainActivity) app.next(fav);
        ListView shops = listOf(page, R.id.store_listview);
        assertTrue(AppRun.texts(page).contains("恒温卫浴专营店"));
        // Unlike the favourites list, this click passes the row view as well as its position.
        shops.performItemClick(shops.getChildAt(0), 0, 0);
        Activity shop = app.next(page);
        TextView name = shop.findViewById(R.id.shop_name);
        AppRun.await(() -> "恒温卫浴专营店".equals(name.getText().toString()));

        android.support.v4.view.ViewPager pager = page.findViewById(R.id.main_fav_pager);
        pager.setCurrentItem(0);
        AppRun.idle();
        // Page 0 of the pager lists the favourite goods (12, 4, 3 after the deletion above).
        ListView baobei = listOf(page, R.id.baobei_listview);
        AppRun.click(page, R.id.delete_colletion);
        assertTrue(ShadowToast.showedToast("没有选中任何商品"));
        // Four records are left: three goods and one shop.
        assertEquals(4, favourites("1").size());
        baobei.getChildAt(0).findViewById(R.id.checkll).performClick();
        baobei.getChildAt(1).findViewById(R.id.checkll).performClick();
        AppRun.click(page, R.id.delete_colletion);
        AppRun.await(() -> favourites("1").size() == 2);
        // Rows 0 and 1 are goods 12 and 4, so goods 3 and shop 2 remain.
        assertEquals(java.util.Arrays.asList("0:3", "1:2"), favourites("1"));
    }

    @Test
    public void historyListsTheOpenedGoodsFirstAndHotSalesGoBySales() throws Exception {
        FavoriteActivity fav = favourites();
        detailFrom(fav, 1, "恒温淋浴花洒套装");
        // The main screen opened inside `favourites()` is not returned, so it is reached through
        // its static instance.
        MainActivity main = MainActivity._instance;
        AppRun.click(main, R.id.main_my);
        AppRun.click(main, R.id.my_browsing_history);
        Activity history = app.next(main);
        android.widget.GridView grid = history.findViewById(R.id.browsing_gvHis);
        AppRun.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The history grid lists newest first, so goods 7, just opened, is first.
        assertEquals(java.util.Arrays.asList("恒温淋浴花洒套装", "博世壁挂炉 20kW", "面盆冷热水龙头"),
                java.util.Arrays.asList(texts(grid.getChildAt(0)).get(0), texts(grid.getChildAt(1)).get(0), texts(grid.getChildAt(2)).get(0)));
        JSONObject last = (JSONObject) app.server.store.list("history").get(app.server.store.list("history").size() - 1);
        // The newly recorded visit is at the end of the store's history list.
        assertEquals("7", last.getString("goods_id"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity again = app.next(history);
        TextView title = again.findViewById(R.id.third_proName);
        AppRun.await(() -> "恒温淋浴花洒套装".equals(title.getText().toString()));

        AppRun.click(main, R.id.my_hot_sales);
        Activity hot = app.next(main);
        android.widget.GridView hotGrid = hot.findViewById(R.id.browsing_gvHis);
        // Passing the two seconds first means the wait that follows starts once the load is due.
        AppRun.pass(2000); // the list loads two seconds after its refresh starts
        AppRun.await(() -> hotGrid.getAdapter() != null && hotGrid.getAdapter().getCount() == 10);
        List<JSONObject> bySales = new ArrayList<>();
        for (Object o : app.server.store.list("goods")) {
            bySales.add((JSONObject) o);
        }
        // Expected order comes from the store: highest `sales` first.
        bySales.sort(java.util.Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales")).reversed());
        assertEquals(bySales.get(0).getString("goods_name"), texts(hotGrid.getChildAt(0)).get(0));
        assertEquals(bySales.get(1).getString("goods_name"), texts(hotGrid.getChildAt(1)).get(0));
    }

    @Test
    public void oftenBoughtGoodsGoToThePurchaseList() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_home);
        Activity home = app.next(main);
        AppRun.click(home, R.id.home_changgou);
        Activity often = app.next(home);
        android.widget.GridView grid = often.findViewById(R.id.gv);
        AppRun.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The first often-bought goods must match the one counted from the user's paid orders.
        assertEquals(mostOftenBought("1"), texts(grid.getChildAt(0)).get(0));
        assertTrue(rowOf(grid, "伟星PPR管 25mm") >= 0);
        // A serialized snapshot, so any change to the cart, not only to one goods, fails the next
        // check.
        String before = app.server.store.list("cart").toJSONString();
        AppRun.click(often, R.id.changgou_add2shopcar);
        assertTrue(ShadowToast.showedToast("请选择你添加的商品"));
        assertEquals(before, app.server.store.list("cart").toJSONString());
        AppRun.click(often, R.id.changgou_allcheck);
        AppRun.click(often, R.id.changgou_add2shopcar);
        // Ticking all adds goods 10 and 11, one each, for user 1.
        AppRun.await(() -> cart("10").size() == 1 && cart("11").size() == 1);
        assertEquals(1, cart("10").get(0).getIntValue("number"));
        assertEquals("1", cart("11").get(0).getString("user_id"));
    }

    /** The goods in most of the user's paid orders (status 2 to 4); the first seen on a tie. */
    private String mostOftenBought(String userId) {
        // Counts orders, not quantities: each listed goods adds 1 however many were bought. Kept
        // in order of first appearance so `Collections.max`, which keeps the first of equal
        // values, breaks ties by that order.
        java.util.Map<String, Integer> times = new java.util.LinkedHashMap<>();
        for (Object o : app.server.store.list("orders")) {
            JSONObject order = (JSONObject) o;
            int status = order.getIntValue("ord_status");
            if (userId.equals(order.getString("user_id")) && status >= 2 && status <= 4) {
                for (Object g : order.getJSONArray("goods")) {
                    times.merge(((JSONObject) g).getString("goods_id"), 1, Integer::sum);
                }
            }
        }
        // With no paid orders for the user the map is empty and `Collections.max` throws
        // `NoSuchElementException`.
        String id = java.util.Collections.max(times.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
        return app.server.store.find("goods", "goods_id", id).getString("goods_name");
    }

    /** The position of the grid's shown row that starts with the name, or -1. */
    private static int rowOf(android.widget.GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Compares the first visible text of each laid-out row; a row with no visible text
            // would throw here.
            if (name.equals(texts(grid.getChildAt(i)).get(0))) {
                return i;
            }
        }
        return -1;
    }

    /** The shop page of the goods shown in a detail ("进店逛逛"), once it shows the shop's name. */
    private Activity shopOf(ThirdProduDetailActivity detail, String shopName) throws Exception {
        AppRun.click(detail, R.id.shop_good_jindianIv);
        Activity shop = app.next(detail);
        TextView name = shop.findViewById(R.id.shop_name);
        AppRun.await(() -> shopName.equals(name.getText().toString()));
        return shop;
    }

    /** The names of a shop's goods on sale in the store, cheapest first. */
    private List<String> shopGoods(String shopId) {
        List<JSONObject> goods = new ArrayList<>();
        for (Object o : app.server.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            // Only shop 1's goods with `on_sale` 1 count; the shop page lists that many.
            if (shopId.equals(g.getString("shop_id")) && g.getIntValue("on_sale") == 1) {
                goods.add(g);
            }
        }
        // The sort is stable, so goods of equal price keep store order.
        goods.sort(java.util.Comparator.comparingDouble(g -> g.getDoubleValue("shop_price")));
        List<String> names = new ArrayList<>();
        goods.forEach(g -> names.add(g.getString("goods_name")));
        return names;
    }

    /** How many times the store holds the user's claim of a voucher. */
    private int claims(String userId, String voucherId) {
        int n = 0;
        for (Object o : app.server.store.list("user_vouchers")) {
            JSONObject v = (JSONObject) o;
            // Each matching record counts, so a duplicate claim shows up as 2.
            n += userId.equals(v.getString("user_id")) && voucherId.equals(v.getString("voucher_id")) ? 1 : 0;
        }
        return n;
    }

    private static android.widget.GridView gridOf(Activity a, int id, int rows) {
        android.widget.GridView grid = a.findViewById(id);
        // Waits on the adapter's count, not on laid-out rows, so the full expected number must
        // have loaded.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == rows);
        return grid;
    }

    @Test
    public void shopPageShowsItsGoodsAndAVoucherIsClaimedOnce() throws Exception {
        Activity shop = shopOf(detailFrom(favourites(), 0, "分水器 6路"), "万家暖通旗舰店");
        // Counts shop 1's vouchers, and `row` takes the count of shop-1 vouchers before 700 in
        // store order. For example, with shop-1 vouchers [698, 700] it is 1. If 700 is absent,
        // `row` stays -1.
        int shopVouchers = 0;
        int row = -1; // the row of voucher 700 among the shop's other vouchers
        for (Object v : app.server.store.list("vouchers")) {
            row = "700".equals(((JSONObject) v).getString("id")) ? shopVouchers : row;
            shopVouchers += "1".equals(((JSONObject) v).getString("shop_id")) ? 1 : 0;
        }
        android.widget.GridView vouchers = gridOf(shop, R.id.voch_gv, shopVouchers);
        gridOf(shop, R.id.hot_gv, shopGoods("1").size());
        List<String> shown = AppRun.texts(shop);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("威能壁挂炉 24kW", "钢制暖气片 600型", "首页", "全部商品")));
        // The grid is taken to list the shop's vouchers in store order, so `row` is voucher 700's
        // place.
        vouchers.performItemClick(vouchers.getChildAt(row), row, row);
        AppRun.await(() -> claims("1", "700") == 1);
        vouchers.performItemClick(vouchers.getChildAt(row), row, row);
        AppRun.await(() -> ShadowToast.showedToast("您已领取过该优惠券"));
        // The second tap shows a toast and leaves one claim.
        assertEquals(1, claims("1", "700"));

        // The pager's second child view is taken as the all-goods page.
        View all = ((android.support.v4.view.ViewPager) shop.findViewById(R.id.ViewPager)).getChildAt(1);
        android.widget.GridView goods = all.findViewById(R.id.gv);
        // the tab loads its goods when the page opens and again when it is selected; a price tap before the
        // second list is shown would be overwritten by it
        AppRun.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == shopGoods("1").size());
        android.widget.ListAdapter first = goods.getAdapter();
        ((android.support.design.widget.TabLayout) shop.findViewById(R.id.tab)).getTabAt(1).select();
        // A new adapter object shows that the second load has landed; only then is sorting by
        // price tapped.
        AppRun.await(() -> goods.getAdapter() != first && goods.getAdapter().getCount() == shopGoods("1").size());
        all.findViewById(R.id.price_tv).performClick();
        // After sorting, the first laid-out row must be the cheapest on-sale goods of shop 1.
        AppRun.await(() -> goods.getChildCount() > 0 && shopGoods("1").get(0).equals(texts(goods.getChildAt(0)).get(0)));

        ((android.support.design.widget.TabLayout) shop.findViewById(R.id.tab)).getTabAt(2).select();
        // The new-goods grid is reached through the fragment's static instance.
        android.widget.GridView fresh = shopHome.NewFragment.intance.getView().findViewById(R.id.gv);
        AppRun.await(() -> fresh.getAdapter() != null && fresh.getChildCount() > 0);
        List<String> freshNames = new ArrayList<>();
        for (int i = 0; i < fresh.getAdapter().getCount(); i++) {
            freshNames.add(((beanUtils.ShopListsBean.DataBean) fresh.getAdapter().getItem(i)).getName());
        }
        for (Object o : app.server.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (shopGoods("1").contains(g.getString("goods_name"))) {
                // For each on-sale goods of shop 1, it must be listed on the new tab exactly when
                // `is_new` is 1; the goods name is the failure message.
                assertEquals(g.getString("goods_name"), g.getIntValue("is_new") == 1, freshNames.contains(g.getString("goods_name")));
            }
        }

        ((android.support.design.widget.TabLayout) shop.findViewById(R.id.tab)).getTabAt(3).select();
        ListView posts = listOf(shop, R.id.question_lv);
        assertEquals("店铺新品上架：冷凝壁挂炉", texts(posts.getChildAt(0)).get(0));
        posts.performItemClick(posts.getChildAt(0), 0, 0);
        Intent post = shadowOf(shop).getNextStartedActivity();
        assertEquals("garneTix.CommconQueContentActivity", post.getComponent().getClassName());
        // Opening the first post passes that post's id, 701.
        assertEquals("701", post.getStringExtra("id"));
    }

    @Test
    public void shopCompanyCooperationMembersSearchAndCategories() throws Exception {
        Activity shop = shopOf(detailFrom(favourites(), 0, "分水器 6路"), "万家暖通旗舰店");
        CheckBox star = shop.findViewById(R.id.collect_star);
        // The shop is not favourited at first; tapping the star adds "1:1" for user 1.
        assertFalse(star.isChecked());
        star.performClick();
        AppRun.await(() -> favourites("1").contains("1:1"));

        AppRun.click(shop, R.id.Company_introduction);
        Activity company = app.next(shop);
        AppRun.await(() -> AppRun.texts(company).containsAll(java.util.Arrays.asList("基本信息", "万家暖通旗舰店", "生产厂家",
                shopGoods("1").size() + "条")));
        AppRun.await(() -> AppRun.texts(company).contains("工厂实力(2)"));
        AppRun.click(company, R.id.gongchang_iv);
        Activity pictures = app.next(company);
        // "1/2" is the first of the two factory pictures.
        AppRun.await(() -> AppRun.texts(pictures).contains("1/2"));

        AppRun.click(shop, R.id.Business_cooperation);
        Activity cooperation = app.next(shop);
        AppRun.await(() -> AppRun.texts(cooperation).containsAll(java.util.Arrays.asList("王经理", "区域招商经理", "0371-66660001")));

        AppRun.click(shop, R.id.member_center);
        Activity members = app.next(shop);
        AppRun.await(() -> AppRun.texts(members).contains("普通商品:" + shopGoods("1").size() + "件"));
        AppRun.click(members, R.id.apply_membership);
        // The first application adds one record with status 2.
        AppRun.await(() -> app.server.store.list("vip_members").size() == 1);
        assertEquals(2, app.server.store.list("vip_members").getJSONObject(0).getIntValue("status"));
        AppRun.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.close_rl) != null);
        // The dialog is closed before the second tap, which only shows a toast.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.close_rl).performClick();
        AppRun.click(members, R.id.apply_membership);
        assertTrue(ShadowToast.showedToast("您已申请,无需再次申请"));
        assertEquals(1, app.server.store.list("vip_members").size());

        AppRun.click(shop, R.id.search_box);
        Activity search = app.next(shop);
        AppRun.type(search, R.id.et_string, "壁挂炉");
        // Pressing Enter in the search field runs the search.
        search.findViewById(R.id.et_string).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        // The search must return exactly the shop's on-sale goods whose names contain the term.
        gridOf(search, R.id.gv, (int) shopGoods("1").stream().filter(n -> n.contains("壁挂炉")).count());

        AppRun.click(shop, R.id.Classification_goods);
        Activity classes = app.next(shop);
        AppRun.await(() -> AppRun.texts(classes).containsAll(java.util.Arrays.asList("采暖", "壁挂炉", "暖气片", "地暖管")));
        android.widget.GridView sons = classes.findViewById(R.id.allgoods_child_gv);
        sons.performItemClick(sons.getChildAt(0), 0, 0);
        Activity boilers = app.next(classes);
        // The goods grid of the chosen category is reached through the fragment's static instance,
        // once that fragment has a view.
        AppRun.await(() -> shopHome.AllGoodFragment.intance != null && shopHome.AllGoodFragment.intance.getView() != null);
        android.widget.GridView boilerGrid = shopHome.AllGoodFragment.intance.getView().findViewById(R.id.gv);
        long boilerCount = shopGoods("1").stream().filter(n -> n.contains("壁挂炉")).count();
        AppRun.await(() -> boilerGrid.getAdapter() != null && boilerGrid.getAdapter().getCount() == boilerCount);
        // The first child category opens with `brandid` 11.
        assertEquals(11, boilers.getIntent().getIntExtra("brandid", 0));
    }

    @Test
    public void aRejectedApplicantAppliesForTheMemberCardAgain() throws Exception {
        Activity shop = shopOf(detailFrom(favourites(), 0, "分水器 6路"), "万家暖通旗舰店");
        // The shop turned down the user's earlier application.
        JSONObject rejected = new JSONObject().fluentPut("id", "1").fluentPut("user_id", "1").fluentPut("shop_id", "1")
                .fluentPut("cardnum", "1000001").fluentPut("status", 3);
        // Added straight to the store before the member centre opens, so the page loads this
        // application.
        app.server.store.list("vip_members").add(rejected);
        AppRun.click(shop, R.id.member_center);
        Activity members = app.next(shop);
        AppRun.await(() -> AppRun.texts(members).contains("普通商品:" + shopGoods("1").size() + "件"));
        AppRun.click(members, R.id.apply_membership);
        // The first tap only tells the user the application was turned down; the second tap
        // applies again.
        assertTrue(ShadowToast.showedToast("审核未通过，你需再次申请"));
        AppRun.click(members, R.id.apply_membership);
        // Waits on the record object itself: the renewed application updates this record in place
        // instead of adding one.
        AppRun.await(() -> rejected.getIntValue("status") == 2);
        assertEquals(1, app.server.store.list("vip_members").size());
    }

    @Test
    public void leavingTheMemberCentreBeforeTheApplicationIsAnsweredShowsNoDialog() throws Exception {
        Activity shop = shopOf(detailFrom(favourites(), 0, "分水器 6路"), "万家暖通旗舰店");
        AppRun.click(shop, R.id.member_center);
        // Built by hand from the started intent so the test controls when the activity is paused,
        // stopped and destroyed.
        ActivityController<TheMembercenterActivity> members = Robolectric.buildActivity(TheMembercenterActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup();
        AppRun.await(() -> AppRun.texts(members.get()).contains("普通商品:" + shopGoods("1").size() + "件"));
        // While this thread holds the store's monitor, any server code that synchronizes on the
        // store waits; the member centre is left and destroyed inside the block.
        synchronized (app.server.store) {
            AppRun.click(members.get(), R.id.apply_membership);
            // Waits only until the application request has reached the server, not for its reply.
            AppRun.await(() -> app.server.requests.contains("user.php:postvip"));
            AppRun.click(members.get(), R.id.back);
            members.pause().stop().destroy();
        }
        AppRun.awaitThreadsLeave(TheMembercenterActivity.class);
        // The request is still served once the block ends: one record exists.
        assertEquals(1, app.server.store.list("vip_members").size());
        // Yet no dialog containing `close_rl` was ever shown for the destroyed screen.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.close_rl) != null));
    }

    @Test
    public void anExpiredShopSendsItsVisitorsToTheReminder() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_home);
        Activity home = app.next(main);
        AppRun.click(home, R.id.home_changgou);
        Activity often = app.next(home);
        android.widget.GridView grid = often.findViewById(R.id.gv);
        // Rows load after the screen opens, so the wait is on the pipe row being there.
        AppRun.await(() -> grid.getAdapter() != null && rowOf(grid, "伟星PPR管 25mm") >= 0);
        int pipes = rowOf(grid, "伟星PPR管 25mm"); // of shop 3, whose service has ended
        grid.performItemClick(grid.getChildAt(pipes), pipes, pipes);
        ThirdProduDetailActivity detail = (ThirdProduDetailActivity) app.next(often);
        TextView title = detail.findViewById(R.id.third_proName);
        AppRun.await(() -> "伟星PPR管 25mm".equals(title.getText().toString()));
        AppRun.click(detail, R.id.shop_good_jindianIv);
        Activity shop = app.next(detail);
        // The shop page starts the reminder by itself, so it is awaited rather than taken at once.
        Activity reminder = app.awaitNext(shop);
        assertEquals("garneTix.ShopDueToRemindActivity", reminder.getClass().getName());
        assertEquals("0", reminder.getIntent().getStringExtra("flag"));
        // The shop page closes itself when it sends the visitor on.
        assertTrue(shop.isFinishing());
    }
}
