/*
 * Loads the SDK list from the asset sdk_info, creates one SDKBase subclass per entry by
 * reflection, and keeps each one by name. Calls from the game are routed by SDK name to that
 * object's CallSDK. Each activity lifecycle callback is forwarded to every registered SDK. The
 * activity must call InitSDKBySDKInfo before forwarding onCreate, because the map is empty until
 * then and SDK setup can happen in onCreate.
 */
package com.beltavo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SDKMgr
{
	protected Activity activity;
	/**
	 * A HashMap, so the order in which SDKs receive forwarded callbacks is unspecified.
	 */
	protected HashMap<String, SDKBase> sdk_map = new HashMap<String, SDKBase>();
	/**
	 * Starts as an empty object so the log line in InitSDK works even if InitSDK is called
	 * directly.
	 */
	protected JSONObject sdk_config = new JSONObject();

	public SDKMgr(Activity act)
	{
		this.activity = act;
	}

	/**
	 * Expects asset text such as {"sdk":{"SQDFAndroid":{...}}}, and each key under "sdk" is passed
	 * to InitSDK with its own object. Any failure is logged and stops the loop, leaving SDKs
	 * initialized before it still registered. Failures include a missing asset, bad JSON, no "sdk"
	 * key, or a value that is not an object.
	 */
	public void InitSDKBySDKInfo()
	{
		try
		{
			AssetManager am = this.activity.getAssets();
			InputStream is = am.open("sdk_info");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			StringBuilder sb = new StringBuilder();
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
			reader.close();
			this.sdk_config = new JSONObject(sb.toString()).getJSONObject("sdk");

			Log.i("SDKMgr", String.format("InitSDKBySDKInfo: %s", this.sdk_config.toString()));

			Iterator it = this.sdk_config.keys();
			while (it.hasNext())
			{
				String key = (String)it.next();
				this.InitSDK(key,this.sdk_config.getJSONObject(key));
			}
		}
		catch (Exception e)
		{
			Log.e("SDKMgr", String.format("InitSDKBySDKInfo Error: %s", e.toString()));
		}
	}

	/**
	 * Builds the class name from a fixed package prefix plus "SDK" plus sdk_name, so the key
	 * "SQDFAndroid" maps to SDKSQDFAndroid. newInstance needs a public no-argument constructor. A
	 * second call with the same name replaces the earlier entry.
	 */
	public void InitSDK(String sdk_name, JSONObject json)
	{
		try
		{
			Log.i("SDKMgr", String.format("InitSDK: %s %s", sdk_name, this.sdk_config.toString()));
			String sdk_class = "com.beltavo.sdk.SDKMgr.SDK" + sdk_name;
			// Checking first means an SDK that is listed in the config but absent from the build
			// is logged and skipped, not reported as an error.
			if (this.IsPresent(sdk_class))
			{
				Class cls = Class.forName(sdk_class);
				SDKBase sdk = (SDKBase)cls.newInstance();
				sdk.InitSDK(sdk_name, json, this.activity);
				this.sdk_map.put(sdk_name, sdk);
			}
			else
			{
				Log.i("SDKMgr", String.format("InitSDK not found class: %s", sdk_class));
			}
		}
		catch (Exception e)
		{
			Log.e("SDKMgr", String.format("InitSDK Error: %s %s", sdk_name, e.toString()));
		}
	}
	/**
	 * An unknown sdk_name gives a null lookup. The NullPointerException that follows is caught, so
	 * the caller gets "{}" just as for a failed call.
	 */
	public String CallSDK(String sdk_name, String func_name, String json)
	{
		try
		{
			Log.i("SDKMgr", String.format("CallSDK: %s %s %s", sdk_name, func_name, json));
			SDKBase sdk = this.sdk_map.get(sdk_name);
			return sdk.CallSDK(func_name, json);
		}
		catch (Exception e)
		{
			Log.e("SDKMgr", String.format("CallSDK Error: %s %s %s %s", sdk_name, func_name, json, e.toString()));
		}
		return "{}";
	}

	/**
	 * Uses the thread's context class loader and only loads the class. Initialization happens
	 * later, in Class.forName.
	 */
	public boolean IsPresent(String clsName) {
		try {
			Thread.currentThread().getContextClassLoader().loadClass(clsName);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
	/**
	 * Exceptions from one SDK's hook are not caught here. They stop the loop, and the remaining
	 * SDKs miss that callback.
	 */
	public void onCreate(Bundle savedInstanceState) { for (SDKBase s : this.sdk_map.values()) { s.onCreate(savedInstanceState);} }
	public void onStart() { for (SDKBase s : this.sdk_map.values()) { s.onStart(); } }
	public void onPause() { for (SDKBase s : this.sdk_map.values()) { s.onPause(); } }
	public void onResume() { for (SDKBase s : this.sdk_map.values()) { s.onResume(); } }
	public void onRestart() { for (SDKBase s : this.sdk_map.values()) { s.onRestart(); } }
	public void onNewIntent(Intent i) { for (SDKBase s : this.sdk_map.values()) { s.onNewIntent(i); } }
	public void onStop() { for (SDKBase s : this.sdk_map.values()) { s.onStop(); } }
	public void onDestroy() { for (SDKBase s : this.sdk_map.values()) { s.onDestroy(); } }
	public void onBackPressed() { for (SDKBase s : this.sdk_map.values()) { s.onBackPressed(); } }
	public void onLowMemory() { for (SDKBase s : this.sdk_map.values()) { s.onLowMemory(); } }
	public void onTrimMemory(int i) { for (SDKBase s : this.sdk_map.values()) { s.onTrimMemory(i); } }

	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) { for (SDKBase s : this.sdk_map.values()) { s.onActivityResult(requestCode, resultCode, data);} }
	public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults) { for (SDKBase s : this.sdk_map.values()) { s.onRequestPermissionsResult(requestCode, permissions, grantResults);} }

	public void attachBaseContext(final Context newBase) { for (SDKBase s : this.sdk_map.values()) { s.attachBaseContext(newBase);} }
	public void onConfigurationChanged(Configuration newConfig) { for (SDKBase s : this.sdk_map.values()) { s.onConfigurationChanged(newConfig);} }

	public void onSaveInstanceState(Bundle outState) { for (SDKBase s : this.sdk_map.values()) { s.onSaveInstanceState(outState); } }
}
