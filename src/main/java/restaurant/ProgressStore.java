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

import ui.UiLoader;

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
import restaurantData.LevelParams;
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
	 * Maps a one-letter code from B to L to its crowd type; any other code, including "A", gets
	 * CrowdDefault.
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

	/**
	 * Returns the images in the reverse order of the level set's definitions.
	 */
	public static List<String> getImageList(CrowdOrder restaurantLevel) {
		List<String> imageList = new ArrayList<>();
		for (BaseLevelDataDefinition definition : restaurantLevel.levelSet.definitions) {
			imageList.add(definition.getImage());
		}
		Collections.reverse(imageList);
		return imageList;
	}

	/**
	 * Replaces an invalid crowd code with a random letter from A to L.
	 */
	public final void ensureValidMode(LevelParams params) {
		String mode = params.crowdCode;
		// This is a substring test, so an empty code or a run such as "BC" also counts as valid
		// and is kept.
		if (!"ABCDEFGHIJKL".contains(mode)) {
			// MathUtils.random(0, 11) includes both ends, so the index is always a valid
			// single-letter position.
			int index = MathUtils.random(0, 11);
			mode = "ABCDEFGHIJKL".substring(index, index + 1);
		}
		params.crowdCode = mode;
	}

	/**
	 * Returns the id of the last restaurant in catalog order whose score threshold is met, or 1 if
	 * none is met. For example, with a score of 150 and thresholds 0, 100, 200, the result is the
	 * second restaurant's id.
	 */
	public int getUnlockedLevel() {
		long score = GameUserStore.getInstance().getScore();
		int resultLevel = 1;
		List<RestaurantInfo> restaurantInfoList = RestaurantCatalog.getInstance().restaurants;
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

	/**
	 * Reads a comma-separated list stored under "finishedLevels_<n>"; if nothing has been stored,
	 * the empty string is passed to the parser.
	 */
	public final List<Integer> getFinishedLevels(int restaurantLevel) {
		String t = "finishedLevels_" + restaurantLevel;
		String finishedLevels = PrefsUtil.getString(prefs, t, "");
		return UiLoader.parseIntList(finishedLevels, ",");
	}

}
