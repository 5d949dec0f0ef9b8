/*
 * Shows one song's detail page. When a network is connected, onCreate reads configuration strings
 * from a local database row, wires the footer, the ads and two webviews, and then starts
 * Description. Description fetches the page named by the "url" extra with Jsoup and fills five
 * fixed-size arrays from the anchors inside the sections matched by the ref6 selector. Its
 * onPostExecute counts the filled slots and uses those counts to show play and playlist controls,
 * one to three download choices and up to six singer links. Download clicks store the chosen link
 * in the shared field durl and call runningdownload, which either enqueues a DownloadManager
 * request by file extension or loads the link in webview, whose client routes further clicked
 * links in a similar way.
 */
package com.valmenix.songs;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.valmenix.songs.DB.DatabAdapter;
import com.valmenix.songs.customs.ImageLoader0;
import com.valmenix.songs.customs.imagebur;
import com.valmenix.songs.player.DbAdapter;
import com.valmenix.songs.player.MusicPlayer;

import java.io.File;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FinalPage2 extends Activity {
	/**
	 * Playlist database, opened in onCreate only when online. The play and add-to-playlist
	 * listeners built in onPostExecute write to it.
	 */
	private static DbAdapter databaseHelper;
	/**
	 * url is the page Description fetches. naam and tetle both receive the "titlee" extra, and
	 * naam is used as the download title and file name. searchee comes from the database "search"
	 * column and is what the search menu item opens.
	 */
	String url, naam, durl,tetle,searchee;
	/**
	 * groupchat is passed to Contactus and share is the text sent by the share footer item. ref6
	 * is the CSS selector for the link sections. start is prefixed to relative singer links and
	 * start2 to relative download links.
	 */
	String groupchat, share,ref6,start,start2;
	String livechat;
	String desc = "1";
	String imgurl, dwn = "1", dwn2 = "1";
	TextView singer1, singer2, singer3, singer4, singer5, singer6, playtext,downtext,
			singerHeading, tex64,tex128,tex320,fullname,homet,playert,lyricst,requestt,searcht;
	TextView addtoplaytext;
	/**
	 * Static, so the count carries over to later instances of this activity in the same process.
	 * Starting at 1, presses one to three show nothing, and on the fourth press the value is 4, so
	 * 4 % 4 == 0 and the interstitial is shown if it is loaded.
	 */
	public static int backPresses=1;
	ImageView imageView1, imageView2,home,player,lyrics,request,search;
	LinearLayout sssdddd, admoblayout,addtoplaylayout,downloadoptions,downloadlay,
	la64, la128, la320,playlayout,lyricsl,playerl,
	playerll,homel,requestl,searchl,
	ssinger1,ssinger2,ssinger3,ssinger4,ssinger5,ssinger6;
	ScrollView sv;
	WebView vv;
	static WebView webview, adswebview;
	MovSongsAdapter adapter;
	/**
	 * The ten-slot arrays come in text/href pairs at the same index. The first matched section
	 * fills downbuttns, the second singernames, and the third to fifth fill the category arrays.
	 * Slots that are not filled stay null, and onPostExecute counts on that.
	 */
	String[] downbuttns = new String[10];
	String[] singernames = new String[10];
	String[] category = new String[10];
	String[] category2 = new String[10];
	String[] category3 = new String[10];
	String[] downbuttnslink = new String[10];
	String[] singernameslink = new String[10];
	String[] categorylink = new String[10];
	String[] categorylink2 = new String[10];
	String[] categorylink3 = new String[10];
	String middle,titleload,textload;
	AutoCompleteTextView textv;
	/**
	 * sectionNumber selects which array pair doInBackground fills and advances once per matched
	 * section. The count fields start at 0 and are filled only by onPostExecute.
	 */
	int sectionNumber = 1, songcount = 0, singercount = 0, categorycount = 0, categorycount2 = 0, categorycount3 = 0, more3 = 0;
	private ClipboardManager clipboard;
	ProgressDialog mProgressDialog;
	/**
	 * imageloader draws into imageView1 and imageloader1 into imageView2, both from the same
	 * rewritten imgurl.
	 */
	imagebur imageloader;
	ImageLoader0 imageloader1;
	InterstitialAd mInterstitialAd;
	ActionBar bar;
	Cursor cursor;
	private DatabAdapter dbhelper;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the connectivity check, so onResume can still find the offline
		// panel when nothing else is set up.
		setContentView(R.layout.activity_final_page2);
		bar=getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009f53")));
		bar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		bar.setDisplayHomeAsUpEnabled(true);//Adding Home Button to ActionBar
		bar.setHomeButtonEnabled(true);
		// Everything in this block runs only when a network is connected. Offline, the views and
		// fields stay unset and onResume shows the offline panel instead.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			/************************Database started of Music Player*************************/
			databaseHelper = new DbAdapter(getApplicationContext());
			databaseHelper.open();
			/************************Database started of main activity*************************/
			try{
			dbhelper = new DatabAdapter(this);
		      dbhelper.open();
		      cursor=dbhelper.fetchAlldata();
				groupchat = cursor.getString(cursor.getColumnIndexOrThrow("groupchat"));
				share = cursor.getString(cursor.getColumnIndexOrThrow("share"));
				ref6=cursor.getString(cursor.getColumnIndexOrThrow("ref6"));
				searchee=cursor.getString(cursor.getColumnIndexOrThrow("search"));
				start = cursor.getString(cursor.getColumnIndexOrThrow("start"));
				start2 = cursor.getString(cursor.getColumnIndexOrThrow("start2"));
				textload= cursor.getString(cursor.getColumnIndexOrThrow("textlink"));
				titleload= cursor.getString(cursor.getColumnIndexOrThrow("title"));
				cursor.close();
				dbhelper.close();
			}catch(Exception e){}
			/*****************************footer**********************************/
			homel=(LinearLayout) findViewById(R.id.homel);
			playerl=(LinearLayout) findViewById(R.id.playerl);
			lyricsl=(LinearLayout) findViewById(R.id.lyricsl);
			requestl=(LinearLayout) findViewById(R.id.requestl);
			searchl=(LinearLayout) findViewById(R.id.searchl);
			
			home=(ImageView) findViewById(R.id.ftrhome);
			player=(ImageView) findViewById(R.id.ftrplayer);
			lyrics=(ImageView) findViewById(R.id.ftrlyrics);
			request=(ImageView) findViewById(R.id.ftrrequest);
			search=(ImageView) findViewById(R.id.ftrsearch);
			
			homet=(TextView) findViewById(R.id.homeetext);
			playert=(TextView) findViewById(R.id.playertext);
			lyricst=(TextView) findViewById(R.id.lyricstext);
			requestt=(TextView) findViewById(R.id.requesttext);
			searcht=(TextView) findViewById(R.id.searchtext);
			
			// One typeface is loaded from the assets and reused for the footer labels and the page
			// labels further down.
			Typeface face = Typeface.createFromAsset(getAssets(), "ANTQUABI.TTF");
			homet.setTypeface(face);playert.setTypeface(face);
			lyricst.setTypeface(face);requestt.setTypeface(face);
			searcht.setTypeface(face);
			// Opens MusicPlayer with POS "player". CLEAR_TOP brings an existing player instance
			// forward and closes the activities above it.
			playerl.setOnClickListener(
					new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					Intent i = new Intent(getApplicationContext(),
							MusicPlayer.class);
					i.putExtra("POS", "player");
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);	
				}
			});
			 homel.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						Intent i = new Intent(getApplicationContext(),
								MainActivitya.class);
						startActivity(i);	
					}
				});
			 // Opens the system downloads list through the VIEW_DOWNLOADS action instead of an app
			 // screen.
			 lyricsl.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent i = new Intent("android.intent.action.VIEW_DOWNLOADS");
						startActivity(i);	
					}
				});
			 // Sends the database "share" text through the system chooser. If the database read
			 // failed, that text is null.
			 requestl.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String shareBody = share;
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "WapKing -Free Songs Downloader");
						sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(sharingIntent, "Share Via"));
 
					}
				});
			 // Opens Contactus with the groupchat link as the "stuff" extra.
			 searchl.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent i = new Intent(getApplicationContext(),
								Contactus.class);
						String myurl =groupchat;
						i.putExtra("stuff", myurl);
						 
						startActivity(i);	
					}
				});
			/*****ADAPPP********/
				 admoblayout=(LinearLayout) findViewById(R.id.admoblayout);
		        	
		            AdView mAdView = (AdView) findViewById(R.id.adView);
		   AdRequest adRequest = new AdRequest.Builder().build();
		   mAdView.loadAd(adRequest);
		   // The banner container is made visible only once an ad has loaded, so a failed load
		   // leaves it in its layout state.
		   mAdView.setAdListener(new AdListener() {
	            public void onAdLoaded() {
	                super.onAdLoaded();
	                admoblayout.setVisibility(View.VISIBLE);
	            }
	        });
		 	mInterstitialAd = new InterstitialAd(this);
		 mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenad));
	     AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
	     mInterstitialAd.loadAd(adRequest1);
	     // Reloading after each close keeps an ad ready for the next time onBackPressed shows one.
	     mInterstitialAd.setAdListener(new AdListener() {
	       public void onAdClosed() {
	    	// Reload the ad
	 	      mInterstitialAd.loadAd(adRequest1);
	       }
	        });
			
			// The page relies on three extras: "url" is the page to fetch, "titlee" is the title
			// shown and used for downloads, and "imgurl" is the cover image.
			Intent ii = getIntent();
			url = ii.getStringExtra("url");
			setTitle(ii.getStringExtra("titlee"));
			naam = ii.getStringExtra("titlee");
			tetle=ii.getStringExtra("titlee");
			imgurl=ii.getStringExtra("imgurl");imageView1 = (ImageView) findViewById(R.id.imageView1);
			imageView2 = (ImageView) findViewById(R.id.imageView2);
			sssdddd=(LinearLayout) findViewById(R.id.sssdddd);
			sv=(ScrollView) findViewById(R.id.scrollView1);
			/***ARTIST LAYOUTS**/
			ssinger1=(LinearLayout) findViewById(R.id.ssinger1);
			ssinger2=(LinearLayout) findViewById(R.id.ssinger2);
			ssinger3=(LinearLayout) findViewById(R.id.ssinger3);
			ssinger4=(LinearLayout) findViewById(R.id.ssinger4);
			ssinger5=(LinearLayout) findViewById(R.id.ssinger5);
			ssinger6=(LinearLayout) findViewById(R.id.ssinger6);
			playlayout=(LinearLayout) findViewById(R.id.playlayout);
			playerll=(LinearLayout) findViewById(R.id.playerll);
			addtoplaylayout=(LinearLayout) findViewById(R.id.playlistlayoutpo);
			downloadoptions=(LinearLayout) findViewById(R.id.downloadoptionslayout);
			downloadlay=(LinearLayout) findViewById(R.id.downloadlayout);
			la64 = (LinearLayout) findViewById(R.id.layout64kbps);
			la128 = (LinearLayout) findViewById(R.id.layout128kbps);
			la320 = (LinearLayout) findViewById(R.id.layout320kbps);
			// The play row and the download row stay hidden until onPostExecute decides, from the
			// link counts, whether to show them.
			playerll.setVisibility(View.GONE);
			downloadlay.setVisibility(View.GONE);
			singer1 = (TextView) findViewById(R.id.singer1);
			singer2 = (TextView) findViewById(R.id.singer2);
			singer3 = (TextView) findViewById(R.id.singer3);
			singer4 = (TextView) findViewById(R.id.singer4);
			singer5 = (TextView) findViewById(R.id.singer5);
			singer6 = (TextView) findViewById(R.id.singer6);
			playtext=(TextView) findViewById(R.id.playmp3textbv);
			addtoplaytext=(TextView) findViewById(R.id.addtoplaylistlo);
			downtext=(TextView) findViewById(R.id.downloadbutton);
			tex64=(TextView) findViewById(R.id.id64kbps);
			tex128=(TextView) findViewById(R.id.id128kbps);
			tex320=(TextView) findViewById(R.id.id320kbps);
			singerHeading=(TextView) findViewById(R.id.singernamettttt);
			fullname=(TextView) findViewById(R.id.fullname);
			
			singerHeading.setTypeface(face);
			playtext.setTypeface(face);addtoplaytext.setTypeface(face);downtext.setTypeface(face);
			singer1.setTypeface(face); singer2.setTypeface(face);
			singer3.setTypeface(face); singer4.setTypeface(face);singer5.setTypeface(face);singer6.setTypeface(face);
			
			singerHeading.setText(ii.getStringExtra("titlee"));
			fullname.setText(ii.getStringExtra("titlee"));
			adswebview = (WebView) findViewById(R.id.webView222);
			adswebview.getSettings().setJavaScriptEnabled(true);	
			adswebview.setBackgroundColor(0x00000000);
			adswebview.getSettings().setBuiltInZoomControls(false);
			adswebview.clearCache(true);
			adswebview.setWebViewClient(new WebViewClient() {
				/**
				 * Override shouldOverrideUrlLoading to enable WebView handling
				 * of URLs
				 */
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					
					if (url.endsWith(".apk")) {
						String Song_name = view.getTitle();
						if (Song_name == null) {
						
							Song_name = "Download";
						}
						Uri source = Uri.parse(url);
						DownloadManager.Request request = new DownloadManager.Request(source);
						request.setDescription("Your Downloading has been started");
						request.setTitle(Song_name);
						request.setMimeType("application/vnd.android.package-archive");

						// Media scanning and the visible notification are requested only on API 11
						// and above, because these request methods do not exist before that.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							request.allowScanningByMediaScanner();
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
						}
						request.setDestinationInExternalPublicDir(
								Environment.DIRECTORY_DOWNLOADS, Song_name
										+ ".apk");
						DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
						manager.enqueue(request);
					}
					else if (url.contains("?id=com.")||url.contains("market://")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}
					else{
						view.loadUrl(url);
					}
					
					return true;
				}
			});
			// The same string resource URL is opened by the "more" menu item in Appswebview.
			adswebview.loadUrl(getString(R.string.title_activity_spladh));
			webview = (WebView) findViewById(R.id.webview11);
			webview.getSettings().setJavaScriptEnabled(true);	
			webview.clearCache(true);
			webview.setBackgroundColor(0x00000000);
			webview.getSettings().setBuiltInZoomControls(false);
			// mkdir creates only the last level, the package-named folder, directly under external
			// storage.
			File destinationDir = new File(Environment.getExternalStorageDirectory(), getPackageName());
			if (!destinationDir.exists()) {
				destinationDir.mkdir();
			}
			// This webview shows pages that runningdownload could not treat as direct media links,
			// and its client routes the links clicked inside them.
			webview.setWebViewClient(new WebViewClient() {
				public void onProgressChanged(WebView view, int newProgress) {
				}
				
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					// Handle the error
					Toast.makeText(FinalPage2.this, "Oh no! " + description,
                            Toast.LENGTH_SHORT).show();
				}
			
				// mProgressDialog is created in Description.onPreExecute, which runs synchronously
				// inside des.execute(). This webview only loads pages through runningdownload or
				// its own link clicks, so that happens after the dialog exists.
				public void onPageFinished(WebView view, String url) {
					mProgressDialog.dismiss();
				}
				
				@Override
			    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			      super.onPageStarted(view, url, favicon);
			     mProgressDialog.show();
			    }
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// The extension checks are case-sensitive and cover only the listed spellings.
					// A link ending in ".MP3" falls through to loadUrl here, although
					// runningdownload would enqueue it.
					if (url.endsWith(".mp3") ||url.endsWith(".Mp3") ) {
						Uri source = Uri.parse(url);

						DownloadManager.Request request = new DownloadManager.Request(source);
						request.setDescription("Your Downloading has been started");
						 request.setTitle(naam);
						 request.setMimeType("audio/mp3");
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							request.allowScanningByMediaScanner();
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
						}
						// The file is saved under naam exactly as it is, with no extension added,
						// so the saved name carries an extension only if the title itself has one.
						request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, naam);
						DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
						manager.enqueue(request);
						Toast.makeText(
								FinalPage2.this,
								"Your Song "
										+ naam + " Started Downloading", 0).show();
							}
			
					else if (url.endsWith(".mp4") ||url.endsWith(".Mp4")  ) {
						Uri source = Uri.parse(url);
						DownloadManager.Request request = new DownloadManager.Request(source);
						request.setDescription("Your Downloading has been started");
						request.setTitle(naam);
						request.setMimeType("video/mp4");

						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							request.allowScanningByMediaScanner();
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
						}
						request.setDestinationInExternalPublicDir(
								Environment.DIRECTORY_DOWNLOADS, naam);
								DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
								manager.enqueue(request);
						Toast.makeText(
								FinalPage2.this,
								"Your Song "
										+ naam + " Started Downloading", 0).show();
					}
					else if (url.endsWith(".3gp") ||url.endsWith(".3Gp")   ) {
						Uri source = Uri.parse(url);
						DownloadManager.Request request = new DownloadManager.Request(source);
						request.setDescription("Your Downloading has been started");
						request.setTitle(naam);
						request.setMimeType("video/3gp");

						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							request.allowScanningByMediaScanner();
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
						}
						request.setDestinationInExternalPublicDir(
								Environment.DIRECTORY_DOWNLOADS, naam);
						DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
						manager.enqueue(request);
						Toast.makeText(
								FinalPage2.this,
								"Your Song "
										+ naam + " Started Downloading", 0).show();
					}
					else if (url.endsWith(".apk")) {
						// Unlike the ad webview, there is no fallback name here when the page has
						// no title.
						String Song_name = view.getTitle();
						Uri source = Uri.parse(url);
						DownloadManager.Request request = new DownloadManager.Request(source);
						request.setDescription("Your Downloading has been started");
						request.setTitle(Song_name);
						request.setMimeType("application/vnd.android.package-archive");

						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							request.allowScanningByMediaScanner();
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
						}
						request.setDestinationInExternalPublicDir(
								Environment.DIRECTORY_DOWNLOADS, Song_name
										+ ".apk");
						DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
						manager.enqueue(request);
					}
					else{
						view.loadUrl(url);
					}
					
					return true;
				}
			});
			// Sizes are percentages of the display. On a 1080x1920 screen, imageView1 becomes
			// 1080x480 (25% of the height). imageView2 becomes 259x364, because 1080*24/100
			// truncates to 259 and 1920*19/100 truncates to 364. The scroll view gets the same 364
			// height with weight 1.
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = (display.getHeight()*25)/100;
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
			imageView1.setLayoutParams(parms);
			/*** Converting ImageView to Fixed Width/Height and Setting to Center_Crop*/
			imageView1.setAlpha(180);
			ViewGroup.LayoutParams layoutParams = imageView2.getLayoutParams();
			layoutParams.width =(display.getWidth()*24)/100;
			layoutParams.height =(display.getHeight()*19)/100;
			imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView2.setLayoutParams(layoutParams);
			sv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height,1));
			imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
			/*** ImageView Settings finishes here*/
			
			Description des = new Description();
			// execute() runs onPreExecute right away on this thread, so the loading dialog appears
			// before the images below start loading.
			des.execute();
			try {
				// Rewrites the numbered image variants 1, 2 and 3 to variant 4. For example,
				// "cover2.jpg" becomes "cover4.jpg". A null imgurl throws here and is caught
				// below, so no images are loaded.
				imgurl=imgurl.replace("2.jpg", "4.jpg").replace("1.jpg", "4.jpg").replace("3.jpg", "4.jpg");
				imageloader = new imagebur(getApplicationContext());
				imageloader1 = new ImageLoader0(getApplicationContext());
				// Images load only when the database title flag is "1". "0" or any other value
				// leaves both image views empty.
				if(titleload.equals("0")){}
				else if(titleload.equals("1")) {
				imageloader.DisplayImage(imgurl, imageView1);
				imageloader1.DisplayImage(imgurl, imageView2);
				}
			} catch (Exception e) { 
			e.printStackTrace();
			
			}
		}
	}
	@Override
	public void onBackPressed(){
		// Show an interstitial ad on every fourth back press
		super.onBackPressed();
		if(backPresses % 4 == 0){			
			// mInterstitialAd is null when the page was opened offline.
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
		    	mInterstitialAd.show();
	    	} 
		}
		backPresses++;
	}
	@Override
	protected void onResume() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// When connected, nothing extra is done. When offline, the offline panel is shown and its
		// button recreates the activity only if a connection exists at the moment of the click.
		// Otherwise the click does nothing.
		if (activeNetwork != null && activeNetwork.isConnected()) {
			
		}else{
			LinearLayout linear=(LinearLayout) findViewById(R.id.internetnahi);
			linear.setVisibility(View.VISIBLE);
			TextView textds=(TextView) findViewById(R.id.textds);
			TextView textdss=(TextView) findViewById(R.id.textdss);
			TextView buttnssubmit=(TextView) findViewById(R.id.buttnssubmit);
			Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(),
					"ANTQUABI.TTF");
			textds.setTypeface(face);
			textdss.setTypeface(face);
			buttnssubmit.setTypeface(face);
			buttnssubmit.setOnClickListener(
					new View.OnClickListener() {
	
						@Override
						public void onClick(View arg0) {
							ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
							NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
							if (activeNetwork != null && activeNetwork.isConnected()) {
		                      recreate();
							}
						}
			});}
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The start and stop reports are paired with the lifecycle so the analytics library can
		// time this screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.contact_us, menu);
		return true;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The up button finishes the activity. The search item opens Appswebview with the database
		// search URL, and the more item opens it with the same resource URL the ad webview loads.
		// Both check connectivity first. The method returns true for every item, so none is passed
		// on to the framework.
		int theId = item.getItemId();
		if (theId == android.R.id.home)//When u click the HOme Button
		{
			finish();
		}
		if (theId== R.id.searchhh){
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				Intent i = new Intent(getApplicationContext(),
						Appswebview.class);
				String mytitle = "Search Song";
				  String myurl =searchee;
				i.putExtra("stuff", myurl);
				i.putExtra("mytitle", mytitle);
				startActivity(i);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"No Internet Connection", 1)
						.show();
			}

		}
		if (theId== R.id.moreeee){
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
			Intent i = new Intent(getApplicationContext(),Appswebview.class);
			String mytitle = "Recommended Apps";
			String myurl= getString(R.string.title_activity_spladh);
			i.putExtra("stuff", myurl);
			i.putExtra("mytitle", mytitle);
			startActivity(i);
			}else{
				Toast.makeText(getApplicationContext(),"No Internet Connection", Toast.LENGTH_LONG).show();
			}
		}	
		return true;
	}

	// Loads the song page and fills the download, singer and category links
	private class Description extends AsyncTask<Void, Void, Void> {

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(FinalPage2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Fetches with a desktop user agent and referrer, a 12-second timeout, following
			// redirects. An IOException is only logged, which leaves every array null so all the
			// counts stay zero.
			try {Document doc = Jsoup
					.connect(url)
					.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").timeout(12000).followRedirects(true).execute().parse();
					Elements root = doc.select("html");
					// Each element matched by ref6, in document order, feeds the next array pair.
					// For example, three matched sections with 2, 1 and 4 anchors fill
					// downbuttns[0..1], singernames[0] and category[0..3]. Sections after the
					// fifth are still looped over but stored nowhere.
					Elements sections = root.select(ref6);
					for (Element section : sections) {
					Elements anchors = section.select("a");
					int i = 0;
					for (Element anchor : anchors) {
						// Anchors beyond the tenth in a section are dropped, because every array
						// has ten slots.
						if (i >= downbuttns.length) {
							break;
						}
						if (sectionNumber == 1) {
							downbuttns[i] = anchor.text();
							downbuttnslink[i] = anchor.attr("href");
						} else if (sectionNumber == 2) {
							singernames[i] = anchor.text();
							singernameslink[i] = anchor.attr("href");
						} else if (sectionNumber == 3) {
							category[i] = anchor.text();
							categorylink[i] = anchor.attr("href");
						} else if (sectionNumber == 4) {
							category2[i] = anchor.text();
							categorylink2[i] = anchor.attr("href");
						} else if (sectionNumber == 5) {
							category3[i] = anchor.text();
							categorylink3[i] = anchor.attr("href");
						}
										
						i++;
					}
					sectionNumber++;
		
					}
		
				} catch (IOException e) {
					e.printStackTrace();
				}
		
				return null;
			}
		
			@Override
			protected void onPostExecute(Void result) {
				try {
					// Slots are filled from index 0 without gaps, so each count is also the number
					// of leading usable entries. For example, two download anchors give songcount
					// 2.
					for (int i = 0; i < downbuttns.length; i++) {
						if (downbuttns[i] != null) {
							songcount += 1;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					for (int i = 0; i < singernames.length; i++) {
						if (singernames[i] != null) {
							singercount += 1;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					for (int i = 0; i < category.length; i++) {
						if (category[i] != null) {
							categorycount += 1;
						}
					}
					} catch (Exception e) {
					e.printStackTrace();
					}
				try{
					for (int i = 0; i < category2.length; i++) {
						if (category2[i] != null) {
							categorycount2 += 1;
						}
					}
				} catch (Exception e) {
				e.printStackTrace();
				}
				try
				{
					for (int i = 0; i < category3.length; i++) {
						if (category3[i] != null) {
							categorycount3 += 1;
						}
					}
					} catch (Exception e) {
					e.printStackTrace();
			}
				// textload "1" reveals the download row. This reads the database string directly,
				// without the surrounding try used for titleload.
				if(textload.equals("0")){}
				else if(textload.equals("1")){
					downloadlay.setVisibility(View.VISIBLE);
				}
			
			// The player row appears when there are two or more download links, or when the only
			// link's text contains ".mp3" in any case. The test is on the anchor text, not the
			// href.
			if(songcount>1){playerll.setVisibility(View.VISIBLE);
			}
			if (songcount==1){
				if(downbuttns[0].toLowerCase().contains(".mp3")){
					playerll.setVisibility(View.VISIBLE);
				}
			}
			// Both the play and playlist listeners use only the first download link. A relative
			// href is prefixed with start2, and then spaces become %20. For example, "/f/a b.mp3"
			// becomes start2 followed by "/f/a%20b.mp3".
			if(songcount>=1){
				playlayout.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent ii = getIntent();
						String durl=downbuttnslink[0];
						if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
							durl =start2 + durl;
						}
						durl=durl.replace(" ","%20");
						String title = ii.getStringExtra("titlee");
						// The song is appended to the playlist first, so the search below normally
						// finds it.
						databaseHelper.AddtoPlaylist("", naam,naam,
								ii.getStringExtra("titlee"), durl,"", "", "TAGART");
						
						Cursor cursor = databaseHelper.fetchAllSongs();
						// If no title matches, the position stays at the row count, one past the
						// last row. The loop does not stop at a match, so the last matching row
						// wins. With five rows and matches at rows 1 and 3, POS is "3".
						int position = cursor.getCount();
						// Find the playlist position of the song with this title
						for (int i = 0; i <= cursor.getCount()-1; i++) {
            				cursor.moveToPosition(i);
            				String songname = cursor. getString(cursor. getColumnIndexOrThrow("songname"));
            				
            				if (title.toLowerCase().equals(songname.toLowerCase())){
            					
            					position  =  cursor. getPosition();
            					
            				}
						}
						cursor.close();
						Intent iff = new Intent(getApplicationContext(),MusicPlayer.class);																							
						iff.putExtra("POS", position+"");
						startActivity(iff);	
					}
				});
				// Builds the same URL as the play listener and adds the song under naam, without
				// opening the player.
				addtoplaylayout.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String durl=downbuttnslink[0];
						if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
							durl =start2 + durl;
						}
						durl=durl.replace(" ","%20");
						 
						databaseHelper.AddtoPlaylist("", naam,naam,
								naam, durl,"", "", "TAGART");	
						Toast.makeText(getApplicationContext(), 
								"Song added to playlist",Toast.LENGTH_SHORT).show();
					}
				});
			}
			// Use the first category as singers when no singer links were found
			if(singercount==0&&categorycount>=1&&categorylink[0].contains("singer")){
				// All ten slots are copied, including null ones, and the singer count becomes the
				// category count, so the singer rows below can show these entries.
				for (int i = 0; i < category.length; i++) {
					singernames[i] = category[i];
					singernameslink[i] = categorylink[i];
				}
				singercount=categorycount;
			}
			// One link downloads directly on tap, with no menu. Two links show a menu with the 64
			// and 128 rows and hide the 320 row. Three or more show all three rows, and links past
			// the third are not offered. Row labels are the anchor texts.
			if (songcount==1){
				downloadlay.setOnClickListener(
						new View.OnClickListener() {
		
					@Override
					public void onClick(View arg0) {
						downloadoptions.setVisibility(View.INVISIBLE);
						// durl is the field rather than a local variable, because runningdownload
						// takes its input from it.
						durl=downbuttnslink[0];
						if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
							durl =start2 + durl;
						}
						durl=durl.replace(" ","%20");
						runningdownload();
					}
				});
				}
			else if (songcount == 2) {
				/***CLICK WHEN THERE IS NO 320KBPS*/
				downloadlay.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Shows the quality menu with the left_in slide animation. Each row then
						// sets durl and starts the download itself.
						downloadoptions.setVisibility(View.VISIBLE);
						Animation leftin = AnimationUtils.loadAnimation(FinalPage2.this,R.anim.left_in);
						downloadoptions.startAnimation(leftin);		
					}
				});
				tex64.setText(downbuttns[0]);
				tex128.setText(downbuttns[1]);
			la64.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						durl=downbuttnslink[0];
						if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
							durl =start2 + durl;
						}
						durl=durl.replace(" ","%20");
						runningdownload();	
					}
				});
			la128.setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							durl=downbuttnslink[1];
							if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
								durl =start2 + durl;
							}
							durl=durl.replace(" ","%20");
							runningdownload();	
						}
					});
			la320.setVisibility(View.GONE);
			} else if (songcount >= 3) {
				/***CLICK WHEN THERE IS 320KBPS*/
				downloadlay.setOnClickListener(
						new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						downloadoptions.setVisibility(View.VISIBLE);
						Animation leftin = AnimationUtils.loadAnimation(FinalPage2.this,R.anim.left_in);
						downloadoptions.startAnimation(leftin);		
					}
				});
							tex64.setText(downbuttns[0]);
							tex128.setText(downbuttns[1]);
							tex320.setText(downbuttns[2]);
							la64.setOnClickListener(
									new View.OnClickListener() {
	
										@Override
										public void onClick(View arg0) {
											durl=downbuttnslink[0];
											if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
												durl =start2 + durl;
											}
											durl=durl.replace(" ","%20");
											runningdownload();		
										}
									});
								la128.setOnClickListener(
										new View.OnClickListener() {
		
											@Override
											public void onClick(View arg0) {
												durl=downbuttnslink[1];
												if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
													durl =start2 + durl;
												}
												durl=durl.replace(" ","%20");
												runningdownload();		
											}
										});
							la320.setOnClickListener(
									new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											durl=downbuttnslink[2];
											if (!durl.startsWith("http://") && !durl.startsWith("https://")) {
												durl =start2 + durl;
											}
											durl=durl.replace(" ","%20");
											runningdownload();	
										}
									});
			}
			if (singercount>=1){
				// The first singer row is shown whatever its link contains, and the heading
				// switches to "Singers:" only when that link contains "singer". Rows two to six
				// appear only when their own link contains "singer".
				if(singernameslink[0].contains("singer")){
					singerHeading.setText("Singers:");
				}
								ssinger1.setVisibility(View.VISIBLE);
							singer1.setText(singernames[0]);
							ssinger1.setOnClickListener(
									new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(
											getApplicationContext(),
											Singers_Activity.class);
									intent
											.putExtra(
													"titlee",
													singernames[0]);
									if (!singernameslink[0].startsWith("http://") && !singernameslink[0].startsWith("https://"))
									{
										// The prefixed link is written back into the array, so a
										// later click on the same row sees the already-prefixed
										// value.
										singernameslink[0] = start + singernameslink[0];
									}

									intent.putExtra("url",
											singernameslink[0]);
									startActivity(intent);
								}
							});
						}
			// Same as the first row, but shown only when this link contains "singer". It opens
			// Singers_Activity with the name and the link, prefixing start to a relative link.
			if (singercount>=2&&singernameslink[1].contains("singer")){
							ssinger2.setVisibility(View.VISIBLE);
						singer2.setText(singernames[1]);
						ssinger2.setOnClickListener(
								new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										getApplicationContext(),
										Singers_Activity.class);
								intent
										.putExtra(
												"titlee",
												singernames[1]);
								if (!singernameslink[1].startsWith("http://") && !singernameslink[1].startsWith("https://"))
								{
									singernameslink[1] = start + singernameslink[1];
								}

								intent.putExtra("url",
										singernameslink[1]);
								startActivity(intent);
							}
						});
					}
			// Third singer row. It follows the same pattern, using index 2.
			if (singercount>=3&&singernameslink[2].contains("singer")){
									ssinger3.setVisibility(View.VISIBLE);
								singer3.setText(singernames[2]);
								ssinger3.setOnClickListener(
										new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												getApplicationContext(),
												Singers_Activity.class);
										intent
												.putExtra(
														"titlee",
														singernames[2]);
										if (!singernameslink[2].startsWith("http://") && !singernameslink[2].startsWith("https://"))
										{
											singernameslink[2] = start + singernameslink[2];
										}

										intent.putExtra("url",
												singernameslink[2]);
										startActivity(intent);
									}
								});
							}
			// Fourth singer row. It follows the same pattern, using index 3.
			if (singercount>=4&&singernameslink[3].contains("singer")){
										ssinger4.setVisibility(View.VISIBLE);
									singer4.setText(singernames[3]);
									ssinger4.setOnClickListener(
											new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(
													getApplicationContext(),
													Singers_Activity.class);
											intent
													.putExtra(
															"titlee",
															singernames[3]);
											if (!singernameslink[3].startsWith("http://") && !singernameslink[3].startsWith("https://"))
											{
												singernameslink[3] = start + singernameslink[3];
											}

											intent.putExtra("url",
													singernameslink[3]);
											startActivity(intent);
										}
									});
								}
			// Fifth singer row. It follows the same pattern, using index 4.
			if (singercount>=5&&singernameslink[4].contains("singer")){
										ssinger5.setVisibility(View.VISIBLE);
									singer5.setText(singernames[4]);
									ssinger5.setOnClickListener(
											new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(
													getApplicationContext(),
													Singers_Activity.class);
											intent
													.putExtra(
															"titlee",
															singernames[4]);
											if (!singernameslink[4].startsWith("http://") && !singernameslink[4].startsWith("https://"))
											{
												singernameslink[4] = start + singernameslink[4];
											}

											intent.putExtra("url",
													singernameslink[4]);
											startActivity(intent);
										}
									});
								}
			// Sixth singer row. Only six rows exist, so singer entries beyond index 5 are never
			// shown.
			if (singercount>=6&&singernameslink[5].contains("singer")){
											ssinger6.setVisibility(View.VISIBLE);
										singer6.setText(singernames[5]);
										ssinger6.setOnClickListener(
												new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent intent = new Intent(
														getApplicationContext(),
														Singers_Activity.class);
												intent
														.putExtra(
																"titlee",
																singernames[5]);
												if (!singernameslink[5].startsWith("http://") && !singernameslink[5].startsWith("https://"))
												{
													singernameslink[5] = start + singernameslink[5];
												}

												intent.putExtra("url",
														singernameslink[5]);
												startActivity(intent);
											}
										});
									}
			// The dialog is dismissed only after all the listeners and labels are set, so the page
			// cannot be used while it is still being wired.
			mProgressDialog.dismiss();
		}
	
		/**
		 * Reads the URL from the durl field that the download listeners set. Links ending in mp3,
		 * mp4 or 3gp, in three spellings each, are enqueued with DownloadManager under the name
		 * naam. For example, "song.MP3" is enqueued, while "song.mP3" or a page URL is loaded in
		 * webview instead, where the client handles further links.
		 */
		protected void runningdownload() {
			// Makes sure the public Downloads folder exists before a request targets it.
			final File destinationDir = new File(Environment
					.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
			if (!destinationDir.exists()) {
				destinationDir.mkdir();
			}
			if (durl.endsWith(".mp3") ||durl.endsWith(".Mp3") || durl.endsWith(".MP3") ) {
				try {
					Uri source = Uri.parse(durl);

					DownloadManager.Request request = new DownloadManager.Request(source);
					request.setDescription("Your Downloading has been started");
					 request.setTitle(naam);
					 request.setMimeType("audio/mp3");

					// Only the scanner and notification calls are wrapped here, so a failure in
					// them is logged and the download is still enqueued.
					try{
						
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						request.allowScanningByMediaScanner();
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
					request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,  naam);
					DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
					manager.enqueue(request);
					Toast.makeText(
							FinalPage2.this,
							"Your Song " + naam + " Started Downloading", 0).show();
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override 
						public void run() {
						
						}
					}, 2500);
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while building or enqueuing the request is shown to the user as
					// a toast containing the exception text.
					Toast.makeText(FinalPage2.this, "Error " +e , 10).show();
				}
			} else if (durl.endsWith(".mp4") ||durl.endsWith(".Mp4") || durl.endsWith(".MP4") ) {
				try {
					Uri source = Uri.parse(durl);
					DownloadManager.Request request = new DownloadManager.Request(source);
					request.setDescription("Your Downloading has been started");
					request.setTitle(naam);
					request.setMimeType("video/mp4");

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						request.allowScanningByMediaScanner();
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
					}
					request.setDestinationInExternalPublicDir(
							Environment.DIRECTORY_DOWNLOADS, naam);
							DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
							manager.enqueue(request);
					Toast.makeText(
							FinalPage2.this,
							"Your Song " + naam + " Started Downloading", 0).show();
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override 
						public void run() {
							
						}
					}, 2500);
				} catch (Exception e) {
					e.printStackTrace();
					// Same failure handling as the mp3 branch.
					Toast.makeText(FinalPage2.this, "Error " +e , 10).show();
				}
			} else if (durl.endsWith(".3gp") ||durl.endsWith(".3Gp") || durl.endsWith(".3GP") ) {
				try {
					Uri source = Uri.parse(durl);
					DownloadManager.Request request = new DownloadManager.Request(source);
					request.setDescription("Your Downloading has been started");
					request.setTitle(naam);
					request.setMimeType("video/3gp");

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						request.allowScanningByMediaScanner();
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
					}
					request.setDestinationInExternalPublicDir(
							Environment.DIRECTORY_DOWNLOADS, naam);
					DownloadManager manager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
					manager.enqueue(request);
					Toast.makeText(
							FinalPage2.this,
							"Your Song " + naam + " Started Downloading", 0).show();
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override 
						public void run() {
							
						}
					}, 2500);
				} catch (Exception e) {
					e.printStackTrace();
					// Same failure handling as the mp3 branch.
					Toast.makeText(FinalPage2.this, "Error " +e , 10).show();
				}
			} else{
				// Anything that is not a recognised media link opens in the page webview, which
				// triggers its progress dialog and its own link routing.
				webview.loadUrl(durl);
				
				}
			}
	}
}
