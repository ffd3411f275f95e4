// Plain stand-in for the StartApp ad SDK, which no reachable registry serves: it logs its start.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context context, String devId, String appId, boolean returnAds) {
		Log.i(StartAppAd.TAG, "init");
	}
}
