/*
 * Tests a pack's sticker grid (ClickActivity) and the sticker pager (EndActivity). It covers where
 * ad cells fall in a large pack and how taps past them map to sticker indexes, Save and Share from
 * the pager, and a "Please try again." toast with no file left when the server lacks a sticker or
 * drops a download partway. Each test picks its served data first. openPack then launches and taps
 * the first pack, and openFirstSticker goes on to tap that pack's first sticker. Saved files land
 * in "GIF Stickers" on external storage, and stop() shuts the host after each test.
 */
package com.allevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A pack's sticker grid, the pager, Share and Save. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Generated pack lists go in a TemporaryFolder, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final Host host = new Host();
    final File saved = new File(Environment.getExternalStorageDirectory(), "GIF Stickers");

    @After
    public void stop() {
        host.stop();
    }

    /** Launches, taps the first pack, and returns its sticker grid. */
    ClickActivity openPack() throws Exception {
        // The first pack's cell is tapped, then follow returns the ClickActivity it started.
        StartActivity start = host.follow(host.launch());
        ((RecyclerView) start.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.main_linear).performClick();
        return host.follow(start);
    }

    /** Opens the pager of the first pack at its first sticker. */
    EndActivity openFirstSticker() throws Exception {
        ClickActivity grid = openPack();
        ((RecyclerView) grid.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.main_linear).performClick();
        return host.follow(grid);
    }

    @Test
    public void packOf45HasAdCellsAt20And41ThatIgnoreTapsAndTapAfterTheFirstOpensSticker20() throws Exception {
        // A one-pack list whose pack holds 45 stickers.
        host.serve(Host.packList(folder.newFolder(), "[{\"id\":1,\"name\":\"Big\",\"url\":\"big\",\"pages\":45,\"count\":45}]"));
        RecyclerView grid = openPack().findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        // 47 items are the 45 stickers plus two ad cells.
        assertEquals(47, adapter.getItemCount());

        RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, 0);
        for (int i = 0; i < 47; i++) {
            adapter.bindViewHolder(cell, i);
            FrameLayout adBar = cell.itemView.findViewById(R.id.adbar);
            // Only positions 20 and 41 show the ad bar. Positions 0–19 hold stickers 1–20,
            // positions 21–40 hold the next 20, and 42–46 hold the last five.
            assertEquals("cell " + i, i == 20 || i == 41, adBar.getVisibility() == View.VISIBLE);
        }
        // The holder is now bound at 46, a sticker, yet the bar's first child still reads "Ad".
        assertEquals("Ad", ((TextView) ((FrameLayout) cell.itemView.findViewById(R.id.adbar)).getChildAt(0)).getText().toString());

        // The cell last held sticker 46; as an ad it opens nothing.
        adapter.bindViewHolder(cell, 20);
        cell.itemView.findViewById(R.id.main_linear).performClick();
        // The grid's context is the ClickActivity, whose started-activity queue the click would
        // fill.
        assertNull(shadowOf((ClickActivity) grid.getContext()).getNextStartedActivity());

        // Position 21 is the first cell after the first ad.
        adapter.bindViewHolder(cell, 21);
        cell.itemView.findViewById(R.id.main_linear).performClick();
        Intent intent = shadowOf((ClickActivity) grid.getContext()).getNextStartedActivity();
        assertEquals(EndActivity.class.getName(), intent.getComponent().getClassName());
        // Position 21 minus the one ad before it gives sticker index 20. The size passed on is 45,
        // the count without ads.
        assertEquals(20, intent.getIntExtra("sticker_pack_position", -1));
        assertEquals(45, intent.getIntExtra("sticker_pack_size", 0));
    }

    @Test
    public void saveAfterPagingWritesThatStickerAndSaysSo() throws Exception {
        host.serve(Host.SAMPLE);
        // After the pager opens on sticker 1, it moves to page 1, the second sticker, so the save
        // writes cats_2.gif.
        EndActivity end = openFirstSticker();
        ((ViewPager) end.findViewById(R.id.viewpager)).setCurrentItem(1);

        shadowOf(end).clickMenuItem(R.id.action_save);
        // The progress dialog shows while the download is pending and is gone once the host has
        // settled.
        assertTrue(end.progressDialog.isShowing());
        host.settle();

        // The saved file must match the served cats/2.gif byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(Host.SAMPLE, "cats/2.gif").toPath()),
                Files.readAllBytes(new File(saved, "cats_2.gif").toPath()));
        assertFalse(end.progressDialog.isShowing());
        assertEquals("Sticker downloaded!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOfASavedStickerSendsItsFileWithoutFetching() throws Exception {
        host.serve(Host.SAMPLE);
        EndActivity end = openFirstSticker();
        // A file already named as the app names saved stickers stands in for an earlier save of
        // cats_1.gif.
        saved.mkdirs();
        File sticker = new File(saved, "cats_1.gif");
        Files.write(sticker.toPath(), new byte[] {1, 2, 3});

        shadowOf(end).clickMenuItem(R.id.action_share);

        // With no queued task, the share used the existing file and started no fetch.
        assertFalse(host.tasks.hasQueuedTasks());
        Intent chooser = shadowOf(end).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file://" + sticker.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void stickerTheServerLacksEndsInTryAgainAndNoFile() throws Exception {
        // The list names a pack "gone" with no sticker files in the served folder, so each sticker
        // request gets 404.
        host.serve(Host.packList(folder.newFolder(), "[{\"id\":1,\"name\":\"Gone\",\"url\":\"gone\",\"pages\":2,\"count\":2}]"));
        EndActivity end = openFirstSticker();

        shadowOf(end).clickMenuItem(R.id.action_share);
        host.settle();

        assertEquals("Please try again.", ShadowToast.getTextOfLatestToast());
        // A failed fetch leaves no file behind under the pack_n name.
        assertFalse(new File(saved, "gone_1.gif").exists());
        // No chooser is started after the failure.
        assertEquals(null, shadowOf(end).getNextStartedActivity());
    }

    @Test
    public void downloadCutOffPartwayEndsInTryAgainAndLeavesNoFile() throws Exception {
        host.serve(Host.SAMPLE);
        EndActivity end = openFirstSticker();
        // Stopping the host frees port 18089 for the socket server bound below.
        host.stop();
        // In its place, a server that starts each answer and drops the connection partway.
        try (ServerSocket server = new ServerSocket(18089)) {
            new Thread(() -> {
                try {
                    while (true) {
                        try (Socket client = server.accept()) {
                            // One read takes in the request before the reply is written.
                            client.getInputStream().read(new byte[4096]);
                            // The reply promises a 0x400 (1024-byte) chunk but sends six bytes.
                            // Closing the socket then cuts the body short.
                            client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\nGIF89a"
                                    .getBytes(StandardCharsets.US_ASCII));
                        }
                    }
                } catch (IOException closed) {
                }
            }).start();

            shadowOf(end).clickMenuItem(R.id.action_save);
            host.settle();
        }

        assertEquals("Please try again.", ShadowToast.getTextOfLatestToast());
        // The cut-off download leaves no cats_1.gif.
        assertFalse(new File(saved, "cats_1.gif").exists());
    }
}
