/*
 * Appends one entry per callback it receives, in call order, to a static list. Because the list is
 * static, MainActivityTest can read and clear it without holding the instance that was loaded by
 * name, and entries survive from one test to the next.
 */
package com.beltavo.sdk.SDKMgr;

import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A test adapter, loaded by name like any other, that records the callbacks SDKSQDFAndroid does
 * not override.
 */
public class SDKRecorder extends SDKBase
{
	public static final ArrayList<String> calls = new ArrayList<String>();

	public void onBackPressed() { calls.add("onBackPressed"); }
	public void onLowMemory() { calls.add("onLowMemory"); }
	public void onTrimMemory(int i) { calls.add("onTrimMemory " + i); }
	public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults) { calls.add("onRequestPermissionsResult " + requestCode); }
	public void onConfigurationChanged(Configuration newConfig) { calls.add("onConfigurationChanged"); }
	public void onSaveInstanceState(Bundle outState) { calls.add("onSaveInstanceState"); }
}
