/*
 * Plain data holder pairing a key with its display label.
 */
package app.resource;

/**
 * 名称定义
 */
public class NameDefine {

    public String key;
    public String label;

    public NameDefine() {}
}
