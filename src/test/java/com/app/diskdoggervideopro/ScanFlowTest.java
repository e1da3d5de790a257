/*
 * Robolectric tests that walk the scan flow: the folder picker, settings, the scan screen with its
 * grid and recover menu item, the recovered list and playback. The scan tests push the activity's
 * public counters, progress and foundCount, close to the end. They then poll with waitFor, which
 * idles the main looper until a condition read from the activity holds, so work posted from other
 * threads reaches the views. Helpers start a VideoScanActivity with a given "choix", read a
 * TextView's text or the latest dialog's message, and build a grid cell from the adapter. View and
 * menu helpers come from MenuActivityTest.
 */
package com.app.diskdoggervideopro;

import static com.app.diskdoggervideopro.MenuActivityTest.pickFromMenu;
import static com.app.diskdoggervideopro.MenuActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

    //Runs what the background threads post until done says so
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls every 20 ms for up to 60000 ms. The condition is checked before each idle, so a
        // test that is already done returns at once and queued work is left unrun.
        for (long end = System.currentTimeMillis() + 60000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Tasks posted to the main looper stay queued until they are idled here, and without
            // this the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static VideoScanActivity start(char choice) {
        // setup runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(VideoScanActivity.class, new Intent().putExtra("choix", choice)).setup().get();
    }

    static VideoScanActivity scan(char choice, int from, int found) throws Exception {
        return runToEnd(start(choice), from, found);
    }

    static VideoScanActivity runToEnd(final VideoScanActivity activity, int from, int found) throws Exception {
        // Both counters are written from the test thread before the wait, and a progress of 96 or
        // 97 leaves only a few steps before the 100% that the tests expect.
        activity.foundCount = found;
        activity.progress = from;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The test ends only once the activity has set scanDone.
                return activity.scanDone;
            }
        });
        return activity;
    }

    static String text(VideoScanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        // Reads the framework message view of the latest dialog, so a dialog must already have
        // been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static View cell(VideoScanActivity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // A null convertView makes the adapter inflate a new cell outside the grid, and clicks on
        // it go through that cell's own listeners.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void folderPickerListsStorageFoldersAndOpensSettings() {
        File storage = Environment.getExternalStorageDirectory();
        // mkdirs gives false for a folder that already exists, so both must be new, and the count
        // of 2 below depends on them being the only folders.
        assertTrue(new File(storage, "Movies").mkdirs() && new File(storage, "DCIM").mkdirs());
        FolderPickerActivity activity = Robolectric.buildActivity(FolderPickerActivity.class,
                new Intent().putExtra("choix", 'd')).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("DCIM", list.getAdapter().getItem(0));
        // Tapping the second row still opens settings, and the 'd' choice is carried through.
        list.performItemClick(list, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals('d', next.getCharExtra("choix", ' '));
    }

    @Test
    public void settingsTicksPhoneAndStartsScan() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra("choix", 'c')).setup().get();
        // Select phone is expected to tick both checkBox1 and checkBox3.
        withText(activity, activity.getString(R.string.select_phone)).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox1)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox3)).isChecked());
        withText(activity, activity.getString(R.string.start_scan)).performClick();
        // Starting the scan finishes settings and opens the scan screen with the same choice.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals('c', next.getCharExtra("choix", ' '));

        // Built with no extra, the menu's scan item is expected to send 'q' and also finish the
        // screen.
        SettingsActivity byMenu = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals('q', pickFromMenu(byMenu, R.id.ic_scann).getCharExtra("choix", ' '));
        assertTrue(byMenu.isFinishing());
    }

    @Test
    public void quickScanCountsTo100() throws Exception {
        VideoScanActivity activity = start('q');
        final GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // Starting at 29 and waiting for two grid cells checks that cells appear mid-scan, before
        // the jump to 97.
        activity.progress = 29;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        // With 0 found, the count text is expected to start with "0 files found (" and the
        // progress view to be gone.
        runToEnd(activity, 97, 0);
        assertEquals("Scanning 100%", text(activity, R.id.scanning));
        assertTrue(text(activity, R.id.countfile).startsWith("0 files found ("));
        assertEquals(View.GONE, activity.findViewById(R.id.progst).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("found 0 recoverable files"));
    }

    @Test
    public void fullScanAddsFilesAndRefillsGrid() throws Exception {
        // foundCount starts at 3 but may grow during the last steps, so the checks use its final
        // value.
        VideoScanActivity activity = scan('d', 96, 3);
        assertTrue(activity.foundCount >= 3);
        assertEquals(activity.foundCount, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
        // For example, 5 found with 1 ignored would read "5 files found (1 ignored by Settings)".
        assertEquals(activity.foundCount + " files found (" + activity.ignoredCount + " ignored by Settings)",
                text(activity, R.id.countfile));
        assertEquals(View.GONE, activity.findViewById(R.id.progst).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("found " + activity.foundCount + " recoverable files"));
    }

    @Test
    public void tapOnCellTogglesSelection() {
        // Even without extras the grid has a first cell, whose size label starts with "MP4 , ".
        VideoScanActivity activity = Robolectric.buildActivity(VideoScanActivity.class).setup().get();
        View cell = cell(activity, 0);
        CheckBox box = (CheckBox) cell.findViewById(R.id.checkboxvid);
        assertTrue(((TextView) cell.findViewById(R.id.txtsize)).getText().toString().startsWith("MP4 , "));
        // Each tap flips the cell's checkbox and moves selectedCount by one, from 0 to 1 and back
        // to 0.
        cell.performClick();
        assertTrue(box.isChecked());
        assertEquals(1, activity.selectedCount);
        cell.performClick();
        assertFalse(box.isChecked());
        assertEquals(0, activity.selectedCount);
    }

    @Test
    public void recoverBeforeTheEndToastsProgress() {
        VideoScanActivity activity = Robolectric.buildActivity(VideoScanActivity.class).setup().get();
        // Before the scan ends, the recover item starts nothing and toasts the current progress.
        assertEquals(null, pickFromMenu(activity, R.id.ic_download));
        assertEquals(" scaning " + activity.progress + "%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoverAfterQuickScanSaysCompleted() throws Exception {
        VideoScanActivity activity = scan('q', 97, 0);
        // After the 'q' scan, recover shows a "Scan completed." dialog instead of the list, and
        // the screen stays open.
        assertEquals(null, pickFromMenu(activity, R.id.ic_download));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Scan completed.", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(dialogMessage().startsWith("Disk Video Recovery Pro has found 0"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recoverAfterFullScanNeedsATickThenOpensTheList() throws Exception {
        VideoScanActivity activity = scan('c', 97, 3);
        // With nothing ticked, recover first asks for a tick. After two cells are ticked it
        // finishes and sends selectedCount 2 to the list.
        assertEquals(null, pickFromMenu(activity, R.id.ic_download));
        assertTrue(dialogMessage().startsWith("Please tap the check box"));
        cell(activity, 0).performClick();
        cell(activity, 1).performClick();
        Intent next = pickFromMenu(activity, R.id.ic_download);
        assertTrue(activity.isFinishing());
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("selectedCount", 0));
    }

    @Test
    public void recoveredListOpensPlayback() {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("selectedCount", 3)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // Tapping the third row opens playback, and no row position is checked in its intent.
        list.performItemClick(list, 2, 2);
        assertEquals(PlaybackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playbackAdvancesAndPauses() throws Exception {
        final PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class).setup().get();
        final TextView time = (TextView) activity.findViewById(R.id.curenttime);
        final View loading = activity.findViewById(R.id.progressload);
        ImageView button = (ImageView) activity.findViewById(R.id.pauseandplay);
        // The first click pauses, so the button switches to the play icon.
        button.performClick();
        assertEquals(R.drawable.ic_plays, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The sleeps let the playback loop run, and while paused elapsed must stay the same across
        // 500 ms.
        Thread.sleep(200);
        final int paused = activity.elapsed;
        Thread.sleep(500);
        assertEquals(paused, activity.elapsed);

        //While paused, the loop keeps showing the time of the step set here
        activity.elapsed = 10;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return time.getText().toString().equals("1:30");
            }
        });
        // At step 10 the seek bar shows 10 and the loading view is hidden, and at step 20 the
        // loading view is shown.
        assertEquals(10, ((SeekBar) activity.findViewById(R.id.seektime)).getProgress());
        assertEquals(View.INVISIBLE, loading.getVisibility());
        activity.elapsed = 20;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return time.getText().toString().equals("1:50");
            }
        });
        assertEquals(View.VISIBLE, loading.getVisibility());

        // A second click resumes playback, so the pause icon returns and elapsed must move past
        // 20.
        button.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.elapsed > 20;
            }
        });
    }
}
