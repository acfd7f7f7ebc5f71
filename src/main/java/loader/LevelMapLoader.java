/*
 * Reads a polygon level map through TiledMapReader and builds a HexLevelDataDefinition. The
 * "image" layer's source gives the picture name, and its height is used to flip every polygon's y.
 * Each "polygons..." layer becomes one piece list, in map order, and the map properties then fill
 * in candidates and difficulty. parsePolygons does the per-layer conversion from map objects to
 * piece outlines.
 */
package loader;

import cn.lorrolix.choosePuzzle.entity.TiledMapDefinition;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.maps.objects.PolygonMapObject;

import hex.HexLevelDataDefinition;
import piece.HexPieceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loader of polygon levels: the picture from the image layer "image" and one list of pieces per
 * object layer "polygons...".
 */
public class LevelMapLoader extends AssetLevelLoaderBase {

    public LevelMapLoader() {
        super(1);
    }

    @Override
    public HexLevelDataDefinition loadLevel(String fileName, FileHandleResolver resolver) {
        HexLevelDataDefinition levelData = new HexLevelDataDefinition();
        TiledMapDefinition map = new TiledMapReader(resolver).loadLevelData(fileName);

        Map<String, Object> imageData = map.getImageLayerData("image");
        String imageFile = null;
        float tiledWidth = 0;
        float tiledHeight = 0;
        // Without an "image" layer the image name stays null and the height stays 0, so
        // parsePolygons gives y' = -y.
        if (imageData != null) {
            imageFile = (String) imageData.get("source");
            tiledWidth = Float.parseFloat(String.valueOf(imageData.get("width")));
            tiledHeight = Float.parseFloat(String.valueOf(imageData.get("height")));
        }
        levelData.setImage(resolveImagePath(imageFile));

        List<List<HexPieceData>> polygonLayers = new ArrayList<List<HexPieceData>>();
        for (String layerName : map.getLayerNames()) {
            // Layers without this prefix are skipped; because order follows getLayerNames, the
            // first matching layer becomes polygons.get(0), the pieces to place.
            if (layerName.startsWith("polygons")) {
                polygonLayers.add(parsePolygons(map.getObjectLayerData(layerName), tiledWidth, tiledHeight));
            }
        }
        levelData.polygons = polygonLayers;

        applyProperties(map, levelData);
        return levelData;
    }

    /**
     * The polygon objects of a layer as pieces, with y turned over the image height (y' = height - y)
     * like the tag rectangles, and each outline closed by repeating its first point.
     */
    public List<HexPieceData> parsePolygons(Map<String, Object> layerData, float tiledWidth, float tiledHeight) {
        List<HexPieceData> pieces = new ArrayList<HexPieceData>();
        // Map objects that are not polygons are skipped; piece order follows the iteration order
        // of this map's values.
        for (Object object : layerData.values()) {
            if (object instanceof PolygonMapObject) {
                PolygonMapObject polygonObject = (PolygonMapObject) object;
                // Transformed vertices are in map coordinates, with the object's position,
                // rotation and scale already applied.
                float[] vertices = polygonObject.getPolygon().getTransformedVertices();
                // Two extra slots hold the closing point: a triangle's 6 floats become 8, with the
                // last pair equal to the first.
                float[] points = new float[vertices.length + 2];
                for (int i = 0; i < vertices.length; i += 2) {
                    points[i] = vertices[i];
                    // For example, a vertex at y = 100 on a picture 600 high ends up at y = 500.
                    points[i + 1] = tiledHeight - vertices[i + 1];
                }
                points[vertices.length] = points[0];
                points[vertices.length + 1] = points[1];

                HexPieceData piece = new HexPieceData();
                piece.name = polygonObject.getName();
                piece.points = points;
                pieces.add(piece);
            }
        }
        return pieces;
    }
}
