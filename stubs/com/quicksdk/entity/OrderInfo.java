/* Stand-in for the channel SDK (QuickSDK): the order handed to its payment. Fields are public so
 * that a test can read what reached the channel. */
package com.quicksdk.entity;

public class OrderInfo {
    public String cpOrderID, goodsName, quantifier, goodsDesc, goodsID, callbackUrl, extrasParams;
    public int count;
    public double price, amount;

    public void setCpOrderID(String v) { cpOrderID = v; }
    public void setGoodsName(String v) { goodsName = v; }
    public void setQuantifier(String v) { quantifier = v; }
    public void setGoodsDesc(String v) { goodsDesc = v; }
    public void setCount(int v) { count = v; }
    public void setPrice(double v) { price = v; }
    public void setAmount(double v) { amount = v; }
    public void setGoodsID(String v) { goodsID = v; }
    public void setCallbackUrl(String v) { callbackUrl = v; }
    public void setExtrasParams(String v) { extrasParams = v; }
}
