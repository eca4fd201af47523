/*
 * Plain stand-in for QuickSDK's role data: each setter keeps its value under the field's name,
 * and the stand-in's User logs them all.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;

public class GameRoleInfo
{
	private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

	public void setServerID(String v) { this.fields.put("serverID", v); }
	public void setServerName(String v) { this.fields.put("serverName", v); }
	public void setGameRoleID(String v) { this.fields.put("gameRoleID", v); }
	public void setGameRoleName(String v) { this.fields.put("gameRoleName", v); }
	public void setRoleCreateTime(String v) { this.fields.put("roleCreateTime", v); }
	public void setVipLevel(String v) { this.fields.put("vipLevel", v); }
	public void setGameUserLevel(String v) { this.fields.put("gameUserLevel", v); }
	public void setGameBalance(String v) { this.fields.put("gameBalance", v); }
	public void setPartyId(String v) { this.fields.put("partyId", v); }
	public void setPartyName(String v) { this.fields.put("partyName", v); }
	public void setGameRolePower(String v) { this.fields.put("gameRolePower", v); }
	public void setProfessionId(String v) { this.fields.put("professionId", v); }
	public void setProfession(String v) { this.fields.put("profession", v); }

	@Override
	public String toString()
	{
		return this.fields.toString();
	}
}
