/*
 * Holds one advertised game entry and converts it to and from a single pipe-delimited line of
 * eleven fields. parseToString writes the fields in a fixed order and parseToBean reads them back
 * by index in that same order, so the two must be changed together. compareTo orders entries by
 * pos ascending, so a list of them sorts by position.
 */
package cn.lorrolix.bmob.entity;

/**
 * 展示出来的广告游戏
 */
public class AdGame implements Comparable<AdGame>{
    private String objectId;//游戏id
    private String platform;//平台名
    private String type;//类型
    private String gameName;//游戏名称
    private String packageName;//包名
    private String imageName;//图片名
    private String jumpUrl;//跳转
    private String displayId;//展示id
    /**
     * Sort key used by compareTo; lower values sort first.
     */
    private int pos;//位置
    /**
     * chance and state are stored and round-tripped as plain integers; no range is checked here.
     */
    private int chance;
    private int state;

    /**
     * Returns null instead of throwing when the input is null, empty, splits into anything other
     * than eleven parts, or has a non-integer in one of the last three fields; the exception is
     * only printed. Example: "id|p|t|g|pk|img|url|d|3|50|1" yields pos 3, chance 50 and state 1.
     */
    public static AdGame parseToBean(String rawData){
        AdGame adGame=null;
        try{
            if(rawData!=null&&rawData.length()>0){
                // The pipe is escaped because split takes a regular expression, where a bare |
                // means alternation. Empty middle fields stay as empty strings, but trailing empty
                // strings are dropped, so a line whose last fields are empty ends up short and is
                // rejected.
                String[] data= rawData.split("\\|");
                // A value that itself contains a pipe adds an extra part, so the count no longer
                // matches and the whole line is rejected.
                if(data!=null&&data.length==11){
                    AdGame parsed=new AdGame();
                    parsed.setObjectId(data[0]);
                    parsed.setPlatform(data[1]);
                    parsed.setType(data[2]);
                    parsed.setGameName(data[3]);
                    parsed.setPackageName(data[4]);
                    parsed.setImageName(data[5]);
                    parsed.setJumpUrl(data[6]);
                    parsed.setDisplayId(data[7]);
                    parsed.setPos(Integer.parseInt(data[8]));
                    parsed.setChance(Integer.parseInt(data[9]));
                    parsed.setState(Integer.parseInt(data[10]));
                    // Assigned only after every field has been parsed, so a failure part way
                    // through leaves the result null rather than half-filled.
                    adGame=parsed;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return adGame;
    }

    public int getChance() {
        return chance;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPos() {
        return pos;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    /**
     * Text fields that are null are written as empty strings, so a round trip through parseToBean
     * turns null into "". objectId has no such guard and a null one is appended as the text null.
     */
    public String parseToString(){
        StringBuffer buffer= new StringBuffer();
        buffer.append(objectId).append("|");
        buffer.append(platform==null?"":platform).append("|");
        buffer.append(type==null?"":type).append("|");
        buffer.append(gameName==null?"":gameName).append("|");
        buffer.append(packageName==null?"":packageName).append("|");
        buffer.append(imageName==null?"":imageName).append("|");
        buffer.append(jumpUrl==null?"":jumpUrl).append("|");
        buffer.append(displayId==null?"":displayId).append("|");
        // The three integers go last, matching indexes 8 to 10 read by parseToBean.
        buffer.append(pos).append("|");
        buffer.append(chance).append("|");
        buffer.append(state);
        return buffer.toString();
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AdGame{" +
                "objectId='" + objectId + '\'' +
                ", platform='" + platform + '\'' +
                ", type='" + type + '\'' +
                ", gameName='" + gameName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", imageName='" + imageName + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", displayId='" + displayId + '\'' +
                ", pos=" + pos +
                ", chance=" + chance +
                ", state=" + state +
                '}';
    }

    /**
     * Example: pos 2 against pos 5 returns -3, so the first entry sorts before the second; equal
     * positions return 0 and keep no further tie-break.
     */
    @Override
    public int compareTo(AdGame o) {
        //升序
        return this.getPos()-o.getPos();
    }
}
