/*
 * Builds the playlist screen around one static MediaPlayer that lives as long as the process, so a
 * new instance of the screen reuses the player that is already playing. onCreate copies each row
 * of the DbAdapter song cursor into songs, binds the list to a CursorAdapter with multi-select
 * removal, and starts the updateTime loop. playSong resets the player and prepares the new source
 * asynchronously. onPrepared starts playback and redraws notification 1111, whose buttons send
 * actions to NotificationBroadcast.
 */
package com.valmenix.songs.player;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valmenix.songs.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays the playlist that FinalPage2 fills. The extra POS is "player" to show the playlist, or a
 * row number to play that row. The statics are shared with NotificationBroadcast, which handles
 * the buttons of notification 1111.
 */
public class MusicPlayer extends Activity implements MediaPlayer.OnPreparedListener,
		SeekBar.OnSeekBarChangeListener {
	public static MediaPlayer mediaPlayer;
	public static ImageView play;
	/**
	 * Stays null until the first playSong; the play button checks it to decide whether a song was
	 * ever loaded.
	 */
	public static Notification builder;
	public static NotificationManager notificationmanager;
	/** The playlist row playing, -1 before any. */
	public static int currentposition = -1;
	public static Cursor cursor;
	public static TextView totalduration;

	TextView elapsed;
	SeekBar seekbar;
	ListView list;
	DbAdapter dbHelper;
	CursorAdapter adapter;
	ArrayList<HashMap<String, String>> songs = new ArrayList<HashMap<String, String>>();
	Utilities utils = new Utilities();
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_player);
		// An existing player is kept so that recreating the screen does not stop the current song.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		play = (ImageView) findViewById(R.id.play);
		totalduration = (TextView) findViewById(R.id.totalduration);
		elapsed = (TextView) findViewById(R.id.elapsed);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		list = (ListView) findViewById(R.id.playlist);
		seekbar.setOnSeekBarChangeListener(this);
		// The icon follows the player's real state, which may still be playing from an earlier
		// instance.
		play.setImageResource(mediaPlayer.isPlaying() ? R.drawable.pausebuttonanim : R.drawable.playbuttonanim);

		dbHelper = new DbAdapter(this).open();
		cursor = dbHelper.fetchAllSongs();
		// Each column is copied as a string under its own column name, so later lookups by
		// KEY_SONGURL, KEY_SONGNAME and KEY_ROWID depend on these names. An empty table makes
		// moveToFirst false and leaves songs empty.
		for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
			HashMap<String, String> song = new HashMap<String, String>();
			for (String column : cursor.getColumnNames()) {
				song.put(column, cursor.getString(cursor.getColumnIndexOrThrow(column)));
			}
			songs.add(song);
		}
		adapter = new CursorAdapter(this, songs);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				playSong(position);
			}
		});
		// In this mode a long press starts the action mode, and each check change is reported to
		// the listener below.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		list.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
				adapter.toggleSelection(position);
				mode.setTitle(adapter.getSelectedCount() + " Selected");
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				menu.add("Remove").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Returning false tells the framework the menu built in onCreateActionMode needs
				// no change.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				removeSelected();
				mode.finish();
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Runs on every exit from the action mode, including after Remove, so the
				// adapter's selection never outlives it.
				adapter.removeSelection();
			}
		});

		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once any notification exists, the button sends the same "play" action the
				// notification uses. Otherwise it starts the current row, or row 0 while
				// currentposition is still -1.
				if (builder != null) {
					sendBroadcast(new Intent(MusicPlayer.this, NotificationBroadcast.class)
							.setAction("com.wapkingcc.audioplayer.play"));
				} else if (!songs.isEmpty()) {
					playSong(Math.max(currentposition, 0));
				}
			}
		});

		String pos = getIntent().getStringExtra("POS");
		// Any POS other than "player" or a number makes parseInt throw a NumberFormatException.
		if (pos != null && !pos.equals("player")) {
			playSong(Integer.parseInt(pos));
		}
		handler.post(updateTime);
	}

	/**
	 * Starts loading the row's song; it plays once prepared. Meanwhile the notification's play
	 * button only says that the song is loading.
	 */
	void playSong(int position) {
		// The position is set before the redraw and before showNotification, because both read the
		// new row from it.
		currentposition = position;
		adapter.notifyDataSetChanged();
		try {
			// reset returns a used player to the idle state, which is the only state where
			// setDataSource is allowed.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(songs.get(position).get(DbAdapter.KEY_SONGURL));
			mediaPlayer.setOnPreparedListener(this);
			// prepareAsync returns at once. Playback starts in onPrepared, so the notification is
			// first shown in its loading form.
			mediaPlayer.prepareAsync();
			showNotification(true);
		} catch (Exception e) {
			Toast.makeText(this, "Unable to play this song", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		play.setImageResource(R.drawable.pausebuttonanim);
		showNotification(false);
	}

	private void showNotification(boolean loading) {
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.player_notification);
		views.setTextViewText(R.id.textSongName, songs.get(currentposition).get(DbAdapter.KEY_SONGNAME));
		// While the song loads, the play button sends "playb" instead of "play". Exactly one of
		// the two buttons is made visible below.
		views.setOnClickPendingIntent(R.id.btnPlay, broadcast(loading ? "playb" : "play"));
		views.setOnClickPendingIntent(R.id.btnPause, broadcast("pause"));
		views.setViewVisibility(R.id.btnPlay, loading ? View.VISIBLE : View.GONE);
		views.setViewVisibility(R.id.btnPause, loading ? View.GONE : View.VISIBLE);
		builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.a8)
				.setContent(views)
				.setContentIntent(broadcast("gotoplayer"))
				.setDeleteIntent(broadcast("delete"))
				.build();
		notificationmanager.notify(1111, builder);
	}

	private PendingIntent broadcast(String action) {
		Intent intent = new Intent(this, NotificationBroadcast.class)
				.setAction("com.wapkingcc.audioplayer." + action);
		// All these share request code 0 but differ in action, so each action gets its own
		// PendingIntent instead of overwriting another.
		return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Removes the selected rows from the playlist table and the list, then marks the playing
	 * song's new row.
	 */
	void removeSelected() {
		// The playing song is remembered by name before rows are removed, because removal shifts
		// positions. The range check covers the -1 start value.
		String playing = currentposition >= 0 && currentposition < songs.size()
				? songs.get(currentposition).get(DbAdapter.KEY_SONGNAME) : null;
		SparseBooleanArray selected = adapter.getSelectedIds();
		// The loop walks selected positions from highest to lowest so earlier positions stay
		// valid. With rows 1 and 3 selected, row 3 goes first; going forward would move row 3 to 2
		// before it is read.
		for (int i = selected.size() - 1; i >= 0; i--) {
			HashMap<String, String> song = adapter.getItem(selected.keyAt(i));
			dbHelper.delete(song.get(DbAdapter.KEY_ROWID));
			adapter.remove(song);
		}
		// The static cursor is re-read so that it matches the table after the deletes.
		cursor = dbHelper.fetchAllSongs();
		if (playing != null) {
			adapter.updatedelete(playing);
		}
	}

	private Runnable updateTime = new Runnable() {
		@Override
		public void run() {
			// Nothing is updated while paused or stopped, so the last shown times and progress
			// stay on screen.
			if (mediaPlayer.isPlaying()) {
				long total = mediaPlayer.getDuration();
				long current = mediaPlayer.getCurrentPosition();
				totalduration.setText(utils.milliSecondsToTimer(total));
				elapsed.setText(utils.milliSecondsToTimer(current));
				seekbar.setProgress(utils.getProgressPercentage(current, total));
			}
			// The task re-posts itself every 100 ms whether or not anything plays. Only
			// removeCallbacks stops it.
			handler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Updates are stopped during a drag so the loop does not move the thumb under the user's
		// finger.
		handler.removeCallbacks(updateTime);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(updateTime);
		// The seek is applied only when the drag ends, and then the update loop starts again.
		mediaPlayer.seekTo(utils.progressToTimer(seekBar.getProgress(), mediaPlayer.getDuration()));
		handler.post(updateTime);
	}

	@Override
	protected void onDestroy() {
		// Only the update loop is stopped here; the static player is neither stopped nor released,
		// so playback continues.
		handler.removeCallbacks(updateTime);
		super.onDestroy();
	}
}
