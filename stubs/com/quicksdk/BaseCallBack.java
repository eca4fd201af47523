/*
 * Plain stand-in for QuickSDK's generic callback, with the members this project overrides.
 */
package com.quicksdk;

public interface BaseCallBack
{
	void onSuccess(Object... objects);
	void onFailed(Object... objects);
}
