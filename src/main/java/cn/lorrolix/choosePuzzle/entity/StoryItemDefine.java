package cn.lorrolix.choosePuzzle.entity;

/**
 * One entry of storys.xml: a story's id, its list image, the path of its story file and the stars
 * that unlock it.
 */
public class StoryItemDefine {

    /**
     * Identifies the story among the entries of storys.xml.
     */
    private int id;

    private String image;

    /**
     * The story definition file (StoryDefine as JSON).
     */
    private String filePath;

    /**
     * The stars needed to unlock the story; if setStars never runs, this stays 0.
     */
    private int stars;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getStars() {
        return stars;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
