/*
 * Plain stand-in for QuickSDK's InitNotifier, with the members this project overrides.
 */
package com.quicksdk.notifier;

public interface InitNotifier
{
	void onSuccess();
	void onFailed(String message, String trace);
}
