/*
 * Binds a list of string-map rows to list items and routes taps to other screens. Each row's text
 * is read with Albums_Activity keys, and one of six images is chosen by position. Marker strings
 * loaded once from the database decide the target screen from the row's desc1 value. Unlike a
 * plain marker match, every tap opens a screen here. The exceptions are list links holding a fixed
 * number, which open nothing, and unmatched URLs, which fall back to the singer screen.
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

public class MovSongsAdapter2 extends BaseAdapter {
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
	
	
public MovSongsAdapter2(Context context, ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		
		try {
			
			
			// Opens the database, copies four marker columns from the cursor's current row, then
			// closes both. A swallowed exception leaves any marker not yet read as null.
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
	// Only getCount reflects the list; getItem and getItemId return null and 0 for every position.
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

	// Each call inflates a fresh row rather than recycling convertView.
	View itemView = inflater.inflate(R.layout.homepage,parent, false);

	// resultp is shared by all rows, so after binding it refers to this row only until the next
	// getView call.
	resultp = data.get(position);

	
	TextView songname = (TextView) itemView.findViewById(R.id.name);
	TextView subname = (TextView) itemView.findViewById(R.id.subname);
	TextView desc = (TextView) itemView.findViewById(R.id.desc);
	TextView desc2 = (TextView) itemView.findViewById(R.id.desc2);
	ImageView imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
	
	// Position mod 6 picks the image: position 9 gives 9 % 6 = 3, so a4.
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
	Typeface face = Typeface.createFromAsset( context.getAssets(), "ANTQUABI.TTF");
	songname.setTypeface(face);
	subname.setTypeface(face);
	desc.setTypeface(face);
	desc2.setTypeface(face);
	// The four text views show SONGNAME, subdesc, desc1 and desc2 in that order, all looked up
	// with Albums_Activity keys.
	songname.setText(resultp.get(Albums_Activity.SONGNAME));
	subname.setText(resultp.get(Albums_Activity.subdesc));
	desc.setText(resultp.get(Albums_Activity.desc1));
	desc2.setText(resultp.get(Albums_Activity.desc2));
		
		
	itemView.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
	
			// Looks the row up again by position, because the shared resultp may have moved on to
			// another row since binding.
			resultp = data.get(position);
			
			String sent = resultp.get(Albums_Activity.SONGNAME);
			String url = resultp.get(Albums_Activity.desc1);
			
			// The order of tests matters when a URL contains more than one marker: cate is checked
			// first, then filelist, singer and filedownload.
			if (url.contains(cate) ) {
				Intent intent = new Intent(context, Albums_Activity.class);
				intent.putExtra("titlee", sent);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
			else if (url.contains(filelist) ) {
				Intent intent = new Intent(context, Songs_Activity.class);
				intent.putExtra("titlee", sent);
				intent.putExtra("url", url);

				// links containing "2737" are not opened
				if(url.contains("2737")){
					
				}else{
				// The intent is built before the check, so a skipped link just discards it.
				context.startActivity(intent);
				}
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
				// The image extra here is the fixed default address.
				intent.putExtra("imgurl", "http://wapking.cc/image.png");
				context.startActivity(intent);
			}else {
				// A URL containing none of the four markers still opens the singer screen with the
				// same extras.
				Intent intent = new Intent(context, Singers_Activity.class);
				intent.putExtra("titlee", sent);
				intent.putExtra("url",url);
				context.startActivity(intent);
			}
			
					
					
		}
	});

	return itemView;
}

}
