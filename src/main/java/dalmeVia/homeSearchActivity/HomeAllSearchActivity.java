/*
 * Runs a two-tab search screen (goods and shops) driven by one EditText, keeping a separate SQLite
 * search history for each tab. The selected tab sets shop to 0 or 1. That flag decides which
 * history table (records or recordsT) and which fragment's static intance the Enter key and text
 * changes act on. On Enter, the text, stripped of apostrophes, is added to that history if it is
 * not blank and not already stored. The fragment is then reset to page 1 and reloaded. onCreate
 * must inject views and fill the tab lists before building the pager, then forces the keyboard
 * open after 300 ms and widens tab margins through reflection.
 */
package dalmeVia.homeSearchActivity;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import garneTix.allorder.FragmentViewPagerAdapter;

import view.RecordSQLiteOpenHelper;

/**
 * 首页--搜索--全部
 */
public class HomeAllSearchActivity extends BaseCommActivity {

    /**
     * name holds the trimmed text of the latest Enter search. useid is read from the launching
     * intent's "useid" extra.
     */
    String name, useid;
    @InjectView(R.id.search_iv)
    ImageView searchIv;
    @InjectView(R.id.et_string)
    EditText etString;
    @InjectView(R.id.search_cancle)
    TextView searchCancle;
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.ViewPager)
    ViewPager viewPager;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Assigned in onCreate, so it points at the most recently created instance.
     */
    public static HomeAllSearchActivity intance;
    /**
     * 0 while the first tab is selected and 1 for any other tab. It starts at 0 to match the
     * pager's first page.
     */
    int shop = 0;

    @Override
    public int setLayout() {
        return R.layout.all_search_activity;
    }

    @Override
    public void inItView() {

    }

    /**
     * db and dbshop keep the last writable handle opened by the insert or delete methods, which
     * close it right after use.
     */
    private SQLiteDatabase db;
    private SQLiteDatabase dbshop;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private RecordSQLiteOpenShopHelper helperShop = new RecordSQLiteOpenShopHelper(this);
    /**
     * Filled by queryData from records, newest first. listHisShop is filled the same way from
     * recordsT.
     */
    public List<String> listHis = new ArrayList<>();//历史记录
    public List<String> listHisShop = new ArrayList<>();//历史记录
    /**
     * Filled by getScreenDen with the default display's metrics.
     */
    DisplayMetrics dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intance = this;
        // Must come before any use of the view fields below.
        ButterKnife.inject(this);
        useid = getIntent().getStringExtra("useid");
        // Fills mTitle and mFragment before they are handed to the adapter, so the pager starts
        // with both tabs.
        initData();
        // An empty filter becomes "%%", which matches every row and loads the whole history into
        // listHis.
        queryData("");
        queryDataShop("");
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, mFragment, mTitle);
        viewPager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewPager);
        tab.setTabsFromPagerAdapter(pagerAdapter);
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Compares tab objects by identity against tab 0, so every tab except the first
                // one counts as the shop tab.
                if (tab == HomeAllSearchActivity.this.tab.getTabAt(0)) {
                    shop = 0;
                } else {
                    shop = 1;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //获取屏幕密度
        getScreenDen();
        //设置selection
        etString.setSelection(etString.getText().toString().length());
        //自动弹出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method is not active, focus is cleared first so that the requestFocus
        // below takes effect again.
        boolean isOpen = imm.isActive();
        if (!isOpen) {
            etString.clearFocus();
        }
        etString.requestFocus();
        // The task runs once on the Timer's own thread after 300 ms. It cancels its timer first
        // and then shows the keyboard with SHOW_FORCED.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etString, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

            }
        }, 300);
        //设置tab栏左右间距
        tab.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tab, 50, 50);
            }
        });
        //软键盘回车事件
        etString.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN event is handled, so one Enter press does not run the
                // search twice on down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (shop == 0) {
                        // The lookup and the stored value both use the untrimmed text with
                        // apostrophes removed. For example, " ab'c " is checked and stored as
                        // " abc ".
                        boolean hasData = hasData(etString.getText().toString().replace("'", ""));
                        if (!hasData) {
                            // Blank text is never stored, but the search below still runs with an
                            // empty name.
                            if (etString.getText().toString().trim().length() != 0) {
                                String tempName = etString.getText().toString().replace("'", "");
                                insertData(tempName);
                                queryData("");
                            }
                        }
                        etString.clearFocus();
                        name = etString.getText().toString().trim();
                        // Page 1 is set before InitData so that the reload starts from the first
                        // page of results.
                        HomeAllSearchGoodFragment.intance.pageindex = 1;
                        HomeAllSearchGoodFragment.intance.InitData();

                    } else if (shop == 1) {
                        boolean hasData = hasDataShop(etString.getText().toString().replace("'", ""));
                        if (!hasData) {
                            if (etString.getText().toString().trim().length() != 0) {
                                String tempName = etString.getText().toString().replace("'", "");
                                insertDataShop(tempName);
                                queryDataShop("");
                            }

                        }
                        etString.clearFocus();
                        name = etString.getText().toString().trim();
                        HomeAllSearchShopFragment.intance.pageindex = 1;
                        HomeAllSearchShopFragment.intance.InitData();

                    }
                    // Hides the search icon after a search. afterTextChanged shows it again on the
                    // next edit.
                    searchIv.setVisibility(View.GONE);
                }
                // Returning false lets the EditText also process the key.
                return false;
            }
        });
        //文字改变事件
        etString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and stores nothing; the Enter handler saves the searched
                // text to the history.
                etString.setSelection(etString.getText().length());
                // While typing, the current tab's fragment shows its view and hides its result
                // grid (goods) or list (shops) until the next Enter.
                if (shop == 0) {
                    HomeAllSearchGoodFragment.intance.view.setVisibility(View.VISIBLE);
                    HomeAllSearchGoodFragment.intance.gridView.setVisibility(View.GONE);

                } else if (shop == 1) {
                    HomeAllSearchShopFragment.intance.view.setVisibility(View.VISIBLE);
                    HomeAllSearchShopFragment.intance.listView.setVisibility(View.GONE);

                }
                searchIv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Index order matters: title 0 pairs with the goods fragment and title 1 with the shop
     * fragment, matching shop values 0 and 1.
     */
    private void initData() {
        mTitle.add("商品");
        mTitle.add("店铺");
        mFragment.add(new HomeAllSearchGoodFragment());
        mFragment.add(new HomeAllSearchShopFragment());
    }

    @OnClick(R.id.search_cancle)
    public void onViewClicked() {
        finish();
    }

    /**
     * 查询数据
     */
    public void queryData(String tempName) {
        // The filter is wrapped in % on both sides, so it matches anywhere in the name. Any % or _
        // inside tempName also acts as a wildcard. listHis is cleared before the rows are
        // appended.
        listHis.clear();
        // Aliasing id as _id gives the cursor the column name CursorAdapter expects. Sorting by id
        // desc puts the newest searches first.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc",
                new String[]{"%" + tempName + "%"});
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                listHis.add(name);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 获取屏幕的分辨率
     */
    private void getScreenDen() {
        dm = new DisplayMetrics();
        // Copies the current display's size and density into dm.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 判断数据是否存在
     */
    private boolean hasData(String tempName) {
        //从Record这个表里找到name=tempName的id
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?",
                new String[]{tempName});
        //判断是否有下一个
        try {
            // True when at least one row equals tempName exactly. The SQLite default comparison is
            // case-sensitive, so "Abc" and "abc" are stored as two entries.
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /**
     * 插入数据
     */
    private void insertData(String tempName) {
        // The value is bound as a parameter, and the handle is closed right after the insert.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 删除数据
     */
    public void deleteData() {
        db = helper.getWritableDatabase();
        // Deletes every row in records. listHis is not touched here, so it keeps its old entries
        // until queryData runs again.
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * 查询数据
     */
    public void queryDataShop(String tempName) {
        // Like queryData, but reads recordsT and fills listHisShop.
        listHisShop.clear();
        // Reads through helperShop, a different helper than queryData uses.
        Cursor cursor = helperShop.getReadableDatabase().rawQuery(
                "select id as _id,name from recordsT where name like ? order by id desc",
                new String[]{"%" + tempName + "%"});
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                listHisShop.add(name);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 判断数据是否存在
     */
    private boolean hasDataShop(String tempName) {
        //从Record这个表里找到name=tempName的id
        Cursor cursor = helperShop.getReadableDatabase().rawQuery(
                "select id as _id,name from recordsT where name =?",
                new String[]{tempName});
        //判断是否有下一个
        try {
            // Exact match against recordsT, following the same rules as hasData.
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /**
     * 插入数据
     */
    private void insertDataShop(String tempName) {
        // The insert mirrors insertData, but writes to recordsT through helperShop.
        dbshop = helperShop.getWritableDatabase();
        dbshop.execSQL("insert into recordsT(name) values(?)", new Object[]{tempName});
        dbshop.close();
    }

    /**
     * 删除数据
     */
    public void deleteDataShop() {
        dbshop = helperShop.getWritableDatabase();
        // Empties recordsT. listHisShop keeps its contents until queryDataShop runs again.
        dbshop.execSQL("delete from recordsT");
        dbshop.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard and drops focus whenever the activity leaves the foreground.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etString.getWindowToken(), 0); //强制隐藏键盘  
            etString.clearFocus();
        }
        // When both handles are set, only dbshop is closed here.
        if (dbshop != null) {
            dbshop.close();
        } else if (db != null) {
            db.close();
        }
    }

    /**
     * 设置tablayout左右间距
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field by reflection. getDeclaredField only finds
        // fields declared on the exact runtime class.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels using the system display density. For example, 50 dp at density
        // 2.0 gives 100 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets width 0 with weight 1, so all tabs share the strip width equally
            // inside their left and right margins, with padding removed.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();

        }

    }
}
