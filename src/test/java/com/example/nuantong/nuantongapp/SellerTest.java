/*
 * Drives the app's seller flows end to end under Robolectric against the server that AppRun holds:
 * paying for a shop, publishing, editing and taking down goods, writing goods descriptions, and
 * adding or deleting freight templates. Each test signs in through myEntry or app.main, taps
 * through the screens, then checks both the texts shown and the rows in the server's store.
 * Screens started for a result are launched by hand through forResult, and answer hands their
 * result back, so the request field pairs the two and must be restored by any helper that nests a
 * second request. The fields main, manage and request are set by helpers and read by later steps
 * of the same test.
 */
package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.Arrays;

import garneTix.balance.AllAccountactivity;
import garneTix.openShop.OpenPaySuccessActivity;
import garneTix.openShop.OpenShopActivity;
import garneTix.sellerClass.goodManage.SellerShopGoodsManageActivity;
import garneTix.sellerClass.xsProList.ShopGoodXiaoShouActivity;
import garneTix.yunfeiMoban.YunFeiMobanActivity;
import garneTix.yunfeiMoban.YunFeiMobanMannerActivity;

/** Opening a shop, publishing and managing goods, and freight templates, from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class SellerTest {
    /**
     * Built fresh in setUp and stopped in tearDown, so store rows and screens do not carry over
     * from one test to the next.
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

    /** The tab host signed in last. */
    private MainActivity main;

    /** Signs in, opens the "my" tab and taps one of its entries; returns the screen it opens. */
    private Activity myEntry(String phone, int entry) throws Exception {
        // Keeps the tab host in main so a test can later tap its other entries, as the shop test
        // does with goods management and the account.
        main = app.main(phone);
        AppRun.click(main, R.id.main_my);
        AppRun.click(main, entry);
        return app.next(main);
    }

    private static PopupWindow latestPopup() {
        // Robolectric records shown popups on the application's shadow; this gives null when none
        // was shown, which the refusal test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The opening screen once its packages are shown. */
    private Activity openShopScreen() throws Exception {
        Activity open = myEntry("13800000001", R.id.my_open_shop);
        assertTrue(open instanceof OpenShopActivity);
        // Waiting for the yearly price means the packages have loaded before a test reads totals
        // or taps pay.
        AppRun.await(() -> AppRun.texts(open).contains("1980.00元/年"));
        return open;
    }

    /** Ticks the agreement, taps 立即开通 and picks the payment way at position in the popup. */
    private void payWith(Activity open, int position) {
        ((CheckBox) open.findViewById(R.id.check_argee)).setChecked(true);
        AppRun.click(open, R.id.Immediately_opened);
        ListView ways = latestPopup().getContentView().findViewById(R.id.payment_lv);
        // The payment list fills asynchronously; the tests rely on four ways at fixed positions,
        // where 0 leads to WeChat and 2 to the balance.
        AppRun.await(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 4);
        // The position doubles as the item id; no row view is passed, so only the list's item
        // listener runs.
        ways.performItemClick(null, position, position);
        AppRun.idle();
    }

    @Test
    public void buyerOpensAShopWithTheBalanceAndBecomesASeller() throws Exception {
        Activity open = openShopScreen();
        assertTrue(AppRun.texts(open).contains("店铺基础服务（一年）"));
        // The agreement opens on its own screen; the test checks its title and then goes on with
        // the opening screen beneath it.
        AppRun.click(open, R.id.service_agreement);
        Activity terms = app.next(open);
        AppRun.await(() -> AppRun.texts(terms).contains("店铺服务协议"));
        // One year of the basic service makes the whole total, 1980.00.
        assertTrue(AppRun.texts(open).contains("合计:  ¥1980.00"));
        payWith(open, 2);
        // Balance payment asks for a password in a dialog, so the test waits until that dialog is
        // showing.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        // The password view's first child is the EditText that takes all six digits at once.
        EditText digits = (EditText) ((ViewGroup) pay.findViewById(R.id.ppe_pwd_order)).getChildAt(0);
        digits.setText("123456");
        pay.findViewById(R.id.payment).performClick();
        Activity done = app.awaitNext(open);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("¥1980.00"));
        assertTrue(AppRun.texts(done).contains("余额支付"));

        JSONObject user = app.server.store.find("users", "user_id", "1");
        // 3020.00 is 5000.00 less the 1980.00 fee; the WeChat test shows the same user keeping
        // 5000.00 when the balance is not used.
        assertEquals("3020.00", user.getString("balance"));
        JSONObject shop = app.server.store.find("shops", "shop_id", user.getString("shop_id"));
        assertEquals("1", shop.getString("user_id"));
        // The shop runs twelve months from today, and the service record must end on the same day.
        assertEquals(LocalDate.now().plusMonths(12).toString(), shop.getString("end_time"));
        assertEquals(shop.getString("end_time"), app.server.store.find("services", "user_id", "1").getString("end_time"));
        // Now a seller, the goods entry of the "my" tab opens management, which shows zero sales
        // for the empty shop.
        AppRun.click(main, R.id.my_goods_manage);
        Activity manage = app.next(main);
        AppRun.await(() -> "0".equals(((TextView) manage.findViewById(R.id.xiaoshou_num)).getText().toString()));
        AppRun.click(main, R.id.my_shop_account);
        Activity account = app.next(main);
        assertTrue(account instanceof AllAccountactivity);
        // A new shop's account shows 0.0 for the total, cash and frozen balances; the await covers
        // the load.
        AppRun.await(() -> "0.0".equals(((TextView) account.findViewById(R.id.all_balanceTv)).getText().toString()));
        assertEquals("0.0", ((TextView) account.findViewById(R.id.cash_balanceTv)).getText().toString());
        assertEquals("0.0", ((TextView) account.findViewById(R.id.Freeze_the_balanceTv)).getText().toString());
    }

    @Test
    public void aPaidWeChatAnswerReachesTheReceipt() throws Exception {
        Activity open = openShopScreen();
        // The device has WeChat (what the test stands in for).
        AppRun.weChatInstalled(open);
        payWith(open, 0);
        Activity entry = app.awaitNext(open);
        assertTrue(entry instanceof WXPayEntryActivity);
        // The entry screen receives the answer WeChat would send and then hands over to the
        // receipt.
        Activity done = app.paidByWeChat(entry);
        assertTrue(done instanceof OpenPaySuccessActivity);
        assertTrue(AppRun.texts(done).contains("微信支付"));
        // The opening screen closes itself once the payment is done.
        assertTrue(open.isFinishing());
        // The balance stays at 5000.00 because the money came through WeChat.
        assertEquals("5000.00", app.server.store.find("users", "user_id", "1").getString("balance"));
    }

    @Test
    public void openingWithoutTheAgreementIsRefused() throws Exception {
        Activity open = openShopScreen();
        // The agreement box is left unticked, so the tap must only raise a toast: no payment
        // popup, no service order and no shop on the user.
        AppRun.click(open, R.id.Immediately_opened);
        assertEquals("请勾选服务协议,方可开通店铺", ShadowToast.getTextOfLatestToast());
        assertNull(latestPopup());
        assertTrue(app.server.store.list("service_orders").isEmpty());
        assertNull(app.server.store.find("users", "user_id", "1").getString("shop_id"));
    }

    /** Brings a screen back to the front (its onRestart), as when the screen above it closes. */
    private static void restart(Activity a) {
        // Calls onRestart directly because nothing above the screen really closes in the test;
        // idle then lets the reload it starts finish.
        new Instrumentation().callActivityOnRestart(a);
        AppRun.idle();
    }

    /** The request of the screen started last for a result. */
    private IntentForResult request;

    /** Starts the screen that from has asked for a result from. */
    /** Opens the release form's description screen and inserts one picture; returns that screen. */
    private Activity descriptionWithAPicture(Activity release) throws Exception {
        // The description screen is opened for a result and gets a picture through the picker; the
        // success toast means the upload and insert went through.
        AppRun.click(release, R.id.goods_describe_tv);
        Activity details = forResult(release);
        AppRun.click(details, R.id.add_img_tv);
        pickPhoto(details, "inside.png");
        AppRun.await(() -> "图片插入成功".equals(ShadowToast.getTextOfLatestToast()));
        return details;
    }

    private Activity forResult(Activity from) throws Exception {
        // Overwrites request, so a caller that nests requests must save and restore it; app.start
        // runs the intent as the next screen.
        request = shadowOf(from).getNextStartedActivityForResult();
        return app.start(request.intent);
    }

    /** Hands the closed screen's result back to the screen that asked for it. */
    private void answer(Activity from, Activity closed) {
        // Waits until the closed screen finishes itself, then delivers its code and data against
        // the same intent, so the caller's request code matches.
        AppRun.await(closed::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        AppRun.idle();
    }

    /** A picture file the user picks in the system chooser. */
    private File picture(Activity a, String name) throws Exception {
        // Every name gets the same bytes from img/goods.png; the name only keeps the files apart
        // in the cache dir, as cover.png and side.png are.
        File file = new File(a.getCacheDir(), name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("img/goods.png");
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end, which stops the copy; each chunk of up to 8192 bytes is
            // written as it was read.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    /** Picks a picture through the photo picker that from has just opened. */
    private void pickPhoto(Activity from, String name) throws Exception {
        // forResult replaces request with the picker's own request, which answer below needs; the
        // outer one is put back so the caller can still answer the screen it opened.
        IntentForResult outer = request;
        Activity picker = forResult(from);
        // The picker screen asks the system chooser for content; the test plays the chooser by
        // answering RESULT_OK with a file URI.
        IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(from, name))));
        answer(from, picker);
        request = outer;
    }

    /**
     * Picks a photo for the release form and plays the crop screen it opens next, which saves its picture where it
     * is asked to. The photo it crops, the file the picker answered, stays as it was.
     */
    private void pickAndCrop(Activity release, String name) throws Exception {
        pickPhoto(release, name);
        // Once the photo is back, the form asks for a crop; the test checks the action and plays
        // the crop screen itself.
        IntentForResult crop = shadowOf(release).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File picked = new File(crop.intent.getData().getPath());
        byte[] photo = Files.readAllBytes(picked.toPath());
        // EXTRA_OUTPUT holds where the crop must be saved, and its parent directories may not
        // exist yet.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        // The saved crop is a different image, img/cat.png, so a mix-up between the output and the
        // picked file would show.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("img/cat.png")) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The picked file must still hold its original bytes, proving the form did not point the
        // crop output at the photo being cropped.
        assertArrayEquals(photo, Files.readAllBytes(picked.toPath()));
        // The crop answers with an empty intent, so the form has to find the picture at the output
        // path it chose.
        shadowOf(release).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppRun.idle();
    }

    private static View row(ListView list, int position) {
        // Waits until the adapter holds more than position items.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // A row already laid out is returned as it is; otherwise the adapter builds a detached row
        // that is not a child of the list.
        return list.getChildCount() > position ? list.getChildAt(position) : list.getAdapter().getView(position, null, list);
    }

    private static void clickText(View root, String text) {
        // Walks the whole tree and clicks every TextView whose text equals text exactly, not only
        // the first one.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        // Runs after every call, nested ones included, so each click's work is done before the
        // walk goes on.
        AppRun.idle();
    }

    /** Picks the entry at position of the brand or type list that tapping field opens. */
    private void pick(Activity release, int field, int position) throws Exception {
        AppRun.click(release, field);
        // Brand and attribute pickers are screens for a result whose choices are rows of type_lv.
        Activity picker = forResult(release);
        row(picker.findViewById(R.id.type_lv), position).performClick();
        answer(release, picker);
    }

    /** The spec table's columns of attribute values: the first listens on its text, the others on their boxes. */
    private static final int[] VALUE_COLUMNS = {R.id.tv_table_content_right_item0, R.id.tv_table_content_right_itemll1,
            R.id.tv_table_content_right_itemll2, R.id.tv_table_content_right_itemll3};

    /** The goods management screen the release form was opened from. */
    private Activity manage;

    /**
     * Fills the release form up to the title: category, brand, the attribute type at position type, the spec
     * table (each row the positions of its attributes' values, then its stock and price), photos,
     * description, freight and origin.
     */
    private Activity releaseForm(int type, String[]... specRows) throws Exception {
        // Signs in as the seller 13800000004, whose management screen shows 5; publishing later
        // raises that to 6.
        manage = myEntry("13800000004", R.id.my_goods_manage);
        assertTrue(manage instanceof SellerShopGoodsManageActivity);
        AppRun.await(() -> AppRun.texts(manage).contains("5"));
        AppRun.click(manage, R.id.seller_good_fabu);
        Activity release = app.next(manage);
        assertTrue(AppRun.texts(release).contains("产品发布"));

        // The category screen is not started for a result: picking the first item of its first
        // group makes it finish itself.
        AppRun.click(release, R.id.type_tv);
        Activity category = app.next(release);
        ExpandableListView groups = category.findViewById(R.id.list_data);
        AppRun.await(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
        // With no view to reuse, getChildView builds group 0's first child, which holds the grid
        // of categories.
        View firstGroup = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        ((GridView) firstGroup.findViewById(R.id.allgoods_child_gv)).performItemClick(null, 0, 0);
        assertTrue(category.isFinishing());
        // The brand is always the first; the attribute type position picks the goods kind, 0 for
        // the boiler and 1 for the four-attribute radiator.
        pick(release, R.id.brand_tv, 0);
        pick(release, R.id.attribute_tv, type);

        AppRun.click(release, R.id.goods_type_tv);
        Activity spec = forResult(release);
        ListView table = spec.findViewById(R.id.listview);
        // The first cell showing its "请选择" prompt means the spec table has been built.
        AppRun.await(() -> ((TextView) row(table, 0).findViewById(R.id.tv_table_content_right_item0)).getText().toString().startsWith("请选择"));
        // In each row all but the last two entries are popup positions for the value columns in
        // order; {"2","12","7200.00"} picks entry 2 in column 0, then stock 12 and price 7200.00.
        for (int r = 0; r < specRows.length; r++) {
            if (r > 0) {
                AppRun.click(spec, R.id.add_tv); // a new row goes on top
            }
            String[] values = specRows[r];
            for (int c = 0; c < values.length - 2; c++) {
                // Always row 0, because the newest row is on top.
                row(table, 0).findViewById(VALUE_COLUMNS[c]).performClick();
                int at = Integer.parseInt(values[c]);
                ((ListView) latestPopup().getContentView().findViewById(R.id.listView)).performItemClick(null, at, at);
                AppRun.idle();
            }
            // Stock and price go into the last two edit cells of the row just filled.
            View picked = row(table, 0);
            ((EditText) picked.findViewById(R.id.tv_table_content_right_item13)).setText(values[values.length - 2]);
            ((EditText) picked.findViewById(R.id.tv_table_content_right_item14)).setText(values[values.length - 1]);
        }
        AppRun.click(spec, R.id.commit_ll);
        answer(release, spec);

        // The cover comes through goods_main_img, then the first cell of the negative gallery adds
        // a second photo; each goes through the picker and the crop.
        AppRun.click(release, R.id.goods_main_img);
        pickAndCrop(release, "cover.png");
        ((GridView) release.findViewById(R.id.goods_negative_gv)).performItemClick(null, 0, 0);
        pickAndCrop(release, "side.png");

        Activity details = descriptionWithAPicture(release);
        // The rich editor keeps its text in an EditText nested inside it, found by walking its
        // views.
        EditText text = findEditText(details.findViewById(R.id.product_rted));
        text.setText("冷凝式，一级能效。");
        AppRun.click(details, R.id.submit_but);
        answer(release, details);

        // Freight is picked from a popup that lists two templates; the first is chosen.
        AppRun.click(release, R.id.goods_shipment_tv);
        ListView freight = latestPopup().getContentView().findViewById(R.id.freight_lv);
        AppRun.await(() -> freight.getAdapter().getCount() == 2);
        freight.performItemClick(null, 0, 0);
        AppRun.idle();

        // The origin dialog may not appear on the first tap, so the condition taps again on each
        // check until a dialog other than before is the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.await(() -> {
            AppRun.click(release, R.id.goods_point_origin_tv);
            return ShadowDialog.getLatestDialog() != before;
        });
        // Accepts the dialog's default region, which the next check expects to read 河南省郑州市.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Every field of the form now shows its choice, with 已填写 standing for the description.
        assertTrue(AppRun.texts(release).containsAll(Arrays.asList(
                "壁挂炉", "威能", "已填写", "郑州同城平邮", "河南省郑州市")));
        return release;
    }

    private static EditText findEditText(View root) {
        // Depth first: returns the first EditText met, or null when the tree holds none.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Publishes a boiler of one specification through the release form, which it returns once the goods are stored. */
    private Activity publishBoiler() throws Exception {
        // A single spec row: attribute entry 2, stock 12, price 7200.00.
        Activity release = releaseForm(0, new String[]{"2", "12", "7200.00"});
        AppRun.type(release, R.id.goods_title_et, "威能冷凝壁挂炉 28kW");
        AppRun.click(release, R.id.release_ok_but);
        // Saving is asynchronous, so the test waits until goods of that name are stored.
        AppRun.await(() -> app.server.store.find("goods", "goods_name", "威能冷凝壁挂炉 28kW") != null);
        return release;
    }

    @Test
    public void sellerPublishesGoodsAndTakesThemOffSale() throws Exception {
        Activity release = publishBoiler();
        JSONObject goods = app.server.store.find("goods", "goods_name", "威能冷凝壁挂炉 28kW");
        // Stored under shop 1, with category 11 from the first category, freight template 1 and
        // origin city 郑州市.
        assertEquals("1", goods.getString("shop_id"));
        assertEquals("11", goods.getString("cat_id"));
        assertEquals("7200.00", goods.getString("shop_price"));
        assertEquals(12, goods.getIntValue("stock"));
        assertEquals("1", goods.getString("shipping_id"));
        assertEquals("郑州市", goods.getString("city"));
        assertTrue(goods.getString("desc").contains("冷凝式，一级能效。"));
        // The description HTML holds both the typed text and the server address of the uploaded
        // picture.
        assertTrue(goods.getString("desc").contains("http://app.shop.example/upload/desc-"));
        // The greedy match drops everything up to the last slash, so ".../upload/x.png" becomes
        // "x.png", the name the store keeps the cover under.
        assertNotNull(app.server.store.image(goods.getString("goods_img").replaceAll(".*/", "")));
        // The cover is goods_img; the photo added through the negative gallery is the single entry
        // in photos.
        assertEquals(1, goods.getJSONArray("photos").size());
        // The spec row stored with price 7200.00 belongs to these goods.
        assertEquals(goods.getString("goods_id"), app.server.store.find("spec_rows", "price", "7200.00").getString("goods_id"));
        // Publishing ends in a success popup; its ok button opens the goods' detail by id and
        // closes the form.
        AppRun.await(() -> latestPopup().isShowing() && latestPopup().getContentView().findViewById(R.id.success_delete_img) != null);
        latestPopup().getContentView().findViewById(R.id.ok_but).performClick();
        Activity detail = app.next(release);
        assertEquals(goods.getString("goods_id"), detail.getIntent().getStringExtra("good_id"));
        assertTrue(release.isFinishing());

        // the detail offers the published spec row: 28kW at its price and stock, and adds it to the purchase list
        TextView title = detail.findViewById(R.id.third_proName);
        AppRun.await(() -> "威能冷凝壁挂炉 28kW".equals(title.getText().toString()));
        PopupWindow specs = GoodsTest.specifications(detail, R.id.one_AttrLv);
        View spec = ((ListView) specs.getContentView().findViewById(R.id.one_AttrLv)).getChildAt(0);
        assertTrue(GoodsTest.texts(spec).toString(), GoodsTest.texts(spec).containsAll(Arrays.asList("28kW", "7200.00", "库存:12")));
        ((EditText) spec.findViewById(R.id.et_Count)).setText("2");
        // Two at 7200.00 make 14400.00.
        AppRun.await(() -> "共¥14400.00元".equals(((TextView) specs.getContentView().findViewById(R.id.Allprice_tv)).getText().toString()));
        specs.getContentView().findViewById(R.id.confirm_popu).performClick();
        AppRun.await(() -> app.server.store.find("cart", "goods_id", goods.getString("goods_id")) != null);
        JSONObject line = app.server.store.find("cart", "goods_id", goods.getString("goods_id"));
        // The fields are joined into one string so a failure shows them all: user 4, the seller
        // signed in, value 28kW, the price and a count of 2.
        assertEquals("4 28kW 7200.00 2", line.getString("user_id") + " " + line.getString("attr_name") + " "
                + line.getString("price") + " " + line.getIntValue("number"));
        // The cart line points at the stored spec row by its id.
        assertEquals(app.server.store.find("spec_rows", "price", "7200.00").getString("id"), line.getString("attr_id"));

        // Back on management the counts reload: 5 goods plus the new one make 6.
        restart(manage);
        AppRun.await(() -> AppRun.texts(manage).contains("6"));
        AppRun.click(manage, R.id.seller_good_xiaoshou);
        Activity onSale = app.next(manage);
        assertTrue(onSale instanceof ShopGoodXiaoShouActivity);
        ListView list = onSale.findViewById(R.id.listview);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // Scans row by row until the name matches; row waits for each position to exist.
        int at = 0;
        while (!"威能冷凝壁挂炉 28kW".equals(((TextView) row(list, at).findViewById(R.id.name)).getText().toString())) {
            at++;
        }
        ((CheckBox) row(list, at).findViewById(R.id.check_item)).setChecked(true);
        AppRun.click(onSale, R.id.xs_xiajia);
        // Polls the goods object fetched before, so it expects the store to update that same
        // object.
        AppRun.await(() -> goods.getIntValue("on_sale") == 0);
        AppRun.await(() -> list.getAdapter().getCount() == 5);
        // After the reload, 5 remain on sale and 1 is taken down.
        restart(manage);
        AppRun.await(() -> "5".equals(((TextView) manage.findViewById(R.id.xiaoshou_num)).getText().toString())
                && "1".equals(((TextView) manage.findViewById(R.id.xiajia_num)).getText().toString()));

        // select-all takes the rest down at once
        AppRun.click(manage, R.id.seller_good_xiaoshou);
        Activity rest = app.next(manage);
        ListView all = rest.findViewById(R.id.listview);
        AppRun.await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 5);
        // Select-all ticks every row before the take-down, which must leave no goods of shop 1
        // with on_sale 1.
        AppRun.click(rest, R.id.xs_allcheck);
        AppRun.click(rest, R.id.xs_xiajia);
        AppRun.await(() -> app.server.store.list("goods").toJavaList(JSONObject.class).stream().noneMatch(g -> "1".equals(g.getString("shop_id")) && g.getIntValue("on_sale") == 1));
    }

    @Test
    public void aSellerEditsPublishedGoodsWithoutPickingTheLoadedFieldsAgain() throws Exception {
        publishBoiler();
        JSONObject goods = app.server.store.find("goods", "goods_name", "威能冷凝壁挂炉 28kW");
        // The clone keeps the photo list as it was, for comparing after the save.
        Object photos = goods.getJSONArray("photos").clone();

        // the edit form is opened as the release form is, with the goods' id; only the origin is picked again
        AppRun.click(manage, R.id.seller_good_fabu);
        // Reuses the intent the management screen fired and adds goodsID, so the same form opens
        // in edit mode.
        Activity edit = app.start(shadowOf(manage).getNextStartedActivity().putExtra("goodsID", goods.getString("goods_id")));
        EditText title = edit.findViewById(R.id.goods_title_et);
        AppRun.await(() -> "威能冷凝壁挂炉 28kW".equals(title.getText().toString()));
        // The loaded values are shown without picking, and the form title reads 产品编辑.
        assertTrue(AppRun.texts(edit).containsAll(Arrays.asList("产品编辑", "壁挂炉", "威能", "已填写", "郑州同城平邮")));
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.await(() -> {
            AppRun.click(edit, R.id.goods_point_origin_tv);
            return ShadowDialog.getLatestDialog() != before;
        });
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        title.setText("威能冷凝壁挂炉 28kW 白色");
        AppRun.click(edit, R.id.release_ok_but);
        AppRun.await(() -> "威能冷凝壁挂炉 28kW 白色".equals(goods.getString("goods_name")));
        // Brand 1, category 11 and freight 1 are kept without being picked again, and the photos
        // stay unchanged.
        assertEquals("1 11 1", goods.getString("brand_id") + " " + goods.getString("cat_id") + " " + goods.getString("shipping_id"));
        assertEquals(photos, goods.getJSONArray("photos"));
    }

    @Test
    public void aDescriptionPictureThatFailsToUploadIsNotSavedUnderTheLastOnesAddress() throws Exception {
        manage = myEntry("13800000004", R.id.my_goods_manage);
        AppRun.click(manage, R.id.seller_good_fabu);
        Activity release = app.next(manage);
        Activity details = descriptionWithAPicture(release);
        // Stopping the server before the second picture makes its upload fail.
        app.stop(); // the network goes before the second picture
        AppRun.click(details, R.id.add_img_tv);
        pickPhoto(details, "outside.png");
        AppRun.await(() -> ShadowToast.getTextOfLatestToast().startsWith("图片插入失败"));
        AppRun.click(details, R.id.submit_but);
        // The submitted description comes back as HTML in the goodsData extra of the result.
        String html = shadowOf(details).getResultIntent().getStringExtra("goodsData");
        // Counts "<img " by splitting: "a<img b<img c" gives three pieces, so two pictures; only
        // the first picture may remain.
        assertEquals(html, 1, html.split("<img ").length - 1);
    }

    @Test
    public void aDescriptionParagraphWithALinkOpensAgainAsText() throws Exception {
        manage = myEntry("13800000004", R.id.my_goods_manage);
        AppRun.click(manage, R.id.seller_good_fabu);
        Activity release = app.next(manage);
        Activity details = descriptionWithAPicture(release);
        // Replaces the paragraph with text holding a link.
        findEditText(details.findViewById(R.id.product_rted)).setText("http://www.example.com/spec详见");
        AppRun.click(details, R.id.submit_but);
        answer(release, details);
        // Reopening the description screen loads the saved HTML again.
        AppRun.click(release, R.id.goods_describe_tv);
        Activity again = forResult(release);
        AppRun.await(() -> AppRun.texts(again).contains("http://www.example.com/spec详见"));
        // Exactly one editor item is an image with an http address, the uploaded picture, so the
        // link paragraph did not become an image.
        assertEquals(1, ((com.sendtion.xrichtext.RichTextEditor) again.findViewById(R.id.product_rted)).buildEditData().stream()
                .filter(d -> d.imagePath != null && d.imagePath.startsWith("http://")).count());
    }

    @Test
    public void aBuyerPicksACombinationOfGoodsPublishedWithFourAttributes() throws Exception {
        // 暖气片: 片数, 颜色, 中心距, 接口; two rows that differ in colour, and one 20片 row unlike the default of the others
        Activity release = releaseForm(1, new String[]{"0", "0", "0", "0", "7", "588.00"}, new String[]{"0", "1", "0", "0", "3", "612.00"},
                new String[]{"1", "1", "1", "1", "9", "1468.00"});
        AppRun.type(release, R.id.goods_title_et, "柱翼暖气片 YZ-600");
        AppRun.click(release, R.id.release_ok_but);
        AppRun.await(() -> app.server.store.find("goods", "goods_name", "柱翼暖气片 YZ-600") != null);
        String id = app.server.store.find("goods", "goods_name", "柱翼暖气片 YZ-600").getString("goods_id");
        // The 612.00 row's goods id and value1 are checked together in one string.
        JSONObject grey = app.server.store.find("spec_rows", "price", "612.00");
        assertEquals(id + " 7", grey.getString("goods_id") + " " + grey.getString("value1"));

        // A buyer signs in on the same device (the seller signs out first) and finds the goods by its name.
        shadowOf(release).clearNextStartedActivities(); // the pickers that the form started
        // The seller signs out before the buyer 13800000001 signs in on the same device.
        AppRun.signOut();
        MainActivity buyer = app.main("13800000001");
        AppRun.click(buyer, R.id.main_home);
        Activity home = app.next(buyer);
        AppRun.click(home, R.id.home_search);
        Activity search = app.next(home);
        EditText word = search.findViewById(R.id.et_string);
        word.setText("柱翼");
        // The enter key runs the search, which must find only these goods.
        word.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        GridView found = search.findViewById(R.id.GridView);
        AppRun.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        Activity detail = app.next(search);
        AppRun.await(() -> "柱翼暖气片 YZ-600".equals(((TextView) detail.findViewById(R.id.third_proName)).getText().toString()));

        PopupWindow more = GoodsTest.specifications(detail, R.id.listview_more);
        TextView price = more.getContentView().findViewById(R.id.price_more);
        // The price shown first is that of the first row, 588.00.
        AppRun.await(() -> "¥588.00".equals(price.getText().toString()));
        ViewGroup colours = more.getContentView().findViewById(R.id.recyle_view2);
        AppRun.await(() -> colours.getChildCount() == 2);
        // The second colour picks the 612.00 row, listed with its stock of 3 as 仅剩3件.
        colours.getChildAt(1).performClick();
        AppRun.await(() -> "¥612.00".equals(price.getText().toString()));
        ListView combination = more.getContentView().findViewById(R.id.listview_more);
        AppRun.await(() -> GoodsTest.texts(combination).containsAll(Arrays.asList("10片/灰色/600mm/侧进侧出", "仅剩3件")));
        // 20片 with the default 白色/600mm/侧进侧出 is not listed: the tiers follow the listed 20片 row
        ((ViewGroup) more.getContentView().findViewById(R.id.recyle_view)).getChildAt(1).performClick();
        AppRun.await(() -> "¥1468.00".equals(price.getText().toString())
                && GoodsTest.texts(combination).contains("20片/灰色/1800mm/下进下出"));
        // Adds one of the listed combination, so the total reads 共1件.
        combination.getChildAt(0).findViewById(R.id.tv_Add).performClick();
        TextView total = more.getContentView().findViewById(R.id.Allcount_tv);
        AppRun.await(() -> "共1件".equals(total.getText().toString()));
        more.getContentView().findViewById(R.id.ab_comfir).performClick();
        AppRun.await(() -> app.server.store.find("cart", "goods_id", id) != null);
        JSONObject line = app.server.store.find("cart", "goods_id", id);
        // The cart line holds buyer 1, the 20片 combination, its price and a count of 1.
        assertEquals("1 20片/灰色/1800mm/下进下出 1468.00 1", line.getString("user_id") + " " + line.getString("attr_name") + " "
                + line.getString("price") + " " + line.getIntValue("number"));
        assertEquals(app.server.store.find("spec_rows", "price", "1468.00").getString("id"), line.getString("attr_id"));
    }

    @Test
    public void publishingWithoutATitleIsRefused() throws Exception {
        // Taken before the form is filled, so the later check proves nothing was stored.
        int count = app.server.store.list("goods").size();
        Activity release = releaseForm(0, new String[]{"2", "12", "7200.00"});
        // No title is typed, so saving must fail with a toast, store no goods and leave the form
        // open.
        AppRun.click(release, R.id.release_ok_but);
        AppRun.await(() -> "发布失败！请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, app.server.store.list("goods").size());
        assertTrue(!release.isFinishing());
    }

    @Test
    public void sellerAddsAndDeletesAFreightTemplate() throws Exception {
        Activity templates = myEntry("13800000004", R.id.my_yunfei_moban);
        assertTrue(templates instanceof YunFeiMobanActivity);
        ListView list = templates.findViewById(R.id.yunfei_listview);
        // The list loads its templates asynchronously; the await waits for the names to appear.
        AppRun.await(() -> AppRun.texts(templates).containsAll(Arrays.asList("郑州同城平邮", "满额包邮", "包邮免运费")));
        AppRun.click(templates, R.id.yunfei_add);
        Activity form = app.next(templates);
        assertTrue(form instanceof YunFeiMobanMannerActivity);
        assertTrue(AppRun.texts(form).contains("新建运费模板"));
        // Name, price 12 and add price 3, which the store keeps as "12.00" and "3.00" under shop
        // 1.
        AppRun.type(form, R.id.yunfei_manner_name, "全国计件");
        AppRun.type(form, R.id.yunfei_manner_price, "12");
        AppRun.type(form, R.id.yunfei_manner_add_price, "3");
        AppRun.click(form, R.id.yunfei_manner_save);
        AppRun.await(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject added = app.server.store.find("shipping_templates", "name", "全国计件");
        assertEquals("1", added.getString("shop_id"));
        assertEquals("12.00", added.getString("price"));
        assertEquals("3.00", added.getString("add_price"));

        // The reload lists the new template as the third row.
        restart(templates);
        AppRun.await(() -> list.getAdapter().getCount() == 3);
        // Deleting the third row removes it both from the list and from the store.
        row(list, 2).findViewById(R.id.delete).performClick();
        AppRun.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
        assertNull(app.server.store.find("shipping_templates", "name", "全国计件"));
    }

    @Test
    public void aTemplateWithoutANameIsNotSaved() throws Exception {
        Activity templates = myEntry("13800000004", R.id.my_yunfei_moban);
        AppRun.click(templates, R.id.yunfei_add);
        Activity form = app.next(templates);
        // Only a price is typed; with no name the save is refused, the form stays open and the
        // store keeps its 3 templates.
        AppRun.type(form, R.id.yunfei_manner_price, "12");
        AppRun.click(form, R.id.yunfei_manner_save);
        assertEquals("请填写模板名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        assertEquals(3, app.server.store.list("shipping_templates").size());
    }
}
