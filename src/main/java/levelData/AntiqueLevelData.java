/*
 * Level data for an item with tag markers and auction pricing, extending HexLevelDataDefinition;
 * each price appears both as a number and as a string field, and the two are set separately.
 */
package levelData;

import hex.HexLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import java.util.List;

public class AntiqueLevelData extends HexLevelDataDefinition {

    // tag信息列表
    public List<TagInfo> tagInfos;

    public float ratio;

    // 原始售价/全价
    public long origPrice;

    // 起拍价
    public long startPrice;

    // 加价步长定义列表
    public List<Long> stepPrices;

    // 原始售价/全价
    public String origPriceString;

    // 起拍价
    public String startPriceString;

    // 加价步长定义列表
    public String stepPricesString;

    @Override
    public String getMode() {
        // Reports the polygon level mode.
        return LevelMode.polygon.getType();
    }

    @Override
    public String toString() {
        // Labels itself AntiqueLevelDataDefinition and appends the superclass's toString.
        return "AntiqueLevelDataDefinition{" +
                "tagInfos=" + tagInfos +
                ", ratio=" + ratio +
                ", origPrice=" + origPrice +
                ", startPrice=" + startPrice +
                ", stepPrices=" + stepPrices +
                ", origPriceString='" + origPriceString + '\'' +
                ", startPriceString='" + startPriceString + '\'' +
                ", stepPricesString='" + stepPricesString + '\'' +
                "} " + super.toString();
    }

}
