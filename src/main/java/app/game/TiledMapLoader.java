/*
 * Reads a Tiled TMX map through EncodedTmxMapLoader and flattens it into a TiledMapDefinition
 * holding size, layer names, map properties, per-cell tile types, image layer attributes and
 * object layers by name. loadLevelData stores the path and calls buildDefinition, which first runs
 * loadTiledMap to load the map and build the tile id to type table, then reads the layers. Which
 * layers and tile sets are read comes from the list methods, and the size from resetSize; here
 * they give null and zero, so only layer names and properties are filled unless a subclass
 * overrides them.
 */
package app.game;

import cn.lorrolix.choosePuzzle.entity.TiledMapDefinition;

import app.util.Logger;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TiledMapTileSets;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TiledMapLoader {

    /**
     * Resolver handed to EncodedTmxMapLoader when loadTiledMap loads filePath.
     */
    public FileHandleResolver resolver;

    /**
     * Map size in cells that bounds both cell loops; resetSize sets both to 0 here.
     */
    public int sizeX, sizeY;
    /**
     * Results of the last buildDefinition call, also placed in the returned definition; each map
     * is null when no layer names of its kind are listed.
     */
    public Map<GridPoint2, Map<String, String>> cellDataMap;
    public List<String> layerNames;
    public Map<String, String> propertyMap;
    public Map<String, Map<String, Object>> imageLayerDataMap, objectLayerDataMap;
    /**
     * Tile id to type table built by loadTiledMap from the type property of tiles in the listed
     * tile sets.
     */
    public Map<Integer, String> tileTypes;

    public TiledMap tiledMap;
    public String filePath;

    /**
     * Names of tile layers to read into cellDataMap; null here, which leaves cellDataMap null. The
     * three methods below work the same way for image layers, object layers and the tile sets that
     * supply tile types.
     */
    public List<String> listTileLayerNames() {
        return null;
    }

    public List<String> listImageLayerNames() {
        return null;
    }

    public List<String> listObjectLayerNames() {
        return null;
    }

    public List<String> listTileSetNames() {
        return null;
    }

    public TiledMapLoader(FileHandleResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Keeps the path for loadTiledMap and builds the definition; a failure is printed and logged
     * with the path, then rethrown to the caller.
     */
    public TiledMapDefinition loadLevelData(String filePath) {
        this.filePath = filePath;

        try {
            return buildDefinition();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("getLevelData() - Level file error,filePath=" + filePath + ",e=" + e.toString());
            throw e;
        }
    }

    public TmxMapLoader.Parameters createParameters() {
        return new TmxMapLoader.Parameters();
    }

    public void resetSize() {
        this.sizeX = 0;
        this.sizeY = 0;
    }

    public void loadTiledMap() {
        TmxMapLoader.Parameters parameters = createParameters();

        // Loads filePath with the parameters from createParameters, which are the defaults unless
        // overridden.
        this.tiledMap = new EncodedTmxMapLoader(resolver).load(filePath, parameters);

        final TiledMapTileSets tileSets = tiledMap.getTileSets();

        HashMap<Integer, String> tileTypes = new HashMap<>();

        List<String> tileSetNames = listTileSetNames();

        if (tileSetNames != null && tileSetNames.size() > 0) {
            for (String tileSetName : tileSetNames) {
                // 通过瓦片集名称来取出对应的瓦片集
                final TiledMapTileSet tileSet = tileSets.getTileSet(tileSetName);

                // Listed tile set names that do not exist in the map are skipped.
                if (tileSet != null) {
                    // 获取瓦片集中的每个瓦片
                    for (TiledMapTile tile : tileSet) {
                        // 获取瓦片的属性
                        final MapProperties props = tile.getProperties();

                        final Object type = props.get("type");
                        // Tiles without a type property get no entry, and a cell that uses such a
                        // tile later makes buildDefinition throw.
                        if (type != null) {
                            tileTypes.put(tile.getId(), type.toString());
                        }

                    }
                }
            }
        }


        // Always non-null after this method, even when empty.
        this.tileTypes = tileTypes;

        // Sets sizeX and sizeY: 0 here, and the size of their tile layer in the loaders that read
        // one. The cell loops below run over these sizes.
        resetSize();
    }

    public TiledMapDefinition buildDefinition() {
        // Must run first: sizeX, sizeY and tileTypes used below are set there.
        loadTiledMap();

        TiledMapDefinition definition = new TiledMapDefinition();

        definition.setSizeX(sizeX);
        definition.setSizeY(sizeY);

        List<String> layerNames = new ArrayList<String>();
        // Every layer's name is listed in map order, whatever its type.
        for (MapLayer mapLayer : tiledMap.getLayers()) {
            layerNames.add(mapLayer.getName());
        }
        this.layerNames = layerNames;


        Map<String, String> propertyMap = new HashMap<String, String>();

        final MapProperties properties = tiledMap.getProperties();
        final Iterator<String> keys = properties.getKeys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Map properties are kept as strings through toString.
            propertyMap.put(key, properties.get(key).toString());
        }
        this.propertyMap = propertyMap;

        definition.setLayerNames(layerNames);
        definition.setPropertyMap(propertyMap);


        List<String> tileLayerNames = listTileLayerNames();

        Map<GridPoint2, Map<String, String>> cellDataMap;

        if (tileLayerNames != null && tileLayerNames.size() > 0) {
            cellDataMap = new HashMap<GridPoint2, Map<String, String>>();

            Map<String, Map<GridPoint2, String>> tileLayerDataMap = new HashMap<String, Map<GridPoint2, String>>();

            // First pass: for each listed tile layer, the type of every occupied cell within sizeX
            // by sizeY; empty cells are left out.
            for (String tileLayerName : tileLayerNames) {
                Map<GridPoint2, String> tileTypeMap = new HashMap<GridPoint2, String>();
                // A listed name that is not a tile layer fails this cast; a missing layer gives an
                // empty map for that name.
                TiledMapTileLayer layer = (TiledMapTileLayer) tiledMap.getLayers().get(tileLayerName);
                if (layer != null) {
                    for (int y = 0; y < sizeY; y++) {
                        for (int x = 0; x < sizeX; x++) {
                            String type = null;

                            if (tileTypes != null) {
                                // TiledMapTileLayer.Cell中包含Tile;Tile包含id
                                final TiledMapTileLayer.Cell cell = layer.getCell(x, y);
                                if (cell != null) {
                                    final int id = cell.getTile().getId();
                                    type = tileTypes.get(id);
                                    if (type == null) {
                                        // Since tileTypes is non-null after loadTiledMap, every
                                        // tile placed on a listed layer must have a type from a
                                        // listed tile set.
                                        throw new IllegalStateException("id =" + id + " not defined!");
                                    }
                                }
                            }

                            if (type != null) {
                                tileTypeMap.put(new GridPoint2(x, y), type);
                            }

                        }
                    }
                }

                tileLayerDataMap.put(tileLayerName, tileTypeMap);
            }

            // Second pass: one entry per grid point, mapping layer name to type; e.g. if the tile
            // at (2,1) on layer ground has id 7 and id 7 has type wall, cell (2,1) gets
            // {ground=wall}. Points with no tiles get an empty map.
            for (int y = 0; y < sizeY; y++) {
                for (int x = 0; x < sizeX; x++) {
                    GridPoint2 p = new GridPoint2(x, y);

                    Map<String, String> cellData = new HashMap<String, String>();

                    for (String tileLayerName : tileLayerNames) {
                        Map<GridPoint2, String> tileTypeMap = tileLayerDataMap.get(tileLayerName);
                        if (tileTypeMap != null) {
                            String type = tileTypeMap.get(p);
                            if (type != null) {
                                cellData.put(tileLayerName, type);
                            }
                        }
                    }

                    cellDataMap.put(p, cellData);
                }
            }
        } else {
            cellDataMap = null;
        }

        this.cellDataMap = cellDataMap;

        /**
         * 构建每个图片图层中的属性Map
         */
        List<String> imageLayerNames = listImageLayerNames();
        if (imageLayerNames != null && imageLayerNames.size() > 0) {
            Map<String, Map<String, Object>> imageLayerDataMap = new HashMap<String, Map<String, Object>>();

            for (String imageLayerName : imageLayerNames) {
                Map<String, Object> imageDataMap = new HashMap<String, Object>();
                // Each listed image layer must be a CustomTmxMapLoader.ImageLayer or the cast
                // fails; a missing layer is stored with an empty map.
                CustomTmxMapLoader.ImageLayer imageLayer = (CustomTmxMapLoader.ImageLayer) tiledMap.getLayers().get(imageLayerName);
                if (imageLayer != null) {
                    imageDataMap.put("offsetx", imageLayer.offsetX);
                    imageDataMap.put("offsety", imageLayer.offsetY);
                    imageDataMap.put("source", imageLayer.source);
                    imageDataMap.put("width", imageLayer.width);
                    imageDataMap.put("height", imageLayer.height);
                }
                imageLayerDataMap.put(imageLayerName, imageDataMap);
            }

            this.imageLayerDataMap = imageLayerDataMap;
        } else {
            this.imageLayerDataMap = null;
        }

        /**
         * 构建每个对象图层的对象Map
         */
        List<String> objectLayerNames = listObjectLayerNames();
        if (objectLayerNames != null && objectLayerNames.size() > 0) {
            Map<String, Map<String, Object>> objectLayerDataMap = new HashMap<String, Map<String, Object>>();

            for (String objectLayerName : objectLayerNames) {
                Map<String, Object> objectsMap = new HashMap<String, Object>();
                MapLayer objectLayer = tiledMap.getLayers().get(objectLayerName);

                if (objectLayer != null) {
                    MapObjects objects = objectLayer.getObjects();
                    if (objects != null && objects.getCount() > 0) {
                        for (MapObject object : objects) {
                            // Objects are keyed by name, so a later object with the same name
                            // replaces an earlier one.
                            objectsMap.put(object.getName(), object);
                        }
                    }
                }

                objectLayerDataMap.put(objectLayerName, objectsMap);
            }

            this.objectLayerDataMap = objectLayerDataMap;
        } else {
            this.objectLayerDataMap = null;
        }


        definition.setDataMap(cellDataMap);
        definition.setImageLayerDataMap(imageLayerDataMap);
        definition.setObjectLayerDataMap(objectLayerDataMap);

        return definition;
    }
}
