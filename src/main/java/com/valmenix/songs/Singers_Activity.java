/*
 * Shows a paged list of media links scraped from the web page whose address arrives in the
 * launching intent's "url" extra. When the device is online, onCreate reads CSS selectors, URL
 * pieces and share texts from the database, wires the footer buttons and ads, and starts a
 * Description task for page 1. Each Description fetches one page with Jsoup off the main thread
 * and builds row maps. It then appends them to arraylist on the main thread and installs a fresh
 * loadatend listener, which starts the next page when the list is scrolled near its end. The
 * static count1 goes up on each resume and each extra page load, and the full-screen ad shows
 * whenever it is a multiple of 8.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.valmenix.songs.player.MusicPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Singers_Activity extends Activity {
	ListView mListView;
	MovSongsAdapter3 adapter3;
	ArrayList<HashMap<String, String>> arraylist;
	static String imgurl;
	/**
	 * Static, so it is shared by every instance of this screen and survives recreate(). onResume
	 * and each extra page load add one to it, the full-screen ad is shown when it is a multiple of
	 * 8, and closing that ad sets it back to 0.
	 */
	static int count1=0;
	/**
	 * Keys of each row map in arraylist: SONGNAME holds the trimmed link text, subdesc the ref4
	 * text, desc1 the link, desc2 the ref5 text and num the running number.
	 */
	public static String SONGNAME = "songname";
	public static String URL = "url";
	public static String subdesc = "subdesc";
	public static String desc1 = "desc1";
	public static String desc2 = "desc2";
	public static String link = "link";
	public static String num = "num";
	public static String imur = "imur";
	/**
	 * Running number given to each kept row, starting at 1; it is never reset, so numbering
	 * carries on from one page to the next.
	 */
	int number = 1;
	String pages = "ok";
    /**
     * current_page is the page that the running or next Description fetches. TotalPages starts at
     * 1 and takes the count parsed from each page, so when no count can be parsed only page 1 is
     * ever loaded.
     */
    public int current_page = 1;
    public int TotalPages = 1;
    String finalppg;
    String middle; 
    String descrr;
    String contentt;
    String livechat;
    imagebur imageloader;
    ImageLoader0 imageloader1;
    TextView text;
    TextView homet;
    TextView playert;
    TextView lyricst;
    TextView requestt;
    TextView searcht;
    LinearLayout homel;
    LinearLayout playerl;
    LinearLayout lyricsl;
    LinearLayout requestl;
    LinearLayout searchl;
    String share,groupchat;
    LinearLayout sssdddd;
    ImageView home;
    ImageView player;
    ImageView lyrics;
    ImageView request;
    ImageView search;
    ImageView vv;
    LinearLayout admoblayout;
    ProgressDialog mProgressDialog;
    String url;
    /**
     * Filled from the database in onCreate: ref2 to ref5 are Jsoup selectors, end1 and end2
     * rewrite the URL for each page, start prefixes relative links and searchee is the search page
     * address; all stay null if the read fails.
     */
    String ref1,ref2,ref3,ref4,ref5,searchee,end1,end2,start;
    InterstitialAd mInterstitialAd;
    Cursor cursor;
    private DatabAdapter dbhelper;
    ImageView  mImageView1,mImageView2;
    RelativeLayout headerrelative;
    @SuppressLint("NewApi") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.activity_songspage);
        final ActionBar bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        bar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009f53")));
		 // Everything below, including the first Description task, runs only while a network is
		 // connected; offline, the screen is left unbuilt and onResume shows the retry panel.
		 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
		
	         // The cursor is read at its current position without any move call; any exception,
	         // such as a missing column, is swallowed and leaves the fields not yet read null.
	         try {
	               dbhelper = new DatabAdapter(this);
	               dbhelper.open();
	        	   cursor = dbhelper.fetchAlldata();
	               groupchat = cursor.getString(cursor.getColumnIndexOrThrow("groupchat"));
	               share = cursor.getString(cursor.getColumnIndexOrThrow("share"));
	       		   ref1 = cursor.getString(cursor.getColumnIndexOrThrow("ref1"));
	    		   ref2=cursor.getString(cursor.getColumnIndexOrThrow("ref2"));
	    		   ref3=cursor.getString(cursor.getColumnIndexOrThrow("ref3"));
	    		   ref4=cursor.getString(cursor.getColumnIndexOrThrow("ref4"));
	    		   ref5=cursor.getString(cursor.getColumnIndexOrThrow("ref5"));
	    		   searchee=cursor.getString(cursor.getColumnIndexOrThrow("search"));
	    		   end1=cursor.getString(cursor.getColumnIndexOrThrow("end1"));
	    		   end2=cursor.getString(cursor.getColumnIndexOrThrow("end2"));
	    		   start=cursor.getString(cursor.getColumnIndexOrThrow("start"));
	    		   // contentt is a marker text: links containing it are stored unchanged and pass
	    		   // the absolute-link filter in Description.
	    		   contentt=cursor.getString(cursor.getColumnIndexOrThrow("Desc"));
	    		   cursor.close();
	    		   dbhelper.close();
				}
				catch(Exception e)
				{
				}
	         homel= (LinearLayout) findViewById(R.id.homel);
	     	 playerl= (LinearLayout) findViewById(R.id.playerl);
	     	 lyricsl= (LinearLayout) findViewById(R.id.lyricsl);
	     	 requestl= (LinearLayout) findViewById(R.id.requestl);
	     	 searchl= (LinearLayout) findViewById(R.id.searchl);
      	  home =(ImageView) findViewById(R.id.ftrhome);
    	  player =(ImageView) findViewById(R.id.ftrplayer);
    	  lyrics =(ImageView) findViewById(R.id.ftrlyrics);
    	  request =(ImageView) findViewById(R.id.ftrrequest);
    	  search =(ImageView) findViewById(R.id.ftrsearch);
      	  homet= (TextView) findViewById(R.id.homeetext);
      	  playert= (TextView) findViewById(R.id.playertext);
      	  lyricst= (TextView) findViewById(R.id.lyricstext);
      	  requestt= (TextView) findViewById(R.id.requesttext);
   	      searcht= (TextView) findViewById(R.id.searchtext);						 
		 Typeface face = Typeface.createFromAsset(getAssets(),"ANTQUABI.TTF");
		 homet.setTypeface(face);
		 playert.setTypeface(face);
		 lyricst.setTypeface(face);
		 requestt.setTypeface(face);
		 searcht.setTypeface(face);
		 playerl.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(getApplicationContext(),MusicPlayer.class);
					i.putExtra("POS", "player");
					// CLEAR_TOP reuses a MusicPlayer already in the task and drops the activities
					// above it, instead of stacking a second player.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			});			 
			
			homel.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(getApplicationContext(),MainActivitya.class);
					startActivity(i);
				}
			});			 
			
			lyricsl.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
				    Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
				    startActivity(intent);
				}
			});	
			
			
			requestl.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					// share and groupchat are read at click time, so they are null here if the
					// database read in onCreate failed.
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
				public void onClick(View arg0) {
			    	Intent i = new Intent(getApplicationContext(),Contactus.class);
					String myurl=groupchat;
					i.putExtra("stuff", myurl);
					startActivity(i);
				}
			});		
        LayoutInflater inflater = (LayoutInflater) this.getSystemService
                  (Context.LAYOUT_INFLATER_SERVICE);
          View footerView = inflater.inflate(R.layout.loadingfooter, null, false);  
        text=(TextView)footerView.findViewById(R.id.loadingtext);	
        vv= (ImageView) footerView.findViewById(R.id.bufferingcircle);
      	// Type 1 is Animation.RELATIVE_TO_SELF, so with 0.5f on both axes the spinner turns about
      	// its own centre, one turn per 1000 ms, without end.
      	RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,1, 0.5f,1, 0.5f);
     	anim.setInterpolator(new LinearInterpolator());
     	anim.setRepeatCount(Animation.INFINITE);
     	anim.setDuration(1000);
     	vv.setAnimation(anim);
     	vv.startAnimation(anim);
		mImageView1 = (ImageView) this.findViewById(R.id.imageView1);
		mImageView2 = (ImageView) this.findViewById(R.id.imageView2);
		sssdddd=(LinearLayout) findViewById(R.id.sssdddd);
		headerrelative=(RelativeLayout) findViewById(R.id.headerrelative);
		mImageView1.setVisibility(View.GONE);
		mImageView2.setVisibility(View.GONE);
		sssdddd.setVisibility(View.GONE);
		headerrelative.setVisibility(View.GONE);
	    admoblayout=(LinearLayout)findViewById(R.id.admoblayout);
	    
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    // The banner container is made visible only once an ad has loaded.
	    mAdView.setAdListener(new AdListener() {
	    	@Override
	    	public void onAdLoaded() {
	    		super.onAdLoaded();
	    		admoblayout.setVisibility(View.VISIBLE);
	    	}
	    });
		
	 mInterstitialAd = new InterstitialAd(this);
     mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenad));		
     final AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
     mInterstitialAd.loadAd(adRequest1);	        
     // A new full-screen ad is requested as soon as one is closed, so the next show has one ready,
     // and count1 restarts at 0.
     mInterstitialAd.setAdListener(new AdListener(){
    	   public void onAdClosed(){
         mInterstitialAd.loadAd(adRequest1);
         count1=0;
    	   }
     });
	// url is the first page's address, which doInBackground rewrites for each page; titlee becomes
	// the action bar title.
	Intent ii = getIntent();
    url = ii.getStringExtra("url");
	final String titlee= ii.getStringExtra("titlee");
	setTitle(titlee);
		arraylist = new ArrayList<HashMap<String, String>>();
        mListView = (ListView) findViewById(R.id.mListView);		
    	// The task's onPostExecute runs on the main thread only after onCreate returns, so
    	// adapter3 and the footer are in place before any rows arrive.
    	new Description().execute();
		adapter3 = new MovSongsAdapter3(this, arraylist);
		mListView.setAdapter(adapter3);        
		mListView.addFooterView(footerView);
		}

	   } 
	   protected void onResume() {		 
		   ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		   NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		  if (activeNetwork != null && activeNetwork.isConnected()) {			  
			     // The check comes before count1++, so the first resume, with count1 at 0, shows a
			     // loaded ad, and after that every eighth count does, counting page loads from
			     // loadatend too.
			     if((count1%8==0)) 
			     {
		           // mInterstitialAd is null when the screen was built offline.
		           if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			       mInterstitialAd.show();
		           }
			     }
			     count1++;
		  }
		  else{
			       ((LinearLayout) findViewById(R.id.internetnahi)).setVisibility(View.VISIBLE);
		            // Offline branch: the no-connection panel is shown, and its button calls
		            // recreate() only once a network is up, which runs onCreate again with the
		            // full setup.
		            TextView textds=(TextView) findViewById(R.id.textds);
		            TextView textdss=(TextView) findViewById(R.id.textdss);
		            TextView buttnssubmit=(TextView) findViewById(R.id.buttnssubmit);
		   			 Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(),"ANTQUABI.TTF");
		   			 textds.setTypeface(face);
		   			 textdss.setTypeface(face);
		   			 buttnssubmit.setTypeface(face);
		            buttnssubmit.setOnClickListener(new View.OnClickListener() {        
		                @Override
		                public void onClick(View arg0) {
		             		 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		             		 NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		             		if (activeNetwork != null && activeNetwork.isConnected()) {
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
 // Paired with reportActivityStop in onStop, so analytics records each period this screen is
 // visible.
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
	 @Override
	    public boolean onMenuItemSelected(int featureId, MenuItem item) {
	        // Returns true for every item, handled or not. The search and more items open
	        // Appswebview with an address in "stuff" and a title in "mytitle" only when online;
	        // otherwise they show a long toast.
	        int theId = item.getItemId();
	 
	        if (theId == android.R.id.home) {
	            finish();
	        }
	        else if(theId == R.id.searchhh){
	   		 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			 NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {			
	    	Intent i = new Intent(getApplicationContext(),Appswebview.class);
	        String mytitle="Search Song";
	        String myurl = searchee;
			i.putExtra("stuff", myurl);
			i.putExtra("mytitle",mytitle);
			startActivity(i);
			}else{
				Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_LONG).show();
			}
	    }
	   else if(theId == R.id.moreeee){
		 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {	
		Intent ii = getIntent();
    	Intent i = new Intent(getApplicationContext(),Appswebview.class);
        String mytitle="Recommended Apps";
        String myurl = getString(R.string.title_activity_spladh);		
		i.putExtra("stuff", myurl);
		i.putExtra("mytitle",mytitle);
		startActivity(i);
		}else{
			Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_LONG).show();
		}
   }
	        return true;
  }
	
    /**
     * Fetches page current_page, parses its rows with the stored selectors off the UI thread, and
     * appends them to arraylist on it.
     */
    private class Description  extends  AsyncTask<Void, Void, Void> {
    	String desc = "1";        
    	// The page's rows, handed to the list on the main thread in onPostExecute.
    	ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
    	@Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Singers_Activity.this);
            int s=current_page;
            int d=TotalPages;
            if(s==1){
		 mProgressDialog.setMessage("Loading Page :"+s+" Of "+d);
	     mProgressDialog.setIndeterminate(false);
            }
       	// The footer spinner and label show the progress in the list itself; on page 3 of 12 the
       	// label reads "Loading Page :3 Of 12".
       	vv.setVisibility(View.VISIBLE);
    	text.setVisibility(View.VISIBLE);
    	text.setText("Loading Page :"+s+" Of "+d);
        }
        @Override
        protected Void doInBackground(Void... params) {
	        try {
	            // String.replace swaps every occurrence of end1 for the page number followed by
	            // end2. For example, with url ending in "list/1.html", end1 "1.html" and end2
	            // ".html", page 3 gives "list/3.html".
	            String new_url  = url.replace(end1, current_page +end2);
	            // Fetches with a desktop browser user agent and a referrer, an 18-second timeout
	            // and redirects followed; an IOException ends the task with no rows for this page.
	            Document document = Jsoup.connect(new_url)
	      			    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
	      			    .referrer("http://www.google.com").timeout(18000).followRedirects(true).execute().parse();	
    	            Elements	 root = document.select("html");
    	            // ref3 picks one element per list row, and ref2 the element whose text holds
    	            // the page count.
    	            Elements	 rowElements = root.select(ref3);
    	            Elements	 pageCount = root.select(ref2);
    	            finalppg = pageCount.text();
    	            // The page total is the text between the first "/" and the first ")", so
    	            // "(1/12)" gives "12". If ")" is missing, or comes before "/", or the slice
    	            // is not an integer, TotalPages stays and the page is still listed.
    	            try {
    	            int slash = finalppg.indexOf("/"); 
    	            int end = finalppg.indexOf(")"); 
    	            finalppg = finalppg.substring(slash+1, end);
    	            TotalPages = Integer.parseInt(finalppg);
    	            } catch(RuntimeException e) { e.printStackTrace(); }
	            // Locate the nodes that contains data we needed
	            for (Element rowElement : rowElements) {
    	            String singer = "Unknown";
    	            String size = "Unknown";
 	                // anchors holds every link in the row: href comes from the first link that has
 	                // one, while naam joins the text of all of them.
 	                Elements	 anchors= rowElement.select("a");
	        	    String  href = anchors.attr("href");
	        	  	String naam = anchors.text();
	                try{
 	        	  	// singer and size keep "Unknown" only if the selector throws; a selector that
 	        	  	// matches nothing gives an empty string.
 	        	  	Elements	 singerElements= anchors.select(ref4);
 	        	  	singer = singerElements.text();
	                }
 	        	  	catch(Exception e2) {	e2.printStackTrace();	}
	                try{
		        	  	Elements	 sizeElements = anchors.select(ref5);
		        	  	size = sizeElements.text();
			    	}
	        	  	catch(Exception e2) { e2.printStackTrace();	}
	        	  	try {
	        	   	     // Cuts the name just after the first media extension found, checking
	        	   	     // .mp3, then .mp4, then .3gp, ignoring case; "Song.MP3 4 MB" becomes
	        	   	     // "Song.MP3".
	        	   	     if(naam.toLowerCase().contains(".mp3"))  naam =naam.substring(0,naam.toLowerCase().indexOf(".mp3")+4);	
	        	  	     else if(naam.toLowerCase().contains(".mp4"))  naam =naam.substring(0,naam.toLowerCase().indexOf(".mp4")+4);	
	        	  	     else if(naam.toLowerCase().contains(".3gp"))naam =naam.substring(0,naam.toLowerCase().indexOf(".3gp")+4);	
	        	  	}catch(Exception e1) {	e1.printStackTrace();	}

	                // Set all values in the HashMap for each entry
	                HashMap<String, String> map = new HashMap<String, String>();
                    map.put(SONGNAME, naam);
                    map.put(subdesc, singer);
                    // A link that already contains contentt is stored unchanged; any other link
                    // gets start in front of it, so "/dl/1" is stored as start + "/dl/1".
                    if(href.contains(contentt))
	                map.put(desc1, href);
                    else  map.put(desc1, start+href);
	                map.put(desc2,  size);	                
	                // Rows with an empty name, or an image or zip name, are dropped and use no
	                // number. A row that gets a number can still be dropped by the link filter
	                // below, which leaves a gap in the numbering.
	                if(!naam.trim().isEmpty()){
    	        	     if(!(naam.toLowerCase().contains(".jpg"))&&!(naam.toLowerCase().contains(".png"))&&!(naam.toLowerCase().contains(".jpeg")) && !(naam.toLowerCase().contains(".zip")))	{
	                map.put(num,  number+"");
                	    number+=1;	 
		     
				// Keeps relative links, and absolute links only when they contain contentt.
				if(!(href.startsWith("http://") || href.startsWith("https://"))||(href.contains(contentt)))
				{rows.add(map);}
				}}}
	        }
		catch (IOException e) {
		        e.printStackTrace();
		}           

        return null;
        }
        @Override
        protected void onPostExecute(Void result) {
       		// Rows are added here, on the main thread, so arraylist changes only on the thread
       		// where the ListView reads it.
       		vv.setVisibility(View.GONE);
       	    text.setVisibility(View.GONE);
			// Refresh the list with the loaded results
        	arraylist.addAll(rows);
        	adapter3.notifyDataSetChanged();
	 // A new listener replaces the old one after each page, so its loading state starts fresh with
	 // previousTotal at 0.
	 mListView.setOnScrollListener(new loadatend());
        }
    }
	           
    /**
     * Requests the next page when the list nears its end. loading blocks new requests until
     * totalItemCount grows past previousTotal, and visibleThreshold sets how many rows from the
     * end count as near.
     */
    private class loadatend implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        private int visibleThreshold = 10;
        private int previousTotal = 0;
        private boolean loading = true;

        public loadatend() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // With a fresh listener, the first call that has any items clears loading, because
            // totalItemCount counts the footer and so is above 0.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Near the end means the items not yet on screen number at most visibleThreshold more
            // than those above it; for example, 25 items with 8 shown from index 8 gives 17 <= 18,
            // so the next page is requested.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                // Once current_page reaches TotalPages nothing more is requested, so the last
                // parsed page ends the scrolling loads.
                if(current_page < TotalPages){
                 current_page = current_page + 1;      
                 if(current_page>TotalPages){
	    			Toast.makeText(getApplicationContext(), "No More Content to Display", Toast.LENGTH_SHORT).show();
    	          }else{
                    new Description().execute();
				     // Each extra page load adds to count1 as a resume does, and every eighth
				     // count shows the loaded full-screen ad.
				     count1++;
				     if((count1%8==0)) 
				     {
			           if (mInterstitialAd.isLoaded()) {
				       mInterstitialAd.show();
			           }
				    }
                    }
		    // Blocks further requests until the list grows; onPostExecute then replaces this
		    // listener with a new one anyway.
		    loading = true;
		    }
            }
        }
    }
}
