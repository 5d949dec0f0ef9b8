/*
 * Shows one paged list of song rows scraped from a remote HTML page, with header images, a bottom
 * button bar, a banner ad and an interstitial ad. onCreate only does its work when a network is
 * connected: it reads URL pieces and CSS selectors from the cursor returned by the local database
 * adapter, wires the bar buttons, sizes the header images, and starts a Description task for page
 * current_page. Description downloads and parses the page in the background, then on the main
 * thread appends its rows to arraylist, which adapter3 shows, and installs a fresh loadatend
 * listener. That listener raises current_page and starts the next task when the list is scrolled
 * near its end. The static count2 is bumped by resumes and by page loads, and it paces the
 * interstitial until a closed ad resets it to 0.
 */
package com.valmenix.songs;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

public class Songs_Activity extends Activity {
	
	/**
	 * Running row number across all pages. It is written under the num key and only advances for
	 * rows whose name passes the media-name filter.
	 */
	int number=1;
	
	/**
	 * Static, so the count outlives this instance and a recreated activity. onResume and each
	 * scroll-triggered load add one, and closing the interstitial resets it to 0.
	 */
	static int count2=0;
			private ListView mListView;
			MovSongsAdapter3 adapter3 ;
			String pages="ok";
			/**
			 * Backs adapter3. It is only appended to in onPostExecute on the main thread, followed
			 * by notifyDataSetChanged.
			 */
			ArrayList<HashMap<String, String>> arraylist;
			/**
			 * Public static keys of each row map built in Description: name, singer, link, size
			 * and number.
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
			 * Static and only assigned a non-empty address, so a page that yields no image keeps
			 * whatever address an earlier parse left here.
			 */
			static String imgurl;
			imagebur imageloader;
			ImageLoader0 imageloader1;
			TextView text;
			TextView requestt,homet,playert,lyricst,searcht;
			/**
			 * current_page is the page the next Description task fetches. TotalPages comes from
			 * the pager text. Both start at 1, so no further page loads until a parse raises
			 * TotalPages.
			 */
			public int current_page=1;
			public int TotalPages=1;
			ImageView mImageView1,vv,mImageView2;
			ProgressDialog mProgressDialog;
			LinearLayout admoblayout;
			/**
			 * Filled from the database: end1 and end2 rewrite url per page, ref2 to ref5 are
			 * selectors for pager, rows, singer and size, start prefixes relative links, contentt
			 * marks in-site links, titleload gates the header images, and share, groupchat and
			 * searchee feed the buttons.
			 */
			String end1,end2,finalppg,start,share,groupchat,searchee,ref1,ref2,ref3,ref4,ref5,middle,contentt,titleload;
			Cursor cursor;
			private DatabAdapter dbhelper;
			LinearLayout sssdddd,searchl,homel,playerl,lyricsl,requestl;

			ImageView lyrics,request,player,search,home;

			InterstitialAd mInterstitialAd;

			  @SuppressLint("NewApi")
			@Override
			  protected void onCreate(Bundle savedInstanceState) {
				  super.onCreate(savedInstanceState);
				  setContentView(R.layout.activity_songspage);
				  
			ActionBar bar;
				bar = getActionBar();
				// Up navigation is enabled; onMenuItemSelected answers it with finish(). The icon
				// is made transparent and the bar is coloured.
				bar.setDisplayHomeAsUpEnabled(true);
				 bar.setHomeButtonEnabled(true);
				 bar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
				  bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009f53")));
				ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				 
				// ARE WE CONNECTED TO THE NET
				NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				// Everything below, including views, listeners, ads and the first page load, runs
				// only when connected. Offline, only the layout is set, and onResume deals with
				// the offline panel.
				if(activeNetwork!=null&&activeNetwork.isConnected()){
				  
				  try{
					 
					  // The reads run in order. The first exception, for example from a missing
					  // column, leaves every later field null, and the exception is swallowed.
					  dbhelper = new DatabAdapter(this);
					  dbhelper.open();

					  cursor = dbhelper.fetchAlldata();
					  groupchat = cursor.getString(cursor.getColumnIndexOrThrow("groupchat"));
					  share = cursor.getString(cursor.getColumnIndexOrThrow("share"));
					  ref1= cursor.getString(cursor.getColumnIndexOrThrow("ref1"));
					  ref2= cursor.getString(cursor.getColumnIndexOrThrow("ref2"));
					  ref3= cursor.getString(cursor.getColumnIndexOrThrow("ref3"));
					  ref4= cursor.getString(cursor.getColumnIndexOrThrow("ref4"));
					  ref5= cursor.getString(cursor.getColumnIndexOrThrow("ref5"));
					  searchee= cursor.getString(cursor.getColumnIndexOrThrow("search"));
			
					  end1= cursor.getString(cursor.getColumnIndexOrThrow("end1"));
					  end2= cursor.getString(cursor.getColumnIndexOrThrow("end2"));
					  titleload= cursor.getString(cursor.getColumnIndexOrThrow("title"));

					  start= cursor.getString(cursor.getColumnIndexOrThrow("start"));

					  contentt= cursor.getString(cursor.getColumnIndexOrThrow("Desc"));
					  cursor.close();
					  dbhelper.close();

				  }
				  catch(Exception e){
				  }
				 
		
				  
				  homel= (LinearLayout)findViewById(R.id.homel);
				  playerl = (LinearLayout)findViewById(R.id.playerl);
				  lyricsl = (LinearLayout)findViewById(R.id.lyricsl);
				  requestl = (LinearLayout)findViewById(R.id.requestl);
				  searchl = (LinearLayout)findViewById(R.id.searchl);
				  						
				  home = (ImageView)findViewById(R.id.ftrhome);
				  player = (ImageView)findViewById(R.id.ftrplayer);
				  lyrics = (ImageView)findViewById(R.id.ftrlyrics);
				  request = (ImageView)findViewById(R.id.ftrrequest);
				  search = (ImageView)findViewById(R.id.ftrsearch);
				 
				  
				  homet = (TextView)findViewById(R.id.homeetext);
				  playert = (TextView)findViewById(R.id.playertext);
				  lyricst = (TextView)findViewById(R.id.lyricstext);
				  requestt = (TextView)findViewById(R.id.requesttext);
				  searcht = (TextView)findViewById(R.id.searchtext);
					
				  // One font from the assets folder is applied to the five bar labels.
				  Typeface face=Typeface.createFromAsset(getAssets(), "ANTQUABI.TTF");
					  
				  homet.setTypeface(face);
				  playert.setTypeface(face);
				  lyricst.setTypeface(face);
				  requestt.setTypeface(face);
				  searcht.setTypeface(face);

				  	playerl.setOnClickListener(new View.OnClickListener() {

				      public void onClick(View arg0) {
				    	
				        // CLEAR_TOP brings an existing player activity forward by clearing what
				        // sits above it. POS tells it to open in player mode.
				        Intent i = new Intent(getApplicationContext(), MusicPlayer.class);
				        i.putExtra("POS", "player");
				    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        startActivity(i);
				      }
				    });
				    
				    homel.setOnClickListener(new View.OnClickListener() {

				        public void onClick(View arg0) {
				          Intent i = new Intent(getApplicationContext(), MainActivitya.class);
				          startActivity(i);
				        }
				      });
				    

				    lyricsl.setOnClickListener(new View.OnClickListener() {

				    	public void onClick(View arg0) {
				    			// Opens the system list of downloads.
				    			Intent i = new Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS); 
				    			startActivity(i); 
				    	}
				    });
				    
				    requestl.setOnClickListener(new View.OnClickListener() {

				        public void onClick(View arg0) {
				      	  // Shares the database's share text as plain text through a chooser.
				      	  String shareBody = share;
				            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				            sharingIntent.setType("text/plain");
				            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "WapKing -Free Songs Downloader");
				            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
				        }
				      });
				    
				    searchl.setOnClickListener(new View.OnClickListener() {

				        public void onClick(View arg0) {
				          // Passes the groupchat address from the database under the "stuff"
				          // extra.
				          Intent i = new Intent(getApplicationContext(), Contactus.class);
				          
				          String myurl=groupchat;
				      	
				          i.putExtra("stuff", myurl);
				          
				          startActivity(i);
				        }
				      });
			
				  LayoutInflater inflater = (LayoutInflater) this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Footer holding the loading text and spinner. It is inflated without a parent
					// and added to the list after the adapter.
					View footerView = inflater.inflate(R.layout.loadingfooter, null, false);
					
				  text = (TextView)footerView.findViewById(R.id.loadingtext);
				  vv = (ImageView)footerView.findViewById(R.id.bufferingcircle);
				  
				  // Turns the spinner around its own centre, one turn per second, forever. The
				  // linear interpolator keeps the speed even.
				  RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				  anim.setInterpolator(new LinearInterpolator());
				  anim.setRepeatCount(Animation.INFINITE);
				  anim.setDuration(1000);
				  vv.setAnimation(anim);
				  vv.startAnimation(anim);
				  
					mImageView1 = (ImageView) findViewById(R.id.imageView1);
					mImageView2 = (ImageView) findViewById(R.id.imageView2);
					
				
					sssdddd = (LinearLayout) findViewById(R.id.sssdddd);
					
					
					Display display = getWindowManager().getDefaultDisplay();
					// Header image spans the full display width and a quarter of its height. For a
					// 1080x1920 display that is 1080x480.
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(display.getWidth(),display.getHeight()*25/100);
					mImageView1.setLayoutParams(parms); 
					

					ViewGroup.LayoutParams layoutParams = mImageView2.getLayoutParams();
					// Square 15% of the display width. With a width of 1080 that is 162 px, and
					// the container's bottom padding becomes 162/3 = 54 px.
					layoutParams.width = display.getWidth()*15/100;
					layoutParams.height = display.getWidth()*15/100;
					sssdddd.setPadding(0, 0, 0, layoutParams.width/3);
					mImageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					
					mImageView2.setLayoutParams(layoutParams);
					mImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

					admoblayout = (LinearLayout) findViewById(R.id.admoblayout);
					AdView mAdView = (AdView)findViewById(R.id.adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);

					// Keeps the banner container as laid out until an ad actually arrives, then
					// makes it visible.
					mAdView.setAdListener(new AdListener() {

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							admoblayout.setVisibility(LinearLayout.VISIBLE);


						}
					});

					mInterstitialAd = new InterstitialAd(this);
					mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenad));
					AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

					mInterstitialAd.loadAd(adRequest1);

					// Each close requests a fresh ad, so a later show has one ready, and restarts
					// the count2 pacing from 0.
					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {

							mInterstitialAd.loadAd(adRequest1);
							count2 = 0;
						}
					});

				  Intent ii = getIntent();
				  // url is the template for every page. Description rewrites it with current_page
				  // on each run.
				  url = ii.getStringExtra("url");
				  setTitle(ii.getStringExtra("titlee"));
				  arraylist = new ArrayList<HashMap<String, String>>();
			      mListView = (ListView) findViewById(R.id.mListView);
					// The task starts before the adapter is set, but onPostExecute runs on the
					// main thread, so rows are added only after onCreate has returned.
					new Description().execute();
					adapter3 = new MovSongsAdapter3(Songs_Activity.this, arraylist);
					mListView.setAdapter(adapter3);

					mListView.addFooterView(footerView);
				
				}
		
			  }

			  String url;
			 
			  
			  /**
			   * Loads one page per instance. onPreExecute shows the footer spinner, doInBackground
			   * fills rows and TotalPages, and onPostExecute hands the rows to the list.
			   */
			  private class Description extends AsyncTask<Void, Void, Void> {
				
				  String desc="1";
				  // The page's rows, handed to the list on the main thread in onPostExecute.
				  ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
				  @Override
				  protected void onPreExecute() {
					  super.onPreExecute();

						mProgressDialog = new ProgressDialog(Songs_Activity.this);
						 // The current page and total page count are shown in the footer text, for
						 // example "Loading Page :2 Of 15".
						 int s= current_page;
						  int d= TotalPages;
						  if(s==1){
							  
						mProgressDialog.setMessage("Loading Page :"+s+" Of "+d);
						mProgressDialog.setIndeterminate(false);
						  }
						
						vv.setVisibility(ImageView.VISIBLE);
						text.setVisibility(TextView.VISIBLE);
						text.setText("Loading Page :"+s+" Of "+d);
			
					}

				  @Override
				  protected Void doInBackground(Void... params) {
					    try {
					    	// String.replace swaps every occurrence of end1 for the page number
					    	// followed by end2. If end1 is absent, the URL is unchanged and the
					    	// same page is fetched again.
					    	String new_url=url.replace(end1,current_page+end2);
					    	
							// GET with a desktop browser user agent, a referrer, an 18 second
							// timeout and redirects followed. An IOException skips the whole page,
							// so rows stay empty and TotalPages keeps its value.
							Document document = Jsoup .connect(new_url)
											.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
											.referrer("http://www.google.com").timeout(18000)
											.followRedirects(true).execute().parse();
							
								Elements root = document.select("html");
								Elements rowElements = root.select(ref3);
								Elements pageCount= root.select(ref2);
								
								// total page count sits between "/" and ")" in the pager text
								finalppg=pageCount.text();
						    	// The pager text must contain "/" and then ")". For "(2/15)" the
						    	// slice is "15", so TotalPages is 15. Without that text, or with a
						    	// slice that is not an int, TotalPages stays and the page is still listed.
						    	try{
						    	int slash=finalppg.indexOf("/");
						    	int end=finalppg.indexOf(")");
						    	finalppg=finalppg.substring(slash+1, end);
						    	
						    	TotalPages=Integer.parseInt(finalppg);
						    	}
						    	catch (RuntimeException e) {
						    		e.printStackTrace();
						    	}
								 // Within a row, attr returns the href of the first anchor that
								 // has one, while text joins the text of all anchors with spaces.
								 for (Element rowElement : rowElements) {
							        	String href;
							        	 String singer="Unknown";
							      		 Elements anchors = rowElement.select("a");
										
								        	href = anchors.attr("href");
								        	String naam=anchors.text();
								        
								        	// On no match, select returns an empty Elements whose
								        	// text is "", so "Unknown" only survives if an
								        	// exception is thrown.
								        	try{
								        		Elements singerElements = anchors.select(ref4);
										    	singer=singerElements.text();
								        	}
								        	
											 catch (Exception e2) {
												 e2.printStackTrace();
											}
								       	
								    	  String size="Unknown";
									    	try{
									    		Elements sizeElements = anchors.select(ref5);
												size=sizeElements.text();
									    	}
									    	
											 catch (Exception e2) {
												 e2.printStackTrace();
											}
									    	
									    	// cut off anything after the media file extension
									    	try{
									       		   // Only the first extension found in the order .mp3,
									       		   // .mp4, .3gp is used. The search ignores case, but
									       		   // the original casing is kept. For example,
									       		   // "Song.MP3 320kbps" becomes "Song.MP3".
									       		   if(naam.toLowerCase().contains(".mp3")){
									       			   naam=naam.substring(0,naam.toLowerCase().indexOf(".mp3")+4);
									       		   }
									       		   else if(naam.toLowerCase().contains(".mp4")){
										       			   naam=naam.substring(0,naam.toLowerCase().indexOf(".mp4")+4);
										       	 }
									       		else if(naam.toLowerCase().contains(".3gp")){
									       			naam=naam.substring(0,naam.toLowerCase().indexOf(".3gp")+4);
									       		}
								        	}
								    	  catch (Exception e1) {
								    		  e1.printStackTrace();
											}
								        	 
								        	 HashMap<String, String> map = new HashMap<String, String>();
								                       map.put(SONGNAME, naam);
								                        map.put(subdesc, singer);
								                        
								                        if(href.contains(contentt)){
									                       	  
									                       	  map.put(desc1, href);

									                        } else {
									                        	map.put(desc1, start+href);

								                        }
								                        map.put(desc2, size);
								                        
								                        // Empty names and image or zip names are not listed.
								                        // The number is given before the external-link
								                        // check, so a skipped external link still uses one
								                        // up.
								                        if(!naam.trim().isEmpty()&&!naam.toLowerCase().contains(".jpg")&&!naam.toLowerCase().contains(".png")&&!naam.toLowerCase().contains(".jpeg")&&!naam.toLowerCase().contains(".zip")){
								                        	
								                        	  map.put(num, ""+number);
								                        	  number++;
								                        	  // external links are skipped
								                        	  if((href.startsWith("http://") || href.startsWith("https://")) && !href.contains(contentt)) {
								                        		  
										                        } else {
										                       	  rows.add(map);
										                        }
										                        
								                        }
								                       
								                        
								                        
								                        else if(naam.toLowerCase().contains(".jpg")||naam.toLowerCase().contains(".png")||naam.toLowerCase().contains(".jpeg")){
								                            try{
								                        		   Elements image = rowElement.select("img");
									                       		     String src = image.attr("abs:src");
									                       		  
									                       		     if(!src.trim().isEmpty()){
									                       		     imgurl=src;
									                       		     }
								                        	}
								                        	
															 catch (Exception e) {
																e.printStackTrace();
																
															}
								                        }
								        				
								                       	  
				                	 }
								 
								 // On the first page only, an image inside p.showimage overrides
								 // any image taken from the rows.
								 if(current_page==1){	 
								try{
					         		 Elements ul = root.select("p.showimage");
								     Elements image = ul.select("img");
			                       		     String src = image.attr("abs:src");
			                       		  
			                       		     if(!src.trim().isEmpty()){
			                       		     imgurl=src;
			                       		     }
		                        	}
		                        	
									 catch (Exception e) {
										e.printStackTrace();
										
									}
								 }
								
							
							
						} catch (IOException e) {
							e.printStackTrace();
						}
						return null;
						
				  }
				  

				  @Override
				  protected void onPostExecute(Void result) {
					  // Runs on the main thread, so appending to the adapter's list and notifying
					  // it here is safe from the background parse.
					  vv.setVisibility(ImageView.GONE);
					  text.setVisibility(TextView.GONE);
					  arraylist.addAll(rows);
					  adapter3.notifyDataSetChanged();
					  // A new listener for each page resets previousTotal to 0 and loading to
					  // true. Its first scroll callback with any items clears loading, so the next
					  // load can start near the end.
					  mListView.setOnScrollListener(new loadatend());
					
					  try{
					  // Each replace hits every occurrence, applied in the order 2, 1, 3. For
					  // example, "a_1.jpg" becomes "a_4.jpg". A null imgurl throws here, and the
					  // catch skips the images.
					  imgurl=imgurl.replace("2.jpg", "4.jpg");
                 		 imgurl=imgurl.replace("1.jpg", "4.jpg");
                 		     imgurl=imgurl.replace("3.jpg", "4.jpg");
                 		    
               
					  // New loaders are made for each page, so the header images are requested
					  // again after every page.
					  imageloader = new imagebur(getApplicationContext());
					  imageloader1 = new ImageLoader0(getApplicationContext());
					  
						   // Only a titleload of exactly "1" shows the images. "0" or any other
						   // value shows nothing, and a null value lands in the catch.
						   if(!titleload.equals("0")){
							   
							   if(titleload.equals("1")){
									  imageloader.DisplayImage(imgurl, mImageView1);
									  imageloader1.DisplayImage(imgurl, mImageView2);
								   }
						   }
						  
					  }
					  catch (Exception e) {
						  e.printStackTrace();
							
						}
					  
				  }
			
			  
			  }
			  
			  @Override
				protected void onResume() {
			      	ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					 
					// ARE WE CONNECTED TO THE NET
					NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
					if(activeNetwork!=null&&activeNetwork.isConnected()){
						// Shows the interstitial on every eighth resume, starting from count 0. If
						// the ad has not loaded yet, or the screen was built offline, that turn
						// passes without showing it.
						if(count2%8==0 && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
						// The count rises on every connected resume, shown or not. Scroll loads
						// raise the same counter, so both paces share one count.
						count2++;

					}
					else{
						
						  // Offline panel. Its button recreates the activity only once a
						  // connection is back; otherwise a tap does nothing.
						  LinearLayout llll = (LinearLayout) findViewById(R.id.internetnahi);
						  llll.setVisibility(LinearLayout.VISIBLE);
						  TextView textds = (TextView)findViewById(R.id.textds);
						  TextView textdss = (TextView)findViewById(R.id.textdss);
						  TextView buttnssubmit = (TextView)findViewById(R.id.buttnssubmit);
					  	Typeface face=Typeface.createFromAsset(getApplicationContext().getAssets(), "ANTQUABI.TTF");
							  textds.setTypeface(face);
							  textdss.setTypeface(face);
							  buttnssubmit.setTypeface(face);
						  
							  buttnssubmit.setOnClickListener(new View.OnClickListener() {

							      public void onClick(View arg0) {

							    	  ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
									  
										// ARE WE CONNECTED TO THE NET
										NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
										if(activeNetwork!=null&&activeNetwork.isConnected()){
										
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
					// Paired with the stop report in onStop so analytics sees this screen's
					// visible time.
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

				@SuppressWarnings("deprecation")
				public boolean onMenuItemSelected(int featureId, MenuItem item) {
					int theId = item.getItemId();

					if (theId == android.R.id.home) {
						finish();
					}

					if(theId == R.id.searchhh) {
						ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
						 
						// ARE WE CONNECTED TO THE NET
						NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
						if(activeNetwork!=null&&activeNetwork.isConnected()){
				
							// Opens the web view on the database's search address, with its own
							// title.
							Intent i = new Intent(getApplicationContext(), Appswebview.class);
							String mytitle = "Search Song";
							String myurl=searchee;  
							i.putExtra("stuff", myurl); 
							i.putExtra("mytitle",mytitle);
							startActivity(i); 
						}
						else{Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();}
					}
					
					if(theId == R.id.moreeee) {
						ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
						 
						// ARE WE CONNECTED TO THE NET
						NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
						if(activeNetwork!=null&&activeNetwork.isConnected()){
				
							// Same web view, but loading the address held in a string resource.
							Intent i = new Intent(getApplicationContext(), Appswebview.class);
							String mytitle = "Recommended Apps";
							String myurl=getString(R.string.title_activity_spladh);  
							i.putExtra("stuff", myurl); 
							i.putExtra("mytitle",mytitle);
							startActivity(i); 
						}
						else{Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();}
					}
					
					
					return true;
				}

			  /**
			   * Endless-scroll trigger. It starts the next page's Description task once the list
			   * nears its end, while current_page is below TotalPages.
			   */
			  private class loadatend implements AbsListView.OnScrollListener {

				  // The minimum amount of items to have below your current scroll position
			      // before loading more.
			      private int visibleThreshold = 10;
			      
			      // The total number of items in the dataset after the last load
			      private int previousTotal = 0;
			      
			      // True if we are still waiting for the last set of data to load.
			      private boolean loading = true;

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			        // If it’s still loading, we check to see if the dataset count has
			        // changed, if so we conclude it has finished loading and update the
			        // total item count.
			        if (loading && (totalItemCount > previousTotal)) {
			            loading = false;
			            previousTotal = totalItemCount;
			        }
			 
			        // If it isn’t currently loading, we check to see if we have breached
			        // the visibleThreshold and need to reload more data.
			        // If we do need to reload some more data, we fetch the next page.
			        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)&&current_page < TotalPages) {

				        current_page ++;

				        if(current_page>TotalPages){
				        	 Toast.makeText(getApplicationContext(), "No More Content to Display",
					        			Toast.LENGTH_SHORT).show();
				        }
				        else{
				        	// mInterstitialAd is set here, because this listener only exists after
				        	// a connected onCreate. Every tenth count shows a loaded interstitial.
				        	new Description().execute();
				       
							count2++;
							if(count2%10==0 && mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							}
				        }
				        
			            // Blocks further loads until the list grows. onPostExecute replaces this
			            // listener anyway, so the block lifts after a page even if it added no
			            // rows.
			            loading = true;
			        }
				
			}
			  }

}
