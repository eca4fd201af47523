/*
 * Base bridge between the Unity game and one native SDK. SDKMgr creates a subclass for each
 * configured SDK and calls InitSDK to store its name, config and activity. Calls from the game
 * reach CallSDK, which parses the argument and runs the subclass method of that name by
 * reflection, returning JSON text. Events go the other way through CallLua and CatchError as JSON
 * messages to the Unity object GameEntry. The static helpers turn org.json values into plain
 * HashMap and ArrayList trees, and the lifecycle hooks are empty defaults that SDKMgr forwards to
 * every registered SDK.
 */
package com.beltavo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKBase
{
	protected Activity activity;
	protected String sdk_name;
	protected JSONObject sdk_config;

	/**
	 * Must run before any method that reads activity or sdk_config. SDKMgr calls it right after
	 * creating the instance, and it registers the SDK only if this returns without throwing.
	 */
	public void InitSDK(String sdk_name, JSONObject json,Activity act)throws Exception
	{
		this.sdk_name = sdk_name;
		this.sdk_config = json;
		this.activity = act;
	}

	/**
	 * Returns "{}" both when the target method returns null and on any failure, so errors show
	 * only in the log. Failures include malformed json, no such method, an exception inside the
	 * method, or a result that is not a JSONObject.
	 */
	public String CallSDK(String func_name, String json)
	{
		try
		{
			Log.i("SDKBase", String.format("CallSDK: %s %s %s", this.sdk_name, func_name, json));
			JSONObject _json = new JSONObject(json);
			// Dispatch to the subclass method named func_name taking a JSONObject
			Method meth = getClass().getDeclaredMethod(func_name, JSONObject.class);
			// getDeclaredMethod sees only methods declared on the runtime class itself, not
			// inherited ones. Since setAccessible is not called, the method must be accessible
			// from this package. Exceptions thrown inside it arrive wrapped in
			// InvocationTargetException, which is what gets logged.
			JSONObject re_json = (JSONObject)meth.invoke(this, _json);
			if (re_json != null)
			{
				return re_json.toString();
			}
			return "{}";
		}
		catch (Exception e)
		{
			Log.e("SDKBase", String.format("CallSDK Error: %s %s %s", this.sdk_name, func_name, e.toString()));
		}
		return "{}";
	}
	/**
	 * Sends an event to the GameEntry object's CallLua method on the Unity side. The envelope
	 * tells the receiver which SDK and which event the payload belongs to.
	 */
	public void CallLua(String func_name, JSONObject json)
	{
		try
		{
			JSONObject _json = new JSONObject();
			_json.put("sdk_name", this.sdk_name);
			_json.put("func_name", func_name);
			// param is nested as an object, so CallLua("LoginResult", {"code":0}) sends
			// {"sdk_name":<name>,"func_name":"LoginResult","param":{"code":0}}.
			_json.put("param", json);
			String send_str = _json.toString();
			Log.i("SDKBase", String.format("CallLua: %s %s", this.sdk_name, func_name));
			UnityPlayer.UnitySendMessage("GameEntry", "CallLua", send_str);
		}
		catch (JSONException e)
		{
			Log.e("SDKBase", String.format("CallLua Error: %s %s %s", this.sdk_name, func_name, e.toString()));
		}
	}
	/**
	 * Reports an exception to the game as {"type":error,"err":<full stack trace text>}. If
	 * building or sending that message fails, the failure is only logged.
	 */
	public void CatchError(String error, Exception e)
	{
		try
		{
			e.printStackTrace();
			JSONObject json = new JSONObject();
			json.put("type", error);
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			json.put("err", sw.toString());
			sw.close();
			pw.close();
			String send_str = json.toString();
			Log.i("SDKBase", String.format("CatchError: %s %s", this.sdk_name, send_str));
			UnityPlayer.UnitySendMessage("GameEntry", "CatchError", send_str);
		}
		catch (Exception _e)
		{
			Log.e("SDKBase", String.format("CatchError Error: %s %s %s", this.sdk_name, _e.toString(),_e.getStackTrace()));
		}
	}

	/**
	 * Flat conversion in which each top-level value goes through getString. Nested objects are not
	 * expanded, and any exception from getString propagates to the caller.
	 */
	public static HashMap<String, String> JsonToMapString(JSONObject json) throws JSONException
	{
		HashMap<String, String> re_map = new HashMap<String, String>();
		Iterator keys = json.keys();
		while (keys.hasNext())
		{
			String key = (String)keys.next();
			String value = json.getString(key);
			re_map.put(key, value);
		}

		return re_map;
	}

	/**
	 * JSONObject.NULL yields an empty map. A Java null is not equal to NULL, so it fails with
	 * NullPointerException inside _ToMap.
	 */
	public static HashMap<String, Object> JsonToMapTree(JSONObject json) throws JSONException
	{
		return json != JSONObject.NULL?_ToMap(json):new HashMap<String, Object>();
	}


	/**
	 * Recurses depth-first: nested arrays become ArrayList and nested objects become HashMap.
	 * Other values (strings, numbers, booleans, JSONObject.NULL) are kept as they are, so
	 * {"a":[1,{"b":2}]} becomes {a=[1, {b=2}]}.
	 */
	public static HashMap<String, Object> _ToMap(JSONObject json) throws JSONException
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator keys = json.keys();
		while(keys.hasNext())
		{
			String key = (String) keys.next();
			Object value = json.get(key);
			if (value instanceof JSONArray)
			{
				value = JsonToArray((JSONArray)value);
			}
			else if(value instanceof JSONObject)
			{
				value =  _ToMap((JSONObject)value);
			}
			map.put(key, value);
		}
		return map;
	}

	/**
	 * Same conversion as _ToMap, applied to arrays and keeping element order by index.
	 */
	public static ArrayList<Object> JsonToArray(JSONArray json) throws JSONException
	{
		ArrayList<Object> re_array = new ArrayList<Object>();
		for (int i = 0;i < json.length();i++)
		{
			Object value = json.get(i);
			if (value instanceof JSONArray)
			{
				value = JsonToArray((JSONArray)value);
			}
			else if(value instanceof JSONObject)
			{
				value =  _ToMap((JSONObject)value);
			}
			re_array.add(value);
		}
		return re_array;
	}

	/**
	 * Each element is cast to String, so a number, boolean or nested value throws
	 * ClassCastException rather than JSONException.
	 */
	public static ArrayList<String> JsonToArrayString(JSONArray json) throws JSONException
	{
		ArrayList<String> re_array = new ArrayList<String>();
		for (int i = 0;i < json.length();i++)
		{
			String value = (String)json.get(i);
			re_array.add(value);
		}
		return re_array;
	}

	/**
	 * Empty defaults, so subclasses override only the callbacks their SDK needs.
	 */
	public void onStart(){}
	public void onRestart(){}
	public void onPause(){}
	public void onResume(){}
	public void onStop(){}
	public void onDestroy(){}
	public void onNewIntent(Intent intent) {}
	public void onCreate(Bundle savedInstanceState) {}

	public void onBackPressed(){}
	public void onLowMemory(){}
	public void onTrimMemory(int i){}

	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {}
	public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults) {}

	public void attachBaseContext(final Context newBase) {}
	public void onConfigurationChanged(Configuration newConfig) {}

	public void onSaveInstanceState(Bundle outState) {}
}
