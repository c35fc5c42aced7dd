/*
 * Drives the download flow: each test launches the main screen, taps the first row, answers the
 * confirm dialog and checks the outcome. Some tests run DownloadServer in a separate JVM over a
 * temporary folder holding the APK, and others run with nothing listening or with a socket that
 * never answers. After each step the main looper is idled so queued dialogs, toasts and callbacks
 * appear before they are checked.
 */
package com.zalrolio.cmapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * JUnit makes a new instance per test, so this is null unless that test started a server.
     */
    private Process server;
    private Path root;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    /** Starts the download server stand-in in its own JVM, serving cmapps/19/Apollo.apk. */
    private byte[] startServer() throws Exception {
        root = Files.createTempDirectory("cmapps");
        byte[] apk = "an APK's bytes".getBytes();
        Files.createDirectories(root.resolve("cmapps/19"));
        Files.write(root.resolve("cmapps/19/Apollo.apk"), apk);
        // Runs the single source file with the current JVM's launcher; the path is relative, so
        // tests must run from the project root.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/DownloadServer.java", root.toString())
                .redirectErrorStream(true).start();
        // Reading one byte blocks until the child prints its line after both servers start; stderr
        // is merged into the same stream.
        server.getInputStream().read(); // it prints a line once it serves
        return apk;
    }

    /**
     * Taps the first row with a down and up event at its centre, 50 ms apart; getChildAt(0) exists
     * only because setup() already laid out the list.
     */
    private static MainActivity tapFirstRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        View row = rv.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Apollo?", shadowOf(ask).getMessage().toString());
        return activity;
    }

    /**
     * Clicks a button of the newest alert dialog, then idles the main looper so whatever the click
     * posted runs before the caller looks.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the download task closes its progress dialog. */
    private static void waitForDownload(ProgressDialog progress) throws InterruptedException {
        // Polls at most 200 times at 50 ms, about ten seconds, idling the looper each pass so
        // main-thread work from the download can close the dialog.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    private static File apkFile() {
        return new File(Environment.getExternalStorageDirectory(), "CMApps/Apollo.apk");
    }

    @Test
    public void serverUpDownloadsAndStartsTheInstaller() throws Exception {
        byte[] apk = startServer();
        MainActivity activity = tapFirstRow();
        answer(DialogInterface.BUTTON_POSITIVE);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        waitForDownload(progress);
        // Read after the wait; a view intent with the APK MIME type on the saved file is what
        // starts the installer.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apkFile()), install.getData());
    }

    @Test
    public void failedDownloadTellsAndStartsNoInstaller() throws Exception {
        startServer();
        // Deleting the file after the server is up makes it answer 404 for this path while still
        // accepting connections.
        Files.delete(root.resolve("cmapps/19/Apollo.apk"));
        MainActivity activity = tapFirstRow();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForDownload((ProgressDialog) ShadowDialog.getLatestDialog());
        assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noDownloadsNothing() throws Exception {
        startServer();
        tapFirstRow();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(apkFile().exists());
    }

    @Test
    public void serverDownTellsAndCloses() {
        MainActivity activity = tapFirstRow();
        answer(DialogInterface.BUTTON_POSITIVE);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Downloading Apollo...", shadowOf(progress).getMessage().toString());

        // Runs main-thread work due within 1.5 seconds of looper time, by which the
        // unreachable-server alert must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(alert).getMessage().toString().contains("server is not reachable"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(progress.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stalledServerStartsOfflineSoon() throws Exception {
        // The socket is bound but never accepted, so connections get no reply; the close scheduled
        // at 15 seconds ends any wait still hanging then.
        try (ServerSocket stalled = new ServerSocket(80)) { // takes the connection and never answers
            Executors.newSingleThreadScheduledExecutor().schedule(() -> { stalled.close(); return null; }, 15, TimeUnit.SECONDS);
            long start = System.nanoTime();
            tapFirstRow();
            // Launch and tap together must take under 8 seconds while port 80 stays silent.
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(8));
        }
        answer(DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("server is not reachable"));
    }

    @Test
    public void serverDownNoDismisses() {
        tapFirstRow();
        // Declining with no server must just close the question and open no progress dialog.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
