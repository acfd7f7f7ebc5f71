/*
 * Records one purchase together with a snapshot of the buyer's account and game statistics, as
 * nineteen private fields with getters, setters and a toString that lists every field. No method
 * computes or validates anything; each setter stores its argument as given, and every numeric
 * field is a boxed wrapper that stays null until set, so unboxing an unset one throws
 * NullPointerException.
 */
package cn.lorrolix.bmob.entity;

public class Purchase {
    private String objectId;//objectId
    private String userId;//用户id
    /**
     * No format is checked; it is stored and returned as given, like the other identifiers.
     */
    private String buyCoinId;
    private String orderId;//订单id
    private String orderInfo;//订单信息
    /**
     * Float keeps only about seven significant digits, so an amount with many digits is rounded
     * when stored.
     */
    private Float amount;//金额
    private Integer basicLevels;//基础模式关卡数
    private Integer masterLevels;//高手模式关卡数
    /**
     * Set on its own; nothing here keeps it equal to basicLevels plus masterLevels.
     */
    private Integer totalLevels;//总关卡数
    private Integer dailyCups;//每日奖杯
    private Integer specialCups;//特殊奖杯
    /**
     * Long, unlike the Integer counters, so the coin balance can exceed the int range.
     */
    private Long coin;//金币
    private Integer star;//星星数量
    /**
     * succTimes and failTimes are independent counters; no total or rate is derived from them in
     * this class.
     */
    private Integer succTimes;//胜场
    private Integer failTimes;//败场
    /**
     * Kept as text; no time format is parsed or checked.
     */
    private String onlineTime;//在线时间
    private String version;//游戏版本
    private String country;//所在国家
    private String language;//语言

    public Float getAmount() {
        return amount;
    }

    public Integer getBasicLevels() {
        return basicLevels;
    }

    public String getBuyCoinId() {
        return buyCoinId;
    }

    public Long getCoin() {
        return coin;
    }

    public String getCountry() {
        return country;
    }

    public Integer getDailyCups() {
        return dailyCups;
    }

    public Integer getFailTimes() {
        return failTimes;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getMasterLevels() {
        return masterLevels;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public Integer getSpecialCups() {
        return specialCups;
    }

    public Integer getStar() {
        return star;
    }

    public Integer getSuccTimes() {
        return succTimes;
    }

    public Integer getTotalLevels() {
        return totalLevels;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setBasicLevels(Integer basicLevels) {
        this.basicLevels = basicLevels;
    }

    public void setBuyCoinId(String buyCoinId) {
        this.buyCoinId = buyCoinId;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDailyCups(Integer dailyCups) {
        this.dailyCups = dailyCups;
    }

    public void setFailTimes(Integer failTimes) {
        this.failTimes = failTimes;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMasterLevels(Integer masterLevels) {
        this.masterLevels = masterLevels;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setSpecialCups(Integer specialCups) {
        this.specialCups = specialCups;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setSuccTimes(Integer succTimes) {
        this.succTimes = succTimes;
    }

    public void setTotalLevels(Integer totalLevels) {
        this.totalLevels = totalLevels;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * String fields are wrapped in quotes while numeric wrappers are printed bare, so a null
     * number shows as null and a null string shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "Purchase{" +
                "objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", buyCoinId='" + buyCoinId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                ", amount=" + amount +
                ", basicLevels=" + basicLevels +
                ", masterLevels=" + masterLevels +
                ", totalLevels=" + totalLevels +
                ", dailyCups=" + dailyCups +
                ", specialCups=" + specialCups +
                ", coin=" + coin +
                ", star=" + star +
                ", succTimes=" + succTimes +
                ", failTimes=" + failTimes +
                ", onlineTime='" + onlineTime + '\'' +
                ", version='" + version + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
