/*
 * Holds seven values tied to a user id, with a getter and setter for each and no other logic.
 * Every numeric field is an Integer or Long wrapper, so each starts as null when unset, and
 * unboxing a null one into an int or long throws NullPointerException.
 */
package cn.lorrolix.bmob.entity;

public class DiveInfo {
    private String objectId;
    private String userId;
    private Integer currSeaLevel;
    private Integer currBoatLevel;
    private Integer o2Level;
    private Integer maxBoatLevel;
    /**
     * Long rather than Integer, so this total can go beyond the int range.
     */
    private Long diveCash;

    public Integer getCurrBoatLevel() {
        return currBoatLevel;
    }

    public Integer getCurrSeaLevel() {
        return currSeaLevel;
    }

    public Long getDiveCash() {
        return diveCash;
    }

    public Integer getMaxBoatLevel() {
        return maxBoatLevel;
    }

    public Integer getO2Level() {
        return o2Level;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurrBoatLevel(Integer currBoatLevel) {
        this.currBoatLevel = currBoatLevel;
    }

    public void setCurrSeaLevel(Integer currSeaLevel) {
        this.currSeaLevel = currSeaLevel;
    }

    public void setDiveCash(Long diveCash) {
        this.diveCash = diveCash;
    }

    public void setMaxBoatLevel(Integer maxBoatLevel) {
        this.maxBoatLevel = maxBoatLevel;
    }

    public void setO2Level(Integer o2Level) {
        this.o2Level = o2Level;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
