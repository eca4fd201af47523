/*
 * Plain stand-in for QuickSDK's central object: it keeps the notifiers the game sets and logs the
 * debug flag. The other stand-in classes reach the notifiers through it.
 */
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK
{
	private static final QuickSDK instance = new QuickSDK();
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;

	public static QuickSDK getInstance() { return instance; }

	public void setInitNotifier(InitNotifier n) { this.initNotifier = n; }
	public void setLoginNotifier(LoginNotifier n) { this.loginNotifier = n; }
	public void setLogoutNotifier(LogoutNotifier n) { this.logoutNotifier = n; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier n) { this.switchAccountNotifier = n; }
	public void setPayNotifier(PayNotifier n) { this.payNotifier = n; }
	public void setExitNotifier(ExitNotifier n) { this.exitNotifier = n; }

	public InitNotifier getInitNotifier() { return this.initNotifier; }
	public LoginNotifier getLoginNotifier() { return this.loginNotifier; }
	public LogoutNotifier getLogoutNotifier() { return this.logoutNotifier; }
	public SwitchAccountNotifier getSwitchAccountNotifier() { return this.switchAccountNotifier; }
	public PayNotifier getPayNotifier() { return this.payNotifier; }
	public ExitNotifier getExitNotifier() { return this.exitNotifier; }

	/**
	 * The orientation is ignored here; QuickSDK uses it to lay out its own screens.
	 */
	public void setIsLandScape(boolean landScape) { }

	public void setDebugMode(boolean debugMode)
	{
		Log.i("QuickSDK", "setDebugMode " + debugMode);
	}

	// This stand-in channel has no exit dialog of its own.
	public boolean isShowExitDialog() { return false; }
}
