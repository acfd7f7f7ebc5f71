/*
 * Holds one user's text submission with an id, user id and locale, all as strings, with getters,
 * setters and a toString and no checks on any value.
 */
package cn.lorrolix.bmob.entity;

/**
 * @Description: 玩家post评论
 */
public class Review {
    private String objectId;//objectId
    private String userId;//用户id
    /**
     * Free text; no locale format is enforced or normalised here.
     */
    private String locale;//地区
    /**
     * Stored whole with no length limit or trimming applied by this class.
     */
    private String content;//评论内容

    public String getContent() {
        return content;
    }

    public String getLocale() {
        return locale;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Review{" +
                "objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", locale='" + locale + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
