/*
 * Converts between milliseconds, timer text and a 0–100 seek percentage in whole seconds.
 */
package com.valmenix.songs.player;

public class Utilities {

	public String milliSecondsToTimer(long milliseconds){
		
		String finalTimerString = "";
		String secondsString = "";
		
		int hours = (int)( milliseconds / (1000*60*60));
		int minutes = (int)(milliseconds % (1000*60*60) / (1000*60));
		int seconds = (int) ((milliseconds % (1000*60*60) % (1000*60) / 1000));
		
		if( hours > 0 ){
			finalTimerString = hours + ":";
		}
		
    	// Seconds are zero-padded but minutes are not: 3,725,000 ms gives "1:2:05" and 65,000
    	// gives "1:05".
    	if(seconds < 10){ 
    		secondsString = "0" + seconds;
    	}else{ 
    		secondsString = "" + seconds;}    		
    	finalTimerString = finalTimerString + minutes + ":" + secondsString;
    	
		return finalTimerString;
	}
	
	public int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;
		
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
		
		// Both values are cut to whole seconds first, so 30,500 of 200,900 ms gives 30/200, which
		// is 15.
		percentage =(((double)currentSeconds)/totalSeconds)*100;
		
		return percentage.intValue();
	}
	
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		totalDuration = totalDuration / 1000;
		// Progress 50 on 200,900 ms uses 200 s, which gives 100,000 ms.
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);
		
		return currentDuration * 1000;
	}
}
