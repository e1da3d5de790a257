/*
 * Robolectric tests of the launch screen, its options menu, the info screen and the back dialog
 * that the main and scan screens share. The static helpers are also imported by ScanFlowTest. They
 * find a view by its exact text, start MenuActivity through the package's launch intent, pick an
 * options item and return the activity it started, and answer the back dialog. Each test builds
 * fresh activities and reads what they started through the Robolectric shadow, without running the
 * next screen.
 */
package com.app.diskdoggervideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * findViewsWithText matches ignoring case and by substring, so the loop keeps only a view
     * whose text equals the string exactly, and no match fails the test.
     */
    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) return view;
        }
        throw new AssertionError("no view shows " + text);
    }

    static MenuActivity launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.diskdoggervideopro");
        // Checks that the manifest makes MenuActivity the launcher, and setup then runs create,
        // start and resume.
        assertEquals(MenuActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivity.class, start).setup().get();
    }

    static Intent pickFromMenu(Activity activity, int id) {
        // The PopupMenu only supplies an empty Menu, which the activity fills as it would on
        // screen before the item is selected by id.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
        // This is null when the selection started nothing, which the scan screen's recover tests
        // rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void answerBack(Activity activity, int button) {
        activity.onBackPressed();
        // The back press must have shown a dialog, and the cast expects the support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, so a finish or dismissal is
        // visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensMainScreen() {
        MenuActivity activity = launch();
        assertTrue(activity.findViewById(R.id.Layouter) instanceof AdView);
        // On launch the first radio button is expected to be checked and the other two to be
        // visible.
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton1)).isChecked());
        assertTrue(activity.findViewById(R.id.radioButton2).isShown() && activity.findViewById(R.id.radioButton3).isShown());
        assertTrue(withText(activity, activity.getString(R.string.scan)).isShown());
    }

    @Test
    public void scanOpensFolderPickerWithChoice() {
        MenuActivity activity = launch();
        ((RadioButton) activity.findViewById(R.id.radioButton3)).setChecked(true);
        // With the third button checked, the scan must send 'c' as "choix" to the folder picker.
        withText(activity, activity.getString(R.string.scan)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderPickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals('c', next.getCharExtra("choix", ' '));
    }

    @Test
    public void optionsMenuSharesRefreshesAndOpensInfo() {
        MenuActivity activity = launch();
        Intent chooser = pickFromMenu(activity, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_with), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Only the end of the shared text is checked, so any link text before the package id may
        // change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.app.diskdoggervideopro"));

        pickFromMenu(activity, R.id.refresh);
        // Refresh is expected to do nothing but show a toast with the refresh string.
        assertEquals(activity.getString(R.string.refresh), ShadowToast.getTextOfLatestToast());

        Intent info = pickFromMenu(activity, R.id.info);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
    }

    @Test
    public void infoShowsTheAppsInformation() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertTrue(withText(activity, activity.getString(R.string.info_text)).isShown());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The same back behaviour is checked on the main screen and on a scan screen started with
        // 'q'.
        Activity[] screens = {launch(), Robolectric.buildActivity(VideoScanActivity.class,
                new Intent().putExtra("choix", 'q')).setup().get()};
        for (Activity activity : screens) {
            // The negative answer comes first because the activity must stay open and the dialog
            // close, and only then can the positive answer finish it.
            answerBack(activity, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(activity.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            answerBack(activity, DialogInterface.BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
        }
    }
}
