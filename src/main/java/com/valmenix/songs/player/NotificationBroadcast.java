/*
 * Handles the button actions of the player's notification by acting on MusicPlayer's static state:
 * its media player, play button, notification object, notification manager, cursor and current
 * position. Each action name is compared in turn. Play and pause both toggle playback and repost
 * notification 1111 with the buttons swapped, and next moves the position. Delete pauses and
 * cancels 1111, and gotoplayer opens the player and collapses the status bar.
 */
package com.valmenix.songs.player;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.valmenix.songs.R;

import java.lang.reflect.Method;

public class NotificationBroadcast extends BroadcastReceiver  {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if(intent.getAction().equals("com.wapkingcc.audioplayer.play")) {

            try {
                if (MusicPlayer.mediaPlayer.isPlaying()) {
                    MusicPlayer.mediaPlayer.pause();
                    MusicPlayer.play.setImageResource(R.drawable.playbuttonanim);

                    // Swapping btnPause and btnPlay in the stored content view only shows after
                    // the notify call below reposts it.
                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPause, View.GONE);
                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);

                } else {
                    MusicPlayer.mediaPlayer.start();
                    MusicPlayer.play.setImageResource(R.drawable.pausebuttonanim);

                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPlay, View.GONE);

                }
                // Any exception here, such as MusicPlayer state not yet being set, is only
                // printed, so the action is then ignored.
                MusicPlayer.notificationmanager.notify(1111, MusicPlayer.builder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This does the same toggle as the play action rather than a pure pause: a paused player
        // is started.
        if(intent.getAction().equals("com.wapkingcc.audioplayer.pause")) {

            try {
                if (MusicPlayer.mediaPlayer.isPlaying()) {
                    MusicPlayer.mediaPlayer.pause();

                    MusicPlayer.play.setImageResource(R.drawable.playbuttonanim);

                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPause, View.GONE);
                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);

                } else {
                    MusicPlayer.mediaPlayer.start();
                    MusicPlayer.play.setImageResource(R.drawable.pausebuttonanim);

                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                    MusicPlayer.builder.contentView.setViewVisibility(R.id.btnPlay, View.GONE);

                }
                MusicPlayer.notificationmanager.notify(1111, MusicPlayer.builder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(intent.getAction().equals("com.wapkingcc.audioplayer.next")) {
            int position = intent.getIntExtra("position", 0);
            try{

                // The position wraps around, so with five rows, position 4 goes to 0. Only the
                // index changes here; no track is started.
                if (MusicPlayer.currentposition < MusicPlayer.cursor.getCount() - 1) {
                    MusicPlayer.currentposition = MusicPlayer.currentposition + 1;
                }
                else{
                    MusicPlayer.currentposition = 0;
                }
            } catch (Exception e) {

                // If the cursor or position update throws, a playing track is stopped and the
                // duration label is reset.
                if(MusicPlayer.mediaPlayer.isPlaying()){
                    MusicPlayer.mediaPlayer.stop();
                    MusicPlayer.totalduration.setText("0:0");
                }
            }
        }
        if(intent.getAction().equals("com.wapkingcc.audioplayer.playb")) {
            Toast.makeText(context, "Please Wait While Song is Loading...", Toast.LENGTH_LONG).show();
        }

        if(intent.getAction().equals("com.wapkingcc.audioplayer.delete")) {
            if(MusicPlayer.mediaPlayer.isPlaying()){
                MusicPlayer.mediaPlayer.pause();
                MusicPlayer.play.setImageResource(R.drawable.playbuttonanim);

            }
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 1111 is the same id the play and pause actions repost under, so this removes the
            // player notification.
            mNotificationManager.cancel(1111);
        }

        if(intent.getAction().equals("com.wapkingcc.audioplayer.gotoplayer")) {

            Intent i = new Intent(context, MusicPlayer.class);
            i.putExtra("POS","player");
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            int currentApiVersion = Build.VERSION.SDK_INT;
            Object sbservice = context.getSystemService("statusbar");
            Class<?> statusbarManager;
            Method collapse;

            // Collapse the notification shade via the hidden StatusBarManager API
            try {
                statusbarManager = Class.forName("android.app.StatusBarManager");
                // JELLY_BEAN is API 16: up to it the method is collapse, and later it is
                // collapsePanels. Any reflection failure is only printed, after the player has
                // already been started.
                if (currentApiVersion <= Build.VERSION_CODES.JELLY_BEAN) {
                    collapse = statusbarManager.getMethod("collapse");
                    collapse.setAccessible(true);
                    collapse.invoke(sbservice);
                } else {
                    collapse = statusbarManager.getMethod("collapsePanels");
                    collapse.setAccessible(true);
                    collapse.invoke(sbservice);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String ComponentName(){

        // Returns the fully qualified class name.
        return this.getClass().getName();

    }



}
