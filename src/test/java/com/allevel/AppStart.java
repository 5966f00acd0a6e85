package com.allevel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: serves the sample data from stubs/ with the sticker server
 * stand-in, launches MainActivity, starts each activity the app asks for, and prints what the
 * screen it reaches shows. Run by: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host().serve(Host.SAMPLE);
        try {
            Activity screen = host.launch();
            for (Activity next = screen; next != null; next = host.follow(screen)) {
                screen = next;
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println("Title: " + ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
            ViewGroup grid = screen.findViewById(R.id.recyclerView);
            for (int i = 0; i < grid.getChildCount(); i++) {
                System.out.println("Cell " + (i + 1) + ":" + texts(grid.getChildAt(i)));
            }
        } finally {
            host.stop();
        }
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return " " + ((TextView) view).getText();
        String all = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
