/*
 * Plain data holder for one level record: fourteen private fields, each with a getter and setter
 * and no other logic, so values are stored and returned unchanged and without validation. The
 * numeric fields are boxed wrappers that stay null until set, so callers must check them before
 * unboxing.
 */
package cn.lorrolix.bmob.entity;

public class EditLevelData {
    private String objectId;
    private String version;
    private String mode;
    private String type;
    private Integer level;
    private Integer sectionId;
    /**
     * The only Long field here; like the others it is null until set.
     */
    private Long localDeviceNumber;
    private Integer pieceNum;
    private Integer difficulty;
    /**
     * Kept as a free-form string; this class neither parses it nor checks it against sizeX, sizeY
     * or pieceNum.
     */
    private String content;
    /**
     * sizeX and sizeY are set independently; nothing here requires them to be positive or to agree
     * with content.
     */
    private Integer sizeX;
    private Integer sizeY;
    /**
     * Any integer or null is accepted; no relation to pieceNum or difficulty is enforced.
     */
    private Integer candidates;
    private String image;

    public Integer getCandidates() {
        return candidates;
    }

    public String getContent() {
        return content;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public String getImage() {
        return image;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getLocalDeviceNumber() {
        return localDeviceNumber;
    }

    public String getMode() {
        return mode;
    }

    public String getObjectId() {
        return objectId;
    }

    public Integer getPieceNum() {
        return pieceNum;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public Integer getSizeX() {
        return sizeX;
    }

    public Integer getSizeY() {
        return sizeY;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setCandidates(Integer candidates) {
        this.candidates = candidates;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLocalDeviceNumber(Long localDeviceNumber) {
        this.localDeviceNumber = localDeviceNumber;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPieceNum(Integer pieceNum) {
        this.pieceNum = pieceNum;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public void setSizeX(Integer sizeX) {
        this.sizeX = sizeX;
    }

    public void setSizeY(Integer sizeY) {
        this.sizeY = sizeY;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
