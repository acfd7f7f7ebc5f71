/*
 * Builds a triple level's tiles from the model's level data. Each tile is placed at its data
 * position, filled with elements parsed from text definitions, optionally covered, stored by name
 * in the model's shared tile map and added to the view's centre group. init clears that map first,
 * so entries from an earlier build are dropped before the new tiles are stored. Both init and
 * update end by laying every tile out.
 */
package board;

import java.util.Map;

import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementType;
import triple.TripleModel;
import triple.TripleView;
import tripledata.TripleLevelData;
import view.JsonParser;
import view.TileCovering;

/**
 * The board of a triple level: its tiles (by name), built from the level data into the screen's
 * centre group.
 */
public class BoardView {
    public TripleView view;
    public Map<String, Tile> tiles;

    public BoardView(TripleView view) {
        this.view = view;
        // This is the same map object as the model's, so tiles put here are seen through
        // view.model.tiles.
        this.tiles = view.model.tiles;
    }

    /** Builds the tiles and their elements, locks and coverings. */
    public void init() {
        TripleModel model = view.model;
        tiles.clear();
        for (TripleLevelData.TileData tileData : model.levelData.tiles) {
            Tile tile = new Tile(tileData.name, model);
            tile.setPosition(tileData.x, tileData.y);
            for (String def : tileData.elements) {
                // A definition is "type,layer,slot[,score]", optionally prefixed with the five
                // characters "lock:". For example, "lock:TYPE,2,0,50" gives a locked element at
                // layer 2, slot 0 with score 50, and without the fourth field the score is 0. A
                // type name must match an ElementType constant after trimming, or valueOf throws
                // IllegalArgumentException, and non-numeric fields throw NumberFormatException.
                boolean locked = def.startsWith("lock:");
                String[] parts = (locked ? def.substring(5) : def).split(",");
                ElementData data = new ElementData();
                data.type = ElementType.valueOf(parts[0].trim());
                data.layer = Integer.parseInt(parts[1].trim());
                data.slot = Integer.parseInt(parts[2].trim());
                data.score = parts.length > 3 ? Integer.parseInt(parts[3].trim()) : 0;
                ElementActor element = new ElementActor(data, this);
                tile.addElement(element);
                if (locked) {
                    element.lock = new JsonParser(element);
                }
            }
            // A covering value of zero or less means the tile gets no covering.
            if (tileData.covering > 0) {
                tile.covering = new TileCovering(tile, tileData.covering);
            }
            tiles.put(tileData.name, tile);
            view.ui.centerGroup.addActor(tile);
        }
        update();
    }

    /** Lays every tile out again. */
    public void update() {
        for (Tile tile : tiles.values()) {
            tile.updateLayout();
        }
    }
}
