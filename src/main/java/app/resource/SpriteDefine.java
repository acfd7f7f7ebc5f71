/*
 * Plain data holder for a sprite's position, scale, offsets, asset names, animation settings,
 * sound and event.
 */
package app.resource;

public class SpriteDefine {
    public String name;
    public float x;
    public float y;
    public float scale;
    public float offsetX;
    public float offsetY;
    public String path;
    public String texture;
    public String animation;
    public boolean loop;
    public float duration;
    public String sound;
    public String event;

    public SpriteDefine() {}
}
