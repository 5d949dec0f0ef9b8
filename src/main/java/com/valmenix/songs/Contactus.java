/*
 * Shows a web page in a WebView inside a screen with a bottom tab footer, a banner ad and an
 * interstitial ad, and builds that screen only when a network connection is active at creation.
 * The page address is the "stuff" intent extra with the device ID appended. A load error finishes
 * this activity and opens Appswebview on a bundled error page. Share text and the search address
 * come from the cursor returned by DatabAdapter.fetchAlldata. When offline, onResume shows a panel
 * whose button recreates the activity once a connection exists.
 */
package com.valmenix.songs;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.valmenix.songs.DB.DatabAdapter;
import com.valmenix.songs.player.MusicPlayer;

public class Contactus extends Activity{
	/**
	 * Full address last loaded from onCreate, start plus imei, kept so pull-to-refresh can reload
	 * the same page.
	 */
	String url;
	ImageView custadimage;
	WebView webView;
	private SwipeRefreshLayout swipeLayout;
	 /**
	  * Static, so it is shared by every instance and keeps a value from an earlier instance or a
	  * restore if reading the device ID later throws. It is also saved and restored under the key
	  * "MyString".
	  */
	 static String imei;
	 String livechat;
	 /**
	  * start is the base address from the "stuff" extra that imei is appended to.
	  */
	 String start, groupchat;
	 /**
	  * Checked for "error" in onCreate to hide the footer and in the menu handler to block opening
	  * other screens.
	  */
	 String screenTitle="Wapking";
	 InterstitialAd mInterstitialAd;
///////////footer
	 LinearLayout footer;
	 LinearLayout homel,playerl,lyricsl,requestl,chat,searchl;
LinearLayout admoblayout;
String id;
ImageView home,lyrics,request,search,player;
TextView homet,playert,lyricst,requestt,searcht;
////end footer
private DatabAdapter dbhelper;
/**
 * Search address and share text read from the database in onCreate; both stay null if that read
 * throws.
 */
String	searchee;
	String	share;
	Cursor cursor;
	 MovSongsAdapter adapter;
	 
	/**
	 * Everything after the action bar setup runs only when online. Offline, fields such as
	 * webView, swipeLayout and mInterstitialAd stay null, so later callbacks must check them, as
	 * onBackPressed does.
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" }) @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);
		 ActionBar mActionBar = getActionBar();
	        mActionBar.setDisplayHomeAsUpEnabled(true);
	        mActionBar.setHomeButtonEnabled(true);
	        mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009f53")));
	        // A transparent drawable as the icon leaves the action bar with no visible app icon.
	        mActionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	     
	        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected())
			{
	        Intent in = getIntent();
	        String stuff = in.getStringExtra("stuff");
	        start = stuff;
	        screenTitle = in.getStringExtra("mytitle");
        // A missing or empty "mytitle" extra falls back to "Wapking Chat".
        if(screenTitle==null || screenTitle.isEmpty()){screenTitle="Wapking Chat";	}
        	setTitle(screenTitle);
        	
        	footer=(LinearLayout)findViewById(R.id.footer);
        	// The match ignores case, so a title such as "Error in Loding" hides the footer.
        	if(screenTitle.toLowerCase().contains("error")){footer.setVisibility(android.view.View.GONE);}
        	
        	admoblayout = (LinearLayout) findViewById(R.id.admoblayout);
        	AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
     	               mAdView.loadAd(adRequest);
     	              // The banner container is only made visible once an ad actually loads, so a
     	              // failed request leaves it as the layout declares it.
     	              mAdView.setAdListener(new AdListener() {
     	                  public void onAdLoaded() {
     	                      super.onAdLoaded();
     	                      admoblayout.setVisibility(View.VISIBLE);
     	                  }
     	              });
     	              // Loaded here so it may be ready by the time the user presses back.
     	              mInterstitialAd = new InterstitialAd(this);
     	     		 mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenad));
     	     		AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

     	     		mInterstitialAd.loadAd(adRequest1);
     	     		// Any exception, for example a missing column from getColumnIndexOrThrow, is
     	     		// swallowed and leaves groupchat, share and searchee null.
     	     		try {
     	     		dbhelper = new DatabAdapter(this);
     	            dbhelper.open();
     	            cursor = dbhelper.fetchAlldata();
     	 groupchat = cursor.getString(cursor.getColumnIndexOrThrow("groupchat"));
     	 share = cursor.getString(cursor.getColumnIndexOrThrow("share"));
     	 searchee = cursor.getString(cursor.getColumnIndexOrThrow("search"));
     	 cursor.close();
     	 dbhelper.close();
     	 }
              catch(Exception e)
      	     {}
            homel=(LinearLayout)findViewById(R.id.homel);
            playerl=(LinearLayout)findViewById(R.id.playerl);
            lyricsl=(LinearLayout)findViewById(R.id.lyricsl);
            requestl=(LinearLayout)findViewById(R.id.requestl);
            searchl=(LinearLayout)findViewById(R.id.searchl);
            home=(ImageView)findViewById(R.id.ftrhome);
            player=(ImageView)findViewById(R.id.ftrplayer);
            lyrics=(ImageView)findViewById(R.id.ftrlyrics);
            request=(ImageView)findViewById(R.id.ftrrequest);
            search=(ImageView)findViewById(R.id.ftrsearch);
            homet=(TextView)findViewById(R.id.homeetext);
            playert=(TextView)findViewById(R.id.playertext);
            lyricst=(TextView)findViewById(R.id.lyricstext);
            requestt=(TextView)findViewById(R.id.requesttext);
            searcht=(TextView)findViewById(R.id.searchtext);
            
            Typeface face = Typeface
						.createFromAsset(getAssets(), "ANTQUABI.TTF");
            homet.setTypeface(face);
            playert.setTypeface(face);
            lyricst.setTypeface(face);
            requestt.setTypeface(face);
            searcht.setTypeface(face);
            // Marks the search tab as the active tab for this screen.
            searcht.setTextColor(Color.parseColor("#009f53"));
            search.setImageResource(R.drawable.fsearch_active);
            playerl.setOnClickListener(new OnClickListener() {
   	   			@Override
   				public void onClick(View view) {
   	   				 Intent i = new Intent(Contactus.this.getApplicationContext(),MusicPlayer.class);
		                i.putExtra("POS", "player");
		                // CLEAR_TOP brings an existing MusicPlayer in the task forward by
		                // finishing the activities above it instead of stacking a new copy.
		                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(i);
   	   			}
   	   		});	
            homel.setOnClickListener(new OnClickListener() {
               	@Override
   				public void onClick(View view) {
      					Intent i = new Intent(Contactus.this.getApplicationContext(), 
							MainActivitya.class);
               				startActivity(i);
      			}
      		});
            lyricsl.setOnClickListener(new OnClickListener() {
              	@Override
				public void onClick(View view) {
           			// This tab opens the system Downloads screen through
           			// DownloadManager.ACTION_VIEW_DOWNLOADS.
           			startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
           			}
           		});
            requestl.setOnClickListener(new OnClickListener() {
              	@Override
				public void onClick(View view) {
      			// Shares the database's share text through a chooser. If the database read failed,
      			// the text extra is null.
      			String shareBody = share;
       			Intent sharingIntent = new Intent(
       					android.content.Intent.ACTION_SEND);
       			sharingIntent.setType("text/plain");
       			sharingIntent.putExtra(
       					android.content.Intent.EXTRA_SUBJECT,
       					"WapKing -Free Songs Downloader");
       			sharingIntent.putExtra(
       					android.content.Intent.EXTRA_TEXT,
       					shareBody);
       			startActivity(Intent.createChooser(sharingIntent,
       					"Share Via"));
           			}
           		});
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
    		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
    			@Override
    			public void onRefresh() {
    				// The spinner is stopped here and turned back on by onPageStarted when the
    				// reload begins.
    				swipeLayout.setRefreshing(false);
    				webView.loadUrl(url);
    			}
    		});
            
			// getDeviceId can throw, for example without the phone-state permission. The exception
			// is only logged, and imei keeps whatever value the static field already held.
			try {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				   imei = tm.getDeviceId();  //////For Get IMEI Code
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			
			
			chat = (LinearLayout) findViewById(R.id.chat);
					webView = (WebView) findViewById(R.id.showingwebvieww);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.setBackgroundColor(0);
					// Clearing the cache and using LOAD_NO_CACHE makes every load, including
					// refreshes, come from the network.
					webView.clearCache(true);
					webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
					webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					webView.setWebViewClient(new WebViewClient() {
			// On a load error the toast shows the WebView's description, this activity finishes,
			// and Appswebview opens the bundled error.html with an "error" title.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			
			Toast.makeText(Contactus.this, "Oh no! " + description, Toast.LENGTH_SHORT).show(); 
			finish();
			final Intent j = new Intent(Contactus.this,
			Appswebview.class);
			final String mytitle = "Error in Loding";
			final String myurl = "file:///android_asset/error.html";
			j.putExtra("stuff", myurl);
			j.putExtra("mytitle", mytitle);
			startActivity(j);
			}
				public void onPageFinished(WebView view, String url) {
							swipeLayout.setRefreshing(false);
						// The Handler is created on the main thread, so recreate runs there. That
						// reruns onCreate and reloads start plus imei.
						if(url.contains("registerAction.php")){
							// Reload the activity 4000ms after registration
							Handler handler = new Handler(); 
							handler.postDelayed(new Runnable() { 
							public void run() { 
							recreate();
							} 
							}, 4000);



							}
		        }
		    	@Override
		        public void onPageStarted(WebView view, String url, final Bitmap favicon) {

		        super.onPageStarted(view, url, favicon);

		        // Shows the refresh spinner for every page load, including ones started by link
		        // clicks.
		        swipeLayout.setRefreshing(true);



		    	 }

		    	@SuppressLint("NewApi") @Override

		          public boolean shouldOverrideUrlLoading(WebView view, String url){

		              if (url.contains("@songrequestpage"))

		              {

		            	  // Song request page links are not followed

		              }

		              else if (url.contains("id=com.") || url.contains("market://")){



		                  Intent intent = new Intent(Intent.ACTION_VIEW);

		                  intent.setData(Uri.parse(url));

		                  // A device with no store app has nothing to open the link with.
		                  try {
		                  startActivity(intent);
		                  } catch (ActivityNotFoundException e) {
		                	  e.printStackTrace();
		                  }



		              } 

		              else

		              {

		                   // Needed because returning true cancels the WebView's own navigation.
		                   view.loadUrl(url);

		                  

		              }

		                return true;

		          }
			});
					
				 
					// If start is "chat.php?dev=" and imei is "12345", the page loaded is
					// "chat.php?dev=12345". A null part is concatenated as the text "null".
					url = start+imei;
						webView.loadUrl(url);
			}
		 }
   @Override
public void onBackPressed() {
	// swipeLayout is null when the activity was created offline.
	if (swipeLayout != null) {
	swipeLayout.setRefreshing(false);
	}
// The activity finishes first; the interstitial is then shown only if it has finished loading.
super.onBackPressed();
	
	if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
		mInterstitialAd.show();
		}
	}
	
	
	@Override
protected void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // imei is saved so a recreated activity can restore it.
    savedInstanceState.putString("MyString", imei);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	  super.onRestoreInstanceState(savedInstanceState);
	  // This runs after onCreate, so the address built in onCreate used the static value present
	  // before this restore.
	  imei = savedInstanceState.getString("MyString");
	}
    
    @Override
    protected void onResume() {
    	 //////////////check net connections//////
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// When online nothing happens here. When offline the "internetnahi" panel is shown with
		// the bundled font.
		if (activeNetwork != null && activeNetwork.isConnected()) 
		{
		}
			else
			{ findViewById(R.id.internetnahi).setVisibility(android.view.View.VISIBLE);
	            TextView textds=(TextView)findViewById(R.id.textds);
	            TextView textdss=(TextView)findViewById(R.id.textdss);
	            TextView buttnssubmit=(TextView)findViewById(R.id.buttnssubmit);
				   Typeface face = Typeface
				.createFromAsset(getApplicationContext().getAssets(), "ANTQUABI.TTF");
				   textds.setTypeface(face);
				   textdss.setTypeface(face);
				   buttnssubmit.setTypeface(face);
				buttnssubmit.setOnClickListener(new OnClickListener() {
					@Override
				public void onClick(View v) {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				// The retry button recreates the activity only when a connection is now active;
				// otherwise the tap does nothing.
				if (activeNetwork != null && activeNetwork.isConnected()) 
				{recreate();
				}
				        }
				});
			}
		        ///////////////end connection check///////		
    	 super.onResume();
    	 
    }
    @Override
	protected void onStart() {
		super.onStart();
	    // Paired with reportActivityStop in onStop so analytics sees this activity's visible
	    // period.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contact_us, menu);
		return true;
	}
	
	 /**
	  * The up button finishes the activity. The two menu entries open Appswebview only when online
	  * and when this screen's title lacks "error"; when offline they show a toast. Every item is
	  * reported as handled by returning true.
	  */
	 @Override
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
			int theId = item.getItemId();
			if (theId == android.R.id.home) {
				 finish();
				}
			
			else if(theId == R.id.searchhh)
			{
				ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		            	NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		            	if (activeNetwork != null && activeNetwork.isConnected()) {
		            		final Intent i = new Intent(
		          	    			this.getApplicationContext(),
		          	    			Appswebview.class);
		            		String mytitle = "Search Song";
		          	    	// Uses the search address from the database, which is null if that
		          	    	// read failed.
		          	    	String myurl = searchee;
		          	    	i.putExtra("stuff", myurl);
		          	    	i.putExtra("mytitle", mytitle);
		          	    	              if(!screenTitle.toLowerCase().contains("error"))
		          	    	              {
		          	    	    	     startActivity(i);
		          	    	              }
		            	}
		          	      else
		          	      {
		          	      	Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
		          	      }	
			}
			////////////MORE APPS./////////
			else if(theId ==R.id.moreeee)
			{
				ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
      	NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
      	if (activeNetwork != null && activeNetwork.isConnected()) {
      	    final Intent i = new Intent(
      	    			this.getApplicationContext(),
      	    			Appswebview.class);
      	String mytitle = "Recommended Apps";
      	// The address for this page comes from the string resource title_activity_spladh.
      	String myurl = getString(R.string.title_activity_spladh);
      	i.putExtra("stuff", myurl);
      	i.putExtra("mytitle", mytitle);
      	              if(!screenTitle.toLowerCase().contains("error"))
      	              {
      	    	     startActivity(i);
      	              }
      	}
      	else
      	      {
      	      	Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
      	      }	    
			}
				return true;
		}
}
