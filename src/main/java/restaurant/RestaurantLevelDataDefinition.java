package restaurant;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

/**
 * The dishes of an order, in the order they are played: one puzzle level each.
 */
public class RestaurantLevelDataDefinition {
    public List<BaseLevelDataDefinition> orders = new ArrayList<BaseLevelDataDefinition>();
}
