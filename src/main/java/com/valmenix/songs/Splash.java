/*
 * Launch screen that waits for a network connection, fetches a settings document, stores each
 * entry in the local database, and then decides which screen comes next. onCreate checks
 * connectivity and either calls connecteddude or polls every five seconds through retryconection.
 * connecteddude reads the device ID, starts push registration when no ID is saved, and runs
 * GetSettings. GetSettings parses the response off the main thread into adsList and the database.
 * Its onPostExecute then reads back the stored ver, error, link and pak values to choose between
 * an error page, Splash_2, another installed app, a link, or XYZ. onResume separately shows a
 * dialog pointing to system settings whenever the device is offline.
 */
package com.valmenix.songs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.valmenix.songs.DB.DatabAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity {
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Key in the "UserDetails" preferences for the saved push registration ID; an empty or missing
     * value makes connecteddude register again.
     */
    public static final String REG_ID = "regId";
    static final String TAG_APPURL = "appurl";


    /**
     * JSON field names read from each object of the contents array; ver, error, link and pak are
     * also read back as column names in onPostExecute. Note that TAG_unique's JSON key is
     * "uniquea".
     */
    static final String TAG_Desc = "Desc";
    static final String TAG_cate = "cate";
    static final String TAG_end1 = "end1";
    static final String TAG_end2 = "end2";
    static final String TAG_error = "error";
    static final String TAG_filedownload = "filedownload";
    static final String TAG_filelist = "filelist";
    static final String TAG_groupchat = "groupchat";
    static final String TAG_link = "link";
    static final String TAG_livechat = "livechat";
    static final String TAG_middle = "middle";
    static final String TAG_middle2 = "middle2";
    static final String TAG_middle3 = "middle3";
    static final String TAG_middle4 = "middle4";
    static final String TAG_pak = "pak";
    static final String TAG_ref1 = "ref1";
    static final String TAG_ref2 = "ref2";
    static final String TAG_ref3 = "ref3";
    static final String TAG_ref4 = "ref4";
    static final String TAG_ref5 = "ref5";
    static final String TAG_ref6 = "ref6";
    static final String TAG_replace = "replace";
    static final String TAG_search = "search";
    static final String TAG_share = "share";
    static final String TAG_singer = "singer";
    static final String TAG_start = "start";
    static final String TAG_start2 = "start2";
    static final String TAG_textlink = "textlink";
    static final String TAG_title = "title";
    static final String TAG_unique = "uniquea";
    static final String TAG_ver = "ver";
    static final String TAG_withreplace = "withreplace";
    /**
     * Static, so it outlives this activity. Each fetch replaces the entries of the one before.
     */
    public static ArrayList<HashMap<String, String>> adsList = new ArrayList<HashMap<String, String>>();
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Shared with storeRegIdinServer: imei is set in connecteddude and stays null if getDeviceId
     * throws, while regId is written by the registration task.
     */
    static String imei;
    static String regId;
    /**
     * Top-level keys of the settings response: category holds one value copied into the category
     * field, and contents holds the array of entries.
     */
    private static final String TAG_CAT ="category";
    private static final String TAG_CONTENTS ="contents";
    Context applicationContext;
    String category;
    Cursor cursor;
    GoogleCloudMessaging gcmObj;
    PackageInfo pInfo;
    /**
     * Stored version read back from the database in onPostExecute and compared with the installed
     * versionName.
     */
    String ver;
    private ProgressDialog pd;

    /**
     * Field reused by every call of storeRegIdinServer.
     */
    RequestParams params = new RequestParams();
    JSONArray contents = null;
    private Thread mSplashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        applicationContext = getApplicationContext();

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, which the check treats the same as a
        // network that is not connected.
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            connecteddude();
        } else {
            retryconection();
        }


    }

    /**
     * Shows a toast and schedules a recheck after 5000 ms on the main thread. While still offline
     * the runnable calls retryconection again, so a new toast and timer follow every five seconds
     * until a connection appears or the activity is finishing. onPostExecute also enters this loop
     * when no error value could be read.
     */
    private void retryconection() {
        Toast.makeText(getApplicationContext(),"No Internet , Retying in 5 Sec", Toast.LENGTH_LONG).show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen the user has left stops trying.
                if (isFinishing()) {
                    return;
                }
                // Check the connection again after 5 seconds
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    connecteddude();
                } else {
                    retryconection();
                }
            }
        }, 5000);
    }

    /**
     * Runs once a connection is seen. Registration starts only when no ID is saved and Play
     * services are available. GetSettings is started in every case, even after the outer catch has
     * swallowed an exception.
     */
    private void connecteddude() {

        // dbHelper must exist before GetSettings runs, because both its background and
        // post-execute steps use it.
        dbHelper = new DatabAdapter(this);

        try {

            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getDeviceId can throw, for example a SecurityException without the phone-state
                // permission; the inner catch leaves imei null so the preference check still runs.
                imei = tm.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }


            SharedPreferences pref = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
            // Using an empty default means a missing key and a stored empty string both lead to
            // registration.
            String registrationId = pref.getString(REG_ID, "");

            if (TextUtils.isEmpty(registrationId)) {
                if (checkPlayServices()) {
                    registerInBackground();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
        new GetSettings(this).execute();

    }

    /**
     * Calls register off the main thread and writes the result into the static regId, which
     * onPostExecute then reads on the main thread. If register throws, regId keeps its earlier
     * value, and only a non-empty value is saved and sent.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcmObj == null) {
                        // Created lazily and kept in the field for later calls.
                        gcmObj = GoogleCloudMessaging.getInstance(applicationContext);
                    }
                    regId = gcmObj.register("YOUR_GCM_SENDER_ID");
                    msg = "Registration ID :" + regId;

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                if (!TextUtils.isEmpty(regId)) {
                    storeRegIdinSharedPref(applicationContext, regId);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Saves with commit, which writes synchronously, so the next run of connecteddude finds the ID
     * and skips registration; the ID is then posted to the server.
     */
    private void storeRegIdinSharedPref(Context context, String regId) {
        SharedPreferences prefs = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        editor.commit();
        storeRegIdinServer();
    }

    /**
     * Posts regId and imei as form parameters to the URL in the gcm_register string resource. A
     * success response is ignored; a failure shows a toast only for status 404 or 500, and any
     * other status passes silently.
     */
    private void storeRegIdinServer() {
        params.put("regId", regId);
        params.put("imei", imei);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(getString(R.string.gcm_register), params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        if (statusCode == 404) {
                            Toast.makeText(applicationContext, "Requested resource not found", Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(applicationContext, "Something went wrong at server end", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Returns true only when Play services report SUCCESS. A recoverable problem shows the
     * platform's resolution dialog, and an unrecoverable one toasts and finishes the activity;
     * both return false, so no registration starts.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(applicationContext,
                        "This device doesn't support Play services, App will not work normally",
                        Toast.LENGTH_LONG).show();
                // finish does not stop the caller. connecteddude still goes on to start
                // GetSettings.
                finish();
            }
            return false;
        }
        return true;
    }







    /**
     * Fetches the settings in doInBackground and routes the user in onPostExecute. Both steps rely
     * on the dbHelper that connecteddude assigns before execute.
     */
    private class GetSettings extends AsyncTask<Void, Void, Void> {
        Activity con;
        public GetSettings(Activity con) {
            this.con = con;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            // The URL is the title_activity_spladh string with every "ads" replaced by "home",
            // since String.replace changes all occurrences; for example ".../ads.php" would be
            // requested as ".../home.php".
            String url = getString(R.string.title_activity_spladh);
            url = url.replace("ads","home");


            // A null response skips parsing, leaving adsList and the database as they were;
            // onPostExecute then decides from whatever rows are already stored.
            String jsonStr = sh.makeServiceCall(url, 1);

            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    // Any JSONException, such as one entry missing a key, ends the whole loop;
                    // entries handled before it stay in adsList and the database.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    category = jsonObj.get(TAG_CAT).toString();
                    // Getting JSON Array node
                    contents = jsonObj.getJSONArray(TAG_CONTENTS);
                    // Cleared only after contents has been found, so a response without that array
                    // keeps the previous entries.
                    adsList.clear();

                    // looping through all entries
                    for (int i = 0; i < contents.length(); i++) {
                        JSONObject c = contents.getJSONObject(i);
                        // getString throws for a missing field, so every entry must carry all 32
                        // keys to be stored.
                        String start = c.getString(TAG_start);
                        String middle = c.getString(TAG_middle);
                        String replace = c.getString(TAG_replace);
                        String replacewith = c.getString(TAG_withreplace);
                        // This local ver hides the activity field of the same name, so the field
                        // is set only in onPostExecute.
                        String ver = c.getString(TAG_ver);
                        String title = c.getString(TAG_title);
                        String desc = c.getString(TAG_Desc);
                        String link = c.getString(TAG_link);
                        String textlink = c.getString(TAG_textlink);
                        String pak = c.getString(TAG_pak);
                        String unique = c.getString(TAG_unique);
                        String share = c.getString(TAG_share);
                        String livechat = c.getString(TAG_livechat);
                        String groupchat = c.getString(TAG_groupchat);
                        String error = c.getString(TAG_error);
                        String ref1 = c.getString(TAG_ref1);
                        String ref2 = c.getString(TAG_ref2);
                        String ref3 = c.getString(TAG_ref3);
                        String ref4 = c.getString(TAG_ref4);
                        String ref5 = c.getString(TAG_ref5);
                        String ref6 = c.getString(TAG_ref6);
                        String middle2 = c.getString(TAG_middle2);
                        String middle3 = c.getString(TAG_middle3);
                        String middle4 = c.getString(TAG_middle4);
                        String end1 = c.getString(TAG_end1);
                        String end2 = c.getString(TAG_end2);
                        String search = c.getString(TAG_search);
                        String start2 = c.getString(TAG_start2);
                        String cate = c.getString(TAG_cate);
                        String singer = c.getString(TAG_singer);
                        String filelist = c.getString(TAG_filelist);
                        String filedownload = c.getString(TAG_filedownload);


                        // uniquea must hold a decimal integer string. Its parsed form uu is the
                        // integer key passed to deleteEntry and Addtodatabase, and the raw
                        // string goes to delete.
                        int uu = Integer.parseInt(unique);

                        // tmp hash map for single entry
                        HashMap<String, String> entry = new HashMap<String, String>();

                        // each value is stored as key, mapped to its field name
                        entry.put(start, "start");
                        // Because values are used as keys, two fields with equal values collapse
                        // into one key mapped to the later field's name; for example, if ref1 and
                        // ref2 are both "x", only "x" → "ref2" remains.
                        entry.put(middle, "middle");
                        entry.put(replace, "replace");
                        entry.put(replacewith, "withreplace");
                        entry.put(ver, "ver");
                        entry.put(title, "title");
                        entry.put(desc, "Desc");
                        entry.put(link, "link");
                        entry.put(textlink, "textlink");
                        entry.put(pak, "pak");
                        entry.put(unique, "uniquea");
                        entry.put(share, "share");
                        entry.put(livechat, "livechat");
                        entry.put(groupchat, "groupchat");
                        entry.put(error, "error");
                        entry.put(ref1, "ref1");
                        entry.put(ref2, "ref2");
                        entry.put(ref3, "ref3");
                        entry.put(ref4, "ref4");
                        entry.put(ref5, "ref5");
                        entry.put(ref6, "ref6");
                        entry.put(middle2, "middle2");
                        entry.put(middle3, "middle3");
                        entry.put(middle4, "middle4");
                        entry.put(end1, "end1");
                        entry.put(end2, "end2");
                        entry.put(search, "search");
                        entry.put(start2, "start2");
                        entry.put(cate, "cate");
                        entry.put(singer, "singer");
                        entry.put(filelist, "filelist");
                        entry.put(filedownload, "filedownload");




                        // Added before the database write, so an entry whose database step fails
                        // is still kept in adsList.
                        adsList.add(entry);

                        // For each entry the database is opened, the old rows for this unique
                        // value are removed, the new row is added, and the database is closed. The
                        // inner catch lets the insert proceed after a failed delete. The outer
                        // catch silently drops a failed open, insert or close for this entry only,
                        // and the loop moves on.
                        try {
                            dbHelper.open();
                            try {
                                dbHelper.deleteEntry(uu);
                                dbHelper.delete(unique);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            dbHelper.Addtodatabase(title, start, middle, replace, replacewith, ver, desc, link, textlink, pak, share, livechat, groupchat, error, ref1, ref2, ref3, ref4, ref5, ref6, middle2, middle3, middle4, end1, end2, search,start2,cate,singer,filelist,filedownload, uu);
                            dbHelper.close();

                        } catch (Exception e) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = pInfo.versionName;

            // error stays null when any step of the read below throws, because the empty catch
            // swallows it; ver then keeps whatever it held before.
            String error = null;
            try {
                dbHelper.open();
                cursor = dbHelper.fetchAlldata();
                ver = cursor.getString(cursor.getColumnIndexOrThrow("ver"));
                error = cursor.getString(cursor.getColumnIndexOrThrow("error"));
                cursor.close();
                dbHelper.close();
            } catch (Exception e) {
            }


            // Without stored settings (the fetch failed on a first run) it tries again as when
            // offline. Any error value containing "error" is passed to Appswebview as the URL to
            // load, under the title "Error".
            if (error == null) {
                retryconection();
            } else if (error.contains("error")) {
                Splash.this.finish();
                Intent i = new Intent(Splash.this, Appswebview.class);
                i.putExtra("stuff", error);
                i.putExtra("mytitle", "Error");
                startActivity(i);
                Toast.makeText(getApplicationContext(), "Error Received", Toast.LENGTH_SHORT).show();
            } else if (version.equals(ver)) {
                Splash.this.finish();
                Intent ui = new Intent(Splash.this, Splash_2.class);
                startActivity(ui);


            } else {

                // Reads link and pak from the stored row; if that read throws, the toast "error1 "
                // is shown and both keep their null start values.
                String link = null;
                String pak = null;
                try {
                    dbHelper.open();
                    cursor = dbHelper.fetchAlldata();
                    link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
                    pak = cursor.getString(cursor.getColumnIndexOrThrow("pak"));
                    cursor.close();
                    dbHelper.close();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "error1 ", Toast.LENGTH_LONG).show();
                }

                // When the package named by pak is installed, its launch intent is started and
                // this activity is not finished.
                if (appInstalledOrNot(pak)) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(pak);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "Opening New App", Toast.LENGTH_LONG).show();

                } else {
                    // A link containing "?id=com." is opened with ACTION_VIEW and this activity
                    // stays open. Any other link finishes the activity and starts XYZ with no
                    // extras.
                    if (link.contains("?id=com.")) {

                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse(link));
                        startActivity(marketIntent);
                        Toast.makeText(getApplicationContext(), "Please Update Your app", Toast.LENGTH_LONG).show();

                    } else {
                        Splash.this.finish();
                        Intent ui = new Intent(Splash.this, XYZ.class);
                        startActivity(ui);
                        Toast.makeText(getApplicationContext(), "Updating Your app", Toast.LENGTH_LONG).show();
                    }
                }
            }


        }
    }

    /**
     * Assigned in connecteddude, so it is null until a connection has been seen.
     */
    private DatabAdapter dbHelper;

    @Override
    protected void onResume() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {


        } else {

            final Dialog dialog = new Dialog(Splash.this,R.style.cust_dialog);
            dialog.setContentView(R.layout.mydialog);
            dialog.setCanceledOnTouchOutside(false);
            TextView dtitle = (TextView) dialog.findViewById(R.id.dtitle22);
            TextView ddesc = (TextView) dialog.findViewById(R.id.ddesc22);
            TextView dok = (TextView) dialog.findViewById(R.id.yesok);
            TextView dcancel = (TextView) dialog.findViewById(R.id.nocan);



            dtitle.setText("Unable to connect");
            // The font is loaded from assets on each showing; createFromAsset throws if
            // ANTQUABI.TTF is absent from the assets.
            Typeface face= Typeface.createFromAsset(getAssets(), "ANTQUABI.TTF");
            dok.setTypeface(face);
            dtitle.setTypeface(face);
            ddesc.setTypeface(face);
            dcancel.setTypeface(face);


            ddesc.setText("You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings.");

            dok.setText("Settings");
            dcancel.setText("Close");

            // Only the Settings button stays visible, so the dialog closes through it or the back
            // key, since only touches outside are blocked.
            dcancel.setVisibility(View.GONE);


            dok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens the system settings screen and dismisses the dialog; coming back calls
                    // onResume again, which shows a new dialog if the device is still offline.
                    Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(i);
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

        super.onResume();
    }




    /**
     * Returns true when the package manager finds the name and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
