/*
 * Shows a paged list of song entries scraped from a web page whose URL comes in the launching
 * intent, plus a footer navigation bar, a banner ad and interstitial ads. onCreate copies scraping
 * settings (CSS selectors, URL pieces, share text, links) from the local database, builds the
 * screen and starts the first Description task, but only while a network connection is active.
 * Description fetches one page on a background thread, parses its rows and total page count,
 * appends the rows on the main thread, and then installs a fresh loadatend scroll listener. That
 * listener raises current_page and starts the next Description as the user nears the end, until
 * TotalPages is reached. The static count, bumped by onResume and by page loads, paces the
 * interstitial.
 */
package com.valmenix.songs;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.valmenix.songs.DB.DatabAdapter;
import com.valmenix.songs.player.MusicPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Albums_Activity extends Activity
{
	private DatabAdapter dbhelper;
	Cursor cursor;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState)
	
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage);
		ActionBar bar = getActionBar();	
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
		bar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009f53")));
		
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context. CONNECTIVITY_SERVICE );
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// Everything below, including the ads and the first page load, runs only when online;
		// offline, the views and settings fields stay null and onResume shows the no-internet
		// panel instead.
		if(activeNetwork != null && activeNetwork.isConnected())
		{
			try
			{
			    // The cursor is read where fetchAlldata leaves it, with no move call here; any
			    // failure, such as a missing column, is swallowed and leaves the setting fields
			    // null.
			    dbhelper = new DatabAdapter(Albums_Activity.this);
	            dbhelper.open();
	         	cursor = dbhelper.fetchAlldata();
	           	this.groupchat = cursor.getString(cursor.getColumnIndexOrThrow("groupchat"));
	           	this.share = cursor.getString(cursor.getColumnIndexOrThrow("share"));
            	this.ref1=cursor.getString(cursor.getColumnIndexOrThrow("ref1"));
            	this.ref2=cursor.getString(cursor.getColumnIndexOrThrow("ref2"));
            	this.searchee=cursor.getString(cursor.getColumnIndexOrThrow("search"));
            	this.end1=cursor.getString(cursor.getColumnIndexOrThrow("end1"));
            	this.end2=cursor.getString(cursor.getColumnIndexOrThrow("end2"));
            	this.start=cursor.getString(cursor.getColumnIndexOrThrow("start"));
            	this.contentt=cursor.getString(cursor.getColumnIndexOrThrow("Desc"));
            	// The values are copied into String fields first, so the cursor and database can
            	// be closed at once.
            	cursor.close();
            	dbhelper.close();


			}
			catch(Exception e)
			{
				
			}		
	
	//Footer Bar
	    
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
		// One asset font is loaded and applied to all five footer labels.
		Typeface face = Typeface.createFromAsset(getAssets(), "ANTQUABI.TTF");
		homet.setTypeface(face);
		playert.setTypeface(face);
		lyricst.setTypeface(face);
		requestt.setTypeface(face);
		searcht.setTypeface(face);
	    
		playerl.setOnClickListener(new OnClickListener(){
		    	@Override
				public void onClick(View arg0) {

		    		// CLEAR_TOP reuses a MusicPlayer already in the task by dropping the
		    		// activities above it; the "POS" extra carries the value "player".
		    		Intent i=new Intent(getApplicationContext(),MusicPlayer.class);
		    		i.putExtra("POS", "player");
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		startActivity(i);

		    	}
		    	});
		
		homel.setOnClickListener(new OnClickListener(){

		    	@Override
				public void onClick(View arg0) {

		    		Intent i=new Intent(getApplicationContext(),MainActivitya.class);

		    		startActivity(i);
		    	}
		    	});
		    	
		lyricsl.setOnClickListener(new OnClickListener(){
		    @Override
			public void onClick(View arg0) {
		    	// This footer button opens the system list of downloads.
		    	startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
		    }
		});
		    
		    
			requestl.setOnClickListener(new OnClickListener(){
		    	@Override
				public void onClick(View arg0) {
		    		// The share text comes from the database "share" column, so it is null if that
		    		// read failed.
		    		final String shareBody = share;
		    		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		    		sharingIntent.setType("text/plain");
		    		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "WapKing -Free Songs Downloader");
		    		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		    		startActivity(Intent.createChooser(sharingIntent, "Share Via"));
		    	}

		    });		
			
			searchl.setOnClickListener(new OnClickListener(){
		    	@Override
				public void onClick(View arg0) {

		    		Intent i=new Intent(getApplicationContext(),Contactus.class);
		    		// The groupchat link from the database is passed to Contactus under the
		    		// "stuff" key.
		    		String myurl = groupchat;
					i.putExtra("stuff",myurl);
		    		startActivity(i);
		    	}
		});
		
	    	

			// The loading footer is inflated with no parent so it can be attached to the list
			// later; text and vv are kept as fields so Description can show and hide them.
			LayoutInflater inflater = (LayoutInflater)getSystemService
		              (Context.LAYOUT_INFLATER_SERVICE);
		            View view = inflater.inflate(
		              R.layout.loadingfooter, null, false);
		 
		            text = (TextView) view.findViewById(R.id.loadingtext);
		            
		            vv = (ImageView)view.findViewById(R.id.bufferingcircle);
		          //Buffering circle animation
		            RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		            anim.setInterpolator(new LinearInterpolator());
		            anim.setRepeatCount(Animation.INFINITE);
		            anim.setDuration(1000);		 
		            vv.setAnimation(anim);
		            vv.startAnimation(anim);
			

		admoblayout= (LinearLayout)findViewById(R.id.admoblayout);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		        .build();
		mAdView.loadAd(adRequest);		
		// admoblayout is made visible only from onAdLoaded, so the container is shown only after a
		// banner has arrived.
		mAdView.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		        super.onAdLoaded();
		         admoblayout.setVisibility(View.VISIBLE);
		    }
		});
		

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenad));
		AdRequest adRequest1 = new AdRequest.Builder()
		        .addTestDevice("YOUR_DEVICE_HASH")
		        .build();
		mInterstitialAd.loadAd(adRequest1);
		// Reloading on close keeps the next interstitial ready, and setting count to 0 restarts
		// the pacing used in onResume and loadatend.
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		       mInterstitialAd.loadAd(adRequest1);
		       count=0;
		    }
		});
				
		 Intent ii = getIntent();
		 // The page URL is read under the key held in URL, and the screen title under "titlee".
		 url = ii.getStringExtra(URL);
		 String s=ii.getStringExtra("titlee");
		 setTitle(s);
		 arraylist = new ArrayList<HashMap<String, String>>();
		 mListView = (ListView)findViewById(R.id.mListView);
		 // Starting the task before the adapter is set works because its rows reach arraylist only
		 // in onPostExecute, which runs on the main thread after onCreate returns.
		 new Description().execute();
		 adapter2 = new MovSongsAdapter2(Albums_Activity.this, arraylist);
		 mListView.setAdapter(adapter2);
		 // The spinning footer counts as one item in the list's totalItemCount.
		 mListView.addFooterView(view);
		 
		 
		}
		
	}
	@Override
	protected void onResume()
	{
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context. CONNECTIVITY_SERVICE );
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if(activeNetwork != null && activeNetwork.isConnected())
		{
			 // The interstitial shows when count is a multiple of 7 and an ad is ready. Resetting
			 // to 0 and then incrementing makes the next showing the 7th resume after it. If no ad
			 // is ready at 7, the next chance is 14.
			 // mInterstitialAd is null when the screen was built offline; the panel's button
			 // recreates the screen.
			 if(count%7==0 && mInterstitialAd != null && mInterstitialAd.isLoaded())
				    {
				     mInterstitialAd.show();
				     count=0;
				    }
				    count++;
		}
		else
		{
			// Offline, the no-internet panel is shown; its button rebuilds the screen once a
			// connection is back.
			LinearLayout netno = (LinearLayout)findViewById(R.id.internetnahi);
	    	netno.setVisibility(View.VISIBLE);
	    	TextView textds = (TextView)findViewById(R.id.textds);
	    	TextView textdss = (TextView)findViewById(R.id.textdss);
	    	TextView buttnssubmit = (TextView)findViewById(R.id.buttnssubmit);
	    	Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(),"ANTQUABI.TTF");
	    	textds.setTypeface(face);
	    	textdss.setTypeface(face);
	    	buttnssubmit.setTypeface(face);
	    	buttnssubmit.setOnClickListener(new OnClickListener()
	    	{
	    		@Override
				public void onClick(View arg0)
	    		{
	    			ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context. CONNECTIVITY_SERVICE );
	    			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
	    			if(activeNetwork != null && activeNetwork.isConnected())
	    			{
	    				// recreate runs onCreate again, and with a connection it now loads the
	    				// list and the ads.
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
	  // Screen start and stop are reported to Google Analytics to time the visit.
	  GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	public void onBackPressed() 
	{
	super.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contact_us, menu);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The up arrow finishes this screen rather than starting a parent activity.
		int theId = item.getItemId();
		if (theId == android.R.id.home)
		{
			finish();
		}
		else if(theId == R.id.searchhh)
	     {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context. CONNECTIVITY_SERVICE );
				NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				if(activeNetwork != null && activeNetwork.isConnected())
				{
					Intent i=new Intent(getApplicationContext(),Appswebview.class);
		    		String mytitle = "Search Song";
		    		// The search page URL comes from the database "search" column and opens in
		    		// Appswebview with a title under "mytitle".
		    		String myurl = (searchee);
		    		i.putExtra("stuff",myurl);
		    		i.putExtra("mytitle", mytitle);
		    		startActivity(i);
				}
		    	else
		    	{
		    		Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
		    	}
				
			}			
		else if(theId == R.id.moreeee)
		{
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context. CONNECTIVITY_SERVICE );
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if(activeNetwork != null && activeNetwork.isConnected())
			{
				Intent i=new Intent(getApplicationContext(),Appswebview.class);
	    		String mytitle = "Recommended Apps";
	    		// The recommended-apps URL is read from a string resource, not the database.
	    		String myurl = getString(R.string.title_activity_spladh);
	    		i.putExtra("stuff",myurl);
	    		i.putExtra("mytitle", mytitle);
	    		startActivity(i);
			}
	    	else
	    	{
	    		Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
	    	}
			
		}
		// Every item, including unknown ids, is reported as handled.
		return true;
	}

	/**
	 * Endless-scroll trigger: asks for the next page when the last visible row is within
	 * visibleThreshold rows of the end, and waits while a load is pending.
	 */
	private class loadatend implements AbsListView.OnScrollListener
	{
		
		 private int visibleThreshold = 10;
		 private int previousTotal = 0;
		 private boolean loading = true;
		 public loadatend()
		 {
			 
		 }
		 @Override
		 public void onScrollStateChanged(AbsListView view, int scrollState)
		 {
			
		 }
		 @Override
		 public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount)
		 {
			 // loading stays true until totalItemCount grows past the total seen at the last
			 // trigger; because the footer counts, a fresh listener's first callback with the
			 // footer in place already sees a total above 0.
			 if (loading) {
	                if (totalItemCount > previousTotal) {
	                    loading = false;
	                    previousTotal = totalItemCount;
	                }	            
	            }
	            
	            // Example: 25 items (24 rows plus the footer), 8 visible, first visible 7: 25 - 8
	            // = 17 and 7 + 10 = 17, so a load starts if current_page < TotalPages.
	            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && current_page < TotalPages)
	            {
	            		// current_page is the page the next Description fetches; it is read in
	            		// both onPreExecute and doInBackground.
	            		current_page++;

	                    if((current_page > TotalPages))
	                    {
	                    	
	                    	Toast.makeText(getApplicationContext(), "No More Content to Display", Toast.LENGTH_SHORT).show();
	                    }
	                    
	                    else
	                    {
	                    	int c =current_page + 1;
	    		        	int d = TotalPages + 1; 
	    		        	new Description().execute();
	    		        	// count is shared with onResume, so an interstitial shows on the page
	    		        	// load that brings count to a multiple of 10, if one is loaded.
	    		        	count++;
		    		        if(count%10==0 && mInterstitialAd.isLoaded())
		    		        {
		    		        mInterstitialAd.show();
		    		        }
	                    }
	                    
	                // Setting loading back to true blocks more triggers until new rows raise
	                // totalItemCount.
	                loading = true;
	                
	                
	            }
		 }
	}
	/**
	 * Loads one page of results: shows the footer spinner, scrapes the page off the main thread,
	 * then appends its rows and rearms scrolling.
	 */
	private class Description extends AsyncTask<Void, Void, Void> 
	{
		String desc = "1";
		// The page's rows, handed to the list on the main thread in onPostExecute.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Albums_Activity.this);
			
			int s =current_page;
			int d = TotalPages;
            if (s==1)
            {
			mProgressDialog.setMessage("Loading Page :"+s+" Of "+d);
			mProgressDialog.setIndeterminate(false);
			}
            // The footer shows "Loading Page :s Of d"; on the first load TotalPages is still 1, so
            // it reads "Loading Page :1 Of 1".
            vv.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            text.setText("Loading Page :"+s+" Of "+d);
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// String.replace swaps every occurrence of end1 in url for the page number
				// followed by end2, so on page 3 each end1 becomes "3" + end2.
				String new_url = url.replace(end1, current_page+end2);
				// The request sends a desktop browser user agent and a referrer, waits up to 18
				// seconds and follows redirects; a network error or an error status throws
				// IOException, caught below, and then no rows are added.
				Document document = Jsoup.connect(new_url)
						.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("http://www.google.com").timeout(18000)
						.followRedirects(true).execute().parse();
				Elements root = document.select("html");
				
				// ref1 selects one element per list row; ref2 selects the page counter, whose
				// matches text() joins into one string.
				Elements rowElements = root.select(ref1);
				String src ="kk";
				
				Elements pageCount = root.select(ref2);
				finalppg = pageCount.text();
				// TotalPages is read from the text between the first "/" and the first ")" of the
				// ref2 match; text like "(Page 1/12)" gives "12", so TotalPages becomes 12. A page
				// without such text keeps TotalPages as it was and is still listed.
				try
				{
				int slash = finalppg.indexOf("/");
				int end = finalppg.indexOf(")");
								
				finalppg=finalppg.substring(slash + 1, end);
				 
					
				// TotalPages is written here on the background thread and read by the scroll
				// listener only after onPostExecute.
				TotalPages = Integer.parseInt(finalppg);
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
			
				for (Element rowElement : rowElements)
				{
					Elements anchors = rowElement.select("a");
					// href comes from the first anchor in the row that has one, while text() joins
					// the text of all the row's anchors.
					String href = anchors.attr("href");
					try
					{
						Elements image = rowElement.select("img");
						// abs:src resolves the image address against the page URL and yields an
						// empty string when the row has no img.
						src = image.attr("abs:src");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(SONGNAME, anchors.text());
					map.put(subdesc,src);
					// A link containing contentt is stored unchanged; any other link is prefixed
					// with start.
					if(href.contains(contentt))
					{
						map.put(desc1,href );
					}
					else
					{
						map.put(desc1,start+ href);
					}
					
					// Absolute http or https links that lack contentt are dropped, so only
					// relative links and links containing contentt become rows.
					if((href.startsWith("http://") || href.startsWith("https://"))&& !href.contains(contentt))
						continue;
					
					rows.add(map);
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The spinner is hidden and the rows are appended here on the main thread, so the
			// adapter's list is never changed off it.
			vv.setVisibility(View.GONE);
			text.setVisibility(View.GONE);
			arraylist.addAll(rows);
			adapter2.notifyDataSetChanged();
			// Each finished load installs a new listener, resetting loading to true and
			// previousTotal to 0 for the next page.
			mListView.setOnScrollListener(new loadatend());			
			 
		}
		
	}
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;
	String ref1,ref2,ref3,searchee,groupchat,share,start,contentt;
	String url;
	MovSongsAdapter2 adapter2;
	private ListView mListView;
	/**
	 * Keys of each row map: SONGNAME holds the link text, subdesc the image URL and desc1 the
	 * target link; URL is the intent extra key for the page address.
	 */
	public static String SONGNAME = "songname";
	public static String URL = "url";
	public static String subdesc="subdesc";
	public static String desc1="desc1";
	public static String desc2="desc2";
	public static String link = "link";
	String finalppg,pages="ok";
	/**
	 * Pages are 1-based; because TotalPages also starts at 1, no further page is requested until
	 * the first page's counter has been parsed.
	 */
	public int current_page=1;
	public int TotalPages=1;
	InterstitialAd mInterstitialAd;
	TextView text;
	ImageView vv;
	String end1,end2,descrr,middle;
	/**
	 * count is static, so it is shared by every instance of this screen and survives recreate.
	 */
	static int count=0;
	LinearLayout homel,lyricsl,requestl,playerl,searchl,admoblayout;
    TextView homet,lyricst,requestt,playert,searcht;
    ImageView home,lyrics,request,player,search;
}
