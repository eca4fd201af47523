/*
 * Plain stand-in for QuickSDK's sign-in service: login signs in a local guest account with a
 * generated uid and token once the SDK is initialised; no account server is asked.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User
{
	private static final User instance = new User();
	private UserInfo userInfo;

	public static User getInstance() { return instance; }

	void signOut()
	{
		this.userInfo = null;
	}

	public void login(Activity activity)
	{
		if (!Sdk.getInstance().isInited())
		{
			QuickSDK.getInstance().getLoginNotifier().onFailed("sdk is not initialised", "");
			return;
		}
		String uid = UUID.randomUUID().toString();
		this.userInfo = new UserInfo(uid, "guest-" + uid.substring(0, 8), UUID.randomUUID().toString());
		QuickSDK.getInstance().getLoginNotifier().onSuccess(this.userInfo);
	}

	public void logout(Activity activity)
	{
		if (this.userInfo == null)
		{
			QuickSDK.getInstance().getLogoutNotifier().onFailed("nobody is signed in", "");
			return;
		}
		this.signOut();
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public UserInfo getUserInfo() { return this.userInfo; }

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate)
	{
		// QuickSDK reports the role to the channel; this stub only logs the field map.
		Log.i("QuickSDK", "setGameRoleInfo isCreate=" + isCreate + " " + info);
	}
}
