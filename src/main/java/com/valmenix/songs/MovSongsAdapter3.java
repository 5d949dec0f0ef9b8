/*
 * Binds song rows, read with Songs_Activity keys, into the homepage_songsactivity layout, using
 * four text fields and no image. The constructor copies five strings from the database cursor:
 * four routing markers and a title. Tapping a row matches its desc1 value against the markers to
 * choose a screen. The download branch adds an image address taken from Songs_Activity.imgurl at
 * tap time, falling back to a fixed default.
 */
package com.valmenix.songs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmenix.songs.DB.DatabAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MovSongsAdapter3 extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> data;

	LayoutInflater inflater;
	HashMap<String, String> resultp = new HashMap<String, String>();
	String uurl;

	DatabAdapter dbhelper;
	Cursor cursor;

	String cate;
	String singer;
	String filelist;
	String filedownload;
	String titleget;

	public MovSongsAdapter3(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;

		// Reads cate, singer, filelist, filedownload and title from the cursor's current row. Any
		// failure is swallowed, so fields after the failing read stay null.
		try {

			dbhelper = new DatabAdapter(context);
			dbhelper.open();

			cursor = dbhelper.fetchAlldata();
			cate = cursor.getString(cursor
					.getColumnIndexOrThrow("cate"));
			singer = cursor.getString(cursor
					.getColumnIndexOrThrow("singer"));
			filelist = cursor.getString(cursor
					.getColumnIndexOrThrow("filelist"));
			filedownload = cursor.getString(cursor
					.getColumnIndexOrThrow("filedownload"));
			// titleget comes from the title column alongside the four routing markers.
			titleget = cursor.getString(cursor
					.getColumnIndexOrThrow("title"));
			cursor.close();
			dbhelper.close();
		} catch (Exception e) {

		}

	}

	@Override
	public int getCount() {
		// getCount is the list size; getItem and getItemId give null and 0, so rows are reached
		// only through data.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater)

		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.homepage_songsactivity,
				parent, false);

		resultp = data.get(position);

		TextView songname = (TextView) itemView.findViewById(R.id.name);
		// The second text view is looked up by the id numbbbrt and shows the row's num value.
		TextView subname = (TextView) itemView.findViewById(R.id.numbbbrt);
		TextView desc = (TextView) itemView.findViewById(R.id.desc);
		TextView desc2 = (TextView) itemView.findViewById(R.id.desc2);

		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"ANTQUABI.TTF");
		songname.setTypeface(face);
		subname.setTypeface(face);
		desc.setTypeface(face);
		
		// Both description views are forced visible on every bind.
		desc.setVisibility(View.VISIBLE);
		desc2.setVisibility(View.VISIBLE);
		
		songname.setText(resultp.get(Songs_Activity.SONGNAME));
		subname.setText(resultp.get(Songs_Activity.num));
		// desc shows subdesc, while the tap handler routes on desc1, which this row does not
		// display.
		desc.setText(resultp.get(Songs_Activity.subdesc));
		
	
		desc2.setText(resultp.get(Songs_Activity.desc2));
		
		

		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Re-fetches the row by position because resultp is shared and is overwritten by
				// later binds.
				resultp = data.get(position);

				String sent = resultp.get(Songs_Activity.SONGNAME);
				String url = resultp.get(Songs_Activity.desc1);

				// The first marker found in the URL wins, tested in the order cate, filelist,
				// singer, filedownload; with no match the tap does nothing.
				if (url.contains(cate)) {
					Intent intent = new Intent(context, Albums_Activity.class);
					intent.putExtra("titlee", sent);
					intent.putExtra("url", url);
					context.startActivity(intent);
				} else if (url.contains(filelist)) {
					Intent intent = new Intent(context, Songs_Activity.class);
					intent.putExtra("titlee", sent);
					intent.putExtra("url", url);
					context.startActivity(intent);
				} else if (url.contains(singer)) {
					Intent intent = new Intent(context, Singers_Activity.class);
					intent.putExtra("titlee", sent);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}

				else if (url.contains(filedownload)) {
					// Reads the static Songs_Activity.imgurl when the row is tapped, not when it
					// is bound.
					String imgurll = Songs_Activity.imgurl;
					
					// A null or empty value falls back to the default address; the null test comes
					// before equals, so equals is never called on null.
					if (imgurll == "" || imgurll == null || imgurll.equals("")) {
						imgurll = "http://wapking.cc/image.png";
					}
					Intent intent = new Intent(context, FinalPage2.class);
					intent.putExtra("titlee", sent);
					intent.putExtra("url", url);
					intent.putExtra("imgurl", imgurll);
					context.startActivity(intent);
				}
				

			}
		});

		return itemView;
	}

}
