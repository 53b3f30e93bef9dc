package com.torrora.android.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.parcel.OrderInfoCreator;

/**
 * Order the game pays for. The accessors use the SDK names and store into the parcel fields:
 * orderSubject is productName, productOrderId is cpTradeSn, goodsId is productId and
 * suggestCurrency is currency. qkOrderNo, payType and callbackURL do not travel in the parcel.
 */
public class QGOrderInfo implements Parcelable {
    /**
     * Reads the fields back in writeToParcel's order; changing one means changing both.
     */
    public static final Creator<QGOrderInfo> CREATOR = new OrderInfoCreator();
    public String extrasParams;
    public String cpTradeSn;
    public String productId;
    public String goodsDesc;
    public String productName;
    public String currency;
    public String roleId;
    public String sign;
    public double amount;
    // 服务端生成的订单号
    public String qkOrderNo;
    public String payType;
    public String callbackURL;

    public String getOrderSubject() {
        return productName;
    }

    public void setOrderSubject(String orderSubject) {
        this.productName = orderSubject;
    }

    public String getProductOrderId() {
        return cpTradeSn;
    }

    public void setProductOrderId(String productOrderId) {
        this.cpTradeSn = productOrderId;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getGoodsId() {
        return productId;
    }

    public void setGoodsId(String goodsId) {
        this.productId = goodsId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * There is no matching setter; currency is set through the field.
     */
    public String getSuggestCurrency() {
        return currency;
    }

    public String getQkOrderNo() {
        return qkOrderNo;
    }

    public void setQkOrderNo(String qkOrderNo) {
        this.qkOrderNo = qkOrderNo;
    }

    /**
     * There is no setter; payType stays null unless the field is assigned directly.
     */
    public String getPayType() {
        return payType;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes in the order OrderInfoCreator reads: eight strings, then the amount as a double.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields may be null; Parcel.writeString keeps null distinct from an empty string.
        dest.writeString(extrasParams);
        dest.writeString(cpTradeSn);
        dest.writeString(productId);
        dest.writeString(goodsDesc);
        dest.writeString(productName);
        dest.writeString(currency);
        dest.writeString(roleId);
        dest.writeString(sign);
        dest.writeDouble(amount);
    }
}
