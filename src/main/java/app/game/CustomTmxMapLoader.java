/*
 * Loads a Tiled TMX map into a libGDX TiledMap. It reuses the inherited property, tile-layer and
 * object-group loaders and adds a pass that turns imagelayer elements into ImageLayer objects.
 * parseTiledMap first resets the loader's per-map state and reads the map size attributes into
 * both the map properties and the pixel-size fields the inherited loaders use. It then builds
 * every tileset, inline or from an external file, and removes each tileset element from the root.
 * A second pass over the remaining children then builds layers in document order. Tiles carry
 * gids, offsets, animations and properties but are created without a texture region.
 */
package app.game;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.BaseTmxMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Tmx map loader that also reads image layers.
 */
public class CustomTmxMapLoader extends TmxMapLoader {

    /**
     * The resolver is handed to TmxMapLoader, which uses it to turn file names into FileHandles.
     */
    public CustomTmxMapLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * Builds the whole map from an already parsed TMX root; tmxFile is used only to resolve
     * external tileset sources relative to the map file. Each call replaces the loader's per-map
     * fields, so one instance should not parse two maps at the same time.
     */
    public TiledMap parseTiledMap(XmlReader.Element root, TmxMapLoader.Parameters parameter, FileHandle tmxFile) {
        TiledMap map = new TiledMap();
        // The object loading of libGDX's TMX loader records objects by id in these.
        idToObject = new com.badlogic.gdx.utils.IntMap<>();
        runOnEndOfLoadTiled = new Array<>();
        // With no Parameters, objects stay in pixel space and y is flipped, so the y tile offset
        // below is negated.
        if (parameter != null) {
            convertObjectToTileSpace = parameter.convertObjectToTileSpace;
            flipY = parameter.flipY;
        } else {
            convertObjectToTileSpace = false;
            flipY = true;
        }

        // Missing numeric attributes default to 0, so a map without size attributes gets zero
        // pixel sizes.
        String mapOrientation = root.getAttribute("orientation", null);
        int mapWidth = root.getIntAttribute("width", 0);
        int mapHeight = root.getIntAttribute("height", 0);
        int tileWidth = root.getIntAttribute("tilewidth", 0);
        int tileHeight = root.getIntAttribute("tileheight", 0);
        int hexSideLength = root.getIntAttribute("hexsidelength", 0);
        String staggerAxis = root.getAttribute("staggeraxis", null);
        String staggerIndex = root.getAttribute("staggerindex", null);
        String mapBackgroundColor = root.getAttribute("backgroundcolor", null);

        MapProperties mapProperties = map.getProperties();

        if (mapOrientation != null) {
            mapProperties.put("orientation", mapOrientation);
        }
        mapProperties.put("width", mapWidth);
        mapProperties.put("height", mapHeight);
        mapProperties.put("tilewidth", tileWidth);
        mapProperties.put("tileheight", tileHeight);
        mapProperties.put("hexsidelength", hexSideLength);
        if (staggerAxis != null) {
            mapProperties.put("staggeraxis", staggerAxis);
        }
        if (staggerIndex != null) {
            mapProperties.put("staggerindex", staggerIndex);
        }
        if (mapBackgroundColor != null) {
            mapProperties.put("backgroundcolor", mapBackgroundColor);
        }

        // The inherited layer and object loaders read these fields; for a 10 by 6 map of 64x32
        // tiles they are 640 by 192 pixels.
        this.mapTileWidth = tileWidth;
        this.mapTileHeight = tileHeight;
        this.mapWidthInPixels = mapWidth * tileWidth;
        this.mapHeightInPixels = mapHeight * tileHeight;

        // Staggered rows overlap by half a tile: for the same 10 by 6 map the width becomes 640 +
        // 32 = 672 and the height 192 / 2 + 16 = 112. A map with a single row keeps the plain
        // size.
        if (mapOrientation != null && "staggered".equals(mapOrientation)) {
            if (mapHeight > 1) {
                this.mapWidthInPixels += tileWidth / 2;
                this.mapHeightInPixels = this.mapHeightInPixels / 2 + tileHeight / 2;
            }
        }
        // Map-level custom properties are loaded after the fixed attributes, so a custom property
        // with the same key replaces the fixed value.
        XmlReader.Element properties = root.getChildByName("properties");
        if (properties != null) {
            loadProperties(map.getProperties(), properties);
        }
        Array<XmlReader.Element> tilesets = root.getChildrenByName("tileset");
        for (XmlReader.Element element : tilesets) {
            if (element.getName().equals("tileset")) {
                String name = element.get("name", null);
                // firstgid defaults to 1; a tile's map gid is its local id plus this value, so
                // local id 0 in a set with firstgid 1 becomes gid 1.
                int firstgid = element.getIntAttribute("firstgid", 1);
                int offsetX = 0;
                int offsetY = 0;
                XmlReader.Element tilesetElement = element;
                String source = element.getAttribute("source", null);
                // An external tileset takes its name and tileoffset from the TSX file, resolved
                // against the map file's folder, while firstgid always comes from the map's own
                // tileset element.
                if (source != null) {
                    FileHandle tsx = BaseTmxMapLoader.getRelativeFileHandle(tmxFile, source);
                    try {
                        tilesetElement = xml.parse(tsx);
                        name = tilesetElement.get("name", null);
                        XmlReader.Element offset = tilesetElement.getChildByName("tileoffset");
                        if (offset != null) {
                            offsetX = offset.getIntAttribute("x", 0);
                            offsetY = offset.getIntAttribute("y", 0);
                        }
                    } catch (SerializationException e) {
                        // A TSX file that fails to parse stops the whole load with a
                        // GdxRuntimeException.
                        throw new GdxRuntimeException("Error parsing external tileset.");
                    }
                } else {
                    XmlReader.Element offset = element.getChildByName("tileoffset");
                    if (offset != null) {
                        offsetX = offset.getIntAttribute("x", 0);
                        offsetY = offset.getIntAttribute("y", 0);
                    }
                }
                TiledMapTileSet tileset = new TiledMapTileSet();
                tileset.setName(name);
                tileset.getProperties().put("firstgid", firstgid);
                // Both passes below walk these same tile elements, so a tile id with no tile
                // element in the file gets no entry in the set.
                Array<XmlReader.Element> tileElements = tilesetElement.getChildrenByName("tile");
                for (XmlReader.Element tileElement : tileElements) {
                    // First pass: every tile element gets a static tile under its gid before any
                    // animation is read, so animation frames may refer to tiles declared later in
                    // the file.
                    StaticTiledMapTile tile = new StaticTiledMapTile((TextureRegion) null);
                    tile.setId(tileElement.getIntAttribute("id") + firstgid);
                    tile.setOffsetX(offsetX);
                    // With flipY the y offset is negated; for example, a tileoffset y of 4 becomes
                    // -4.
                    tile.setOffsetY(flipY?-offsetY:offsetY);
                    tileset.putTile(tile.getId(), tile);
                }
                // Animated tiles are collected here and put into the set only after this pass.
                // This way frame lookups keep returning static tiles; putting them earlier would
                // let a later frame lookup return an AnimatedTiledMapTile and fail the cast.
                Array<AnimatedTiledMapTile> tiles = new Array<>();
                for (XmlReader.Element tileElement : tileElements) {
                    int id = tileElement.getIntAttribute("id", 0) + firstgid;
                    TiledMapTile tile = tileset.getTile(id);
                    if (tile != null) {
                        XmlReader.Element animationElement = tileElement.getChildByName("animation");
                        if (animationElement != null) {
                            Array<StaticTiledMapTile> staticTiles = new Array<>();
                            IntArray intervals = new IntArray();
                            for (XmlReader.Element frameElement : animationElement.getChildrenByName("frame")) {
                                // Frame tile ids are local, like tile ids, and are shifted by
                                // firstgid; durations are kept exactly as given in the file.
                                staticTiles.add((StaticTiledMapTile) tileset.getTile(frameElement.getIntAttribute("tileid") + firstgid));
                                intervals.add(frameElement.getIntAttribute("duration"));
                            }
                            AnimatedTiledMapTile animatedTile = new AnimatedTiledMapTile(intervals, staticTiles);
                            animatedTile.setId(tile.getId());
                            tiles.add(animatedTile);
                            // From here on, terrain, probability and custom properties go onto the
                            // animated tile, which later replaces the static one under the same
                            // gid.
                            tile = animatedTile;
                        }
                        String terrain = tileElement.getAttribute("terrain", null);
                        if (terrain != null) {
                            tile.getProperties().put("terrain", terrain);
                        }
                        String probability = tileElement.getAttribute("probability", null);
                        if (probability != null) {
                            tile.getProperties().put("probability", probability);
                        }
                        XmlReader.Element properties1 = tileElement.getChildByName("properties");
                        if (properties1 != null) {
                            loadProperties(tile.getProperties(), properties1);
                        }
                    }
                }
                for (AnimatedTiledMapTile tile : tiles) {
                    tileset.putTile(tile.getId(), tile);
                }
                // Tileset-level properties come from tilesetElement, which is the TSX root for an
                // external set, and are loaded after firstgid has been stored.
                properties = tilesetElement.getChildByName("properties");
                if (properties != null) {
                    loadProperties(tileset.getProperties(), properties);
                }
                map.getTileSets().addTileSet(tileset);
            }
            // Removing the tileset element leaves only layer and other children for the layer pass
            // below.
            root.removeChild(element);
        }

        // Layers are added in document order; children with any other name, such as properties,
        // match no branch and are skipped.
        for (int i = 0, j = root.getChildCount(); i < j; i++) {
            XmlReader.Element element = root.getChild(i);
            MapLayers layers = map.getLayers();
            String name = element.getName();
            if (name.equals("group")) {
                // group layers are not loaded
            } else if (name.equals("layer")) {
                loadTileLayer(map, layers, element);
            } else if (name.equals("objectgroup")) {
                loadObjectGroup(map, layers, element);
            } else if (name.equals("imagelayer")) {
            	if(element.getName().equals("imagelayer")) {
            		float offsetx = 0;
                    float offsety = 0;
                    String image = null;
                    String width = null;
                    String height = null;

                    // offsetx takes precedence over the older x attribute, and offsety over y;
                    // each is parsed as a float, so a non-numeric value throws
                    // NumberFormatException.
                    if(element.hasAttribute("offsetx")){
                        offsetx = Float.parseFloat(element.getAttribute("offsetx", "0"));
                    } else {
                        offsetx = Float.parseFloat(element.getAttribute("x", "0"));
                    }
                    if(element.hasAttribute("offsety")){
                        offsety = Float.parseFloat(element.getAttribute("offsety", "0"));
                    } else {
                        offsety = Float.parseFloat(element.getAttribute("y", "0"));
                    }

                    // Without an image child, source, width and height stay null. With one, all
                    // three attributes must be present, since getAttribute without a default
                    // throws when an attribute is missing.
                    XmlReader.Element imageElement = element.getChildByName("image");
                    if(imageElement != null) {
                        image = imageElement.getAttribute("source");
                        width = imageElement.getAttribute("width");
                        height = imageElement.getAttribute("height");
                    }
                    ImageLayer imageLayer = new ImageLayer(image, offsetx, offsety);
                    imageLayer.width = width;
                    imageLayer.height = height;
                    // The inherited helper reads the attributes shared by every layer kind, such
                    // as name, opacity and visibility, into this layer.
                    loadBasicLayerInfo(imageLayer, element);
                    properties = element.getChildByName("properties");
                    if (properties != null) {
                        loadProperties(imageLayer.getProperties(), properties);
                    }
                    // The layer is added even when it has no image, in which case its source is
                    // null.
                    layers.add(imageLayer);
            	}
            }
        }

        return map;
    }

    /**
     * Map layer that only holds the image layer's data as read: the image source path, its offset
     * in pixels, and width and height kept as the unparsed attribute strings. Nothing in it loads
     * the image itself.
     */
    public static class ImageLayer extends MapLayer {

        public String source;
        public float offsetX;
        public float offsetY;
        public String width;
        public String height;
        
        public ImageLayer(String source, float offsetX, float offsetY) {
            this.source = source;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        /**
         * Labels itself TiledMapImageLayer and prints null for a missing source or size.
         */
        @Override
        public String toString() {
            return "TiledMapImageLayer{" +
                "source='" + source + '\'' +
                ", width='"+width+'\'' +
                ", height='"+height+'\'' +
                ", offsetx=" +offsetX+
                ", offsety=" +offsetY+
                '}';
        }
    }
}
