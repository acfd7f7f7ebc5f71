/*
 * Describes one tag: name, value, description, image path, position and display size.
 */
package levelData;

public class TagInfo {

    public String tagName;

    public String tagValue;

    public String description;

    public String imagePath;

    public float x;

    public float y;

    // 显示宽度
    public float width;

    // 显示高度
    public float height;

}
