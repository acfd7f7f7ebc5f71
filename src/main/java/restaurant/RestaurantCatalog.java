/*
 * Builds a singleton list of restaurants read once from restaurants.xml, with each root child
 * becoming a RestaurantInfo. ProgressStore compares the player's score with their score
 * thresholds.
 */
package restaurant;

import androidx.appcompat.widget.i_2;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import xml.XmlLoader;

import restaurantData.RestaurantInfo;

public class RestaurantCatalog {

	public static RestaurantCatalog instance;
	public List<RestaurantInfo> restaurants;

	public static synchronized RestaurantCatalog getInstance() {
		if (instance == null) {
			instance = new RestaurantCatalog();
			// restaurants is filled only here, so a catalog created with new has a null list, and
			// findById on it throws.
			instance.restaurants = instance.loadRestaurants("restaurants.xml");
		}
		return instance;
	}

	public RestaurantInfo findById(int id) {
		for (RestaurantInfo r : restaurants) {
			// The scan is linear: the first entry with the id wins, and null means there is none.
			if(r.id == id) return r;
		}
		return null;
	}

	public final List<RestaurantInfo> loadRestaurants(String relativeFile) {
		String s = i_2.z(relativeFile);
		List<RestaurantInfo> restaurants = new ArrayList<>();
		XmlReader.Element rootElement = XmlLoader.parse(s);
		int childCount = rootElement.getChildCount();
		for (int i = 0; i < childCount; i++) {
			XmlReader.Element pointsElement = rootElement.getChild(i);
			// Missing attributes fall back to id 1, zero levels, score 0 and empty strings for the
			// text fields.
			int id = pointsElement.getIntAttribute("id", 1);
			int levels = pointsElement.getIntAttribute("levels", 0);
			String name = pointsElement.getAttribute("name", "");
			String icon = pointsElement.getAttribute("icon", "");
			String bgImage = pointsElement.getAttribute("bgImage", "");
			String frontImage = pointsElement.getAttribute("frontImage", "");
			int score = pointsElement.getIntAttribute("score", 0);
			RestaurantInfo unit = new RestaurantInfo();
			unit.id = id;
			unit.levelCount = levels;
			unit.name = name;
			unit.icon = icon;
			unit.backgroundPath = bgImage;
			unit.frontPath = frontImage;
			unit.score = score;
			restaurants.add(unit);
		}
		return restaurants;
	}
}
