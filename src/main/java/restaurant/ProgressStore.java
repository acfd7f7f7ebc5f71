/*
 * Keeps restaurant progress in a singleton over a libGDX Preferences store. getUnlockedLevel turns
 * the player's score into a restaurant id using RestaurantCatalog thresholds. getCurrentOrders
 * reads or creates four orders for that restaurant, writes them back and builds each order's dish
 * levels. newOrder draws dishes from the restaurant's LevelRepository section, preferring levels
 * missing from its finishedLevels entry, while createMode and ensureValidMode handle the
 * one-letter customer codes.
 */
package restaurant;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.antique.PreferencesHelper;

import app.game.GameUserStore;

import config.GameConfig;

import app.guide.UiLoader;
import app.util2.ActorLayout;
import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelItems;

import crowd.CrowdTypeF;
import crowd.CrowdTypeG;
import crowd.CrowdTypeH;
import crowd.CrowdTypeI;
import crowd.CrowdTypeJ;
import crowd.CrowdTypeK;
import crowd.CrowdTypeL;
import crowd.Crowd;
import crowd.CrowdDefault;
import crowd.CrowdTypeB;
import crowd.CrowdTypeC;
import crowd.CrowdTypeD;
import crowd.CrowdTypeE;

import prefs.PrefsUtil;

import restaurantData.CrowdOrder;
import orders.LevelParams;
import restaurantData.RestaurantInfo;

public class ProgressStore {

	public static ProgressStore instance;
	public Preferences prefs;

	public ProgressStore() {
		prefs = PreferencesHelper.getPreferences(new StringBuilder(),
				GameConfig.prefsPrefix, "_restaurantSystem", Gdx.app);
	}

	public static synchronized ProgressStore getInstance() {
		if (instance == null) {
			instance = new ProgressStore();
		}
		return instance;
	}

	/**
	 * Letters B to L each get their own Crowd type, and A or any other code gets CrowdDefault. A
	 * null code throws NullPointerException in the switch.
	 */
	public static Crowd createMode(String modeCode) {
		Crowd result;
		switch (modeCode) {
			case "B":
				result = new CrowdTypeB();
				break;
			case "C":
				result = new CrowdTypeC();
				break;
			case "D":
				result = new CrowdTypeD();
				break;
			case "E":
				result = new CrowdTypeE();
				break;
			case "F":
				result = new CrowdTypeF();
				break;
			case "G":
				result = new CrowdTypeG();
				break;
			case "H":
				result = new CrowdTypeH();
				break;
			case "I":
				result = new CrowdTypeI();
				break;
			case "J":
				result = new CrowdTypeJ();
				break;
			case "K":
				result = new CrowdTypeK();
				break;
			case "L":
				result = new CrowdTypeL();
				break;
			default:
				result = new CrowdDefault();
				break;
		}
		return result;
	}

	public static List<String> getImageList(CrowdOrder restaurantLevel) {
		List<String> imageList = new ArrayList<>();
		for (BaseLevelDataDefinition definition : restaurantLevel.levelData.orders) {
			imageList.add(definition.getImage());
		}
		// The images come back in reverse order of levelData.orders, so the last dish comes first.
		Collections.reverse(imageList);
		return imageList;
	}

	public final void ensureValidMode(LevelParams params) {
		String mode = params.modeName;
		// contains tests for a substring, so any run of adjacent letters passes unchanged.
		// Otherwise MathUtils.random, which is inclusive at both ends, picks one of the twelve
		// letters.
		if (!"ABCDEFGHIJKL".contains(mode)) {
			int index = MathUtils.random(0, 11);
			mode = "ABCDEFGHIJKL".substring(index, index + 1);
		}
		params.modeName = mode;
	}

	public int getUnlockedLevel() {
		long score = GameUserStore.getInstance().getScore();
		int resultLevel = 1;
		List<RestaurantInfo> restaurantInfoList = RestaurantCatalog.getInstance().restaurants;
		// The last restaurant in file order whose threshold the score reaches wins. For example,
		// thresholds 0, 100 and 300 for ids 1, 2 and 3 with a score of 150 give 2, and with no
		// match the result stays 1.
		for (RestaurantInfo r : restaurantInfoList) {
			if (score >= r.score) {
				resultLevel = r.id;
			}
		}
		return resultLevel;
	}

	/**
	 * 创建关卡
	 */
	public final CrowdOrder createLevel(LevelParams params) {
		CrowdOrder l = new CrowdOrder();
		l.params = params;
		return l;
	}

	public final List<Integer> getFinishedLevels(int restaurantLevel) {
		String t = "finishedLevels_" + restaurantLevel;
		// Finished level ids are stored as a comma-separated list under finishedLevels_ followed
		// by the restaurant id.
		String finishedLevels = PrefsUtil.getString(prefs, t, "");
		return UiLoader.parseIntList(finishedLevels, ",");
	}

	/**
	 * The four orders waiting in the current restaurant (the last one the score opens, which the
	 * order screen then stores as pref currSectionId), sorted by their place: the ones kept under
	 * currentOrder_1..4, else new ones, which are kept there until an order is served
	 * (SaveProgressTask clears them). Each carries its dishes' level definitions.
	 */
	public final List<CrowdOrder> getCurrentOrders() {
		int restaurantId = getUnlockedLevel();
		List<CrowdOrder> orders = new ArrayList<>();
		for (int i = 1; i <= 4; i++) {
			String key = "currentOrder_" + i;
			String text = PrefsUtil.getString(prefs, key, "");
			// A stored order is reused as it is, keeping its own restaurantId even if the score
			// now opens another restaurant.
			LevelParams params = text.length() > 0 ? LevelParams.parse(text) : newOrder(restaurantId, i);
			// Each write skips flushing, and the single flush after the loop saves all four keys.
			PrefsUtil.putString(prefs, key, params.toString(), false);
			CrowdOrder order = createLevel(params);
			order.levelData = new RestaurantLevelDataDefinition();
			for (int dishId : params.dishIds) {
				order.levelData.orders.add(ActorLayout.getRestaurantLevel(params.restaurantId, dishId));
			}
			orders.add(order);
		}
		prefs.flush();
		Collections.sort(orders, new LevelOrderComparator(this));
		return orders;
	}

	/**
	 * A new order in the restaurant, at place index: 1 to 4 of its dishes (levels not served yet
	 * first), a random customer, a minute per dish, 10 score per dish; the fourth order is played
	 * after an ad.
	 */
	private LevelParams newOrder(int restaurantId, int index) {
		List<Integer> finished = getFinishedLevels(restaurantId);
		List<Integer> fresh = new ArrayList<>();
		List<Integer> served = new ArrayList<>();
		// Every section whose id equals restaurantId adds its levels.
		for (LevelItems chapter : LevelRepository.getInstance().levelItems) {
			if (chapter.getId() == restaurantId) {
				for (LevelItem item : chapter.getList()) {
					(finished.contains(item.getId()) ? served : fresh).add(item.getId());
				}
			}
		}
		Collections.shuffle(fresh);
		Collections.shuffle(served);
		// Shuffled fresh levels come before served ones, so served dishes appear only when there
		// are fewer fresh levels than the count drawn.
		fresh.addAll(served);
		// random(1, 4) is inclusive, and the count is capped by the levels available. For example,
		// a draw of 3 with two levels gives two dishes, 120 seconds and display name 20, while an
		// empty section gives no dishes.
		int count = Math.min(MathUtils.random(1, 4), fresh.size());
		LevelParams params = new LevelParams();
		params.restaurantId = restaurantId;
		params.dishIds = new int[count];
		for (int i = 0; i < count; i++) {
			params.dishIds[i] = fresh.get(i);
		}
		int crowd = MathUtils.random(0, 11);
		params.modeName = "ABCDEFGHIJKL".substring(crowd, crowd + 1);
		params.seconds = 60 * count;
		params.displayName = String.valueOf(10 * count);
		params.needsAd = index == 4;
		params.order = index;
		return params;
	}
}
