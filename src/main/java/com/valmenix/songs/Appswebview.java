/*
 * Hosts an in-app browser that sends page links to the app's own screens, to downloads, or to the
 * app store. onCreate does its setup only when a network is up. It loads routing strings from the
 * local database into fields, wires the footer buttons, ads and pull-to-refresh, then installs a
 * WebViewClient that checks each URL against those strings. The start URL and title come from the
 * launching intent, and the title "Search Song" switches to a search bar that appends encoded
 * queries to that URL. onResume shows an offline panel whose button recreates the activity once a
 * connection is back, and the menu relaunches this same class with other URLs.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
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

import java.io.File;
import java.net.URLEncoder;

public class Appswebview extends Activity {
	
	MovSongsAdapter adapter;
	private WebView appsweb;
	 private SwipeRefreshLayout swipeLayout;
	 private  DatabAdapter dbhelper;
	 Cursor cursor;
	 /**
	  * Routing and sharing strings copied from the database in onCreate, plus url, the start page
	  * taken from the intent. All of them stay null when onCreate takes the offline path, and any
	  * not yet read stay null when the database read throws.
	  */
	 String share,start,middle,contentt,replace,replacewith,cate,singer,filelist,filedownload,url,groupchat,searchee;
	 String livechat;
	 LinearLayout admoblayout;
	 LinearLayout homel;
	    LinearLayout playerl;
	    LinearLayout lyricsl;
	    LinearLayout requestl;
	    LinearLayout searchl;
	    ImageView player;
	    ImageView home;
	    ImageView lyrics;
	    ImageView request;
	    ImageView search;
	    TextView homet;
	    TextView playert;
	    TextView lyricst;
	    TextView requestt;
	    TextView searcht;
	    
	 /**
	  * Full-screen ad shown on back press. It stays null when onCreate took the offline branch,
	  * which is why onBackPressed checks it.
	  */
	 InterstitialAd mInterstitialAd;
	 
	 


	/**
	 * Search box whose trimmed text is also passed as the "titlee" extra whenever a link is handed
	 * to a native screen.
	 */
	AutoCompleteTextView textv;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.activity_appswebview);
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
		bar.setIcon(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009f53")));
		
		

		
        ConnectivityManager conMgr = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
           NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
           // All wiring below depends on a live connection. Offline, only the WebView is found and
           // pointed at the bundled error page, so swipeLayout, the ads and the click listeners
           // are never set up.
           if(activeNetwork != null&&activeNetwork.isConnected())
           {
        
          
		 try {
	        	 
	        	 dbhelper= new DatabAdapter(this); 
		        dbhelper.open(); 
		        // Each column is read from the cursor as returned. A failure anywhere is swallowed
		        // by the empty catch, so the following fields keep their previous (null) values.
		        cursor = dbhelper.fetchAlldata();
		        String  close = cursor.getString(
		                cursor.getColumnIndexOrThrow("groupchat"));
		        String  closee = cursor.getString(
		                cursor.getColumnIndexOrThrow("share"));
		        start = cursor.getString(
		                cursor.getColumnIndexOrThrow("start"));
		        middle = cursor.getString(
		                cursor.getColumnIndexOrThrow("middle"));
		        
		        // groupchat is the URL later handed to Contactus, and share is the text body for
		        // the share chooser.
		        groupchat = close;
		        share = closee;
		        
		        String  searcheee = cursor.getString(
		                cursor.getColumnIndexOrThrow("search"));
		        // searchee is the base URL used when the menu opens a new "Search Song" instance.
		        searchee = searcheee;
		        
		        contentt = cursor.getString(
		                cursor.getColumnIndexOrThrow("Desc"));
		        replace = cursor.getString(
		                cursor.getColumnIndexOrThrow("replace"));
		        replacewith = cursor.getString(
		                cursor.getColumnIndexOrThrow("withreplace"));
		        cate = cursor.getString(
		                cursor.getColumnIndexOrThrow("cate"));
		        singer = cursor.getString(
		                cursor.getColumnIndexOrThrow("singer"));
		        filelist = cursor.getString(
		                cursor.getColumnIndexOrThrow("filelist"));
		        filedownload = cursor.getString(
		                cursor.getColumnIndexOrThrow("filedownload"));
		        cursor.close();
		        dbhelper.close();
		        
	        }
		       catch(Exception e){
		    	   
		    	   
		       }
		 
		 
		 
		 homel = (LinearLayout) findViewById(R.id.homel);
		    playerl = (LinearLayout) findViewById(R.id.playerl);
		    lyricsl = (LinearLayout) findViewById(R.id.lyricsl);
		    requestl= (LinearLayout) findViewById(R.id.requestl);
		    searchl = (LinearLayout) findViewById(R.id.searchl);
		 
		    
		    home = (ImageView) findViewById(R.id.ftrhome);
		    player = (ImageView) findViewById(R.id.ftrplayer);
		    lyrics = (ImageView) findViewById(R.id.ftrlyrics);
		    request = (ImageView) findViewById(R.id.ftrrequest);
		    search = (ImageView) findViewById(R.id.ftrsearch);
		    
		    
		    
		    homet = (TextView) findViewById(R.id.homeetext);
		    playert= (TextView) findViewById(R.id.playertext);
		    lyricst= (TextView) findViewById(R.id.lyricstext);
		    requestt= (TextView) findViewById(R.id.requesttext);
		    searcht= (TextView) findViewById(R.id.searchtext);

		    
		   
			    
		    
		    // The same asset font is applied to all five footer labels. The offline panel in
		    // onResume loads it again separately.
		    Typeface face = Typeface.createFromAsset(getAssets(), "ANTQUABI.TTF");
		    homet.setTypeface(face);
		    playert.setTypeface(face);
		    lyricst.setTypeface(face);
		    requestt.setTypeface(face);
		    searcht.setTypeface(face);
		    
		    
		    
		    playerl.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		    	
		   	   Intent i = new Intent(
							getApplicationContext(),
							MusicPlayer.class
						);
				    		// The "POS" extra is set to "player". CLEAR_TOP with NEW_TASK reuses
				    		// an existing MusicPlayer instance instead of stacking a new one.
				    		i.putExtra("POS", "player");
				    		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
		    	
		    	
		    }
		});
		    
		    homel.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	
		        	
		        	Intent i = new Intent(getApplicationContext(),MainActivitya.class);
		    		startActivity(i);
		        	
		        	
		        	
		        }
		    });
		    
		    
		    
		    
		    
		    lyricsl.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	

	
		        	// Opens the system's list of downloads, where APKs fetched by
		        	// shouldOverrideUrlLoading appear.
		        	startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
		        	
		        }
		    });
		    
		    
		    requestl.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {

		    	    // The share text is the database value, so it is null if that column could not
		    	    // be read.
		    	    String shareBody = share;
		    	    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		    	    sharingIntent.setType("text/plain");
		    	    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "WapKing -Free Songs Downloader");
		    	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		    	    startActivity(Intent.createChooser(sharingIntent, "Share Via"));
		        	
		    	    
		    	    
		        }
		    });
		    
		    
		    searchl.setOnClickListener(new View.OnClickListener() {
		    	@Override
		    	public void onClick(View v) {	
		    		
			    	   Intent i = new Intent(getApplicationContext(),Contactus.class);
			       		// Passes the groupchat URL under the same "stuff" key this activity itself
			       		// reads as its start URL.
			       		String myurl = groupchat;
						    i.putExtra("stuff",myurl);
						    
						    startActivity(i);
		    		
		    		
		    	}
		    	});
		    
		    

		 
	        admoblayout = (LinearLayout) findViewById(R.id.admoblayout);
		    AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    // The banner's layout is made visible only from onAdLoaded, so the space shows only
		    // once a banner exists.
		    mAdView.loadAd(adRequest);
		    mAdView.setAdListener(new AdListener(){

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					admoblayout.setVisibility(View.VISIBLE);
					
					
				}
		    	
		    });
		    
		    
		    
		    
		
		    mInterstitialAd = new InterstitialAd(this);
		   // Defined in res/values/strings.xml
		   mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenad));
		   AdRequest adRequest1 = new AdRequest.Builder()
		       .addTestDevice("YOUR_DEVICE_HASH")
		       .build();
		   mInterstitialAd.loadAd(adRequest1);
		   
		   
		   // The interstitial is reloaded after every close, so another one can be ready for the
		   // next back press.
		   mInterstitialAd.setAdListener(new AdListener() {
			  @Override
			  public void onAdClosed() {
			    // Load the next interstitial.
		       mInterstitialAd.loadAd(adRequest1);
			  }

			});
		 

	 
	 
	 
      swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
      swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
 
          @Override
          public void onRefresh() {
     		 // Stops the spinner at once and reloads the start URL, not the current page.
     		 // onPageStarted turns the spinner back on and onPageFinished turns it off.
     		 swipeLayout.setRefreshing(false);
              
     		 appsweb.loadUrl(url);
          }
 });
	
		 
		 
		 
		 
		 
	      
			appsweb = (WebView) findViewById(R.id.appswebview);
			Intent in = getIntent();
			// "stuff" carries the start URL and "mytitle" carries the bar title. The title also
			// selects search mode further down.
			String stuff = in.getStringExtra("stuff");
			String mytitle = in.getStringExtra("mytitle");
			setTitle(mytitle);
			String grayImage1 = stuff;
			url = grayImage1;
			appsweb.getSettings().setJavaScriptEnabled(true);
			
			// Clearing the cache and using LOAD_NO_CACHE makes every load, including swipe
			// reloads, go to the network.
			appsweb.clearCache(true);

					
			appsweb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);	
			appsweb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			
			appsweb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			
			
			// A zero ARGB value gives a fully transparent background, so the layout behind shows
			// until a page paints.
			appsweb.setBackgroundColor(0x00000000); 
			appsweb.getSettings().setBuiltInZoomControls(false);
			
			
    		        File destinationDir = null;
    		        getSystemService(Context.DOWNLOAD_SERVICE);
    		 // The public Downloads folder is created if missing. mkdir creates only the last path
    		 // segment, not missing parents.
    		 destinationDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
    		        if (!destinationDir.exists()) {
    		        	destinationDir.mkdir();
    		        }
			
	
			
			appsweb.setWebViewClient(new WebViewClient() {

				public void onProgressChanged(WebView view, int progress) {				
					Appswebview.this.setProgress(progress * 1000);				
				}
				
				
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// Any load error replaces the page with the bundled error page and shows the
					// error description in a toast.
					appsweb.loadUrl("file:///android_asset/error.html");
					Toast.makeText(Appswebview.this, "Oh no! " + description,
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					swipeLayout.setRefreshing(false);
				}
				
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {

					super.onPageStarted(view, url, favicon);
					
					// Each page start re-enables the refresh spinner. onPageFinished clears it.
					swipeLayout.setRefreshing(true);
					
					
					// Rewrites a URL only if it contains replace and does not already contain
					// replacewith, so an already rewritten URL is not rewritten again. For
					// example, with replace "/a/" and replacewith "/b/", "…/a/x" becomes "…/b/x".
					if (!url.contains(replacewith) && url.contains(replace)) {

						String s = url.replace(replace, replacewith);

						if (s.toLowerCase().contains(start.toLowerCase())||s.toLowerCase().replace("www.", "")
								.contains(start.toLowerCase())) {
							try {

								String ss = textv.getText().toString().trim();

								// The checks run in order cate, filelist, filedownload, singer,
								// and the first match wins. A URL containing several markers
								// therefore goes to the earliest one. recreate() resets this
								// activity before the native screen is launched.
								if (s.contains(cate)) {

									recreate();
									Intent intent = new Intent(
											getApplicationContext(),
											Albums_Activity.class
											);

									intent.putExtra("titlee", ss);
									intent.putExtra("url", s);
									startActivity(intent);
								}

								else if (s.contains(filelist)) {

									recreate();
									Intent intent = new Intent(
											getApplicationContext(),
											Songs_Activity.class
									);

									intent.putExtra("titlee", ss);
									intent.putExtra("url", s);
									startActivity(intent);
								} else if (s.contains(filedownload)) {
									recreate();
									Intent intent = new Intent(
											getApplicationContext(), FinalPage2.class);
									intent.putExtra("titlee", ss);
									intent.putExtra("url", s);
									intent.putExtra("imgurl",
											"http://songs.example/image.png");
									startActivity(intent);
								} else if (s.contains(singer)) {
									recreate();
									Intent intent = new Intent(
											getApplicationContext(),
											Singers_Activity.class);
									intent.putExtra("titlee", ss);
									intent.putExtra("url", s);
									intent.putExtra("imgurl",
											"http://songs.example/image.png");
									startActivity(intent);

								}

							} catch (Exception e) {

								e.printStackTrace();

							}

						}

					}

				}

				@SuppressLint("NewApi")
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// APK links go to the system DownloadManager instead of the WebView. The file
					// is named after the page title plus ".apk", or "App Download.apk" when the
					// title is null, and the activity finishes after enqueueing.
					if (url.endsWith(".apk")) {

						try {

							String Song_name = view.getTitle();
							if (Song_name == null) {
								Song_name = "App Download";
							}
							Uri source = Uri.parse(url);
							DownloadManager.Request request = new DownloadManager.Request(
									source);
							request.setDescription("Your Downloading has been started");
							request.setTitle(Song_name);
							request.setMimeType("application/vnd.android.package-archive");
							// Media scanning and the completion notification are set only on
							// Honeycomb and newer.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								request.allowScanningByMediaScanner();
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
							}
							request.setDestinationInExternalPublicDir(
									Environment.DIRECTORY_DOWNLOADS, Song_name
											+ ".apk");
							// Enqueue the request
							DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
							manager.enqueue(request);
							Toast.makeText(getApplicationContext(),
									"Download Started", Toast.LENGTH_LONG).show();
							finish();

						} catch (Exception e) {

							e.printStackTrace();

						}

					}

					

					else if (url.toLowerCase().contains(start.toLowerCase())||url.toLowerCase().replace("www.", "")
							.contains(start.toLowerCase())) {
						try {

							String ss = textv.getText().toString().trim();

							if (url.contains(cate)) {

								Intent intent = new Intent(
										getApplicationContext(),
										Albums_Activity.class
										);

								intent.putExtra("titlee", ss);
								intent.putExtra("url", url);
								startActivity(intent);
							}

							else if (url.contains(filelist)) {

								Intent intent = new Intent(
										getApplicationContext(),
										Songs_Activity.class
										);

								intent.putExtra("titlee", ss);
								intent.putExtra("url", url);
								startActivity(intent);
							} else if (url.contains(filedownload)) {
								Intent intent = new Intent(
										getApplicationContext(), FinalPage2.class);
								intent.putExtra("titlee", ss);
								intent.putExtra("url", url);
								intent.putExtra("imgurl",
										"http://songs.example/image.png");
								startActivity(intent);
							} else if (url.contains(singer)) {
								Intent intent = new Intent(
										getApplicationContext(),
										Singers_Activity.class);
								intent.putExtra("titlee", ss);
								intent.putExtra("url", url);
								intent.putExtra("imgurl",
										"http://songs.example/image.png");
								startActivity(intent);
							}

						} catch (Exception e) {

							e.printStackTrace();

						}
						
						
						
					}
					
					
					
					else if ((url.contains("?id=com."))||(url.contains("market://"))) {
						
						
				        Intent intent = new Intent(Intent.ACTION_VIEW);
				        intent.setData(Uri.parse(url));
				        // A device with no store app has nothing to open the link with.
				        try {
				        startActivity(intent);
				        } catch (ActivityNotFoundException e) {
				        	e.printStackTrace();
				        }
						
					
					
				}
					
					  else {
						  
	
							// Every other link loads in this same WebView.
							view.loadUrl(url);
					
						
					}
					
					
					

					// Returning true for every URL means the WebView never navigates on its own.
					// Each branch above is the only handling a link gets.
					return true;
				}

			});

			
			
			textv = (AutoCompleteTextView)  findViewById(R.id.editText1);
			// The "Search Song" title shows the search bar and loads nothing until the user
			// searches. Any other title loads the start URL directly.
			if(mytitle.equals("Search Song")){
				 LinearLayout searchll = (LinearLayout) findViewById(R.id.searchlayout);
					ImageView image = (ImageView) findViewById(R.id.searchsong);
					
					 searchll.setVisibility(View.VISIBLE);
				
				image.setOnClickListener(new View.OnClickListener() {
					
					 
					
					@Override
					public void onClick(View v) {
						  
						
						String ss = textv.getText().toString().trim();
						if (ss.length() == 0) {
							Toast.makeText(Appswebview.this, "Nothing to Search",
									Toast.LENGTH_SHORT).show();
						} else {
							// The query is form-encoded and appended to the start URL, so "hello
							// world" becomes url + "hello+world". An empty query only shows a
							// toast.
							ss = URLEncoder.encode(ss);
							appsweb.loadUrl(url + ss);
							try {
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								// getCurrentFocus() may return null when nothing has focus, and
								// the empty catch absorbs the resulting exception.
								imm.hideSoftInputFromWindow(getCurrentFocus()
										.getWindowToken(), 0);
							} catch (Exception e) {

							}

						
						}
					
					}

				});

				textv.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Only the Enter key's down event triggers a search and is consumed. Every
						// other key returns false, so normal typing still reaches the field.
						if ((event.getAction() == KeyEvent.ACTION_DOWN)
								&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
							String ss = textv.getText().toString().trim();

							if (ss.length() == 0) {
								Toast.makeText(Appswebview.this,
										"Nothing to Search", Toast.LENGTH_SHORT)
										.show();
							} else {
								ss = URLEncoder.encode(ss);
								appsweb.loadUrl(url + ss);
								try {
									InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											getCurrentFocus().getWindowToken(),
											0);
								} catch (Exception e) {

								}

							}

							return true;
						}

						return false;
					}

				});
				
			}else {
				
				appsweb.loadUrl(url);
				
			}
			
           }
           else
           {
        	   appsweb = (WebView) findViewById(R.id.appswebview);
        	   // The offline branch only loads the bundled error page. onResume then shows the
        	   // offline panel on top.
        	   appsweb.loadUrl("file:///android_asset/error.html");
           }
		 
	}
	
	@Override
	public void onBackPressed() {
		// swipeLayout is null when onCreate took the offline branch, so it is checked before use.
		if (swipeLayout != null) {
			swipeLayout.setRefreshing(false);
		}
		super.onBackPressed();
		
		
		
		// The interstitial is shown only after super.onBackPressed() has started finishing the
		// activity, and only if one has finished loading.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			  mInterstitialAd.show();
			
			}
		
		
		
		
	}
	
	
	@Override
	protected void onResume() {
	
		final ConnectivityManager conMgr = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		   NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		   // When connected nothing happens here. When offline, the panel is shown on every
		   // resume.
		   if(activeNetwork != null&&activeNetwork.isConnected())
		   {
	
		   }else{
			   
		    	LinearLayout layouttt = (LinearLayout) findViewById(R.id.internetnahi);
		    	layouttt.setVisibility(View.VISIBLE);
		    	
		        final TextView textds = (TextView) findViewById(R.id.textds);
		        final TextView textdss = (TextView) findViewById(R.id.textdss);
		      final TextView buttnssubmit = (TextView) findViewById(R.id.buttnssubmit);
		      
		      Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "ANTQUABI.TTF");
		      textds.setTypeface(face);
		      textdss.setTypeface(face);
		      buttnssubmit.setTypeface(face);
		      
		      
		      
		      
		      
		      buttnssubmit.setOnClickListener(new View.OnClickListener() {
		        	@Override
		        	public void onClick(View v) {

				 	       final ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				 		   NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				 		   // Recreates the activity only if a network is now connected, which
				 		   // reruns onCreate's online setup. Otherwise the tap does nothing.
				 		   if(activeNetwork != null&&activeNetwork.isConnected())
				 		   {
				 			   
				 			  recreate();
			   		   
				 		   }
		           	   
		        	}
		        	});
		      

		   }
		   
		   
		   
		
		   
		super.onResume();
	}
	
	   @Override
	    protected void onStart() {
	        super.onStart();
	        // Activity start and stop are reported in pairs with onStop, so the analytics library
	        // can track visible time.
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
		// Returning true displays the inflated menu.
		return true;
	
	}
	
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    int itemId = item.getItemId();
	    // The up/home icon simply finishes this activity, returning to whatever screen launched
	    // it.
	    if (itemId == android.R.id.home) {
	    	
	    	
	    	
	    	
	         finish();
	      }
	    
	    
        else if(itemId == R.id.searchhh)
        {
        	
        	 ConnectivityManager conMgr = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
     		   NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
     		   if(activeNetwork != null&&activeNetwork.isConnected())
     		   {
        	 // Opens a new instance of this class titled "Search Song", so onCreate shows the
        	 // search bar with searchee as the base URL.
        	 Intent i = new Intent(getApplicationContext(),Appswebview.class);
       		String myurl = searchee;
			String mytitle = "Search Song";
			    i.putExtra("stuff",myurl);
			    i.putExtra("mytitle",mytitle);
			    startActivity(i);
			    
     		   }else{
     			   
     			   Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
     		   }
        	
        	
        }else if(itemId == R.id.moreeee){
        	
        	ConnectivityManager conMgr = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
  		   NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
  		   if(activeNetwork != null&&activeNetwork.isConnected())
  		   {
        	
        	Intent i = new Intent(getApplicationContext(),Appswebview.class);
			String mytitle = "Recommended Apps";
			// A string resource is used as the start URL for the "Recommended Apps" page.
			String myurl = getString(R.string.title_activity_spladh);
			
			    i.putExtra("stuff",myurl);
			    i.putExtra("mytitle",mytitle);
			    startActivity(i);
			    
			    
  		   }else{
      			   
      			   Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
      		   }
			
			
        	
        }

	    // Returns true for every item, including ones not matched above.
	    return true;
	}
	
	
}
