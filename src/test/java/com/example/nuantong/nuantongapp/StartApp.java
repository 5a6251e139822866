package com.example.nuantong.nuantongapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the shop server stand-in and launches the app twice (a first start and a later
 * one), following each screen that a screen starts until one waits for the user, and prints each
 * screen reached with its visible texts. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun app = new AppRun();
        try {
            for (String run : new String[]{"first start", "later start"}) {
                System.out.println("== " + run);
                Activity a = app.launch();
                while (a != null) {
                    AppRun.pass(500);
                    System.out.println(a.getClass().getSimpleName() + ": " + AppRun.texts(a));
                    a = app.next(a);
                }
            }
        } finally {
            app.stop();
        }
    }
}
