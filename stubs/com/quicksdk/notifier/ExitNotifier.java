/*
 * Plain stand-in for QuickSDK's ExitNotifier, with the members this project overrides.
 */
package com.quicksdk.notifier;

public interface ExitNotifier
{
	void onSuccess();
	void onFailed(String message, String trace);
}
