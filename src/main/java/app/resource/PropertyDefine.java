/*
 * Plain data holder for one property: key, type name and float value.
 */
package app.resource;

/**
 * 属性定义
 */
public class PropertyDefine {
    public String key;
    public String type;
    public float value;

    public PropertyDefine() {}
}
