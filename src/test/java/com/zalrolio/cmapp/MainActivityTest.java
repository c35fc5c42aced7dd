/*
 * Checks the main screen under Robolectric: what launch lists and stores, the launch prompt and
 * first-run welcome, the ad slot and its menu switch, and the donate and contact items. Tests read
 * and write the app's default shared preferences and idle the main looper after each dialog click.
 */
package com.zalrolio.cmapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Default preferences of the test application; tests read what the activity stored here and
     * write values before a later launch.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup() takes the activity through create, start, resume and visible, so layouts are
     * measured and launch dialogs are up on return.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the newest alert dialog after the click, which is the same dialog when the click
     * opened none.
     */
    private static AlertDialog click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void launchListsTheNineApps() {
        MainActivity activity = launch();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(9, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("Apollo", ((TextView) row.findViewById(R.id.appName)).getText().toString());
        assertEquals("Music player", ((TextView) row.findViewById(R.id.appDesc)).getText().toString());
        assertEquals(R.drawable.apollo, shadowOf(((ImageView) row.findViewById(R.id.appImg)).getDrawable()).getCreatedFromResId());
        assertEquals(1, rv.getItemDecorationCount());
        // The launch must have stored the string "19" under android_version and registered the
        // crash kit with Fabric.
        assertEquals("19", prefs.getString("android_version", null));
        assertNotNull(Fabric.getKit(Crashlytics.class));
    }

    @Test
    public void yesOnThePromptOpensTheSite() {
        MainActivity activity = launch();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(prompt).contains("not supported"));
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.cmapps.example", intent.getDataString());
    }

    @Test
    public void noOnTheFirstRunWelcomesOnce() {
        launch();
        // First launch: declining the prompt leads to the welcome dialog, whose positive button
        // stores firstrun as false.
        AlertDialog welcome = click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(message(welcome).startsWith("Welcome to CM Apps!"));
        click(welcome, DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs.getBoolean("firstrun", true));

        // On the second launch the stored flag skips the welcome, so declining opens no new dialog
        // and click returns the prompt itself.
        launch();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertSame(prompt, click(prompt, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void adSlotShowsWhileAdsAreOnAndHidesWhenOff() {
        MainActivity activity = launch();
        TextView adView = activity.findViewById(R.id.adFragment).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Ad", adView.getText().toString());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.rltv).getLayoutParams();
        // With ads on, the list's bottom margin reserves 50 dp in pixels: at density 1.0 that is
        // 50, at 1.5 Math.round(75.0) = 75.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), params.bottomMargin);

        // commit writes at once, so the next launch reads noAds as false and hides the banner, its
        // fragment and the placeholder.
        prefs.edit().putBoolean("noAds", false).commit();
        activity = launch();
        for (int id : new int[]{R.id.adView, R.id.adFragment, R.id.placeholderFragment}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    private static CharSequence adsItemTitle(MainActivity activity) {
        // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill, so the title
        // reflects the current preference.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.rv)).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_ads).getTitle();
    }

    @Test
    public void adsItemFlipsAdsAndRestarts() {
        MainActivity activity = launch();
        assertEquals("Disable ads", adsItemTitle(activity));
        // The tap flips noAds, shows a toast, finishes the activity and starts it again; the
        // relaunch is built from that restart intent.
        shadowOf(activity).clickMenuItem(R.id.action_ads);
        assertFalse(prefs.getBoolean("noAds", true));
        assertEquals("Ads are now disabled.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The rebuilt activity reads noAds as false, so the item offers enabling, and a second tap
        // sets it back to true.
        activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Enable ads", adsItemTitle(activity));
        shadowOf(activity).clickMenuItem(R.id.action_ads);
        assertTrue(prefs.getBoolean("noAds", false));
        assertEquals("Ads are now enabled.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void donateAndContactItems() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_donate);
        Intent donate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, donate.getAction());
        assertEquals("https://paypal.me/example", donate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_contact);
        // Contact wraps an email send intent in a chooser; the inner intent comes from
        // EXTRA_INTENT and carries one recipient address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"contact@cmapps.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
