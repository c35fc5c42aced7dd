/*
 * Main screen: lists a fixed set of apps and sends taps either to the download flow or to the
 * offline flow. onCreate locks the orientation, warns on SDKs above KitKat, stores the version
 * folder, shows or hides the ad views according to the noAds preference, and sets up the list. It
 * then probes the server once to choose the click listener. The apps list is shared with the
 * adapter and with every listener that looks up an item by position, so its order must stay fixed
 * while the activity lives.
 */
package com.zalrolio.cmapp;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before bindAdapter runs, since bindAdapter calls setAdapter on it.
     */
    private RecyclerView recyclerView;

    /**
     * Package-visible so the listeners and DownloadTask can read the item at a tapped position;
     * loadApps must run before any of them.
     */
    List<AppItem> apps;

    /**
     * Builds a new list on each call; the order here is the position order used by taps, downloads
     * and the installer path.
     */
    private void loadApps() {
        apps = new ArrayList<>();
        apps.add(new AppItem("Apollo", "Music player", R.drawable.apollo, "Apollo.apk"));
        apps.add(new AppItem("Calculator", "2+2=5?", R.drawable.calculator, "Calculator.apk"));
        apps.add(new AppItem("File Manager", "The best file manager ever", R.drawable.filemanager, "CMFileManager.apk"));
        apps.add(new AppItem("Wallpapers", "They're nice!", R.drawable.wallpapers, "CMWallpapers.apk"));
        apps.add(new AppItem("DSP Manager", "Equalizer", R.drawable.dspmanager, "DSPManager.apk"));
        apps.add(new AppItem("Clock Widget", "The one with the weather", R.drawable.lockclock, "LockClock.apk"));
        apps.add(new AppItem("Sound Recorder", "Record sound", R.drawable.soundrecorder, "SoundRecorder.apk"));
        apps.add(new AppItem("Torch", "Simple flashlight app", R.drawable.torch, "Torch.apk"));
        apps.add(new AppItem("Trebuchet", "Customizable launcher", R.drawable.trebuchet, "Trebuchet.apk"));
    }

    private void bindAdapter() {
        // The adapter keeps this list reference, so it must be created after loadApps.
        AppAdapter adapter = new AppAdapter(apps);
        recyclerView.setAdapter(adapter);
    }

    public boolean isServerReachable(String address){
            // Lifts the thread policy so the blocking HTTP request below can run on the UI thread,
            // where onCreate calls it; the relaxed policy stays on that thread afterwards.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            ConnectivityManager conManager =
                    (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            // With no active, connected network the method returns false without trying the
            // request.
            if (networkInfo != null && networkInfo.isConnected()) {

                try {
                    URL url = new URL(address);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 3 seconds, which bounds how long
                    // onCreate waits on the probe.
                    urlConnection.setConnectTimeout(3000);
                    urlConnection.setReadTimeout(3000);
                    // getResponseCode sends the request; only 200 counts as reachable, and any
                    // other status, such as 404, returns false.
                    int responseCode = urlConnection.getResponseCode();
                    urlConnection.disconnect();
                    if (responseCode == HttpURLConnection.HTTP_OK)
                        return true;
                    else
                        return false;
                } catch (MalformedURLException e1) {
                    // A bad URL or any I/O failure, timeouts included, reports the server as
                    // unreachable instead of throwing.
                    return false;
                } catch (IOException e) {
                    return false;
                }
            }

        // No active network connection
        return false;
    }

    /**
     * Returns the version folder as a string. Every SDK above KitKat maps to "19"; e.g. SDK 21
     * yields "19" and SDK 16 yields "16". DownloadTask builds its remote path from this value.
     */
    public String getAndroidVersion() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > Build.VERSION_CODES.KITKAT) return "19";
        return sdk + "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int sdkVersion = Build.VERSION.SDK_INT;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts crash reporting with the Crashlytics kit before the rest of setup.
        Fabric.with(new Fabric.Builder(this).kits(new Crashlytics()).debuggable(true).build());

        /* Lock the current orientation */

        int orientation = this.getResources().getConfiguration().orientation;

        // Pins the activity to the orientation it started in, so a rotation doesn't recreate it
        // and rerun the probe and the dialogs.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /* Sanity checks */

        if (sdkVersion > Build.VERSION_CODES.KITKAT) {
            // Shown only on SDKs above KitKat. Yes goes to NewVersionClickListener and No to
            // WelcomeDialogListener. The dialog is not cancelable, so one button must be pressed,
            // but show returns at once and setup below goes on.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("CM Apps");
            alert.setMessage("It looks like your phone is running a version of Android which is not supported by this app. Do you want do download the new version?");
            alert.setPositiveButton("Yes", new NewVersionClickListener(this));
            alert.setNegativeButton("No", new WelcomeDialogListener(this));
            alert.setIcon(R.drawable.ic_launcher);
            alert.setCancelable(false);
            alert.show();
        }

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        // Written on every launch, so the stored value always matches the current device.
        prefs.edit().putString("android_version", getAndroidVersion()).apply();

        /* Ads */

        boolean ads = prefs.getBoolean("noAds", true);

        // noAds defaults to true. A stored true keeps the ad views and gives the rltv layout a
        // bottom margin; false hides the ad view and both fragments.
        if (!ads) {
            View adview = this.findViewById(R.id.adView);
            View adfrag = this.findViewById(R.id.adFragment);
            View placeHolderFrag = this.findViewById(R.id.placeholderFragment);
            adview.setVisibility(View.GONE);
            adfrag.setVisibility(View.GONE);
            placeHolderFrag.setVisibility(View.GONE);
        } else {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.rltv);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Converts 50 dp to pixels for this display; e.g. at density 2.0 the margin is 100 px.
            params.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            layout.setLayoutParams(params);

        }

        recyclerView = (RecyclerView) findViewById(R.id.rv);

        // Vertical, to match the default orientation of the LinearLayoutManager created below.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size doesn't depend on its content, so item changes
        // don't force it to measure itself again.
        recyclerView.setHasFixedSize(true);

        loadApps();
        bindAdapter();

        // The probe runs once per creation, and the listener chosen stays in place until the
        // activity is recreated; a server that comes back later still gets the offline flow.
        if (isServerReachable("http://www.cmapps.example")) {
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new DownloadItemClickListener(this)));
        } else {
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new OfflineItemClickListener(this)));
        }
    }

    /**
     * The menu follows the same preference: a stored false inflates menu_main, and true or unset
     * inflates menu_main2.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        boolean ads = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                .getBoolean("noAds", true);

        if (!ads) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main2, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_donate) {
            // Opens the donation page in whatever app handles a view intent for a web address.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://paypal.me/example"));
            startActivity(webIntent);
        }
        if (id == R.id.action_contact) {
            // message/rfc822 limits the chooser to mail apps; if none is installed, startActivity
            // throws and a toast is shown instead.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@cmapps.example"});
            try {
                startActivity(Intent.createChooser(i, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }

        if (id == R.id.action_ads) {
            boolean ads = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                    .getBoolean("noAds", true);
            // Flips the stored flag, then starts a new MainActivity and finishes this one, so
            // onCreate and the menu read the new value; e.g. false becomes true and the ads show
            // again.
            if (!ads) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("noAds", true).apply();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                Toast.makeText(getApplicationContext(), "Ads are now enabled.", Toast.LENGTH_SHORT).show();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("noAds", false).apply();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                Toast.makeText(getApplicationContext(), "Ads are now disabled.", Toast.LENGTH_SHORT).show();
            }
        }


        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates fragment_ad and, once the activity exists, loads an ad into its AdView, using a
     * request that marks the emulator as a test device.
     */
    public static class AdFragment extends Fragment {
        private AdView adView;

        /**
         * Fragments need a public no-argument constructor so that the system can recreate them.
         */
        public AdFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_ad, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Looked up in onActivityCreated because getView only returns the view after
            // onCreateView has returned it.
            adView = (AdView) getView().findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */

    public static class PlaceholderFragment extends Fragment {


        /**
         * Kept public and empty so that the system can recreate the fragment.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflates the same fragment_ad layout as AdFragment but never loads an ad into it.
            View rootView = inflater.inflate(R.layout.fragment_ad, container, false);
            return rootView;
        }
    }
}
