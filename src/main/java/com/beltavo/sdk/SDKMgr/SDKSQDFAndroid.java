/*
 * Adapts QuickSDK to the SDKBase bridge. Setup happens in onCreate, which registers one notifier
 * per SDK event and then initializes with the code and key from this SDK's config entry. Game
 * calls arrive through CallSDK under the public method names. The action calls return null, so the
 * game gets "{}" at once and learns the outcome from the matching CallLua event, such as
 * "LoginResult" or "PayResult". Event payloads use "code" 0 for success, 1 for failure (with
 * message and trace where the SDK gives them) and 2 for cancel. Query methods return their data
 * directly, and lifecycle callbacks go to the Sdk singleton with the stored activity.
 */
package com.beltavo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKSQDFAndroid extends SDKBase
{
    /**
     * Only stores the config, and QuickSDK setup waits until onCreate is forwarded. By then
     * sdk_config must hold "code" and "key".
     */
    public void InitSDK(String sdk_name, JSONObject json,Activity act)throws Exception
    {
        super.InitSDK(sdk_name, json,act);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Orientation is set before init and before the notifiers are registered.
        QuickSDK.getInstance().setIsLandScape(true);
        // The notifiers are set before init, so the InitNotifier is already in place to report the
        // init outcome.
        this.InitSDKNotifiers();
        // optString yields "" for a missing key. A config without code or key therefore still
        // reaches init, with empty strings, instead of failing here.
        String code = this.sdk_config.optString("code");
        String key = this.sdk_config.optString("key");
        Sdk.getInstance().init(this.activity, code, key);
        // The SDK's own onCreate is called only after init has received the code and key.
        Sdk.getInstance().onCreate(activity);
    }
    /**
     * Each notifier turns one SDK callback into a CallLua event. A JSONException while filling the
     * payload is only printed, and the event is still sent with the fields added so far.
     */
    private void InitSDKNotifiers()
    {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier()
        {
            @Override
            public void onSuccess()
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 0);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("InitResult", json);
            }
            @Override
            public void onFailed(String message, String trace)
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 1);
                    json.put("message", message);
                    json.put("trace", trace);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("InitResult", json);
            }
        });

        // Login outcomes all use the event name "LoginResult" and are told apart only by code.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier()
        {
            @Override
            public void onSuccess(UserInfo info) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 0);
                    json.put("age", info.getAge());
                    json.put("extra", info.getExtra());
                    json.put("uid", info.getUID());
                    json.put("userName", info.getUserName());
                    json.put("token", info.getToken());
                    json.put("channelToken", info.getChannelToken());
                    json.put("platformUserName", info.getPlatformUsername());
                    json.put("platformUid", info.getPlatformUid());
                    json.put("platformPassword", info.getPlatformPassword());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("LoginResult", json);
            }
            // Cancel uses code 2 and carries no other fields.
            @Override
            public void onCancel() {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 2);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("LoginResult", json);
            }
            @Override
            public void onFailed(String message, String trace) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 1);
                    json.put("message", message);
                    json.put("trace", trace);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("LoginResult", json);
            }
        });

        // Logout has only codes 0 and 1, because no cancel callback is registered.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier()
        {
            @Override
            public void onSuccess() {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 0);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("LogoutResult", json);
            }
            @Override
            public void onFailed(String message, String trace) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 1);
                    json.put("message", message);
                    json.put("trace", trace);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("LogoutResult", json);
            }
        });
        // Success uses the same payload layout as login success, under "SwitchAccountResult", so
        // the game can read both with the same field names.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier()
        {
            @Override
            public void onSuccess(UserInfo info) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 0);
                    json.put("age", info.getAge());
                    json.put("extra", info.getExtra());
                    json.put("uid", info.getUID());
                    json.put("userName", info.getUserName());
                    json.put("token", info.getToken());
                    json.put("channelToken", info.getChannelToken());
                    json.put("platformUserName", info.getPlatformUsername());
                    json.put("platformUid", info.getPlatformUid());
                    json.put("platformPassword", info.getPlatformPassword());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("SwitchAccountResult", json);
            }
            @Override
            public void onFailed(String message, String trace) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 1);
                    json.put("message", message);
                    json.put("trace", trace);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("SwitchAccountResult", json);

            }
            @Override
            public void onCancel() {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 2);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("SwitchAccountResult", json);
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier()
        {
            // Only success carries sdkOrderID and extrasParams. Cancel and failure carry just
            // cpOrderID, so the game matches every outcome by its own order ID.
            @Override
            public void onSuccess(String sdkOrderID,String cpOrderID, String extrasParams) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 0);
                    json.put("sdkOrderID", sdkOrderID);
                    json.put("cpOrderID", cpOrderID);
                    json.put("extrasParams", extrasParams);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("PayResult", json);
            }
            @Override
            public void onCancel(String cpOrderID) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 2);
                    json.put("cpOrderID", cpOrderID);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("PayResult", json);
            }
            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 1);
                    json.put("cpOrderID", cpOrderID);
                    json.put("message", message);
                    json.put("trace", trace);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("PayResult", json);
            }
        });

        // Reports the result of Exit with codes 0 and 1 only.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier()
        {
            @Override
            public void onSuccess()
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 0);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("ExitResult", json);
            }

            @Override
            public void onFailed(String message, String trace)
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 1);
                    json.put("message", message);
                    json.put("trace", trace);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("ExitResult", json);
            }
        });
    }
    /**
     * Starts login and returns null, so CallSDK answers "{}". The account data comes back through
     * the LoginNotifier as LoginResult.
     */
    public JSONObject Login(JSONObject json) throws JSONException
    {
        User.getInstance().login(this.activity);
        return null;
    }
    /**
     * The outcome is reported through the LogoutNotifier as LogoutResult.
     */
    public JSONObject Logout(JSONObject json) throws JSONException
    {
        User.getInstance().logout(this.activity);
        return null;
    }
    /**
     * Maps the flat JSON from the game onto role and order objects, and the key names must match
     * the game exactly. For example, the goods name is read from "productName", the creation time
     * from "creatTime" and the balance from "gameUserBalance". The outcome arrives as PayResult.
     */
    public JSONObject Pay(JSONObject json) throws JSONException
    {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(json.optString("serverId"));//角色所在服务器ID
        gameRoleInfo.setServerName(json.optString("serverName"));//角色所在服务器名称
        gameRoleInfo.setGameRoleID(json.optString("gameRoleID"));//角色ID
        gameRoleInfo.setGameRoleName(json.optString("gameRoleName"));//角色名称
        gameRoleInfo.setRoleCreateTime(json.optString("creatTime"));//角色创建时间
        gameRoleInfo.setVipLevel(json.optString("vipLevel"));//vip等级
        gameRoleInfo.setGameUserLevel(json.optString("gameUserLevel"));//角色等级
        gameRoleInfo.setGameBalance(json.optString("gameUserBalance"));//用户游戏内货币余额
        gameRoleInfo.setPartyId(json.optString("partyId"));//帮派id
        gameRoleInfo.setPartyName(json.optString("partyName"));//帮派
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setGoodsID(json.optString("goodsID"));//商品ID
        orderInfo.setGoodsName(json.optString("productName"));//商品名称
        orderInfo.setGoodsDesc(json.optString("desc")); // 商品描述
        orderInfo.setCpOrderID(json.optString("cpOrderID"));//订单ID
        // optInt gives 0 when the key is missing and also accepts numeric strings, so "count":"3"
        // gives 3.
        orderInfo.setCount(json.optInt("count"));//购买数量
        // optDouble gives NaN when "price" or "amount" is missing, not 0.
        orderInfo.setPrice(json.optDouble("price"));//商品单价
        orderInfo.setAmount(json.optDouble("amount"));//购买总金额
        orderInfo.setQuantifier(json.optString("quantifier"));//商品单位
        orderInfo.setExtrasParams(json.optString("extrasParams"));
        orderInfo.setExternalParams(json.optString("externalParams"));
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
        return null;
    }

    /**
     * Reports the current role to the SDK. Unlike Pay, the balance is read from "gameRoleBalance",
     * and the power from "fightPower". Missing string fields become "".
     */
    public JSONObject SubmitExtraData(JSONObject json) throws JSONException
    {
        GameRoleInfo info = new GameRoleInfo();
        info.setGameRoleName(json.optString("gameRoleName"));//角色名
        info.setGameRoleID(json.optString("gameRoleID"));//角色id
        info.setServerID(json.optString("serverId"));//所在服务器id
        info.setServerName(json.optString("serverName"));//所在服务器名称
        info.setVipLevel(json.optString("vipLevel"));//vip等级
        info.setGameUserLevel(json.optString("gameUserLevel"));//角色等级
        info.setGameBalance(json.optString("gameRoleBalance"));//用户游戏币余额
        info.setPartyId(json.optString("partyId"));//帮派id
        info.setPartyName(json.optString("partyName"));//帮派名称
        info.setRoleCreateTime(json.optString("creatTime"));//角色创建时间
        info.setGameRolePower(json.optString("fightPower"));
        info.setProfessionId(json.optString("professionId"));//职业ID
        info.setProfession(json.optString("profession"));//职业名字
        // optBoolean gives false when the key is absent, so only an explicit true (or "true")
        // marks a newly created role.
        boolean isCreate = json.optBoolean("isCreate");
        User.getInstance().setGameRoleInfo(activity, info, isCreate);
        return null;
    }

    /**
     * The outcome is reported through the ExitNotifier as ExitResult.
     */
    public JSONObject Exit(JSONObject json) throws JSONException
    {
        Sdk.getInstance().exit(activity);
        return null;
    }

    /**
     * Answers synchronously, and CallSDK returns the result to the game as a string of the form
     * {"channel":...,"parent_channel":...}.
     */
    public JSONObject GetChannelType(JSONObject json) throws JSONException
    {
        JSONObject re_json = new JSONObject();
        try
        {
            re_json.put("channel",Extend.getInstance().getChannelType());//渠道类型
            re_json.put("parent_channel",Extend.getInstance().getParentChannelType());//父渠道类型
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return re_json;
    }

    /**
     * Returns {} when getUserInfo returns null. Unlike LoginResult, this object never has a "code"
     * field, so the game must test for "uid" or another field instead.
     */
    public JSONObject GetRoleInfo(JSONObject json) throws JSONException
    {
        JSONObject re_json = new JSONObject();
        UserInfo userInfo = User.getInstance().getUserInfo();
        if(userInfo != null)
        {
            try
            {
                re_json.put("age", userInfo.getAge());
                re_json.put("extra", userInfo.getExtra());
                re_json.put("uid", userInfo.getUID());
                re_json.put("userName", userInfo.getUserName());
                re_json.put("token", userInfo.getToken());
                re_json.put("channelToken", userInfo.getChannelToken());
                re_json.put("platformUserName", userInfo.getPlatformUsername());
                re_json.put("platformUid", userInfo.getPlatformUid());
                re_json.put("platformPassword", userInfo.getPlatformPassword());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return re_json;
    }

    /**
     * Returns {"ret":true} or {"ret":false}, taken directly from QuickSDK's flag.
     */
    public JSONObject IsShowExitDialog(JSONObject json) throws JSONException
    {
        JSONObject re_json = new JSONObject();
        boolean ret = QuickSDK.getInstance().isShowExitDialog();
        try
        {
            re_json.put("ret", ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return re_json;
    }

    /**
     * Returns null at once, and the callback arguments are ignored. The result is sent as
     * PrivaceResult with code 0 or 1 and no message.
     */
    public JSONObject ShowPrivice(JSONObject json) throws JSONException
    {
        Sdk.getInstance().showPrivace(this.activity, new BaseCallBack()
        {
            @Override
            public void onSuccess(Object... objects)
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 0);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("PrivaceResult", json);
            }
            @Override
            public void onFailed(Object... objects)
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("code", 1);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                SDKSQDFAndroid.this.CallLua("PrivaceResult", json);
            }
        });
        return null;
    }

    /**
     * optBoolean gives false when "debug" is missing and also accepts the string "true".
     */
    public JSONObject SetDebugMode(JSONObject json) throws JSONException
    {
        boolean debug = json.optBoolean("debug");
        QuickSDK.getInstance().setDebugMode(debug);
        return null;
    }

    /**
     * Each hook runs the base no-op and then forwards to the Sdk singleton with the stored
     * activity. Callbacks not overridden here, such as onConfigurationChanged or
     * onSaveInstanceState, stay base no-ops.
     */
    public void onStart() { super.onStart();  Sdk.getInstance().onStart(this.activity); }
    public void onRestart() { super.onRestart();  Sdk.getInstance().onRestart(this.activity); }
    public void onPause() { super.onPause(); Sdk.getInstance().onPause(this.activity); }
    public void onResume() { super.onResume(); Sdk.getInstance().onResume(this.activity); }
    public void onStop() { super.onStop(); Sdk.getInstance().onStop(this.activity);  }
    public void onDestroy() { super.onDestroy();Sdk.getInstance().onDestroy(this.activity);  }
    /**
     * Only the intent is passed on, not the activity.
     */
    public void onNewIntent(Intent intent) { super.onNewIntent(intent);Sdk.getInstance().onNewIntent(intent);  }
    /**
     * Passes the stored activity together with the request code, result code and data to the SDK.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) { super.onActivityResult(requestCode,resultCode,data);Sdk.getInstance().onActivityResult(this.activity, requestCode, resultCode, data);}
}
