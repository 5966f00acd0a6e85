/*
 * Tests the saved-stickers screen against real files in the "GIF Stickers" folder on external
 * storage: the listing order and the empty view, both answers of the delete dialog, and opening
 * the pager at a tapped file with Share sending whichever page is shown. Each test launches
 * StartActivity on the served sample. openSaved then copies sample GIFs into the folder under the
 * pack_n names and opens the grid through the menu, so the files exist before GridActivity reads
 * the folder. grid() and delete() are small helpers that the tests reuse on each grid they open.
 */
package com.allevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The saved stickers' grid, its delete dialog, the pager and Share. */
@RunWith(RobolectricTestRunner.class)
public class SavedTest {
    final Host host = new Host();
    /**
     * This folder is the one the tests place files in and the one the grid is expected to list.
     */
    final File saved = new File(Environment.getExternalStorageDirectory(), "GIF Stickers");
    StartActivity start;

    @Before
    public void launch() throws Exception {
        host.serve(Host.SAMPLE);
        start = host.follow(host.launch());
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Saves the sample's cats stickers as the app names them, then opens the saved grid. */
    GridActivity openSaved(int count) throws Exception {
        // Files.copy does not create parent folders. With a count of 0, this still leaves an empty
        // folder for the grid to read.
        saved.mkdirs();
        for (int n = 1; n <= count; n++) {
            // Files.copy fails if the target exists, so two calls with counts above 0 in one test
            // would throw on cats_1.gif.
            Files.copy(new File(Host.SAMPLE, "cats/" + n + ".gif").toPath(), new File(saved, "cats_" + n + ".gif").toPath());
        }
        shadowOf(start).clickMenuItem(R.id.action_stickers);
        // Each call opens a new GridActivity from start, so a test can hold several grids at once.
        return host.follow(start);
    }

    static RecyclerView grid(GridActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void gridListsTheFolderReversedOrShowsTheEmptyView() throws Exception {
        // Zero files: the no_data view shows and the grid is gone.
        GridActivity empty = openSaved(0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, grid(empty).getVisibility());

        GridActivity full = openSaved(3);
        List<String> listed = new ArrayList<>();
        for (File file : saved.listFiles()) listed.add(file.getAbsolutePath());
        // The expected order is whatever File.listFiles returns, reversed; a listing of 1, 2, 3
        // expects 3, 2, 1.
        Collections.reverse(listed);
        // stickerPaths holds absolute paths, the same form built in the loop above.
        assertEquals(listed, full.stickerPaths);
        assertEquals(3, grid(full).getChildCount());
        assertEquals(View.GONE, full.findViewById(R.id.no_data).getVisibility());
    }

    /** Taps delete on the first cell and answers the dialog. */
    void delete(GridActivity activity, int button) {
        // The first cell shows stickerPaths[0], so each delete targets the current first path.
        grid(activity).getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // AlertDialog offers no getter for its title view, so the title is found through the
        // platform's internal alertTitle id.
        assertEquals("Delete?", ((TextView) dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"))).getText().toString());
        dialog.getButton(button).performClick();
        // The host is settled before callers assert, so the answer's effects are in place.
        host.settle();
    }

    @Test
    public void yesDeletesTheFileAndItsCellNoKeepsBoth() throws Exception {
        GridActivity activity = openSaved(2);
        String first = activity.stickerPaths.get(0);

        // No keeps both the file and its cell.
        delete(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(first).exists());
        assertEquals(2, grid(activity).getChildCount());

        // Yes removes the file from disk and its cell from the grid.
        delete(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(first).exists());
        assertEquals(1, grid(activity).getChildCount());

        // Deleting the last file empties the folder and brings back the no_data view.
        delete(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, saved.listFiles().length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void tapOpensPagerAtThatFileAndShareSendsThePageShown() throws Exception {
        GridActivity activity = openSaved(3);
        // Tapping the image of the cell at position 1 opens the pager.
        grid(activity).getChildAt(1).findViewById(R.id.main_image).performClick();
        // Peek, unlike get, leaves the intent queued for the host.follow call below.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // The whole path list travels under the key "GIF Stickers", with the tapped position as
        // the start.
        assertEquals(activity.stickerPaths, intent.getStringArrayListExtra("GIF Stickers"));
        assertEquals(1, intent.getIntExtra("sticker_pack_position", -1));

        PushActivity push = host.follow(activity);
        assertEquals(1, ((ViewPager) push.findViewById(R.id.viewpager)).getCurrentItem());
        // Save is hidden in this pager.
        assertFalse(((Toolbar) push.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).isVisible());
        ((ViewPager) push.findViewById(R.id.viewpager)).setCurrentItem(2);

        // Share follows the page now shown (2), not the one the pager opened on (1).
        shadowOf(push).clickMenuItem(R.id.action_share);
        // The started intent is a chooser, and the share intent rides inside it as EXTRA_INTENT.
        Intent share = shadowOf(push).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file://" + activity.stickerPaths.get(2), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
