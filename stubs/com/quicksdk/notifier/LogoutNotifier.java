/*
 * Plain stand-in for QuickSDK's LogoutNotifier, with the members this project overrides.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier
{
	void onSuccess();
	void onFailed(String message, String trace);
}
