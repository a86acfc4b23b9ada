/*
 * Carries the player's role and server details that _65SDK.submitExtraData forwards and
 * _65SDKAdapter2.subRoleMsg posts to the role URL.
 */
package com._65.sdk;

public class UserExtraData {
	/**
	 * 0 counts as unset: subRoleMsg then sends serverIDStr instead.
	 */
	private int serverID;
	private String serverIDStr, serverName, roleID, roleName, roleLevel, vipLevel;

	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public String getServerIDStr() { return serverIDStr; }
	/**
	 * This String overload of setServerID fills serverIDStr and leaves the int serverID alone, so
	 * the text is only sent while serverID is 0.
	 */
	public void setServerID(String serverIDStr) { this.serverIDStr = serverIDStr; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public String getVipLevel() { return vipLevel; }
	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
}
