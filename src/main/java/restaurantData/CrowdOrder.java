package restaurantData;

import orders.LevelParams;
import restaurant.RestaurantLevelDataDefinition;

/**
 * A customer's order in the restaurant: what was ordered (params), the dishes to play
 * (levelData) and the dish being played now (orderIndex).
 */
public class CrowdOrder {
    public LevelParams params;
    public RestaurantLevelDataDefinition levelData;
    public int orderIndex;
}
