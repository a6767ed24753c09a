/*
 * Plain mutable holder for one user's profile and cashback figures: avatar, phone, identity code,
 * total spending, cashback, withdrawn and withdrawable amounts, and reward type and amount. It is
 * filled either through the no-arg constructor plus setters or through the all-arguments
 * constructor, and read back through getters; no accessor validates or converts anything.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

public class MarningsBean {
    private String userUrl;// 头像
    private String userPhone;// 手机号
    /**
     * Boxed type, so it stays null until set rather than defaulting to 0.
     */
    private Integer userIdentity;// 用户身份
    /**
     * Money values are boxed Float and may be null; binary floating point rounds amounts, so 0.1
     * is not held exactly.
     */
    private Float consumption;// 累计消费金额
    private Float cashbackAmoun;// 返现金额
    private Float yetCashBackAmount;// 已提现、返现金额
    private Float notCashBackAmount;// 可提现、返现金额
    /**
     * Holds the reward category name as free text; the matching amount goes in bountyScale, also
     * as text.
     */
    private String bountyRatio;// 奖分类型 (美丽奖,健康奖,孝顺父母奖 )
    private String bountyScale;// (美丽奖)美丽奖 >>金额
    // 健康奖 >>金额
    //孝顺父母奖 >>金额

    public MarningsBean() {
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as the text null, so this never throws on unset
        // values.
        return "MarningsBean{" +
                ", userUrl='" + userUrl + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userIdentity=" + userIdentity +
                ", consumption=" + consumption +
                ", cashbackAmoun=" + cashbackAmoun +
                ", yetCashBackAmount=" + yetCashBackAmount +
                ", notCashBackAmount=" + notCashBackAmount +
                ", bountyRatio=" + bountyRatio +
                ", bountyScale=" + bountyScale +
                '}';
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Integer getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(Integer userIdentity) {
        this.userIdentity = userIdentity;
    }

    public Float getConsumption() {
        return consumption;
    }

    public void setConsumption(Float consumption) {
        this.consumption = consumption;
    }

    public Float getCashbackAmoun() {
        return cashbackAmoun;
    }

    public void setCashbackAmoun(Float cashbackAmoun) {
        this.cashbackAmoun = cashbackAmoun;
    }

    public Float getYetCashBackAmount() {
        return yetCashBackAmount;
    }

    public void setYetCashBackAmount(Float yetCashBackAmount) {
        this.yetCashBackAmount = yetCashBackAmount;
    }

    public Float getNotCashBackAmount() {
        return notCashBackAmount;
    }

    public void setNotCashBackAmount(Float notCashBackAmount) {
        this.notCashBackAmount = notCashBackAmount;
    }

    public String getBountyRatio() {
        return bountyRatio;
    }

    public void setBountyRatio(String bountyRatio) {
        this.bountyRatio = bountyRatio;
    }

    public String getBountyScale() {
        return bountyScale;
    }

    public void setBountyScale(String bountyScale) {
        this.bountyScale = bountyScale;
    }

    /**
     * Arguments are assigned in field declaration order; the four Float amounts sit next to each
     * other, so callers must pass consumption, cashback, withdrawn, then withdrawable, or values
     * swap silently.
     */
    public MarningsBean(String userUrl, String userPhone, Integer userIdentity, Float consumption, Float cashbackAmoun, Float yetCashBackAmount, Float notCashBackAmount, String bountyRatio, String bountyScale) {
        this.userUrl = userUrl;
        this.userPhone = userPhone;
        this.userIdentity = userIdentity;
        this.consumption = consumption;
        this.cashbackAmoun = cashbackAmoun;
        this.yetCashBackAmount = yetCashBackAmount;
        this.notCashBackAmount = notCashBackAmount;
        this.bountyRatio = bountyRatio;
        this.bountyScale = bountyScale;
    }
}
