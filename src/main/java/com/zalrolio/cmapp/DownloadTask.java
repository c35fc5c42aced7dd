/*
 * Downloads one app's APK on a background thread, then opens the system package installer on it.
 * onPreExecute shows the progress dialog from StartDownloadListener. doInBackground fetches the
 * file and returns null on success or the exception text on failure. onPostExecute dismisses the
 * dialog and then either toasts an error or launches the installer. The item is looked up through
 * the chain StartDownloadListener, DownloadItemClickListener, MainActivity, using the stored
 * position.
 */
package com.zalrolio.cmapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask<String, Integer, String> {

    final StartDownloadListener parent;
    final ProgressDialog progressDialog;

    DownloadTask(StartDownloadListener parent, ProgressDialog progressDialog) {
        this.parent = parent;
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // The remote path is a version folder followed by the file name; e.g. SDK 16 and Apollo
        // give 16/Apollo.apk, and every SDK above KitKat uses folder 19.
        String fileUrl = "https://cmapps.example/cmapps/"
                + parent.parent.activity.getAndroidVersion()
                + "/" + parent.parent.activity.apps.get(parent.position).apkFileName;

        String fileName = parent.parent.activity.apps.get(parent.position).apkFileName;
        // Saves into a CMApps folder at the root of external storage; onPostExecute rebuilds this
        // same path, so the two must stay in step.
        String fileDirectory = Environment.getExternalStorageDirectory() + "/CMApps/";

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            File folder = new File(fileDirectory);
            // The result of mkdirs is not checked; if the folder can't be made, the
            // FileOutputStream below throws and the task reports failure.
            folder.mkdirs();
            File file = new File(folder, fileName);
            output = new FileOutputStream(file);

            // download the file
            input = connection.getInputStream();

            // Copies in 1 KB chunks until read returns -1 at end of stream; the total size is
            // never read, which matches the indeterminate dialog.
            byte data[] = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.close();
            input.close();

            try {
                // Holds the finished task for two seconds before returning, so the progress dialog
                // stays on screen that long.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any exception, network or file, becomes a non-null result that onPostExecute treats
            // as failure.
            return e.toString();
        } finally {
            try {
                // On the success path the streams are already closed and this closes them again;
                // any close error is ignored.
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
        }

        // Null tells onPostExecute that the download succeeded.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        progressDialog.dismiss();

        // onPostExecute runs on the UI thread, which is why the toast and the activity start can
        // happen here.
        if (result != null) {
            Toast.makeText(parent.parent.activity, "Download failed.", Toast.LENGTH_SHORT).show();
            return;
        }

        //Start installer

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type on a file Uri points the view intent at the installer.
        intent.setDataAndType(Uri.fromFile(
                new File(Environment.getExternalStorageDirectory() + "/CMApps/"
                        + parent.parent.activity.apps.get(parent.position).apkFileName)
        ),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.parent.activity.startActivity(intent);
    }

}
