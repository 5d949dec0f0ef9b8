package com.valmenix.songs.gcm;

import android.content.Context;

/**
 * The BIGPICE notification: the same as Direct_alb_bignoti, but it can be swiped away.
 */
public class Direct_alb_bignoti2 extends Direct_alb_bignoti {
	public static final int notifyID = 9006;

	public Direct_alb_bignoti2(Context context, String heading, String singer, String url,
			String imageurl) {
		super(context, heading, singer, url, imageurl);
		ongoing = false;
		id = notifyID;
	}
}
