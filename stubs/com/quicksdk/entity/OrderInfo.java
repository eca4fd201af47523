/*
 * Plain stand-in for QuickSDK's order: the setters this project calls and the two getters the
 * stand-in's Payment reads.
 */
package com.quicksdk.entity;

public class OrderInfo
{
	private String goodsID, goodsName, goodsDesc, cpOrderID, quantifier, extrasParams, externalParams;
	private int count;
	private double price, amount;

	public void setGoodsID(String v) { this.goodsID = v; }
	public void setGoodsName(String v) { this.goodsName = v; }
	public void setGoodsDesc(String v) { this.goodsDesc = v; }
	public void setCpOrderID(String v) { this.cpOrderID = v; }
	public void setCount(int v) { this.count = v; }
	public void setPrice(double v) { this.price = v; }
	public void setAmount(double v) { this.amount = v; }
	public void setQuantifier(String v) { this.quantifier = v; }
	public void setExtrasParams(String v) { this.extrasParams = v; }
	public void setExternalParams(String v) { this.externalParams = v; }

	public String getCpOrderID() { return this.cpOrderID; }
	public String getExtrasParams() { return this.extrasParams; }
}
