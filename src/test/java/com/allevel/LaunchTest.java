/*
 * Robolectric tests of MainActivity's launch under four conditions: a working server, no network,
 * no server listening, and a server whose answer is not a pack list. Each test drives the app
 * through Host, which runs background tasks and the main looper until both are idle. Each then
 * checks whether StartActivity was started and whether MainActivity finishes. Only the working
 * case moves on; in the failure cases the launch screen is expected to stay open with nothing
 * started.
 */
package com.allevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import model.StartModel;

/** The launch, online against the server stand-in, offline, and on a server error. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Gives each test a fresh folder for custom server data, which is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A new Host for each test also resets the Glide state left over from earlier tests.
     */
    final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void launchOpensPackListWithTheServersPacks() throws Exception {
        host.serve(Host.SAMPLE);
        MainActivity main = host.launch();

        StartActivity start = host.follow(main);
        // Handing over to StartActivity is expected to finish the launch screen.
        assertTrue(main.isFinishing());
        ArrayList<StartModel> packs = start.packs;
        // The packs arrive in the server's order: in the sample, the first is Cats with 3 pages
        // and the third is Dogs with a count of 2.
        assertEquals(3, packs.size());
        assertEquals("Cats", packs.get(0).getName());
        assertEquals(3, packs.get(0).getPages());
        assertEquals("ads", packs.get(1).getName());
        assertEquals("Dogs", packs.get(2).getName());
        assertEquals(2, packs.get(2).getCount());
    }

    @Test
    public void offlineShowsDialogWhoseOkClosesTheApp() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity check reports the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = host.launch();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet Not Available!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Showing the dialog does not close the app; only OK does, through OkClickListener.
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect is posted, so the looper must run before the finish can be seen.
        host.settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverDownLeavesTheLaunchScreen() {
        // There is no serve call here, so nothing answers on the server port and the request
        // fails.
        MainActivity main = host.launch();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void answerThatIsNoPackListLeavesTheLaunchScreen() throws Exception {
        // An HTML body instead of a JSON array makes the answer unreadable as a pack list.
        host.serve(Host.packList(folder.newFolder(), "<html>Service Unavailable</html>"));
        MainActivity main = host.launch();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
