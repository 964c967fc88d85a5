/*
 * Mutable order that PayManagement.fusionSdkPay fills and passes to IAdapter.pay: two fields it
 * generates, plus goods, money, rate and cpExt copied one for one from FsPayParams.
 */
package com.oblelio.fusionsdk.entity;

/**
 * The fusion order handed to a channel adapter's pay.
 */
public class FsOrderInfo {
    /**
     * "FS" + current millis + four zero-padded random digits; millis 1234 with random 42 gives
     * "FS12340042".
     */
    private String fsBillNo;
    /**
     * FS_SDK_URL + "pay/notify/" + the sdk name given to fusionSdkPay, ending for example in
     * "pay/notify/Demo".
     */
    private String fsNotifyUrl;
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private int goodsCount;
    /**
     * Copied as given from FsPayParams; no rounding or range check happens on the way.
     */
    private double payMoney;
    private int exchangeGoldRate;
    /**
     * The game's own extra text, carried through unchanged.
     */
    private String cpExt;

    public String getFsBillNo() {
        return fsBillNo;
    }

    public void setFsBillNo(String fsBillNo) {
        this.fsBillNo = fsBillNo;
    }

    public String getFsNotifyUrl() {
        return fsNotifyUrl;
    }

    public void setFsNotifyUrl(String fsNotifyUrl) {
        this.fsNotifyUrl = fsNotifyUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }
}
