/*
 * Plain stand-in for QuickSDK's LoginNotifier, with the members this project overrides.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier
{
	void onSuccess(UserInfo info);
	void onCancel();
	void onFailed(String message, String trace);
}
