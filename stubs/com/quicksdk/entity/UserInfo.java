/*
 * Plain stand-in for QuickSDK's signed-in user: the fields this project reads. The stand-in's
 * User sets uid, userName and token for its local guest account; the rest stay empty.
 */
package com.quicksdk.entity;

public class UserInfo
{
	private String uid = "";
	private String userName = "";
	private String token = "";

	public UserInfo(String uid, String userName, String token)
	{
		this.uid = uid;
		this.userName = userName;
		this.token = token;
	}

	public String getUID() { return this.uid; }
	public String getUserName() { return this.userName; }
	public String getToken() { return this.token; }
	public String getAge() { return ""; }
	public String getExtra() { return ""; }
	public String getChannelToken() { return ""; }
	public String getPlatformUsername() { return ""; }
	public String getPlatformUid() { return ""; }
	public String getPlatformPassword() { return ""; }
}
