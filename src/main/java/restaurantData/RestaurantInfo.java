package restaurantData;

/**
 * One restaurant of restaurants.xml: its dishes are levels 1..levelCount of the restaurant level
 * list; it opens when the player's restaurant score reaches score.
 */
public class RestaurantInfo {
    public int id;
    public int levelCount;
    public String name;
    public String icon;
    /** The restaurant's room, behind the customers. */
    public String backgroundPath;
    /** The counter, in front of the customers. */
    public String frontPath;
    public int score;
}
