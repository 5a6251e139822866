package com.example.nuantong.nuantongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dalmeVia.FavoriteActivity;
import dalmeVia.ThirdProduDetailActivity;

/** Jobs 9 (product detail), 18 (favourites), 19 (history, hot sales, often bought) and 20 (shop pages). */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // Fresco's native-library loader (the detail screen starts it) looks in the app's library folder.
        AppRun.context().getApplicationInfo().nativeLibraryDir = AppRun.context().getCacheDir().getPath();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Signs in and opens the favourites from the mall home. */
    private FavoriteActivity favourites() throws Exception {
        MainActivity main = app.main("13800000001");
        AppRun.click(main, R.id.main_home);
        Activity home = app.next(main);
        AppRun.click(home, R.id.home_favorite);
        FavoriteActivity fav = (FavoriteActivity) app.next(home);
        ListView list = fav.findViewById(R.id.ListView);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return fav;
    }

    /** Opens the detail of the favourites' row and waits for its goods. */
    private ThirdProduDetailActivity detailFrom(Activity fav, int row, String name) throws Exception {
        ListView list = fav.findViewById(R.id.ListView);
        list.performItemClick(null, row, row);
        ThirdProduDetailActivity detail = (ThirdProduDetailActivity) app.next(fav);
        TextView title = detail.findViewById(R.id.third_proName);
        AppRun.await(() -> name.equals(title.getText().toString()));
        return detail;
    }

    @Test
    public void detailShowsTheGoods() throws Exception {
        FavoriteActivity fav = favourites();
        ThirdProduDetailActivity detail = detailFrom(fav, 0, "分水器 6路");
        System.out.println(AppRun.texts(detail));
        System.out.println(app.server.requests);
    }
}
