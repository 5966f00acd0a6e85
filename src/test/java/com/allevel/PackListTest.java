/*
 * Checks the launch screen's pack grid, built from the sample list the host serves: each cell's
 * title, sticker count and thumbnail, the ad cell among the packs, what tapping a pack or an ad
 * cell starts, and the menu entry for saved stickers. Before each test, launch() serves the
 * sample, launches StartActivity and finds its grid. After each test, stop() shuts the host down,
 * so every test begins from a fresh screen.
 */
package com.allevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pack list that the launch opens on the sample packs. */
@RunWith(RobolectricTestRunner.class)
public class PackListTest {
    final Host host = new Host();
    StartActivity start;
    RecyclerView grid;

    @Before
    public void launch() throws Exception {
        host.serve(Host.SAMPLE);
        start = host.follow(host.launch());
        grid = start.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void cellsShowPacksWithThumbnailsAndTheAdsEntryAsAnAd() throws Exception {
        // The sample gives three cells: the Cats pack at 0, the ad entry at 1 and the Dogs pack at
        // 2, as the tests below read them.
        assertEquals(3, grid.getChildCount());
        View cats = grid.getChildAt(0);
        assertEquals("Cats", ((TextView) cats.findViewById(R.id.title)).getText().toString());
        assertEquals("3 stickers", ((TextView) cats.findViewById(R.id.size)).getText().toString());
        // A pack cell keeps its ad bar hidden.
        assertEquals(View.GONE, cats.findViewById(R.id.adbar).getVisibility());
        ImageView thumbnail = cats.findViewById(R.id.main_image);
        // The thumbnail arrives later than the layout, so the test polls with Host.await until a
        // drawable is set instead of checking once.
        assertTrue(Host.await(() -> thumbnail.getDrawable() != null));

        View ad = grid.getChildAt(1);
        // An ad cell hides the pack title and shows the bar, whose first child carries the "Ad"
        // text.
        assertEquals(View.GONE, ad.findViewById(R.id.title).getVisibility());
        FrameLayout adBar = ad.findViewById(R.id.adbar);
        assertEquals(View.VISIBLE, adBar.getVisibility());
        assertEquals("Ad", ((TextView) adBar.getChildAt(0)).getText().toString());
    }

    @Test
    public void tapOnPackOpensItsStickerGridAndOnAnAdCellNothing() {
        // Driving the adapter directly lets the test bind any position into a holder it made
        // itself, whatever cells the grid happened to lay out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(cell, 0);
        // Rebinding the same holder from a pack (0) to the ad entry (1) makes the click below
        // prove the ad binding replaces the pack's tap handling.
        adapter.bindViewHolder(cell, 1);
        cell.itemView.findViewById(R.id.main_linear).performClick();
        // Null here means the tap on the ad cell started no activity.
        assertNull(shadowOf(start).getNextStartedActivity());

        grid.getChildAt(2).findViewById(R.id.main_linear).performClick();

        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(ClickActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the Dogs pack's url, name and sticker count (2) taken from the served
        // list.
        assertEquals("dogs", intent.getStringExtra("sticker_pack_url"));
        assertEquals("Dogs", intent.getStringExtra("sticker_pack_name"));
        assertEquals(2, intent.getIntExtra("sticker_pack_size", 0));
    }

    @Test
    public void menuOpensSavedStickers() {
        // The saved-stickers menu item opens GridActivity.
        shadowOf(start).clickMenuItem(R.id.action_stickers);

        assertEquals(GridActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
