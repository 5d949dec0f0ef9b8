/*
 * Shows four tabbed lists of items scraped from web pages and a bottom bar that opens a player,
 * the system downloads screen, a share sheet and a contact screen. onCreate reads URL templates,
 * CSS selectors and link prefixes from a local database cursor into fields. It then builds four
 * empty lists with adapters and starts Description for the first tab. The other tabs start their
 * own task (Description2 to Description4) the first time onClick selects them. Each task fetches
 * one page with Jsoup in the background, reads the total page count, gathers rows, appends them on
 * the main thread and installs a scroll listener that fetches the next page near the list end. The
 * page counters, the mProgressDialog field and finalppg are activity fields that all tasks share.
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
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class MainActivitya extends Activity implements View.OnClickListener
{
	/**
	 * The tasks build each row map under the keys SONGNAME (anchor text), subdesc (image address)
	 * and desc1 (item link).
	 */
	public static String SONGNAME = "songname";
	public static String URL = "url";
	public static String subdesc = "subdesc";
	public static String desc1 = "desc1";
	public static String desc2 = "desc2";
	public static String link = "link";

	/**
	 * Hidden container for the banner ad; the ad listener in onCreate makes it visible once an ad
	 * has loaded.
	 */
	LinearLayout admoblayout;
	// Declare Variable

	ProgressDialog mProgressDialog;
	/**
	 * One backing list per tab. The adapter of the same number holds the same list object, so rows
	 * appended in onPostExecute appear after notifyDataSetChanged.
	 */
	ArrayList<HashMap<String, String>> arraylist1,arraylist2,arraylist3,arraylist4;
	MovSongsAdapter adapter1,adapter2,adapter3,adapter4;
	private ListView mListView1,mListView2,mListView3,mListView4;
	/**
	 * current_pageN is the page most recently requested for tab N, starting at 1. TotalPagesN
	 * starts at 1 and is replaced by the count parsed from each fetched page. Paging for a tab
	 * stops once current_pageN reaches TotalPagesN.
	 */
	public int current_page1 = 1,TotalPages1=1;
	public int current_page2 = 1,TotalPages2=1;
	public int current_page3 = 1,TotalPages3=1;
	public int current_page4 = 1,TotalPages4=1;
	/**
	 * first to fourth count how often each tab has been selected, and a tab's fetch starts only
	 * while its counter is 1. now and prev hold tab numbers 1 to 4 and decide the slide direction
	 * in onClick.
	 */
	int first=1,scond=1,third=1,fourth=1,now=1,prev=0;


	/**
	 * text and text2 to text4 are the footer labels of lists 1 to 4; hometx, ittex, bpotex, moretx
	 * and rectext are the tab labels.
	 */
	TextView text,hometx,moretx,bpotex,rectext,ittex,text2,text3,text4;
	LinearLayout homell,itll,bpoll,morell,recll;


	/**
	 * Filled from the database in onCreate. url1 to url4 are page templates in which end1 is
	 * replaced by the page number plus end2. ref1 selects the row elements and ref2 the page-count
	 * element. start prefixes relative links, and contentt decides whether a link is kept as is.
	 * Any of these stays null if the database read throws before it is assigned.
	 */
	String end1,end2,start,ref1,ref2,ref3;
	String url1,url2,url3,url4,contentt,finalppg,livechat,groupchat,share,sharee;

	String searchee;
	ImageView ichome,icit,icbpo,icmor,vv,icrem,vv2,vv3,vv4;
	private DatabAdapter dbhelper;
	Cursor cursor;
	LinearLayout playerl,searchl,requestl,lyricsl,homel;
	TextView playert,searcht,requestt,lyricst,homet;
	ImageView home,player,search,request,lyrics;

	AutoCompleteTextView textv;
	/**
	 * Set by the first back press and cleared 2000 ms later; only a second press while it is set
	 * leaves the activity.
	 */
	boolean doubleBackToExitPressedOnce = false;


	/**
	 * Builds the screen only when a network connection is active at creation. Without one, every
	 * view field and list stays unset, and onResume shows the offline panel instead.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_activitya);


		ActionBar ab = getActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009f53")));
		ab.setIcon(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null
				&& activeNetwork.isConnected())
		{

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; addFooterView attaches it to mListView1 at the end of
			// onCreate.
			View footerView = inflater.inflate(R.layout.loadingfooter, null, false);
			text = (TextView) footerView.findViewById(R.id.loadingtext);
			vv=(ImageView) footerView.findViewById(R.id.bufferingcircle);
			// The pivot-type arguments get Animation.RESTART, whose int value equals
			// Animation.RELATIVE_TO_SELF, so the 0.5f pivots put the centre of rotation at the
			// middle of the image.
			RotateAnimation anim = new RotateAnimation(0.0f, 360.0f , Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
			anim.setInterpolator(new LinearInterpolator());
			// Repeats forever at one full turn per 1000 ms. The same animation instance drives all
			// four footer spinners.
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(1000);

			vv.setAnimation(anim);
			vv.startAnimation(anim);
			// A view belongs to one list only, so the other three lists get footers of their own.
			View footerView2 = inflater.inflate(R.layout.loadingfooter, null, false);
			text2 = (TextView) footerView2.findViewById(R.id.loadingtext);
			vv2=(ImageView) footerView2.findViewById(R.id.bufferingcircle);
			vv2.startAnimation(anim);
			View footerView3 = inflater.inflate(R.layout.loadingfooter, null, false);
			text3 = (TextView) footerView3.findViewById(R.id.loadingtext);
			vv3=(ImageView) footerView3.findViewById(R.id.bufferingcircle);
			vv3.startAnimation(anim);
			View footerView4 = inflater.inflate(R.layout.loadingfooter, null, false);
			text4 = (TextView) footerView4.findViewById(R.id.loadingtext);
			vv4=(ImageView) footerView4.findViewById(R.id.bufferingcircle);
			vv4.startAnimation(anim);

			admoblayout=(LinearLayout)findViewById(R.id.admoblayout);
			final AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			// The ad layout stays as the layout defines it until onAdLoaded makes it visible; a
			// failed load leaves it unchanged.
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Code to be executed when an ad finishes loading.
					super.onAdLoaded();
					admoblayout.setVisibility(View.VISIBLE);
				}
			});
			// Reads every configuration column from the cursor's current row. If any step throws,
			// the empty catch ignores it: fields assigned before the failure keep their values and
			// the rest stay null.
			try
			{
				dbhelper = new DatabAdapter(this);
				dbhelper.open();
				cursor = dbhelper.fetchAlldata();
				sharee= cursor.getString(cursor.getColumnIndexOrThrow("share"));
				groupchat = cursor.getString(cursor.getColumnIndexOrThrow("groupchat"));
				share= cursor.getString(cursor.getColumnIndexOrThrow("share"));
				ref1=cursor.getString(cursor.getColumnIndexOrThrow("ref1"));
				ref2=cursor.getString(cursor.getColumnIndexOrThrow("ref2"));
				livechat = cursor.getString(cursor.getColumnIndexOrThrow("livechat"));
				searchee= cursor.getString(cursor.getColumnIndexOrThrow("search"));
				end1 = cursor.getString(cursor.getColumnIndexOrThrow("end1"));
				end2 = cursor.getString(cursor.getColumnIndexOrThrow("end2"));
				// Columns middle to middle4 become the page templates url1 to url4 of the four
				// tabs.
				url1 = cursor.getString(cursor.getColumnIndexOrThrow("middle"));
				url2 = cursor.getString(cursor.getColumnIndexOrThrow("middle2"));
				url3 = cursor.getString(cursor.getColumnIndexOrThrow("middle3"));
				url4 = cursor.getString(cursor.getColumnIndexOrThrow("middle4"));
				start = cursor.getString(cursor.getColumnIndexOrThrow("start"));
				contentt = cursor.getString(cursor.getColumnIndexOrThrow("Desc"));
				cursor.close();
				dbhelper.close();
			}
			catch(Exception e)
			{
			}

			// The typeface from the assets folder is applied to the bottom-bar and tab labels
			// below.
			Typeface face = Typeface.createFromAsset(getAssets(), "ANTQUABI.TTF");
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


			homet.setTypeface(face);
			playert.setTypeface(face);
			lyricst.setTypeface(face);
			requestt.setTypeface(face);
			searcht.setTypeface(face);

			// The home entry of the bottom bar starts in its selected style.
			homet.setTextColor(Color.parseColor("#009f53"));
			home.setImageResource(R.drawable.fhome_active);


			// Opens MusicPlayer with extra "POS" set to "player". FLAG_ACTIVITY_CLEAR_TOP reuses
			// an existing player instance in the task by clearing the activities above it.
			playerl.setOnClickListener(new View.OnClickListener()
			{                                                   
				public void onClick(View v)
				{		
					Intent myin = new Intent(getApplicationContext(),MusicPlayer.class);
					myin.putExtra("POS", "player");
					myin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					myin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(myin);

				}
			});

			lyricsl.setOnClickListener(new View.OnClickListener()
			{                                                   
				public void onClick(View v)
				{		
					// Opens the system list of downloads through DownloadManager's view action.
					startActivity(new Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS)); 
				}
			});

			requestl.setOnClickListener(new View.OnClickListener()
			{                                                   
				public void onClick(View v)
				{	
					// The shared text is the value of the "share" column, sent as a plain-text
					// ACTION_SEND through a chooser.
					String shareBody = share;
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "WapKing -Free Songs Downloader");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent, "Share Via"));
				}
			});




			searchl.setOnClickListener(new View.OnClickListener()
			{                                                   
				public void onClick(View v)
				{
					// Opens Contactus with the groupchat address from the database under the extra
					// "stuff".
					Intent i = new Intent(getApplicationContext(), Contactus.class);
					String myurl=groupchat;
					i.putExtra("stuff", myurl);
					startActivity(i);	


				}
			});


			mListView1 = (ListView) findViewById(R.id.mListView1);
			mListView2 = (ListView) findViewById(R.id.mListView2);
			mListView3 = (ListView) findViewById(R.id.mListView3);
			mListView4 = (ListView) findViewById(R.id.mListView4);
			// Only the first tab's list is visible at start; onClick and alldefault switch
			// visibility from then on.
			mListView1.setVisibility(View.VISIBLE);
			mListView2.setVisibility(View.GONE);
			mListView3.setVisibility(View.GONE);
			mListView4.setVisibility(View.GONE);
			hometx=(TextView) findViewById(R.id.homeeetext22);
			ittex=(TextView) findViewById(R.id.itjobstext);
			bpotex=(TextView) findViewById(R.id.bpojobstext);
			moretx=(TextView) findViewById(R.id.morejobstext);
			rectext=(TextView) findViewById(R.id.recommtext);



			hometx.setTypeface(face);
			ittex.setTypeface(face);
			bpotex.setTypeface(face);
			moretx.setTypeface(face);
			rectext.setTypeface(face);



			hometx.setText("Full Mp3");
			ittex.setText("Videos");
			bpotex.setText("Ringtones");
			moretx.setText("Special Mp3");
			rectext.setText("Recommended apps");



			homell = (LinearLayout) findViewById(R.id.homell);
			itll = (LinearLayout) findViewById(R.id.itjobsll);
			bpoll = (LinearLayout) findViewById(R.id.bpojobsll);
			morell = (LinearLayout) findViewById(R.id.morejobsll);
			recll = (LinearLayout) findViewById(R.id.recomll);

			ichome = (ImageView) findViewById(R.id.ichome);
			icit = (ImageView) findViewById(R.id.iclyrics);
			icbpo = (ImageView) findViewById(R.id.icplayer);
			icmor = (ImageView) findViewById(R.id.icsearch);
			icrem = (ImageView) findViewById(R.id.icrecom);

			// The four tab entries and the recommended-apps entry all route to this activity's
			// onClick, which switches on the view id.
			homell.setOnClickListener(this);
			itll.setOnClickListener(this);
			bpoll.setOnClickListener(this);
			morell.setOnClickListener(this);
			recll.setOnClickListener(this);


			arraylist1 = new ArrayList<HashMap<String, String>>();
			arraylist2 = new ArrayList<HashMap<String, String>>();
			arraylist3 = new ArrayList<HashMap<String, String>>();
			arraylist4 = new ArrayList<HashMap<String, String>>();

			// Each adapter wraps the list of the same number, which starts empty.
			adapter1 = new MovSongsAdapter(MainActivitya.this, arraylist1);
			adapter2 = new MovSongsAdapter(MainActivitya.this, arraylist2);
			adapter3 = new MovSongsAdapter(MainActivitya.this, arraylist3);
			adapter4 = new MovSongsAdapter(MainActivitya.this, arraylist4);


			mListView1.setAdapter(adapter1);
			mListView2.setAdapter(adapter2);
			mListView3.setAdapter(adapter3);
			mListView4.setAdapter(adapter4);




			// Requests page 1 of the first tab. Incrementing first to 2 stops the home case in
			// onClick from starting a second Description.
			new Description().execute();
			first++;
			// Each list has its own footer view, holding the spinner and "Loading Page" text.
			mListView1.addFooterView(footerView);
			mListView2.addFooterView(footerView2);
			mListView3.addFooterView(footerView3);
			mListView4.addFooterView(footerView4);

		}
	}


	/**
	 * Gives all five tab entries the unselected background, padding, text colour and icon, and
	 * hides all four lists. Each onClick case calls this first and then styles and shows only its
	 * own tab, so exactly one list ends up visible.
	 */
	@SuppressLint("ResourceAsColor") private void alldefault() {

		homell.setBackgroundResource(R.drawable.blueskydark);
		itll.setBackgroundResource(R.drawable.blueskydark);
		bpoll.setBackgroundResource(R.drawable.blueskydark);
		morell.setBackgroundResource(R.drawable.blueskydark);
		recll.setBackgroundResource(R.drawable.blueskydark);

		homell.setPadding(15, 0, 15, 0);
		itll.setPadding(15, 0, 15, 0);
		bpoll.setPadding(15, 0, 15, 0);
		morell.setPadding(15, 0, 15, 0);
		recll.setPadding(15, 0, 15, 0);

		hometx.setTextColor(Color.parseColor("#222222"));
		ittex.setTextColor(Color.parseColor("#222222"));
		bpotex.setTextColor(Color.parseColor("#222222"));
		moretx.setTextColor(Color.parseColor("#222222"));
		rectext.setTextColor(Color.parseColor("#222222"));

		ichome.setImageResource(R.drawable.footerhome);
		icit.setImageResource(R.drawable.footerlyrics);
		icbpo.setImageResource(R.drawable.footerplayer);
		icmor.setImageResource(R.drawable.footersearch);
		icrem.setImageResource(R.drawable.recomm);

		mListView1.setVisibility(View.GONE);
		mListView2.setVisibility(View.GONE);
		mListView3.setVisibility(View.GONE);
		mListView4.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v){

		// Each tab case records the tab number in now and the visible list in prev, starts the
		// tab's first fetch if needed, resets every tab through alldefault, animates, and then
		// shows and highlights its own list.
		switch (v.getId()) {
		case R.id.homell :
			// prev is taken from the first visible list in the order 1 to 4. If none is visible,
			// prev keeps its earlier value.
			now=1;
			if(mListView1.getVisibility() == View.VISIBLE){ 
				prev=1;
			}
			else if(mListView2.getVisibility() == View.VISIBLE){ 
				prev=2;
			}
			else if(mListView3.getVisibility() == View.VISIBLE){ 
				prev=3;
			}
			else if(mListView4.getVisibility() == View.VISIBLE){ 
				prev=4;
			}

			// first is already 2 after onCreate, so in the normal flow selecting this tab only
			// switches the view.
			if (first==1) {
				mListView1.setAdapter(adapter1);
				new Description().execute();
			}
			first++;
			alldefault();
			// The slide direction follows the tab order. For example, moving from tab 3 to tab 1
			// gives now 1 < prev 3 and uses the right_in and right_out animations. Reselecting the
			// same tab gives now == prev and plays no animation.
			if(now>prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.left_in);
				mListView1.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.left_out);
				mListView2.startAnimation(animblink);
			}
			else if(now<prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.right_in);
				mListView1.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.right_out);
				mListView2.startAnimation(animblink);
			}

			mListView1.setVisibility(View.VISIBLE);
			homell.setBackgroundResource(R.drawable.bluesky);
			hometx.setTextColor(Color.parseColor("#009f53"));
			ichome.setImageResource(R.drawable.home_act);
			homell.setPadding(15, 0, 15, 0);
			break;


		case R.id.itjobsll :
			now=2;
			if(mListView1.getVisibility() == View.VISIBLE){ 
				prev=1;
			}
			else if(mListView2.getVisibility() == View.VISIBLE){ 
				prev=2;
			}
			else if(mListView3.getVisibility() == View.VISIBLE){ 
				prev=3;
			}
			else if(mListView4.getVisibility() == View.VISIBLE){ 
				prev=4;
			}
			// On the first selection scond is 1, so Description2 fetches page 1 and scond becomes
			// 2; later selections only switch the view.
			if (scond==1) {
				mListView2.setAdapter(adapter2);
				new Description2().execute();


			}
			scond++;


			alldefault();
			// For example, coming from tab 1 gives now 2 > prev 1, so list 2 slides in with
			// left_in.
			if(now>prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.left_in);
				mListView2.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.left_out);
				mListView1.startAnimation(animblink);
			}
			else if(now<prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.right_in);
				mListView2.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.right_out);
				mListView3.startAnimation(animblink);
			}

			mListView2.setVisibility(View.VISIBLE);
			itll.setBackgroundResource(R.drawable.bluesky);
			ittex.setTextColor(Color.parseColor("#009f53"));
			icit.setImageResource(R.drawable.itpngact);
			itll.setPadding(15, 0, 15, 0);
			break;


		case R.id.bpojobsll :	
			now=3;
			if(mListView1.getVisibility() == View.VISIBLE){ 
				prev=1;
			}
			else if(mListView2.getVisibility() == View.VISIBLE){ 
				prev=2;
			}
			else if(mListView3.getVisibility() == View.VISIBLE){ 
				prev=3;
			}
			else if(mListView4.getVisibility() == View.VISIBLE){ 
				prev=4;
			}
			// Only the first selection of the third tab starts Description3; third grows on every
			// selection after that.
			if (third==1) {
				mListView3.setAdapter(adapter3);
				new Description3().execute();


			}
			third++;


			alldefault();
			// For example, moving from tab 4 to tab 3 gives now 3 < prev 4 and uses the right_in
			// and right_out animations.
			if(now>prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.left_in);
				mListView3.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.left_out);
				mListView2.startAnimation(animblink);
			}
			else if(now<prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.right_in);
				mListView3.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.right_out);
				mListView4.startAnimation(animblink);
			}
			mListView3.setVisibility(View.VISIBLE);
			bpoll.setBackgroundResource(R.drawable.bluesky);
			bpotex.setTextColor(Color.parseColor("#009f53"));
			icbpo.setImageResource(R.drawable.bpoact);
			bpoll.setPadding(15, 0, 15, 0);
			break;


		case R.id.morejobsll :	
			now=4;
			if(mListView1.getVisibility() == View.VISIBLE){ 
				prev=1;
			}
			else if(mListView2.getVisibility() == View.VISIBLE){ 
				prev=2;
			}
			else if(mListView3.getVisibility() == View.VISIBLE){ 
				prev=3;
			}
			else if(mListView4.getVisibility() == View.VISIBLE){ 
				prev=4;
			}
			// Only the first selection of the fourth tab starts Description4 for page 1.
			if (fourth==1) {
				mListView4.setAdapter(adapter4);
				new Description4().execute();

			}
			fourth++;


			alldefault();
			// now is 4, so coming from any of tabs 1 to 3 uses the left_in and left_out
			// animations.
			if(now>prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.left_in);
				mListView4.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.left_out);
				mListView3.startAnimation(animblink);
			}
			else if(now<prev){
				Animation animFadein = AnimationUtils.loadAnimation(this,
						R.anim.right_in);
				mListView4.startAnimation(animFadein);
				Animation animblink = AnimationUtils.loadAnimation(this,
						R.anim.right_out);
				mListView3.startAnimation(animblink);
			}

			mListView4.setVisibility(View.VISIBLE);
			morell.setBackgroundResource(R.drawable.bluesky);
			moretx.setTextColor(Color.parseColor("#009f53"));
			icmor.setImageResource(R.drawable.morejobact);
			morell.setPadding(15, 0, 15, 0);

			break;


		// Does not change tabs or visibility. It opens Appswebview with the address held in the
		// string resource title_activity_spladh and the title "Recommended Apps".
		case R.id.recomll:


			Intent i = new Intent(getApplicationContext(), Appswebview.class);
			String mytitle="Recommended Apps";
			String myurl=getString(R.string.title_activity_spladh);
			i.putExtra("stuff", myurl);
			i.putExtra("mytitle", mytitle);
			startActivity(i);

			break;



		}
	}



	/**
	 * Runs on every resume. When no connection is active it reveals the offline panel, whose
	 * button recreates the activity only if a connection is present by then; otherwise tapping it
	 * does nothing.
	 */
	@Override
	protected void onResume()
	{
		ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork == null || !activeNetwork.isConnected())
		{
			LinearLayout internetnahi=(LinearLayout)findViewById(R.id.internetnahi);
			internetnahi.setVisibility(View.VISIBLE);
			TextView textds=(TextView)findViewById(R.id.textds);
			TextView textdss=(TextView)findViewById(R.id.textdss);
			TextView buttnssubmit=(TextView)findViewById(R.id.buttnssubmit);
			Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "ANTQUABI.TTF");
			textds.setTypeface(face);
			textdss.setTypeface(face);
			buttnssubmit.setTypeface(face);
			buttnssubmit.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{        
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
					if (activeNetwork != null
							&& activeNetwork.isConnected())
					{
						recreate();
					}
				}
			});
		}

		super.onResume();
	}

	/**
	 * The first press shows a toast and sets the flag, and a second press within 2000 ms goes to
	 * the default back handling.
	 */
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}

		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

		// The Handler is created on the main thread, so the reset runs there after 2000 ms.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;                
			}
		}, 2000);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Reports this activity's start and stop to Google Analytics in step with the lifecycle.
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
		getMenuInflater().inflate(R.menu.contact_us2, menu);
		return true;
	}
	/**
	 * Both menu actions check connectivity first and show a toast when offline. The method returns
	 * true for every item, including ids it does not handle.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int theId = item.getItemId();
		if (theId == R.id.searchhh) {

			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null
					&& activeNetwork.isConnected())
			{

				// Opens Appswebview with the address from the "search" column and the title
				// "Search Song".
				Intent i = new Intent(getApplicationContext(), Appswebview.class);
				String mytitle="Search Song";
				String myurl=searchee;
				i.putExtra("stuff", myurl);
				i.putExtra("mytitle", mytitle);
				startActivity(i);	

			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
			}

		}

		else if (theId==R.id.emailll)
		{

			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
			if (activeNetwork != null
					&& activeNetwork.isConnected())
			{
				// Opens Contactus with the livechat address from the database and the title "Live
				// Chat".
				Intent i = new Intent(getApplicationContext(), Contactus.class);
				String myurl=livechat;
				i.putExtra("stuff", myurl);
				i.putExtra("mytitle", "Live Chat");
				startActivity(i);	
				

			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
			}
		}



		return true;
	}


	/**
	 * Fetches one page for the first tab and appends its rows to arraylist1. It uses
	 * current_page1, TotalPages1 and url1, the first tab's address. The next page is started from the
	 * scroll listener set in onPostExecute.
	 */
	private class Description extends AsyncTask<Void, Void, Void>
	{
		String desc="1";
		// The page's rows, handed to the list on the main thread in onPostExecute.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		/**
		 * Each run builds a new dialog into the shared mProgressDialog field but shows it only for
		 * page 1. Later pages show only the footer spinner. onPostExecute dismisses whichever
		 * dialog the field holds at that moment.
		 */
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(MainActivitya.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading.. Please Wait");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			if(current_page1==1)
			{
				mProgressDialog.show();
			}
			vv.setVisibility(View.VISIBLE);
			text.setVisibility(View.VISIBLE);
			// For example, the fetch of page 2 after a count of 12 was parsed shows "Loading Page
			// :2 Of 12".
			text.setText("Loading Page :"+current_page1+" Of "+TotalPages1);
		}

		@SuppressLint("UseValueOf") @Override
		protected Void doInBackground(Void... params)
		{
			// The rows are gathered here and join arraylist1 in onPostExecute, after this
			// method returns.
			try
			{
				// Every occurrence of end1 in url1 is replaced by the page number followed by end2.
				// For example, with url1 "a/X/b", end1 "X", end2 "Y" and page 3, this gives
				// "a/3Y/b".
				String new_url=url1.replace(end1, current_page1+end2);
				// Uses a browser user agent, a referrer, an 18000 ms timeout and redirects. A
				// network failure, timeout or error status surfaces as an IOException, leaving
				// rows empty, so onPostExecute appends nothing.
				Document document = Jsoup.connect(new_url).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						   .referrer("http://www.google.com")   
						  .timeout(18000) 
						  .followRedirects(true)
						  .execute()
						  .parse();
				// ref1 and ref2 are CSS selectors from the database, applied inside the html
				// element.
				Elements root = document.select("html");
				Elements rowElements = root.select(ref1);

				// src holds the image address for the current row and is overwritten for every
				// element.
				String src = "kk";


				Elements pageCount=root.select(ref2);
				// finalppg is an activity field that all four task classes write.
				finalppg=pageCount.text();
				// The page count is the text between the first "/" and the first ")" of the ref2
				// match. For example, "(Page 1/12)" yields "12", so TotalPages1 becomes 12. A page
				// without "/" before ")" and only digits between them keeps TotalPages1.
				try
				{
				// If "/" or ")" is missing, or ")" comes before the slash, substring throws; a
				// non-numeric count makes parseInt throw. The RuntimeException catch below handles
				// both.
				int slash=finalppg.indexOf("/");
				int end=finalppg.indexOf(")");
				finalppg=finalppg.substring(slash+1, end);
				TotalPages1=Integer.parseInt(finalppg);
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
				// anchors.attr returns the href of the first matching anchor that has one, or an
				// empty string. anchors.text joins the text of all anchors in the row with spaces.
				for (Element rowElement : rowElements) {
					Elements anchors = rowElement.select("a");
					String href = anchors.attr("href");
					try {				

						// abs:src resolves the first image's address against the page's address
						// and gives an empty string when there is none. Either way it overwrites
						// the previous row's value.
						Elements image = rowElement.select("img");
						src=image.attr("abs:src");

					} catch (Exception e) {
						e.printStackTrace();
					}

					HashMap<String, String> map = new HashMap<String, String>();
					map.put(SONGNAME, anchors.text());
					map.put(subdesc, src);
					// Links containing contentt are stored unchanged, and any other link is
					// prefixed with start. For example, with start "S" and href "/song/5", desc1
					// becomes "S/song/5".
					if(href.contains(contentt))
					{
						map.put(desc1, href);
					}
					else
					{
						map.put(desc1, start+href);
					}
					// A row is dropped only when its href is an absolute http or https address
					// without contentt. Relative links are kept with the start prefix.
					if((href.startsWith("http://") || href.startsWith("https://")) && !href.contains(contentt))
					{
						// links to other sites are skipped
					}
					else
					{
						rows.add(map);
					}

				}

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result)
		{
			// The rows gathered in doInBackground join the list, and appear, only here.
			arraylist1.addAll(rows);
			// Runs on the main thread after the append, so the adapter's list changes only here.
			adapter1.notifyDataSetChanged();
			// Close progressdialog
			mProgressDialog.dismiss();
			vv.setVisibility(View.GONE);
			text.setVisibility(View.GONE);
			// After every page a fresh listener replaces the old one, with previousTotal at 0 and
			// loading at true.
			mListView1.setOnScrollListener(new AbsListView.OnScrollListener() {

				private int visibleThreshold = 10;
				private int previousTotal = 0;
				private boolean loading = true;



				public void onScrollStateChanged(AbsListView view, int scrollState) {}

				// totalItemCount includes the footer. The first call after install sees a count
				// above previousTotal, which clears loading and records the count. When the end of
				// the list comes within 10 items, the next page is requested and loading blocks
				// further requests until the count grows.
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					if (loading)
					{
						if (totalItemCount > previousTotal)
						{
							loading = false;
							previousTotal = totalItemCount;
						}
					}

					// For example, 31 items with 8 visible and the first visible at 13 gives 31 -
					// 8 = 23 <= 13 + 10, so the next page is requested.
					if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
					{

						// Requests stop at TotalPages1. For example, with a total of 3, pages 2
						// and 3 are fetched and then scrolling triggers nothing.
						if (current_page1< TotalPages1)  {
							current_page1 = current_page1 + 1;
							if (current_page1 > TotalPages1)   
							{ 
								Toast.makeText(getApplicationContext(), "No More Content to Display", Toast.LENGTH_SHORT).show(); 
							}
							else  
							{ 
								// A new instance is needed per page, because an AsyncTask instance
								// executes only once.
								new Description().execute(); 
							}
							loading = true;
						}
					}
				}
			});

		}
	}




	//asynctask 2


	private class Description2 extends AsyncTask<Void, Void, Void>
	{
		String desc="1";
		// The page's rows, handed to the list on the main thread in onPostExecute.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		/**
		 * Same flow as Description.onPreExecute, using the second tab's page counters and footer.
		 */
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(MainActivitya.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading.. Please Wait");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			if(current_page2==1)
			{
				mProgressDialog.show();
			}
			vv2.setVisibility(View.VISIBLE);
			text2.setVisibility(View.VISIBLE);
			text2.setText("Loading Page :"+current_page2+" Of "+TotalPages2);
		}

		@SuppressLint("UseValueOf") @Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// Same page substitution as in Description, on the second tab's template and page
				// counter.
				String new_url=url2.replace(end1, current_page2+end2);

				Document document = Jsoup.connect(new_url).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						   .referrer("http://www.google.com")   
						  .timeout(18000) 
						  .followRedirects(true)
						  .execute()
						  .parse();
				Elements root = document.select("html");
				Elements rowElements = root.select(ref1);

				String src = "kk";


				Elements pageCount=root.select(ref2);
				finalppg=pageCount.text();
				try
				{
				int slash=finalppg.indexOf("/");
				int end=finalppg.indexOf(")");
				finalppg=finalppg.substring(slash+1, end);
				// The parsed count limits the second tab's paging in the scroll listener below.
				TotalPages2=Integer.parseInt(finalppg);
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
				for (Element rowElement : rowElements) {
					Elements anchors = rowElement.select("a");
					String href = anchors.attr("href");
					try {				

						Elements image = rowElement.select("img");
						src=image.attr("abs:src");

					} catch (Exception e) {
						e.printStackTrace();
					}

					HashMap<String, String> map = new HashMap<String, String>();
					map.put(SONGNAME, anchors.text());
					map.put(subdesc, src);
					if(href.contains(contentt))
					{
						map.put(desc1, href);
					}
					else
					{
						map.put(desc1, start+href);
					}
					if((href.startsWith("http://") || href.startsWith("https://")) && !href.contains(contentt))
					{
						// links to other sites are skipped
					}
					else
					{
						rows.add(map);
					}

				}

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Appends the second tab's page on the main thread before the adapter is notified.
			arraylist2.addAll(rows);
			adapter2.notifyDataSetChanged();
			// Close progressdialog
			mProgressDialog.dismiss();
			vv2.setVisibility(View.GONE);
			text2.setVisibility(View.GONE);
			// Same paging logic as the first tab, driven by current_page2 and TotalPages2.
			mListView2.setOnScrollListener(new AbsListView.OnScrollListener() {

				private int visibleThreshold = 10;
				private int previousTotal = 0;
				private boolean loading = true;



				public void onScrollStateChanged(AbsListView view, int scrollState) {}

				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					if (loading)
					{
						if (totalItemCount > previousTotal)
						{
							loading = false;
							previousTotal = totalItemCount;
						}
					}

					if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
					{

						if (current_page2< TotalPages2)  {
							current_page2 = current_page2 + 1;
							if (current_page2 > TotalPages2)   
							{ 
								Toast.makeText(getApplicationContext(), "No More Content to Display", Toast.LENGTH_SHORT).show(); 
							}
							else  
							{ 
								// Each further page of the second tab runs in a new task instance.
								new Description2().execute();  
							}
							loading = true;
						}
					}
				}
			});

		}
	}




	////asynctask 3


	private class Description3 extends AsyncTask<Void, Void, Void>
	{
		String desc="1";
		// The page's rows, handed to the list on the main thread in onPostExecute.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		/**
		 * Same flow as Description.onPreExecute, using the third tab's page counters and footer.
		 */
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(MainActivitya.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading.. Please Wait");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			if(current_page3==1)
			{
				mProgressDialog.show();
			}
			vv3.setVisibility(View.VISIBLE);
			text3.setVisibility(View.VISIBLE);
			text3.setText("Loading Page :"+current_page3+" Of "+TotalPages3);
		}

		@SuppressLint("UseValueOf") @Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// Same substitution as in Description, using url3 and current_page3.
				String new_url=url3.replace(end1, current_page3+end2);

				Document document = Jsoup.connect(new_url).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						   .referrer("http://www.google.com")   
						  .timeout(18000) 
						  .followRedirects(true)
						  .execute()
						  .parse();
				Elements root = document.select("html");
				Elements rowElements = root.select(ref1);

				String src = "kk";


				Elements pageCount=root.select(ref2);
				finalppg=pageCount.text();
				try
				{
				int slash=finalppg.indexOf("/");
				int end=finalppg.indexOf(")");
				finalppg=finalppg.substring(slash+1, end);
				// Sets the third tab's page limit when the ref2 text parses.
				TotalPages3=Integer.parseInt(finalppg);
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
				for (Element rowElement : rowElements) {
					Elements anchors = rowElement.select("a");
					String href = anchors.attr("href");
					try {				

						Elements image = rowElement.select("img");
						src=image.attr("abs:src");

					} catch (Exception e) {
						e.printStackTrace();
					}

					HashMap<String, String> map = new HashMap<String, String>();
					map.put(SONGNAME, anchors.text());
					map.put(subdesc, src);
					if(href.contains(contentt))
					{
						map.put(desc1, href);
					}
					else
					{
						map.put(desc1, start+href);
					}
					if((href.startsWith("http://") || href.startsWith("https://")) && !href.contains(contentt))
					{
						// links to other sites are skipped
					}
					else
					{
						rows.add(map);
					}

				}

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result)
		{
			// The third tab's rows join arraylist3 only here, on the main thread.
			arraylist3.addAll(rows);
			adapter3.notifyDataSetChanged();
			// Close progressdialog
			mProgressDialog.dismiss();
			vv3.setVisibility(View.GONE);
			text3.setVisibility(View.GONE);
			// Same paging logic as the first tab, driven by current_page3 and TotalPages3.
			mListView3.setOnScrollListener(new AbsListView.OnScrollListener() {

				private int visibleThreshold = 10;
				private int previousTotal = 0;
				private boolean loading = true;



				public void onScrollStateChanged(AbsListView view, int scrollState) {}

				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					if (loading)
					{
						if (totalItemCount > previousTotal)
						{
							loading = false;
							previousTotal = totalItemCount;
						}
					}

					if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
					{

						if (current_page3< TotalPages3)  {
							current_page3 = current_page3 + 1;
							if (current_page3 > TotalPages3)   
							{ 
								Toast.makeText(getApplicationContext(), "No More Content to Display", Toast.LENGTH_SHORT).show(); 
							}
							else  
							{ 
								// Each further page of the third tab runs in a new task instance.
								new Description3().execute();  
							}
							loading = true;
						}
					}
				}
			});

		}
	}




	////asynctask 4
	private class Description4 extends AsyncTask<Void, Void, Void>
	{
		String desc="1";
		// The page's rows, handed to the list on the main thread in onPostExecute.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		/**
		 * Same flow as Description.onPreExecute, using the fourth tab's page counters and footer.
		 */
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Create a progressdialog

			mProgressDialog = new ProgressDialog(MainActivitya.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading.. Please Wait");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			if(current_page4==1)
			{
				mProgressDialog.show();
			}
			vv4.setVisibility(View.VISIBLE);
			text4.setVisibility(View.VISIBLE);
			text4.setText("Loading Page :"+current_page4+" Of "+TotalPages4);
		}

		@SuppressLint("UseValueOf") @Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// Same substitution as in Description, using url4 and current_page4.
				String new_url=url4.replace(end1, current_page4+end2);
				Document document = Jsoup.connect(new_url).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						   .referrer("http://www.google.com")   
						  .timeout(18000) 
						  .followRedirects(true)
						  .execute()
						  .parse();
				Elements root = document.select("html");
				Elements rowElements = root.select(ref1);

				String src = "kk";


				Elements pageCount=root.select(ref2);
				finalppg=pageCount.text();
				try
				{
				int slash=finalppg.indexOf("/");
				int end=finalppg.indexOf(")");
				finalppg=finalppg.substring(slash+1, end);
				// Sets the fourth tab's page limit when the ref2 text parses.
				TotalPages4=Integer.parseInt(finalppg);
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
				for (Element rowElement : rowElements) {
					Elements anchors = rowElement.select("a");
					String href = anchors.attr("href");
					try {				

						Elements image = rowElement.select("img");
						src=image.attr("abs:src");

					} catch (Exception e) {
						e.printStackTrace();
					}

					HashMap<String, String> map = new HashMap<String, String>();
					map.put(SONGNAME, anchors.text());
					map.put(subdesc, src);
					if(href.contains(contentt))
					{
						map.put(desc1, href);
					}
					else
					{
						map.put(desc1, start+href);
					}
					if((href.startsWith("http://") || href.startsWith("https://")) && !href.contains(contentt))
					{
						// links to other sites are skipped
					}
					else
					{
						rows.add(map);
					}

				}

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result)
		{
			// The fourth tab's rows join arraylist4 only here, on the main thread.
			arraylist4.addAll(rows);
			adapter4.notifyDataSetChanged();
			// Close progressdialog
			mProgressDialog.dismiss();
			vv4.setVisibility(View.GONE);
			text4.setVisibility(View.GONE);
			// Same paging logic as the first tab, driven by current_page4 and TotalPages4.
			mListView4.setOnScrollListener(new AbsListView.OnScrollListener() {

				private int visibleThreshold = 10;
				private int previousTotal = 0;
				private boolean loading = true;



				public void onScrollStateChanged(AbsListView view, int scrollState) {}

				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					if (loading)
					{
						if (totalItemCount > previousTotal)
						{
							loading = false;
							previousTotal = totalItemCount;
						}
					}

					if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
					{

						if (current_page4< TotalPages4)  {
							current_page4 = current_page4 + 1;
							if (current_page4 > TotalPages4)   
							{ 
								Toast.makeText(getApplicationContext(), "No More Content to Display", Toast.LENGTH_SHORT).show(); 
							}
							else  
							{ 
								// Each further page of the fourth tab runs in a new task instance.
								new Description4().execute();  
							}
							loading = true;
						}
					}
				}
			});

		}
	}


}
