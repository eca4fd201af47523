/*
 * Checks the whole chain from MainActivity through SDKMgr and the SQDFAndroid adapter to the
 * QuickSDK stubs, and sees it only as log lines: game-bound messages under "Unity" and SDK calls
 * under "QuickSDK". The stubs are singletons that keep state between tests. Each test therefore
 * launches afresh, which reruns init and with it signs any user out, and the After hook clears the
 * payment flag.
 */
package com.xy.tgyhj.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.beltavo.sdk.SDKMgr.SDKMgr;
import com.beltavo.sdk.SDKMgr.SDKRecorder;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.xy.tgyhj.quick.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each job as the game does: MainActivity as Robolectric launches it, calls through its
 * CallSDK, and results read from what reaches "GameEntry".
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;

	private MainActivity launch()
	{
		// setup() runs create, start, postCreate, resume and visible, so onCreate and the
		// adapters' init are done on return.
		this.controller = Robolectric.buildActivity(MainActivity.class).setup();
		return this.controller.get();
	}

	@After
	public void unpaid()
	{
		// Payment is a singleton, so a flag left true would make every later Pay in the same JVM
		// succeed.
		Payment.getInstance().setPaidForTest(false);
	}

	private static List<String> logs(String tag)
	{
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			msgs.add(item.msg);
		}
		return msgs;
	}

	/** The params of every CallLua message the game received for func_name, oldest first. */
	private static List<JSONObject> lua(String func_name) throws JSONException
	{
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (String msg : logs("Unity"))
		{
			// Every Unity log line is parsed before its prefix is checked, so each must carry JSON
			// as its third space-separated part.
			String[] parts = msg.split(" ", 3);
			JSONObject json = new JSONObject(parts[2]);
			if (parts[0].equals("GameEntry") && parts[1].equals("CallLua") && json.getString("func_name").equals(func_name))
			{
				assertEquals("SQDFAndroid", json.getString("sdk_name"));
				found.add(json.getJSONObject("param"));
			}
		}
		return found;
	}

	/**
	 * Gives the newest message for func_name, and fails with the function's name when none
	 * arrived.
	 */
	private static JSONObject last(String func_name) throws JSONException
	{
		List<JSONObject> found = lua(func_name);
		assertFalse(func_name + " not received", found.isEmpty());
		return found.get(found.size() - 1);
	}

	@Test
	public void startLoadsSdkInfoAndInitialises() throws Exception
	{
		launch();
		// Exactly one: the launch initialises once, and code 0 means the stub accepted the product
		// code and key.
		assertEquals(1, lua("InitResult").size());
		assertEquals(0, last("InitResult").getInt("code"));
		assertTrue(logs("QuickSDK").contains("onCreate"));
	}

	@Test
	public void lifecycleReachesTheSdkAndEveryAdapter() throws Exception
	{
		MainActivity activity = launch();
		this.controller.pause().stop().restart().resume().newIntent(new Intent());
		activity.onActivityResult(7, 1, null);
		// Recorder is loaded after launch, by name, so it sees only the later callbacks; the list
		// is cleared because it is static and may hold older calls.
		activity.sdk_mgr.InitSDK("Recorder", new JSONObject());
		SDKRecorder.calls.clear();
		activity.onRequestPermissionsResult(3, new String[0], new int[0]);
		activity.onConfigurationChanged(new Configuration());
		activity.onSaveInstanceState(new Bundle());
		activity.onLowMemory();
		activity.onTrimMemory(5);
		activity.onBackPressed();
		this.controller.pause().stop().destroy();
		// The second onStart and onResume follow the restart. The six callbacks sent straight to
		// the activity appear only in the Recorder list, because the QuickSDK stub logs none of
		// them.
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
			"onNewIntent", "onActivityResult 7 1", "onPause", "onStop", "onDestroy"), logs("QuickSDK"));
		assertEquals(Arrays.asList("onRequestPermissionsResult 3", "onConfigurationChanged", "onSaveInstanceState",
			"onLowMemory", "onTrimMemory 5", "onBackPressed"), SDKRecorder.calls);
	}

	@Test
	public void callByNameAnswersEmptyForUnknownSdkFunctionOrBadJson() throws Exception
	{
		MainActivity activity = launch();
		// An unknown SDK, an unknown function and unparsable json all answer "{}" instead of
		// throwing.
		assertEquals("{}", activity.CallSDK("NoSuch", "GetChannelType", "{}"));
		assertEquals("{}", activity.CallSDK("SQDFAndroid", "NoSuch", "{}"));
		assertEquals("{}", activity.CallSDK("SQDFAndroid", "GetChannelType", "not json"));
	}

	@Test
	public void loginReportsTheSignedInUser() throws Exception
	{
		launch().CallSDK("SQDFAndroid", "Login", "{}");
		JSONObject result = last("LoginResult");
		assertEquals(0, result.getInt("code"));
		// The uid is the stub's freshly generated guest uid, so it is compared with the signed-in
		// user rather than with a literal.
		assertEquals(User.getInstance().getUserInfo().getUID(), result.getString("uid"));
		assertFalse(result.getString("userName").isEmpty());
		assertFalse(result.getString("token").isEmpty());
	}

	@Test
	public void logoutSucceedsWhenSignedInAndFailsWhenNot() throws Exception
	{
		MainActivity activity = launch();
		activity.CallSDK("SQDFAndroid", "Logout", "{}");
		// Code 1 because the launch's init left nobody signed in, and the stub then fails the
		// logout.
		assertEquals(1, last("LogoutResult").getInt("code"));
		activity.CallSDK("SQDFAndroid", "Login", "{}");
		activity.CallSDK("SQDFAndroid", "Logout", "{}");
		assertEquals(0, last("LogoutResult").getInt("code"));
		// After a successful logout the role query answers empty again.
		assertEquals("{}", activity.CallSDK("SQDFAndroid", "GetRoleInfo", "{}"));
	}

	@Test
	public void switchAccountFromTheSdkReachesTheGame() throws Exception
	{
		launch().CallSDK("SQDFAndroid", "Login", "{}");
		// The test plays the SDK here by calling the notifier the adapter registered; success,
		// failure and cancel map to codes 0, 1 and 2.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(User.getInstance().getUserInfo());
		assertEquals(0, last("SwitchAccountResult").getInt("code"));
		assertEquals(last("LoginResult").getString("uid"), last("SwitchAccountResult").getString("uid"));
		QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("no", "");
		assertEquals(1, last("SwitchAccountResult").getInt("code"));
		QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		assertEquals(2, last("SwitchAccountResult").getInt("code"));
	}

	@Test
	public void payIsUnpaidUnlessTheTestPays() throws Exception
	{
		MainActivity activity = launch();
		String order = "{\"cpOrderID\":\"order-1\",\"extrasParams\":\"x=1\",\"goodsID\":\"g\",\"count\":1,\"price\":6,\"amount\":6}";
		activity.CallSDK("SQDFAndroid", "Pay", order);
		JSONObject result = last("PayResult");
		// The stub Payment is unpaid by default, so the order fails with code 1 but still carries
		// its cpOrderID and a message.
		assertEquals(1, result.getInt("code"));
		assertEquals("order-1", result.getString("cpOrderID"));
		assertTrue(result.has("message"));
		Payment.getInstance().setPaidForTest(true);
		activity.CallSDK("SQDFAndroid", "Pay", order);
		result = last("PayResult");
		assertEquals(0, result.getInt("code"));
		assertEquals("order-1", result.getString("cpOrderID"));
		assertEquals("x=1", result.getString("extrasParams"));
		// sdkOrderID is a random UUID from the stub, so only its presence is checked.
		assertFalse(result.getString("sdkOrderID").isEmpty());
	}

	@Test
	public void submitExtraDataHandsTheRoleToTheSdk() throws Exception
	{
		launch().CallSDK("SQDFAndroid", "SubmitExtraData",
			"{\"gameRoleName\":\"Ann\",\"gameRoleID\":\"r1\",\"serverId\":\"s1\",\"gameRoleBalance\":\"500\",\"fightPower\":\"9000\",\"creatTime\":\"123\",\"isCreate\":true}");
		String logged = logs("QuickSDK").get(logs("QuickSDK").size() - 1);
		assertTrue(logged, logged.startsWith("setGameRoleInfo isCreate=true "));
		for (String field : new String[] {"gameRoleName=Ann", "gameRoleID=r1", "serverID=s1", "gameBalance=500", "gameRolePower=9000", "roleCreateTime=123"})
		{
			assertTrue(logged, logged.contains(field));
		}
	}

	@Test
	public void exitReportsSuccess() throws Exception
	{
		launch().CallSDK("SQDFAndroid", "Exit", "{}");
		assertEquals(0, last("ExitResult").getInt("code"));
	}

	@Test
	public void getChannelTypeAnswersTheSdksNumbers() throws Exception
	{
		JSONObject result = new JSONObject(launch().CallSDK("SQDFAndroid", "GetChannelType", "{}"));
		// Compared with Extend rather than with literals, so the test holds for any channel
		// numbers.
		assertEquals(Extend.getInstance().getChannelType(), result.getInt("channel"));
		assertEquals(Extend.getInstance().getParentChannelType(), result.getInt("parent_channel"));
	}

	@Test
	public void getRoleInfoIsTheSignedInUserOrEmpty() throws Exception
	{
		MainActivity activity = launch();
		assertEquals("{}", activity.CallSDK("SQDFAndroid", "GetRoleInfo", "{}"));
		activity.CallSDK("SQDFAndroid", "Login", "{}");
		JSONObject role = new JSONObject(activity.CallSDK("SQDFAndroid", "GetRoleInfo", "{}"));
		assertEquals(last("LoginResult").getString("uid"), role.getString("uid"));
		assertEquals(last("LoginResult").getString("token"), role.getString("token"));
	}

	@Test
	public void isShowExitDialogAnswersTheSdk() throws Exception
	{
		// The whole answer is compared as text, so key order and spacing must match exactly.
		assertEquals("{\"ret\":false}", launch().CallSDK("SQDFAndroid", "IsShowExitDialog", "{}"));
	}

	@Test
	public void showPriviceReportsSuccess() throws Exception
	{
		launch().CallSDK("SQDFAndroid", "ShowPrivice", "{}");
		assertEquals(0, last("PrivaceResult").getInt("code"));
	}

	@Test
	public void setDebugModeSetsTheSdkAndMissingKeyTurnsItOff() throws Exception
	{
		MainActivity activity = launch();
		activity.CallSDK("SQDFAndroid", "SetDebugMode", "{\"debug\":true}");
		activity.CallSDK("SQDFAndroid", "SetDebugMode", "{}");
		List<String> logged = logs("QuickSDK");
		// A json with no debug key switches debug off rather than leaving it unchanged.
		assertEquals(Arrays.asList("setDebugMode true", "setDebugMode false"), logged.subList(logged.size() - 2, logged.size()));
	}

	@Test
	public void initFailureIsReportedAndLaterCallsFail() throws Exception
	{
		MainActivity activity = launch();
		// A second manager on the same activity; because the stub Sdk is a singleton, its failed
		// init also affects the calls made later.
		SDKMgr mgr = new SDKMgr(activity);
		// An empty code makes the stub's init fail.
		mgr.InitSDK("SQDFAndroid", new JSONObject("{\"code\":\"\",\"key\":\"k\"}"));
		mgr.InitSDK("NoSuch", new JSONObject());
		// The class looked up is "com.beltavo.sdk.SDKMgr.SDK" plus the SDK name, so NoSuch becomes
		// SDKNoSuch, and a missing class is logged rather than thrown.
		assertTrue(logs("SDKMgr").contains("InitSDK not found class: com.beltavo.sdk.SDKMgr.SDKNoSuch"));
		assertEquals("{}", mgr.CallSDK("NoSuch", "GetChannelType", "{}"));
		// The failing InitResult is looked for only after onCreate has been forwarded.
		mgr.onCreate(null);
		JSONObject init = last("InitResult");
		assertEquals(1, init.getInt("code"));
		assertTrue(init.has("message"));
		// With the stub Sdk no longer initialised, login, the privacy dialog and exit each report
		// code 1.
		mgr.CallSDK("SQDFAndroid", "Login", "{}");
		assertEquals(1, last("LoginResult").getInt("code"));
		mgr.CallSDK("SQDFAndroid", "ShowPrivice", "{}");
		assertEquals(1, last("PrivaceResult").getInt("code"));
		mgr.CallSDK("SQDFAndroid", "Exit", "{}");
		assertEquals(1, last("ExitResult").getInt("code"));
		assertTrue(last("ExitResult").has("message"));
	}

	@Test
	public void resourceNumbersNameThePackagedResources()
	{
		Resources res = launch().getResources();
		// Each id must resolve to the expected type and entry name in the packaged resources.
		assertEquals("drawable/app_icon", res.getResourceTypeName(R.drawable.app_icon) + "/" + res.getResourceEntryName(R.drawable.app_icon));
		assertEquals("drawable/notify_icon_small", res.getResourceTypeName(R.drawable.notify_icon_small) + "/" + res.getResourceEntryName(R.drawable.notify_icon_small));
		assertEquals("xml/sdk_provider_paths", res.getResourceTypeName(R.xml.sdk_provider_paths) + "/" + res.getResourceEntryName(R.xml.sdk_provider_paths));
		assertTrue(res.getDrawable(R.drawable.app_icon, null).getIntrinsicWidth() > 0);
	}
}
