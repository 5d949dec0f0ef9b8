/*
 * Consent screen reached from Splash when the stored version matches the installed one. On the
 * first run, tracked by the RUNFIRST5 flag in the default preferences, it waits for the agree
 * button with the checkbox ticked, then clears the flag and opens MainActivitya. On later runs it
 * forwards to MainActivitya after 200 ms without any input. The terms and privacy links open
 * bundled HTML pages in Appswebview.
 */
package com.valmenix.songs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

public class Splash_2 extends Activity {
    TextView iagreeeed;

    TextView yesok;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_2);

        TextView terms = (TextView) findViewById(R.id.terms);
        TextView privacy = (TextView) findViewById(R.id.privacy);
        yesok = (TextView) findViewById(R.id.yesok);

        Typeface face= Typeface.createFromAsset(getAssets(), "ANTQUABI.TTF");
        yesok.setTypeface(face);

        final CheckBox checkbox = (CheckBox) findViewById(R.id.checkbox);

        // The box starts ticked, so a first-run user agrees with one tap unless they untick it
        // first.
        checkbox.setChecked(true);




        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Appswebview.class);
                String mytitle = "Terms and Conditions";
                String myurl = "file:///android_asset/terms.html";
                // Appswebview receives the page address in "stuff" and the heading in "mytitle",
                // the same extras Splash uses for its error page.
                in.putExtra("stuff", myurl);
                in.putExtra("mytitle", mytitle);
                startActivity(in);
            }
        });


        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Appswebview.class);
                String mytitle = "Privacy Policy";
                String myurl = "file:///android_asset/pricavy.html";
                in.putExtra("stuff", myurl);
                in.putExtra("mytitle", mytitle);
                startActivity(in);
            }
        });

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key defaults to true, so a fresh install counts as the first run; only the
        // agree button sets the flag to false.
        boolean isFirst = preferences.getBoolean("RUNFIRST5", true);



        if (isFirst) {

            yesok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // An unticked box only shows a toast; nothing is saved and the screen stays.
                    if (!checkbox.isChecked()) {

                        Toast.makeText(getApplicationContext(), "Please read and agree terms/conditions", Toast.LENGTH_LONG).show();
                    } else {
                        final SharedPreferences.Editor editor = preferences.edit();

                        editor.putBoolean("RUNFIRST5", false);
                        // commit writes before the switch, so any later launch takes the delayed
                        // forward below instead of asking again.
                        editor.commit();
                        finish();
                        Intent i = new Intent(Splash_2.this, MainActivitya.class);
                        startActivity(i);
                    }
                }

            });


        } else {
            checkbox.setChecked(true);

            Handler handler = new Handler();
            // Later runs leave after 200 ms and pass an empty "somestuff" extra, which the
            // first-run path does not send.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Splash_2.this.finish();
                    Intent i = new Intent(Splash_2.this, MainActivitya.class);
                    i.putExtra("somestuff", "");
                    startActivity(i);
                }
            }, 200);
        }



}
}
