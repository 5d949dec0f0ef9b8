/*
 * Feeds a ListView of songs from a list of string maps and tracks which rows are selected. getView
 * draws each row from the static music list and highlights the row whose index equals
 * MusicPlayer.currentposition. updatedelete sets that index by finding a song name in the playlist
 * table, then redraws. Selection state lives in a SparseBooleanArray that holds only selected
 * positions.
 */
package com.valmenix.songs.player;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmenix.songs.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CursorAdapter extends ArrayAdapter<HashMap<String, String>> {

    Typeface face;

    private Context context;
    private SparseBooleanArray mSelectedItemsIds;
    private LayoutInflater inflater;
    /**
     * This list is static, so every instance shares it. The constructor replaces it with the
     * caller's list object itself, so changes made through remove() show in the caller's list too.
     */
    static ArrayList<HashMap<String, String>> music = new ArrayList<HashMap<String, String>>();
    static int songpos;
    /**
     * Holds the map of the row drawn last by getView. It is static and overwritten for each row.
     */
    static HashMap<String, String> song = new HashMap<String, String>();
    DbAdapter dbHelper;




    public CursorAdapter(Context c, ArrayList<HashMap<String, String>> musicmainlist) {
        // The adapter gets resource 0 and no backing array, so getCount, getItem, getPosition and
        // remove are overridden to use music instead of ArrayAdapter's own list.
        super(c, 0);
        face = Typeface.createFromAsset(c.getAssets(), "ANTQUABI.TTF");

        context=c;
        music=musicmainlist;
        mSelectedItemsIds = new SparseBooleanArray();
        inflater   = LayoutInflater.from(c);
        // This is opened once here and used by updatedelete.
        dbHelper = new DbAdapter (c).open();

    }

    @Override
    public int getCount() {
        return music.size();
    }

    public int getPosition(HashMap<String, String> item) {
        return music.indexOf(item);
    }

    /**
     * Ids are positions, so they shift when a row is removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public void remove(HashMap<String, String> object) {
        music.remove(object);
        notifyDataSetChanged();
    }

    public HashMap<String, String> getItem(int position) {
        return music.get(position);
    }

    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Only true entries are stored, and deselecting deletes the key, so getSelectedCount counts
     * selected rows. Toggling position 2 twice first puts it and then deletes it, leaving the
     * count at 0.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        song = music.get(position);

        final ViewHolderItem viewHolder;


        String reg;


        // Rows are recycled: a new view is inflated, and its views cached in a ViewHolderItem tag,
        // only when convertView is null.
        if (convertView == null) {


            convertView = LayoutInflater.from(context).inflate(R.layout.country_info, parent, false);

            viewHolder = new ViewHolderItem();

            // Locate the TextViews and ImageViews in the row layout

            viewHolder.index = (TextView) convertView.findViewById(R.id.title);
            viewHolder.songname = (TextView) convertView.findViewById(R.id.songname);
            viewHolder.albumname = (TextView) convertView.findViewById(R.id.albumname);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.setting);
            viewHolder.volumeiconright =(ImageView) convertView.findViewById(R.id.volumeiconright);

            viewHolder.pageLayout = (LinearLayout) convertView.findViewById(R.id.pagelayout);
            // The delete icon is hidden once at inflation, and nothing here shows it again.
            viewHolder.delete.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        try {
            reg = song.get("region");

            viewHolder.songname.setTypeface(face);
            viewHolder.albumname.setTypeface(face);
            viewHolder.index.setTypeface(face);

            viewHolder.index.setText(""+(position+1));
            viewHolder.songname.setText("" + (song.get("songname")));
            viewHolder.albumname.setText("" + (song.get("albumname")));

            // Only the playing row shows the volume icon and green text. The other branch resets
            // both, since a recycled view may still carry them.
            if (MusicPlayer.currentposition == position) {
                viewHolder.volumeiconright.setVisibility(View.VISIBLE);
                viewHolder.songname.setTextColor(Color.parseColor("#009f53"));
            } else {
                viewHolder.volumeiconright.setVisibility(View.GONE);
                viewHolder.songname.setTextColor(Color.parseColor("#0c0c0c"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public void updatedelete(String sname) {

        Cursor cur=dbHelper.fetchAllSongs();
        if(cur.moveToFirst()){

            do {
                String songname=cur.getString(cur.getColumnIndexOrThrow("songname"));
                // The match ignores case. The index is the row's place in fetchAllSongs order, and
                // if several rows match, the last one wins. With no match, currentposition keeps
                // its old value.
                if(sname.toLowerCase().equals(songname.toLowerCase())) {
                    MusicPlayer.currentposition = cur.getPosition();

                }
            } while (cur.moveToNext());

        }
        cur.close();

        notifyDataSetChanged();
    }




    static class ViewHolderItem {
        TextView index, songname, albumname;
        ImageView delete, volumeiconright;

        LinearLayout pageLayout;
    }
}
