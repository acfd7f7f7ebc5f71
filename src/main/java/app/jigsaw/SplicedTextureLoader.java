/*
 * Builds the textured pieces of a jigsaw level as a libGDX asynchronous asset. libGDX calls
 * getDependencies first, then loadAsync off the render thread, then loadSync on it. loadAsync
 * composes one Pixmap per JigsawPieceData for the main level and for each child definition and
 * leaves them in the result field; loadSync wraps each pixmap in a JigsawPiece and returns a
 * SpliceInfoAsset with main pieces on top and all child pieces at the bottom. composePixmaps
 * paints each piece from a tile image, cut to the background's alpha where a cell has a hole.
 */
package app.jigsaw;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TextureRegionData;

import app.jigsaw.data.JigsawLevelData;
import app.jigsaw.data.JigsawPiece;
import app.jigsaw.data.JigsawPieceData;
import app.jigsaw.data.PieceActor;
import app.jigsaw.data.SpliceInfoAsset;
import app.asset.CombinedTextureImage;
import app.loader.CombinedTextureImageLoader;
import app.util.ClassLabels;
import puzzle.PuzzlePiece;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负责在所有拼图碎块图片裁剪完成之后，对信息进行装配
 *
 */
public class SplicedTextureLoader extends AsynchronousAssetLoader<SpliceInfoAsset, SplicedTextureLoader.LoaderParameters>{
    /**
     * Hands composed pixmaps from loadAsync to loadSync, holding one load's output at a time.
     */
    public LoadedPixmaps result;
	public SplicedTextureLoader(FileHandleResolver resolver) {
		super(resolver);
        result = new LoadedPixmaps();
	}

    /**
     * Builds one pixmap per piece in pieces list order and returns them keyed by piece. Tile
     * images are sampled at the same pixel offsets as the background, so each must cover at least
     * the level's image area.
     */
    public final Map<JigsawPieceData, Pixmap> composePixmaps(JigsawLevelData levelDefinition, TextureRegionData backgroundData, List<TextureRegionData> tileData){
        Map<JigsawPieceData, Pixmap> pixmaps = new HashMap<JigsawPieceData, Pixmap>();

        for(int i = 0; i < levelDefinition.pieces.size(); i ++) {
            // Tiles are reused cyclically: with 10 pieces and 8 tiles, pieces 8 and 9 take tiles 0
            // and 1. An empty tile list throws ArithmeticException.
            TextureRegionData tileBg = tileData.get(i % tileData.size());
            JigsawPieceData solution = levelDefinition.pieces.get(i);
            // A piece spanning gridX 2 to 3 and gridY 1 to 1 with 32-pixel tiles gives a 64 by 32
            // pixmap.
            int width= (int) ((solution.maxX - solution.minX + 1) * solution.tileWidth);
            int height = (int) ((solution.maxY - solution.minY + 1) * solution.tileHeight);

            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            for(PieceActor pa : solution.pieces) {
                //坐标转换，(gridX--->pixelX ; gridY--->pixelY)。1格宽度 = tileWidth个像素
                int drawPixelX = (pa.gridX-solution.minX) * levelDefinition.tileWidth;
                // Pixmap rows grow downward, so the cell with the highest grid y draws at row 0:
                // with maxY 5, a cell at gridY 4 draws one tile down.
                int drawPixelY = (solution.maxY - pa.gridY) * levelDefinition.tileHeight;

                //取块花纹的像素图的位置
                int srcPixelX = pa.gridX * levelDefinition.tileWidth;
                int srcPixelY = (levelDefinition.sizeY - pa.gridY - 1) * levelDefinition.tileHeight;
                // A hole cell copies only pixels whose background alpha is above zero, taking the
                // tile's colour and the background's alpha; other pixels are not drawn.
                if(pa.hasHole) {
                    for(int i2=0;i2<pa.pieceWidth;i2++){
                        for(int j2=0;j2<pa.pieceHeight;j2++){
                            int c = backgroundData.getPixmap().getPixel(backgroundData.getRegionX() + srcPixelX + i2,
                                    backgroundData.getRegionY() + srcPixelY + j2);
                            // In RGBA8888 the low byte of the packed int is alpha.
                            int a = c & 0x000000ff;
                            if(a>0) {
                                //取砖图片的像素点,抠成碎块
                                int cNew = tileBg.getPixmap().getPixel(tileBg.getRegionX() + srcPixelX + i2,
                                        tileBg.getRegionY() + srcPixelY + j2);
                                // Keeps the tile's red, green and blue bytes and replaces its
                                // alpha with the background's.
                                cNew = cNew & 0xffffff00 |a;
                                pixmap.drawPixel(drawPixelX + i2, drawPixelY + j2, cNew);
                            }
                        }
                    }
                }else{
                    //块可用图块直接给一个像素图
                    pixmap.drawPixmap(tileBg.getPixmap(),
                            tileBg.getRegionX()+srcPixelX,
                            tileBg.getRegionY()+srcPixelY,
                            levelDefinition.tileWidth,
                            levelDefinition.tileHeight,
                            drawPixelX, drawPixelY,
                            levelDefinition.tileWidth,
                            levelDefinition.tileHeight);
                }
            }

            pixmaps.put(solution, pixmap);
        }

        return pixmaps;
    }
	
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, LoaderParameters parameter) {
		Array<AssetDescriptor> result = new Array<AssetDescriptor>();
        // Only child definitions add dependencies, one combined texture with its mask per child
        // image; parameter must be non-null.
        for(BaseLevelDataDefinition levelDefinition : parameter.regionsByDefinition.keySet()) {
            String texturePath = "texture/" + levelDefinition.getImage() + ".bat";
            String maskPath = "texture/"+ levelDefinition.getImage()+".mask";
            CombinedTextureImageLoader.Parameter parameters = new CombinedTextureImageLoader.Parameter();
            parameters.maskPath = maskPath;
            Map<Class, String> classLabels = ClassLabels.labels;
            parameters.key = "0123456789101112";
            result.add(new AssetDescriptor<CombinedTextureImage>(texturePath, CombinedTextureImage.class, parameters));
        }
		return result;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, LoaderParameters parameter) {
        try {
            JigsawLevelData levelDefinition = (JigsawLevelData) parameter.levelData;
            TextureRegionData backgroundData = parameter.backgroundRegion;
            List<TextureRegionData> tileData = parameter.tileRegions;//待拼试的瓦片分片信息
            Map<BaseLevelDataDefinition, TextureRegionData> childData = parameter.regionsByDefinition;
            // Shuffles the list held in the parameters in place, and again before each child
            // below, so each layer gets its own tile order.
            Collections.shuffle(tileData);

            //开始提取图片，抠碎块,组成一个mosaic
            Map<JigsawPieceData, Pixmap> composed = composePixmaps(levelDefinition, backgroundData, tileData);
            List<Map<JigsawPieceData, Pixmap>> childPixMaps = new ArrayList<Map<JigsawPieceData, Pixmap>>();
            for (BaseLevelDataDefinition childDefinition : childData.keySet()) {
                TextureRegionData tr = childData.get(childDefinition);
                Collections.shuffle(tileData);
                childPixMaps.add(composePixmaps((JigsawLevelData) childDefinition, tr, tileData));
            }

            //设置更新的信息
            result.pixmaps = composed;
            result.layerPixmaps = childPixMaps;
        }catch (Exception e){
            // Any failure, including a wrong definition type in the casts, surfaces as a
            // GdxRuntimeException naming the file.
            throw new GdxRuntimeException("Couldn't compose pieces for: " + fileName, e);
        }
	}
	
	@Override
	public SpliceInfoAsset loadSync(AssetManager manager, String fileName, FileHandle file, LoaderParameters parameter) {
        // This local result shadows the field; this.result holds the pixmaps from loadAsync.
        SpliceInfoAsset result = new SpliceInfoAsset();
        List<PuzzlePiece> pieces = new ArrayList();
        // Piece order follows HashMap iteration, not the level's pieces list.
        for(JigsawPieceData pieceData : this.result.pixmaps.keySet()) {
            Pixmap pixmap = this.result.pixmaps.get(pieceData);
            JigsawPiece piece = new JigsawPiece(pieceData, pixmap);
            pieces.add(piece);
        }
        result.topPieces = pieces;

        pieces = new ArrayList();
        // Pieces from every child map are flattened into one bottom list.
        for(Map<JigsawPieceData, Pixmap> pixmaps : this.result.layerPixmaps) {
            for(JigsawPieceData pieceData : pixmaps.keySet()) {
                Pixmap pixmap = pixmaps.get(pieceData);
                JigsawPiece piece = new JigsawPiece(pieceData, pixmap);
                pieces.add(piece);
            }
        }
        result.bottomPieces = pieces;
		return result;
	}

    /**
     * Output of loadAsync: pixmaps holds the main level's pieces, layerPixmaps one map per child
     * definition.
     */
    public static class LoadedPixmaps {
        public Map<JigsawPieceData, Pixmap> pixmaps;
        public List<Map<JigsawPieceData, Pixmap>> layerPixmaps;

    }

    /**
     * Filled by TileSplitDataLoader: the level, its background region, the tile images, and each
     * child definition with its own background region.
     */
    public static class LoaderParameters extends AssetLoaderParameters<SpliceInfoAsset> {
        public BaseLevelDataDefinition levelData;
        public TextureRegionData backgroundRegion;
        public List<TextureRegionData> tileRegions;
        public Map<BaseLevelDataDefinition, TextureRegionData> regionsByDefinition;
    }
}
