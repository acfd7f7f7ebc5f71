/*
 * Plain data holder for a named state with a group, an optional level, text and three flags.
 */
package app.resource;

/**
 * 状态定义
 */
public class StateDefine {

    public String name;
    public String group;
    public Integer level;
    public String text;
    public boolean enabled;
    public boolean visible;
    public boolean selected;

    public StateDefine() {}
}
