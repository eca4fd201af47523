/*
 * Plain stand-in for QuickSDK's Sdk: init checks that a product code and key were given, exit and
 * the privacy dialog succeed only after a successful init, and each lifecycle call is logged
 * under the tag "QuickSDK" so that forwarding can be seen.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk
{
	private static final Sdk instance = new Sdk();
	private boolean inited;

	public static Sdk getInstance() { return instance; }

	boolean isInited() { return this.inited; }

	// Each init starts a new session: nobody is signed in.
	public void init(Activity activity, String productCode, String productKey)
	{
		this.inited = productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty();
		User.getInstance().signOut();
		if (this.inited)
		{
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
		else
		{
			QuickSDK.getInstance().getInitNotifier().onFailed("product code or key is empty", "");
		}
	}

	public void exit(Activity activity)
	{
		if (this.inited)
		{
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
		else
		{
			QuickSDK.getInstance().getExitNotifier().onFailed("sdk is not initialised", "");
		}
	}

	public void showPrivace(Activity activity, BaseCallBack callback)
	{
		if (this.inited)
		{
			callback.onSuccess();
		}
		else
		{
			callback.onFailed("sdk is not initialised");
		}
	}

	/**
	 * QuickSDK passes these to the channel's SDK; here each only logs its name, which
	 * MainActivityTest compares in order.
	 */
	public void onCreate(Activity activity) { Log.i("QuickSDK", "onCreate"); }
	public void onStart(Activity activity) { Log.i("QuickSDK", "onStart"); }
	public void onRestart(Activity activity) { Log.i("QuickSDK", "onRestart"); }
	public void onPause(Activity activity) { Log.i("QuickSDK", "onPause"); }
	public void onResume(Activity activity) { Log.i("QuickSDK", "onResume"); }
	public void onStop(Activity activity) { Log.i("QuickSDK", "onStop"); }
	public void onDestroy(Activity activity) { Log.i("QuickSDK", "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.i("QuickSDK", "onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { Log.i("QuickSDK", "onActivityResult " + requestCode + " " + resultCode); }
}
