/*
 * Builds an AntiqueLevelData from a tiled map. It reads the background image layer and its size,
 * and gathers every object layer whose name starts with "polygons" as a list of pieces. Each
 * rectangle in the "tags" layer becomes a TagInfo bound to the first-layer piece it overlaps most.
 * Overlap is measured with JTS polygons built from the rectangle and from each piece's point list,
 * then ranked by OverlapComparator. Prices are then derived from the player's cash and the map's
 * origPrice, startPrice and stepPrices properties.
 */
package app.antique;

import cn.lorrolix.choosePuzzle.entity.TiledMapDefinition;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.MathUtils;

import piece.HexPieceData;
import text.MessageFormatter;
import levelData.AntiqueLevelData;
import levelData.TagInfo;
import loader.LevelMapLoader;
import app.game.GameUserStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.impl.CoordinateArraySequence;

public class AntiqueMapLoader extends LevelMapLoader {

    @Override
    public AntiqueLevelData loadLevel(String fileName, FileHandleResolver resolver){
        AntiqueLevelData levelData = new AntiqueLevelData();

        // Uses the tagged reader, which adds "tags" to the object layer names it reads.
        TaggedTiledMapLoader mapLoader = new TaggedTiledMapLoader(resolver);
        TiledMapDefinition tileMapDef = mapLoader.loadLevelData(fileName);

        String imageFile = null;
        float tiledWidth = 0;
        float tiledHeight = 0;

        Map<String,Object> imageData = tileMapDef.getImageLayerData("image");
        // Width and height arrive as strings. Without an "image" layer the image stays null and
        // both sizes stay 0, and those zeros also feed the tag y flip and the piece parsing.
        if(imageData!=null){
        	imageFile = (String)imageData.get("source");
        	tiledWidth = Float.parseFloat((String)imageData.get("width"));
        	tiledHeight = Float.parseFloat((String)imageData.get("height"));
        }
        
        imageFile = resolveImagePath(imageFile);
        levelData.setImage(imageFile);
        
        List<List<HexPieceData>> polygonLayers = new ArrayList();
        // Layers keep the order getLayerNames gives. The first matching layer becomes index 0, the
        // top layer used for tag matching below, and at least one such layer is needed or get(0)
        // throws.
        for(String layerName:tileMapDef.getLayerNames()){
            if(layerName.startsWith("polygons")){
                Map<String,Object> layerData = tileMapDef.getObjectLayerData(layerName);
                List<HexPieceData> polygons = parsePolygons(layerData, tiledWidth,tiledHeight);
                polygonLayers.add(polygons);
            }
        }
        levelData.polygons = polygonLayers;
        
        Map<String,Object> tagMap = tileMapDef.getObjectLayerData("tags");

        List<HexPieceData> topPolygons = polygonLayers.get(0);
        List<TagInfo> tagInfoList = new ArrayList();
        // The map must hold a "tags" layer, since tagMap is used here without a null check.
        for(String key:tagMap.keySet()){
        	Object v = tagMap.get(key);
            // Only rectangle objects become tags; any other object in the layer is skipped.
            if(v instanceof RectangleMapObject ){
            	RectangleMapObject r = (RectangleMapObject)v;
            	
            	float x = r.getRectangle().x;
            	float y= r.getRectangle().y;
            	float width = r.getRectangle().width;
            	float height = r.getRectangle().height;
            	
            	TagInfo t = new TagInfo();
            	t.x = x;
            	// Mirrors the rectangle vertically inside the image height: with tiledHeight 1000,
            	// y 100 and height 50, t.y becomes 850.
            	t.y = tiledHeight-y-height;
            	
            	t.width = width;
            	t.height = height;
            	String imageName = r.getName();
            	
            	// A rectangle without an id property gets 1, and tagName is that number as text.
            	Integer tagId = r.getProperties().get("id",Integer.valueOf(1),Integer.class);
            	t.tagName = ""+tagId;
            	t.imagePath = imageName;
            	t.description = MessageFormatter.format("antique/", imageName);
            	
            	Coordinate c1 = new Coordinate(t.x,t.y);
            	Coordinate c2 = new Coordinate(t.x+t.width,t.y);
            	Coordinate c3 = new Coordinate(t.x+t.width,t.y+t.height);
            	Coordinate c4 = new Coordinate(t.x,t.y+t.height);
            	
            	// A JTS LinearRing must end on its first point, so the four corners take five
            	// slots, with c1 repeated last.
            	Coordinate[] coordinates = new Coordinate[5];
            	coordinates[0] = c1;
            	coordinates[1] = c2;
            	coordinates[2] = c3;
            	coordinates[3] = c4;
            	coordinates[4] = c1;
            	
            	GeometryFactory gf = new GeometryFactory();
            	LinearRing linear = new LinearRing(new CoordinateArraySequence(coordinates), gf);
            	Polygon t_pg = new Polygon(linear,null, gf);
            	
            	//要判断哪个多边形跟t_pg的重叠面积最大，取这个tagValue出来
            	ArrayList<PolygonMatch> pgMatches = new ArrayList();
            	
            	for(HexPieceData pd:topPolygons){
            		// points holds alternating x and y values, so count is the number of vertices,
            		// copied in order into the ring.
            		int count = pd.points.length/2;
            		
            		Coordinate[] pdcs = new Coordinate[count];
            		for(int i=0;i<count;i++){
                		Float x0 = pd.points[i*2];
                		Float y0 = pd.points[i*2+1];
                		
                		Coordinate pdc = new Coordinate(x0,y0);
                		pdcs[i] = pdc;
                	}

	            	gf = new GeometryFactory();
	            	LinearRing pd_linear = new LinearRing(new CoordinateArraySequence(pdcs), gf);
	            	Polygon pd_pg = new Polygon(pd_linear,null, gf);
	            	
	            	// The match keeps the tag rectangle as polygon and the piece as otherPolygon.
	            	PolygonMatch pg = new PolygonMatch(pd,t_pg,pd_pg);

                	try {
						// If JTS fails on the intersection, the stack trace is printed and
						// overlapArea keeps its default 0, so that piece ranks as having no
						// overlap.
						Geometry r0= t_pg.intersection(pd_pg);
						pg.overlapArea =  r0.getArea();
					} catch (Exception e) {
						e.printStackTrace();
					}
                	
                	pgMatches.add(pg);
            	}
            	
            	// Collections.sort is stable, so pieces with equal overlap keep their list order
            	// and the earlier one wins. An empty top layer leaves pgMatches empty, and get(0)
            	// then throws.
            	Collections.sort(pgMatches, new OverlapComparator(this));
            	
            	t.tagValue = pgMatches.get(0).data.name;
            	
            	tagInfoList.add(t);
            }
        }
        
        levelData.tagInfos = tagInfoList;

        applyProperties(tileMapDef, levelData);

        //设置价格
        //根据用户现金生成一个基础值，然后应用origPrice,startPrice,stepPrices的比例，生成所有各个价格值
        long cash = GameUserStore.getInstance().getCash();
        
        // MathUtils.random(float, float) returns a value from 0.6 up to but not including 0.9.
        float ratio = MathUtils.random(0.6f, 0.9f);
        
        // Cash is floored at 10000, so the base price never falls below 60 (10000 times 0.6,
        // divided by 100).
        if(cash<=10000){
        	cash=10000;
        }
        
        // basePrice is roughly cash times ratio divided by 100: with cash 20000 and ratio 0.75,
        // 15000 divided by 100 gives 150.
        long basePrice =(long)((long)(cash*ratio)/100f);
        
        String origPrice = (String)tileMapDef.getPropertyMap().get("origPrice");
        String startPrice = (String)tileMapDef.getPropertyMap().get("startPrice");
        String stepPrices = (String)tileMapDef.getPropertyMap().get("stepPrices");

        levelData.origPriceString = origPrice;
        levelData.startPriceString = startPrice; 
        levelData.stepPricesString = stepPrices;
        
        long origPriceNum =100l;
        if(origPrice!=null){
        	// The property is a percentage of basePrice, rounded down to a multiple of 100. For
        	// example, origPrice "150" with basePrice 75 gives 11250, then 112, then 11200.
        	// Without the property the price is 100.
        	origPriceNum = ((Integer.parseInt(origPrice)*basePrice)/100l)*100l; 
        }
        
        // startPrice falls back to the computed original price when the property is missing.
        long startPriceNum = origPriceNum;
        
        if(startPrice!=null){
        	startPriceNum = ((Integer.parseInt(startPrice)*basePrice)/100l)*100l;
        }
        List<Long> stepPriceNums = new ArrayList();
        
        if(stepPrices!=null){
			String[] sp = stepPrices.split(",");
			
			// Each comma-separated entry is scaled like origPrice unless it carries the suffix, so
			// "50,300f" with basePrice 75 yields 3700 and 300. An entry that fails to parse prints
			// its stack trace and adds 0.
			for(String s:sp){
				// a trailing "f" marks a fixed value that is not scaled by the base price
				boolean usd = false;
				if(s.endsWith("f")){
					s = s.replace("f","");
					usd = true;
				}
				long l = 0;
				try {
					l = Long.parseLong(s);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(!usd){
					l=(l*basePrice)/100l*100l;
				}
				
				stepPriceNums.add(l);
			}
        }
        
        // ratio receives basePrice, not the random factor drawn above.
        levelData.ratio = basePrice;
        
        levelData.origPrice  = origPriceNum;
        levelData.startPrice = startPriceNum;
        levelData.stepPrices = stepPriceNums;
        return levelData;
    }
    
    /**
     * Pairs one piece with the tag rectangle and with its own polygon. loadLevel fills in
     * overlapArea and OverlapComparator reads it. As an inner class it needs an enclosing
     * AntiqueMapLoader instance.
     */
    public class PolygonMatch{
    	public Polygon polygon;
    	public Polygon otherPolygon;
    	public HexPieceData data;
    	
    	public double overlapArea;

		public PolygonMatch(HexPieceData data, Polygon polygon,
				Polygon otherPolygon) {
			super();
			this.data = data;
			this.polygon = polygon;
			this.otherPolygon = otherPolygon;
		}
    }
}
