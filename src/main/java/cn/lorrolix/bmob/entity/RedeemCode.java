/*
 * Stores a code record: its id, a coin amount, two integer flags, and start and end times kept as
 * text, with getters, setters and a toString. Nothing here checks a code against its time window
 * or flags.
 */
package cn.lorrolix.bmob.entity;

/**
 * 兑换码
 */
public class RedeemCode {
    private String objectId;
    private Integer coin;
    /**
     * valid and isPublic are Integer values, not booleans; this class gives no meaning to
     * particular numbers and accepts any value or null.
     */
    private Integer valid;
    private Integer isPublic;
    /**
     * The times are plain strings; nothing here parses them or checks that endTime comes after
     * startTime.
     */
    private String startTime;
    private String endTime;


    public Integer getCoin() {
        return coin;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getValid() {
        return valid;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }

    /**
     * Unlike objectId, the two time strings are printed without quotes.
     */
    @Override
    public String toString() {
        return "RedeemCode{" +
                "objectId='" + objectId + '\'' +
                ", coin=" + coin +
                ", valid=" + valid +
                ", isPublic=" + isPublic +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
