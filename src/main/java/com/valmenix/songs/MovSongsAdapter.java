/*
 * Feeds a list of rows, each a string map, into a list view: every row shows four text fields read
 * with MainActivitya keys, one of six cycling images, and one asset font. The constructor reads
 * four marker strings from the cursor returned by fetchAlldata. Each row's click handler then
 * checks the row's desc1 value against those markers to pick which screen to open. It passes the
 * row's name and that value as extras. The markers are fields shared by all click handlers, so
 * they hold whatever the constructor managed to read.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.valmenix.songs.DB.DatabAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MovSongsAdapter extends BaseAdapter {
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
	
	
public MovSongsAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		
		// Reads the cate, singer, filelist and filedownload columns from the cursor's current row,
		// then closes the cursor and the database. Any exception is swallowed, so a marker not yet
		// read when it happens stays null.
		try {
			
			
			dbhelper = new DatabAdapter(context);
			dbhelper.open();
			
			cursor = dbhelper.fetchAlldata();
			cate=cursor.getString(cursor.getColumnIndexOrThrow("cate"));
			singer=cursor.getString(cursor.getColumnIndexOrThrow("singer"));
			filelist=cursor.getString(cursor.getColumnIndexOrThrow("filelist"));
			filedownload=cursor.getString(cursor.getColumnIndexOrThrow("filedownload"));
			cursor.close();
			dbhelper.close();
		} catch (Exception e) {
			
		}
		
	}

@Override
public int getCount() {
	// The row count is the list size; getItem and getItemId return no real data, so only getView
	// reads the list.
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

	inflater = (LayoutInflater) context

			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	// A new row view is inflated on every call; convertView is not reused.
	View itemView = inflater.inflate(R.layout.homepage,parent, false);

	// resultp is a field shared by all rows and overwritten on every call, so it holds only the
	// row most recently bound.
	resultp = data.get(position);

	
	TextView songname = (TextView) itemView.findViewById(R.id.name);
	TextView subname = (TextView) itemView.findViewById(R.id.subname);
	TextView desc = (TextView) itemView.findViewById(R.id.desc);
	TextView desc2 = (TextView) itemView.findViewById(R.id.desc2);
	ImageView imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
	
	// Images repeat every six rows: position 7 gives 7 % 6 = 1, so a2; position 12 gives 0, so a1.
	if (position%6==0) {
		imageView1.setImageResource(R.drawable.a1);
	}else if(position%6==1){
		imageView1.setImageResource(R.drawable.a2);
	} else if(position%6==2){
		imageView1.setImageResource(R.drawable.a3);
	}else if(position%6==3){
		imageView1.setImageResource(R.drawable.a4);
	}else if(position%6==4){
		imageView1.setImageResource(R.drawable.a5);
	}else if(position%6==5){
		imageView1.setImageResource(R.drawable.a6);
	}
	// The font asset is loaded again for each row built.
	Typeface face = Typeface.createFromAsset( context.getAssets(), "ANTQUABI.TTF");
	songname.setTypeface(face);
	subname.setTypeface(face);
	desc.setTypeface(face);
	desc2.setTypeface(face);
	songname.setText(resultp.get(MainActivitya.SONGNAME));
	subname.setText(resultp.get(MainActivitya.subdesc));
	desc.setText(resultp.get(MainActivitya.desc1));
	desc2.setText(resultp.get(MainActivitya.desc2));
		
		
	itemView.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
	
			// Re-reads the row by the captured position, because by click time resultp may hold
			// whichever row was bound last.
			resultp = data.get(position);
			
			String sent = resultp.get(MainActivitya.SONGNAME);
			String url = resultp.get(MainActivitya.desc1);
			
			// Markers are tested in the order cate, filelist, singer, filedownload, and the first
			// one found in the URL wins; a URL containing none of them opens nothing.
			if (url.contains(cate) ) {
				Intent intent = new Intent(context, Albums_Activity.class);
				// The title extra key is spelled "titlee" in every branch, so code reading the
				// intent must use that spelling.
				intent.putExtra("titlee", sent);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
			else if (url.contains(filelist) ) {
				Intent intent = new Intent(context, Songs_Activity.class);
				intent.putExtra("titlee", sent);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
			else if (url.contains(singer) ) {
				Intent intent = new Intent(context, Singers_Activity.class);
				intent.putExtra("titlee", sent);
				intent.putExtra("url",url);
				context.startActivity(intent);
			}
			else if (url.contains(filedownload) ) {
				Intent intent = new Intent(context, FinalPage2.class);
				intent.putExtra("titlee", sent);
				intent.putExtra("url", url);
				// This branch always sends the fixed default image address.
				intent.putExtra("imgurl", "http://wapking.cc/image.png");
				context.startActivity(intent);
			}
			
			
			
					
					
		}
	});

	return itemView;
}

}
