package orders;

/**
 * What a customer ordered, kept as text in the restaurant's preferences (toString / parse): the
 * restaurant, its dishes (level ids of that restaurant), the customer's look (crowd code "A".."L"),
 * the time limit, the score shown on the order, whether the order is played after an ad, and its
 * place among the orders.
 */
public class LevelParams {
    public int restaurantId;
    public int[] dishIds = new int[0];
    public String modeName = "";
    public int seconds;
    public String displayName = "";
    public boolean needsAd;
    public int order;

    /**
     * The params written by toString; missing parts keep their defaults.
     */
    public static LevelParams parse(String text) {
        LevelParams params = new LevelParams();
        String[] parts = text.split(";", -1);
        if (parts.length > 0 && !parts[0].isEmpty()) {
            params.restaurantId = Integer.parseInt(parts[0]);
        }
        if (parts.length > 1 && !parts[1].isEmpty()) {
            String[] ids = parts[1].split(",");
            params.dishIds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                params.dishIds[i] = Integer.parseInt(ids[i]);
            }
        }
        if (parts.length > 2) {
            params.modeName = parts[2];
        }
        if (parts.length > 3 && !parts[3].isEmpty()) {
            params.seconds = Integer.parseInt(parts[3]);
        }
        if (parts.length > 4) {
            params.displayName = parts[4];
        }
        if (parts.length > 5) {
            params.needsAd = Boolean.parseBoolean(parts[5]);
        }
        if (parts.length > 6 && !parts[6].isEmpty()) {
            params.order = Integer.parseInt(parts[6]);
        }
        return params;
    }

    /**
     * "restaurantId;dishIds;modeName;seconds;displayName;needsAd;order", dish ids joined by commas.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(restaurantId).append(';');
        for (int i = 0; i < dishIds.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(dishIds[i]);
        }
        sb.append(';').append(modeName).append(';').append(seconds).append(';').append(displayName)
                .append(';').append(needsAd).append(';').append(order);
        return sb.toString();
    }
}
