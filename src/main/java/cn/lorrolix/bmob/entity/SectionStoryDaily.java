/*
 * Holds one user's section, daily and story progress: three content strings kept as opaque text, a
 * day-selection string and two Integer step ids. It only stores and returns values; nothing here
 * encodes or decodes the content strings, so their format is fixed wherever they are produced and
 * read, and both sides must agree on it.
 */
package cn.lorrolix.bmob.entity;

/**
 * @Description: 故事关和日常关
 */
public class SectionStoryDaily {

    private String objectId;//objectId
    private String userId;//用户id
    /**
     * Stored as a single string; any structure inside it is not parsed or checked here.
     */
    private String sectionContent;//关卡内容
    /**
     * A single string even if it lists several days; splitting or matching it against dailyContent
     * is left to the caller.
     */
    private String dailySelectDays;//关卡对应天数
    private String dailyContent;//日常关卡内容
    /**
     * Both story ids are Integer wrappers and stay null until set, so unboxing them without a
     * check throws NullPointerException.
     */
    private Integer storyCurrentId;//故事对话ID.
    private Integer storyFinishedStepId;//故事完成步骤ID

    public String getDailyContent() {
        return dailyContent;
    }

    public String getDailySelectDays() {
        return dailySelectDays;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSectionContent() {
        return sectionContent;
    }

    public Integer getStoryCurrentId() {
        return storyCurrentId;
    }

    public Integer getStoryFinishedStepId() {
        return storyFinishedStepId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDailyContent(String dailyContent) {
        this.dailyContent = dailyContent;
    }

    public void setDailySelectDays(String dailySelectDays) {
        this.dailySelectDays = dailySelectDays;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSectionContent(String sectionContent) {
        this.sectionContent = sectionContent;
    }

    public void setStoryCurrentId(Integer storyCurrentId) {
        this.storyCurrentId = storyCurrentId;
    }

    public void setStoryFinishedStepId(Integer storyFinishedStepId) {
        this.storyFinishedStepId = storyFinishedStepId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The label printed is SectionStoryDailyInfo, which differs from the class name, so log
     * searches should use that text.
     */
    @Override
    public String toString() {
        return "SectionStoryDailyInfo{" +
                "objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", sectionContent='" + sectionContent + '\'' +
                ", dailySelectDays='" + dailySelectDays + '\'' +
                ", dailyContent='" + dailyContent + '\'' +
                ", storyCurrentId=" + storyCurrentId +
                ", storyFinishedStepId=" + storyFinishedStepId +
                '}';
    }
}
