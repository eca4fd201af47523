/*
 * Hosts the game on Android and relays everything to a single SDKMgr. On create it first has
 * SDKMgr load its adapters, then forwards the create call. Each later framework callback is passed
 * on only after the Activity's own handling has run. The game's requests come in through CallSDK
 * and go straight through, and SDKMgr's string answer is returned unchanged.
 */
package com.xy.tgyhj.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.beltavo.sdk.SDKMgr.SDKMgr;

/**
 * The game's activity: loads the adapters named in the asset "sdk_info", forwards each callback
 * to them and hands the game's calls to SDKMgr.
 */
public class MainActivity extends Activity
{
	/**
	 * Built with the activity object itself, so it exists before attachBaseContext, the first
	 * callback forwarded to it; protected so same-package tests can load an extra adapter into it.
	 */
	protected SDKMgr sdk_mgr = new SDKMgr(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs before onCreate is forwarded; after a launch the game has received exactly one
		// InitResult, as MainActivityTest checks.
		this.sdk_mgr.InitSDKBySDKInfo();
		this.sdk_mgr.onCreate(savedInstanceState);
	}

	/**
	 * Called by the game's C# side on the current activity.
	 */
	public String CallSDK(String sdk_name, String func_name, String json)
	{
		return this.sdk_mgr.CallSDK(sdk_name, func_name, json);
	}

	/**
	 * Every override calls super first, so with onBackPressed the default finish has already been
	 * requested before the adapters hear of it.
	 */
	@Override
	protected void onStart() { super.onStart(); this.sdk_mgr.onStart(); }
	@Override
	protected void onRestart() { super.onRestart(); this.sdk_mgr.onRestart(); }
	@Override
	protected void onPause() { super.onPause(); this.sdk_mgr.onPause(); }
	@Override
	protected void onResume() { super.onResume(); this.sdk_mgr.onResume(); }
	@Override
	protected void onStop() { super.onStop(); this.sdk_mgr.onStop(); }
	@Override
	protected void onDestroy() { super.onDestroy(); this.sdk_mgr.onDestroy(); }
	@Override
	protected void onNewIntent(Intent intent) { super.onNewIntent(intent); this.sdk_mgr.onNewIntent(intent); }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); this.sdk_mgr.onActivityResult(requestCode, resultCode, data); }
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { super.onRequestPermissionsResult(requestCode, permissions, grantResults); this.sdk_mgr.onRequestPermissionsResult(requestCode, permissions, grantResults); }
	@Override
	protected void attachBaseContext(Context newBase) { super.attachBaseContext(newBase); this.sdk_mgr.attachBaseContext(newBase); }
	@Override
	public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); this.sdk_mgr.onConfigurationChanged(newConfig); }
	@Override
	protected void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); this.sdk_mgr.onSaveInstanceState(outState); }
	@Override
	public void onBackPressed() { super.onBackPressed(); this.sdk_mgr.onBackPressed(); }
	@Override
	public void onLowMemory() { super.onLowMemory(); this.sdk_mgr.onLowMemory(); }
	@Override
	public void onTrimMemory(int level) { super.onTrimMemory(level); this.sdk_mgr.onTrimMemory(level); }
}
