/*
 * Lists entries scraped from a paged HTML site. For each page a background task downloads the page
 * with Jsoup, reads the total page count from the pager and turns each catRow div into a row with
 * its name, image address and link prefixed by the database's start value. The rows are appended
 * to a ListView backed by MovSongsAdapter. Scrolling near the end fetches the next page until the
 * page count is reached, with a spinning footer shown during each fetch. Constructor values are
 * also stored as arguments so a re-created fragment can recover them.
 */
package com.valmenix.songs;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valmenix.songs.DB.DatabAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeJOBS extends Fragment {
	static String replace;
	static String replacewith;
	public static String SONGNAME = "songname";
	public static String subdesc = "subdesc";
	public static String desc1 = "desc1";
	public static String desc2 = "desc2";
	public static String link="link";
	////ADMOB//////
		LinearLayout admoblayout;
	////////////////////footer too
		LinearLayout bpoll,homell,itll,morell;
		LinearLayout homel,playerl,lyricsl,requestl,searchl;
		TextView homet,hometx,bpotex,ittex,moretx;
		TextView playert,lyricst,requestt,searcht;
		ImageView home,lyrics,request,search,vv,player;
	       public static int count = 1;
	ActionBar bar;
	ArrayList<HashMap<String, String>> arraylist;
	 private ListView mListView;
	 String url,ref1,ref2;
	 /**
	  * Number of the page the next Description task fetches. It is incremented by the scroll
	  * listener.
	  */
	 int current_page=1;
	String finalppg;
	/**
	 * Stays 1 until a page's pager text parses, which keeps the scroll listener from fetching more
	 * pages.
	 */
	int TotalPages=1;
     int load,jo;
     Context context;
 	 String start,middle,groupchat,livechat;
 	 String descrr,share;
 	 TextView help,text;
 	 // The system recreates the fragment through this one after a rotation or restore, and the
 	 // arguments give back what the other constructor was handed.
 	 public HomeJOBS() {
 	 }
 	 /**
 	  * Keeps the values in fields for immediate use and copies url, page and jo into the
 	  * arguments. The context is not in the arguments; onCreateView takes it from the activity
 	  * instead.
 	  */
 	 public HomeJOBS(String string, int i, int showProgress, Context applicationContext) {
 		 url=string;
	       	 current_page=i;
	       	 jo=showProgress;
	       	 context=applicationContext;
	       	 Bundle args = new Bundle();
	       	 args.putString("url", string);
	       	 args.putInt("page", i);
	       	 args.putInt("jo", showProgress);
	       	 setArguments(args);
 		}
	   ProgressDialog mProgressDialog;
	  MovSongsAdapter adapter;
	  Cursor cursor;
	  
	  
	  private DatabAdapter dbhelper;
		@Override
		public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		 	
		    View rootView = inflater.inflate(R.layout.jobs_layout,container, false);
		    View footerView = inflater.inflate(R.layout.loadingfooter, null, false);
		    // A null context means the system built this fragment through the empty constructor,
		    // so the values come back from the arguments.
		    if (context == null) {
		    	url = getArguments().getString("url");
		    	current_page = getArguments().getInt("page");
		    	jo = getArguments().getInt("jo");
		    	context = getActivity().getApplicationContext();
		    }
		   
		    
		    
		    // A failed read is swallowed and leaves start null, so every link becomes "null"
		    // followed by its href.
		    try {
			     dbhelper = new DatabAdapter(context);
			     dbhelper.open();
			     cursor = dbhelper.fetchAlldata();
			     ref1 = cursor.getString(cursor.getColumnIndexOrThrow("ref1"));
			     ref2 = cursor.getString(cursor.getColumnIndexOrThrow("ref2"));
			     start = cursor.getString(cursor.getColumnIndexOrThrow("start"));
			     cursor.close();
			     dbhelper.close();
			
     }
	     catch(Exception e)
	     {}
			Typeface face=Typeface.createFromAsset(getActivity().getAssets(), "ANTQUABI.TTF");
			// Locate the loading footer views
			text = (TextView) footerView.findViewById(R.id.loadingtext);
			vv=(ImageView)footerView.findViewById(R.id.bufferingcircle);
			//////////////////rotating image///////
			RotateAnimation anim = new RotateAnimation(0f, 360f,
				      Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				      0.5f);
				    anim.setInterpolator(new LinearInterpolator());
				    anim.setRepeatCount(Animation.INFINITE);
				    anim.setDuration(1000);

				    // Start animating
				    vv.setAnimation(anim);
				    vv.startAnimation(anim);
				    ///////////////EndROTAtING Image///////
			
			mListView = (ListView) rootView.findViewById(R.id.mListView);
			   	 
			        arraylist = new ArrayList<HashMap<String, String>>();
			        admoblayout = (LinearLayout) rootView.findViewById(R.id.admoblayout);
			    	AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
		            AdRequest adRequest = new AdRequest.Builder().build();
		     	               mAdView.loadAd(adRequest);
		     	              mAdView.setAdListener(new AdListener() {
		     	                  public void onAdLoaded() {
		     	                      super.onAdLoaded();
		     	                      admoblayout.setVisibility(View.VISIBLE);
		     	                  }
		     	              });
			        // The task starts before adapter is assigned. This works because onPostExecute
			        // runs later on the main thread, after this method has returned.
			        new Description().execute();
			    	adapter = new MovSongsAdapter(getActivity(), arraylist);
			
					// Binds the Adapter to the ListView
					mListView.setAdapter(adapter);
					mListView.addFooterView(footerView);
		    
		    
				
		    return rootView;
		}

		private class Description extends AsyncTask<Void, Void, Void> {
	   	 
			 String desc="1";
			 // The page's rows, handed to the list on the main thread in onPostExecute.
			 ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	 	// Show Progress Dialog
	 		@Override
	 		protected void onPreExecute() {
	 			super.onPreExecute();
	 		// The dialog appears only for page 1 and only when jo is 1; later pages show just the
	 		// footer text and spinner.
	 		mProgressDialog=new ProgressDialog(getActivity());
			if(current_page==1){
		    
			
		    mProgressDialog.setMessage("Loading.. Please Wait");
			mProgressDialog.setIndeterminate(false);
			if(jo==1){mProgressDialog.show();}
			}
			vv.setVisibility(View.VISIBLE);
			text.setVisibility(View.VISIBLE);
			// For example "Loading Page :2 Of 5".
			text.setText("Loading Page :"+current_page+" Of "+TotalPages);
	 		}
	 		// Fetch the current page, read the page count and add one row per catRow entry
	 		@Override
	 		protected Void doInBackground(Void... params) {
	 			try {
					 // The base address must contain "1.html" for paging to change the request;
					 // for page 3, ".../list/1.html" becomes ".../list/3.html".
					 String new_url = url.replace("1.html",current_page+".html");
								
								// Times out after 12 seconds. An IOException is caught below and
								// leaves rows empty for this page.
								Document document =Jsoup.connect(new_url).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").timeout(12000).followRedirects(true).execute().parse();
	 			Elements root=document.select("html");
	 			Elements rowElements=root.select("div[class=catRow]");
	 			String src="kk";
	 			
	 			Elements pageCount=root.select("div.pgn div");
	 			finalppg=pageCount.text();
	 			// A page without "/" before ")" and a number between them keeps TotalPages.
	 			try {
	 			int slash=finalppg.indexOf("/");
	 			int end=finalppg.indexOf(")");
	 			// For pager text "(3/25)" the characters between "/" and ")" give "25", which
	 			// becomes TotalPages.
	 			finalppg=finalppg.substring(slash+1, end);
	 			TotalPages=Integer.parseInt(finalppg);
	 			} catch (RuntimeException e) {
	 			    e.printStackTrace();
	 			}
	 			for (Element rowElement : rowElements) {
	 				
	 				Elements anchors=rowElement.select("a");
	 				// Elements.attr gives the href of the first matching anchor, while text()
	 				// below joins the text of all anchors in the row.
	 				String href=anchors.attr("href");
	 				try {
	 				    Elements image = rowElement.select("img");
	 				  // "abs:" resolves the image address against the page's URL. A row with no
	 				  // image gets an empty string.
	 				  src = image.attr("abs:src");;
	 				} catch (Exception e) {
	 				    e.printStackTrace();
	 				}
	 				
	 					HashMap<String, String> map = new HashMap<String, String>();
	 					map.put("songname", anchors.text());
	 					map.put("subdesc",src);
	 					map.put("desc1", start+href);
	 					rows.add(map);
	 				}
	 			
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
	 		}
				@Override
				protected void onPostExecute(Void result) {
					// Rows are built off the main thread and only merged into the adapter's list
					// here, on the main thread.
					arraylist.addAll(rows);
					adapter.notifyDataSetChanged();;
					if(mProgressDialog.isShowing()){mProgressDialog.dismiss();}
					vv.setVisibility(View.GONE);
					text.setVisibility(View.GONE);
					//////////////////on Scroll Listener/////////////////
							mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

							    private int visibleThreshold = 10;
							    private int previousTotal = 0;
							    private boolean loading = true;


							    @Override
							    public void onScrollStateChanged(AbsListView view, int scrollState) {

							    }

							    @Override
							    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

							        // Load more if we have reach the threshold.

							         if (loading && (totalItemCount > previousTotal)) {
							            loading = false;
							            previousTotal = totalItemCount;
							        }
							        // With 21 items including the footer, 8 visible and the first
							        // visible at 3, 21 - 8 = 13 is at most 3 + 10, so the next
							        // page is requested. This holds only while current_page is
							        // below TotalPages.
							        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && (current_page<TotalPages)) {
							        	current_page++;
							        	
							        	if(current_page>TotalPages)
							        	{Toast.makeText(getActivity().getApplicationContext(), "No More Content to Display", Toast.LENGTH_SHORT).show();}
							        	else
							  	      {
							        		  new Description().execute();
							  	      }
							        	      
									        
							            // Blocks further requests until a later scroll sees
							            // totalItemCount grow past previousTotal.
							            loading = true;
							        }
							    }
							});
							//////////////////end on Scroll Listener/////////////////
				}
	 	}
		
		@Override
		public void onResume() {
	    super.onResume();
	    // Shows a "Resumed" toast every time the fragment resumes.
	    Toast.makeText(getActivity(), "Resumed", Toast.LENGTH_SHORT).show();

	  }
		
		
		
}
