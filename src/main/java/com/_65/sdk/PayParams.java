/*
 * Holds one purchase as plain mutable fields that the game fills in and hands to _65SDK.pay, which
 * passes the same object on to guopanSDK with the stored activity; nothing is validated, so unset
 * ints stay 0 and unset strings stay null.
 */
package com._65.sdk;

public class PayParams {
	/**
	 * price is a whole number; GameExample.order uses price 6, buyNum 1 and ratio 10 for one item.
	 */
	private int price, buyNum, ratio;
	/**
	 * JobsTest expects a second pay with the same orderID to end in a toast instead of a result
	 * code, since its test server accepts each order id once.
	 */
	private String productId, productName, productDesc, roleId, roleName, orderID, extension, serverId, serverName;

	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public int getBuyNum() { return buyNum; }
	public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
	public int getRatio() { return ratio; }
	public void setRatio(int ratio) { this.ratio = ratio; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductDesc() { return productDesc; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getOrderID() { return orderID; }
	public void setOrderID(String orderID) { this.orderID = orderID; }
	public String getExtension() { return extension; }
	public void setExtension(String extension) { this.extension = extension; }
	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
}
