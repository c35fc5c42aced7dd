package com.zalrolio.cmapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchListsTheNineApps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(9, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("Apollo", ((TextView) row.findViewById(R.id.appName)).getText().toString());
        assertEquals("Music player", ((TextView) row.findViewById(R.id.appDesc)).getText().toString());
        assertEquals(R.drawable.apollo, shadowOf(((ImageView) row.findViewById(R.id.appImg)).getDrawable()).getCreatedFromResId());
        assertEquals(1, rv.getItemDecorationCount());
        assertEquals("19", PreferenceManager.getDefaultSharedPreferences(activity).getString("android_version", null));
        assertNotNull(Fabric.getKit(Crashlytics.class));
    }
}
