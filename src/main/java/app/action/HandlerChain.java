package app.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import levelData.AntiqueLevelData;
import levelData.LevelStats;

/**
 * Holder whose kind picks what it holds:
 * <ul>
 * <li>{@link #ACTION_FACTORY}: the shared action-definition factory ({@link #getInstance()}):
 * definitions by name, as GeometryUtil.loadActionDefine registers them and createAction builds them.</li>
 * <li>{@link #NO_NETWORK_VIEWS}: the named actors of NoNetworkDialog's layout (confirmButton).</li>
 * <li>{@link #SHOP_VIEWS}: the named actors of ShopPage's layout (content, overlay).</li>
 * <li>an antique (auction) run (LevelContext.stage): its running stats.</li>
 * </ul>
 */
public class HandlerChain {

    public static final int ACTION_FACTORY = 0;
    public static final int NO_NETWORK_VIEWS = 3;
    public static final int SHOP_VIEWS = 5;
    public static final int ANTIQUE_STAGE = 6;

    /** The shared action factory; GeometryUtil.disposeActionFactory clears it. */
    public static HandlerChain instance;

    public final int kind;

    /** Action definitions by name, e.g. "action_dialog/DialogShow". */
    public Map<String, ActionDefine> actionDefines;
    /** Action files already read, so each is registered once. */
    public Set<String> loadedPaths;

    /** The actor named "confirm" (NoNetworkDialog). */
    public Actor confirmButton;
    /** The group named "content" (ShopPage). */
    public Actor content;
    /** The image named "overlay", shown while a purchase is pending (ShopPage). */
    public Actor overlay;

    /**
     * The run's figures (antique stage): timeMillis is the current price, bestTimeMillis the trade
     * offer, totalTimeMillis the sale value, attempts and hintCount the prestige and stars won.
     */
    public LevelStats levelStats;
    /** The antique level being played (antique stage). */
    public AntiqueLevelData levelData;

    public HandlerChain(int kind) {
        this.kind = kind;
        // Only the factory kind gets the maps; for every other kind actionDefines and loadedPaths
        // stay null.
        if (kind == ACTION_FACTORY) {
            actionDefines = new HashMap<String, ActionDefine>();
            loadedPaths = new HashSet<String>();
        }
    }

    /** An antique run of the given level, with fresh stats. */
    public HandlerChain(AntiqueLevelData levelData) {
        this.kind = ANTIQUE_STAGE;
        this.levelData = levelData;
        // Stats are built before any play, so the run's price starts at the item's purchase price.
        this.levelStats = createHandler(levelData);
    }

    /**
     * Fresh stats of an antique run: the price starts at what the item was bought for (origPrice);
     * nothing is won yet.
     */
    public LevelStats createHandler(AntiqueLevelData levelData) {
        LevelStats stats = new LevelStats();
        // Only the price is set; prestige, stars, offer and sale value keep LevelStats' defaults.
        stats.timeMillis = levelData.origPrice;
        return stats;
    }

    /**
     * Synchronized so two threads asking at once still share one factory; after
     * GeometryUtil.disposeActionFactory clears it, the next call builds a fresh one.
     */
    public static synchronized HandlerChain getInstance() {
        if (instance == null) {
            instance = new HandlerChain(ACTION_FACTORY);
        }
        return instance;
    }

    /**
     * Puts values into a definition's params. A key "id.param" goes to every node of the tree whose
     * id is "id" (e.g. "r.runnable" to the runnable node with id "r"); a key without a dot goes to the
     * root.
     */
    public void bindParams(ActionDefine define, Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            // The split is at the first dot, so "a.b.c" targets id "a" with param "b.c".
            int dot = key.indexOf('.');
            if (dot < 0) {
                // Keys without a dot go to the root even when a node id matches the whole key.
                define.params.put(key, entry.getValue());
            } else {
                bindParam(define, key.substring(0, dot), key.substring(dot + 1), entry.getValue());
            }
        }
    }

    private void bindParam(ActionDefine define, String id, String param, Object value) {
        // The root is checked too, and the walk goes on past a match, so every node with that id
        // gets the value.
        if (id.equals(define.id)) {
            define.params.put(param, value);
        }
        for (ActionDefine child : define.children) {
            bindParam(child, id, param, value);
        }
    }

    /** Looks up this holder's actors by name in a bound layout. */
    public void bindTo(Group view) {
        // Other kinds bind nothing and keep their fields null.
        switch (kind) {
        case NO_NETWORK_VIEWS:
            confirmButton = view.findActor("confirm");
            break;
        case SHOP_VIEWS:
            content = view.findActor("content");
            overlay = view.findActor("overlay");
            break;
        default:
            break;
        }
    }
}
