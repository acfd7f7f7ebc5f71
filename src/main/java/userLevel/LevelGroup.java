/*
 * Level definition that holds other level definitions in its levels list.
 */
package userLevel;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

import java.util.List;

public class LevelGroup extends BaseLevelDataDefinition {
    /**
     * 关卡列表
     */
    public List<BaseLevelDataDefinition> levels;

}
