/* Stand-in for the channel SDK (not the real one): an order the game asks to be paid. */
package com.sqk.sdk.data;

public class OrderInfo {

    private String cpOrderID, goodsName, goodsID, goodsDesc;
    private int count;
    private double amount;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setCount(int count) { this.count = count; }
    /** In yuan. */
    public void setAmount(double amount) { this.amount = amount; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
}
