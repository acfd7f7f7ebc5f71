/*
 * Holds one setting as key, value and description strings plus an id, with getters, setters and a
 * toString and no other logic, so any typed value must be parsed by the caller.
 */
package cn.lorrolix.bmob.entity;

/**
 * @Description: 远端配置
 */
public class RemoteConfig {

    private String objectId;//objectId
    private String key;//配置key值
    /**
     * Stored as text whatever its meaning; this class treats empty and null alike and converts
     * neither.
     */
    private String value;//配置值
    private String desc;//描述

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RemoteConfig{" +
                "objectId='" + objectId + '\'' +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
