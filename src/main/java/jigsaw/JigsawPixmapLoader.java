/*
 * Cuts a puzzle picture into per-piece pixmaps with tabs and hollows, working as an asynchronous
 * asset loader. loadAsync calls splitPieces twice: once on the level's own grid, and once on a
 * processed copy of the picture over a grid one cell larger each way, keeping only cells weighted
 * 50 or more. Both results are stored in the maps field. loadSync then wraps each pixmap in a
 * JigsawPieceActor inside a JigsawLevelResource, so it relies on loadAsync having finished for the
 * same load.
 */
package jigsaw;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TextureRegionData;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.PixmapUtil;
import app.grid.Position;
import app.grid.PuzzleLevel;
import app.util2.ActorLayout;
import helpers.MathUtil;
import model.JigsawLevelResource;
import puzzle.PuzzlePiece;

public class JigsawPixmapLoader extends AsynchronousAssetLoader<JigsawLevelResource, JigsawPixmapLoader.LoadParameters> {

    /**
     * Carries results from loadAsync to loadSync. Each successful loadAsync replaces both maps, so
     * one loader instance holds only the last load's pieces.
     */
    public PieceMaps maps = new PieceMaps();

    /**
     * Each output pixmap is the truncated cell size plus tab margins on every side. For example,
     * an 800x600 picture on 4x3 cells with 30 px tab regions gives 200x200 cells inside 260x260
     * pixmaps. The cell's own pixels fill the middle, minus any hollows. Each edge set to 1 then
     * gets a tab filled from the picture just past that edge.
     */
    public final Map<JigsawPiece, PieceImage> splitPieces(int colCount, int rowCount, List<JigsawPiece> pieces, TextureRegionData image, TextureRegionData top, TextureRegionData bottom, TextureRegionData left, TextureRegionData right) {
        int leftSpacing = left.getRegionWidth();
        int rightSpacing = right.getRegionWidth();
        int topSpacing = top.getRegionHeight();
        int bottomSpacing = bottom.getRegionHeight();
        float width = 1f * image.getRegionWidth() / colCount;
        float height = 1f * image.getRegionHeight() / rowCount;
        int pieceWidth = (int) width + leftSpacing + rightSpacing;
        int pieceHeight = (int) height + topSpacing + bottomSpacing;

        Map<JigsawPiece,PieceImage> map = new HashMap<>();

        for (int i = 0; i < pieces.size(); i++) {
            JigsawPiece p = pieces.get(i);

            // 用缓冲区绘制， 再拷贝到新的pixmap上
            Pixmap pixmap = new Pixmap(pieceWidth, pieceHeight, Pixmap.Format.RGBA8888);
            // The buffer holds only the cell, truncated to whole pixels; it is copied into the
            // padded pixmap afterwards.
            width = 1f * image.getRegionWidth() / colCount;
            height = 1f * image.getRegionHeight() / rowCount;
            Pixmap buffPixmap = new Pixmap((int) width, (int) height, Pixmap.Format.RGBA8888);

            // 创建4个方向上都矩形，用来确定那些点在4个方向上都特征属性点内部
            Rectangle halfRect1 = null;
            // A hollow (-1) on the top edge is cut with the bottom tab's shape, centred at y 0, so
            // that it matches the bottom tab drawn on the piece above. The other hollows likewise
            // use the tab of the opposite edge.
            if (p.topEdge == -1) {
                halfRect1 = new Rectangle((buffPixmap.getWidth() - bottom.getRegionWidth()) / 2.0f, 0, bottom.getRegionWidth(), bottom.getRegionHeight());
            }

            Rectangle halfRect2 = null;
            if (p.bottomEdge == -1) {
                halfRect2 = new Rectangle((buffPixmap.getWidth() - top.getRegionWidth()) / 2.0f, buffPixmap.getHeight() - bottom.getRegionHeight(), bottom.getRegionWidth(), bottom.getRegionHeight());
            }

            //每个方向上的矩形，作为建议，用来确定哪些点在4方向上凹的范围内，剔除掉

            Rectangle halfRect3 = null;
            if (p.leftEdge == -1) {
                halfRect3 = new Rectangle(0, (buffPixmap.getHeight() - right.getRegionHeight()) / 2.0f, right.getRegionWidth(), right.getRegionHeight());
            }

            Rectangle halfRect4 = null;
            if (p.rightEdge == -1) {
                halfRect4 = new Rectangle(buffPixmap.getWidth() - left.getRegionWidth(), (buffPixmap.getHeight() - left.getRegionHeight()) / 2.0f, left.getRegionWidth(), left.getRegionHeight());
            }

            // Copies the cell pixel by pixel. A pixel is left out when it lies inside a hollow
            // rectangle where the mask's alpha (the low byte of an RGBA8888 value) is above 0, so
            // those pixels stay transparent.
            for (int col = 0; col < buffPixmap.getWidth(); col++) {
                for (int row = 0; row < buffPixmap.getHeight(); row++) {
                    // Rows are flipped because piece row 0 is the bottom row while pixmap y grows
                    // downward. With rowCount 3, row 0 reads from y = 2*height, the lowest strip.
                    int pixelOfImg = image.getPixmap().getPixel((int) (p.col * width + image.getRegionX() + col), (int) ((rowCount - p.row - 1) * height + image.getRegionY() + row));

                    boolean drawBuff = true;
                    // isInside is tested first, so the && stops before halfRect1.x is read when
                    // that rectangle is null. The mask pixel is read at the same offset inside the
                    // rectangle.
                    if (isInside(col, row, halfRect1) && (bottom.getPixmap().getPixel(bottom.getRegionX() + col - (int) halfRect1.x, bottom.getRegionY() + row - (int) halfRect1.y) & 0xff) > 0) {
                        drawBuff = false;
                    }
                    if (isInside(col, row, halfRect2) && (top.getPixmap().getPixel(top.getRegionX() + col - (int) halfRect2.x, top.getRegionY() + row - (int) halfRect2.y) & 0xff) > 0) {
                        drawBuff = false;
                    }

                    if (isInside(col, row, halfRect3) && (right.getPixmap().getPixel(right.getRegionX() + col - (int) halfRect3.x, right.getRegionY() + row - (int) halfRect3.y) & 0xff) > 0) {
                        drawBuff = false;
                    }
                    if (isInside(col, row, halfRect4) && (left.getPixmap().getPixel(left.getRegionX() + col - (int) halfRect4.x, left.getRegionY() + row - (int) halfRect4.y) & 0xff) > 0) {
                        drawBuff = false;
                    }
                    if (drawBuff) {
                        buffPixmap.drawPixel(col, row, pixelOfImg);
                    }
                }
            }
            // Offsetting by the left and top spacing leaves the margins free for tabs.
            pixmap.drawPixmap(buffPixmap, leftSpacing, topSpacing);
            buffPixmap.dispose();

            // Border edges are 0, so tabs are drawn only toward a neighbouring cell and are filled
            // with that neighbour's pixels.
            if (p.topEdge == 1) {
                for (int col = 0; col < top.getRegionWidth(); col++) {
                    for (int row = 0; row < top.getRegionHeight(); row++) {
                        float x = MathUtil.centered(width, top.getRegionWidth(), 2.0f, (p.col * width));
                        // The tab samples the strip just above the cell, top.getRegionHeight()
                        // rows high, starting at the x that MathUtil.centered returns for this
                        // cell.
                        int pixlelOfImg = image.getPixmap().getPixel((int) (x + image.getRegionX() + col), (int) ((rowCount - p.row - 1) * height - top.getRegionHeight() + image.getRegionY() + row));

                        int pixelOfTop = top.getPixmap().getPixel(top.getRegionX() + col, top.getRegionY() + row);
                        int a = pixelOfTop & 0xff;
                        if (a == 0) continue;
                        // The picture's RGB is kept, and its alpha is lowered to the mask's alpha
                        // where that is smaller, so partly transparent mask pixels give partly
                        // transparent tab pixels.
                        pixlelOfImg = (pixlelOfImg & 0xffffff00) | Math.min(a, (pixlelOfImg & 0xff));
                        pixmap.drawPixel(col + (int) ((pixmap.getWidth() - top.getRegionWidth()) / 2.0f), row, pixlelOfImg);
                    }
                }
            }
            if (p.bottomEdge == 1) {
                // 画下
                for (int col = 0; col < bottom.getRegionWidth(); col++) {
                    for (int row = 0; row < bottom.getRegionHeight(); row++) {
                        float x = MathUtil.centered(width, bottom.getRegionWidth(), 2.0f, (p.col * width));
                        // (rowCount - p.row) * height is the top of the strip just below this
                        // cell, which the bottom tab samples into the last rows of the pixmap.
                        int pixlelOfImg = image.getPixmap().getPixel((int) (x + image.getRegionX() + col), (int) ((rowCount - p.row) * height + image.getRegionY() + row));
                        int pixelOfBottom = bottom.getPixmap().getPixel(bottom.getRegionX() + col, bottom.getRegionY() + row);
                        int a = pixelOfBottom & 0xff;
                        if (a == 0) continue;
                        pixlelOfImg = (pixlelOfImg & 0xffffff00) | Math.min(a, (pixlelOfImg & 0xff));
                        pixmap.drawPixel(col + (int) ((pixmap.getWidth() - bottom.getRegionWidth()) / 2.0f), row + pixmap.getHeight() - bottom.getRegionHeight(), pixlelOfImg);
                    }
                }
            }
            if (p.leftEdge == 1) {
                // 画左
                for (int col = 0; col < left.getRegionWidth(); col++) {
                    for (int row = 0; row < left.getRegionHeight(); row++) {
                        // The left tab samples left.getRegionWidth() columns to the left of the
                        // cell. Its vertical start comes from MathUtil.centered.
                        int pixlelOfImg = image.getPixmap().getPixel((int) ((p.col * width - left.getRegionWidth()) + image.getRegionX() + col), (int) (MathUtil.centered(height, left.getRegionHeight(), 2.0f, ((rowCount - p.row - 1) * height)) + image.getRegionY() + row));
                        int pixelOfLeft = left.getPixmap().getPixel(left.getRegionX() + col, left.getRegionY() + row);
                        int a = pixelOfLeft & 0xff;
                        if (a == 0) continue;
                        pixlelOfImg = (pixlelOfImg & 0xffffff00) | Math.min(a, (pixlelOfImg & 0xff));
                        pixmap.drawPixel(col, row + (int) ((pixmap.getHeight() - left.getRegionHeight()) / 2.0f), pixlelOfImg);
                    }
                }
            }
            if (p.rightEdge == 1) {
                // 画右
                for (int col = 0; col < right.getRegionWidth(); col++) {
                    for (int row = 0; row < right.getRegionHeight(); row++) {
                        // (p.col + 1) * width is the first picture column to the right of the
                        // cell.
                        int pixlelOfImg = image.getPixmap().getPixel((int) (((p.col + 1) * width) + image.getRegionX() + col), (int) (MathUtil.centered(height, right.getRegionHeight(), 2.0f, ((rowCount - p.row - 1) * height)) + image.getRegionY() + row));
                        int pixelOfRight = right.getPixmap().getPixel(right.getRegionX() + col, right.getRegionY() + row);
                        int a = pixelOfRight & 0xff;
                        if (a == 0) continue;
                        pixlelOfImg = (pixlelOfImg & 0xffffff00) | Math.min(a, (pixlelOfImg & 0xff));
                        pixmap.drawPixel(col + pixmap.getWidth() - right.getRegionWidth(), row + (int) ((pixmap.getHeight() - right.getRegionHeight()) / 2.0f), pixlelOfImg);
                    }
                }
            }

            PieceImage pi = new PieceImage();
            pi.pixmap = pixmap;
            // regionWidth and regionHeight hold the left and bottom margins, which loadSync passes
            // on as leftMargin and bottomMargin. cellWidth and cellHeight are the untruncated
            // float cell size.
            pi.regionWidth = leftSpacing;
            pi.regionHeight = bottomSpacing;
            pi.cellWidth = width;
            pi.cellHeight = height;
            map.put(p, pi);
        }
        return map;
    }

    public final boolean isInside(int x, int y, Rectangle rectangle) {
        // A null rectangle stands for an edge without a hollow, so no pixel counts as inside it.
        if (rectangle == null) return false;
        return rectangle.contains(x, y);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, LoadParameters parameter) {
        // Null means this asset has no other assets to load first.
        return null;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, LoadParameters parameter) {
        // Any failure is rethrown, so the asset manager reports it instead of loadSync reading unset maps.
        try {
            // Unless the level data is a JigsawDefinition, this cast throws, and the exception is
            // wrapped below.
            JigsawDefinition def = (JigsawDefinition) parameter.levelData;
            int colCount = def.colCount;
            int rowCount = def.rowCount;

            List<JigsawPiece> pieces = def.pieces;
            TextureRegionData image = parameter.image;
            TextureRegionData top = parameter.topPart;
            TextureRegionData bottom = parameter.bottomPart;
            TextureRegionData left = parameter.leftPart;
            TextureRegionData right = parameter.rightPart;

            // 背景板
            Map<JigsawPiece, PieceImage> basePieces = splitPieces(colCount, rowCount, pieces, image, top, bottom, left, right);

            // 准备补齐拼图块
            colCount += 1;
            rowCount += 1;

            // The second cut uses one more column and row than the level grid; a 4x3 level gives
            // 5x4. Its picture is the result of PixmapUtil.process on the original pixmap.
            Pixmap tempPixmap = PixmapUtil.process(image.getPixmap(), 45.0f);

            PuzzleLevel puzzleLevel = ActorLayout.splitPixmap(tempPixmap, colCount, rowCount);
            for (Position p : puzzleLevel.pieces) {
                // splitPixmap's col runs over its second count, rowCount (the cells along y), so it
                // is mirrored against rowCount.
                p.col = rowCount - p.col - 1;
            }
            // 创建拼图数据
            List<JigsawPiece> tempSplices = new ArrayList<JigsawPiece>();
            // createPiece looks neighbours up in the level's own pieces list. Edges of these
            // pieces therefore follow the level pieces wherever their cells coincide, and are
            // random elsewhere.
            for (int col = 0; col < colCount; col++) {
                for (int row = 0; row < rowCount; row++) {
                    Position posData = ActorLayout.findCell(puzzleLevel.pieces, col, row);
                    JigsawPiece p = JigsawLevelBuilder.createPiece(col, row, colCount, rowCount, pieces);
                    // Without a matching position, the piece keeps the weight a new JigsawPiece
                    // starts with.
                    if (posData != null) {
                        p.tempValue = posData.tempValue;
                        p.weight = posData.weight;
                    }
                    // 权重低于50则舍弃
                    if (p.weight < 50){
                        continue;
                    }
                    tempSplices.add(p);
                }
            }

            // Setting the processed pixmap makes the second cut sample processed pixels instead of
            // the original ones.
            TextureRegionData copyImage = new TextureRegionData(image);
            copyImage.setPixmap(tempPixmap);
            // 底片
            Map<JigsawPiece, PieceImage> cutPieces = splitPieces(colCount, rowCount, tempSplices, copyImage, top, bottom, left, right);
            this.maps.basePieces = basePieces;
            this.maps.cutPieces = cutPieces;
        } catch (Exception e) {
            // Both map fields are assigned only after both cuts succeed, so on failure neither
            // changes.
            throw new GdxRuntimeException("Couldn't split pieces for: " + fileName, e);
        }
    }

    /**
     * Wraps each pixmap of both maps in a JigsawPieceActor. Base pieces go to topPieces and the
     * processed cut goes to bottomPieces. HashMap key order is unspecified, so neither list
     * follows grid order.
     */
    @Override
    public JigsawLevelResource loadSync(AssetManager manager, String fileName, FileHandle file, LoadParameters parameters) {
        //加载资源。这个资源就是所有的拼图片和其他东西
        JigsawLevelResource jr = new JigsawLevelResource();
        List<PuzzlePiece> topPieces = new ArrayList<PuzzlePiece>();
        List<PuzzlePiece> bottomPieces = new ArrayList<PuzzlePiece>();

        for (JigsawPiece p : this.maps.basePieces.keySet()) {
            PieceImage pi = this.maps.basePieces.get(p);
            JigsawPieceActor actor = new JigsawPieceActor(p, pi.pixmap);
            // The actor is sized to the cell, not the padded pixmap; the tab margins are passed
            // separately.
            actor.setSize(pi.cellWidth, pi.cellHeight);

            actor.leftMargin = pi.regionWidth;
            actor.bottomMargin = pi.regionHeight;
            topPieces.add(actor);
        }

        jr.topPieces = topPieces;

        for (JigsawPiece p : this.maps.cutPieces.keySet()) {
            PieceImage pi = this.maps.cutPieces.get(p);
            JigsawPieceActor actor = new JigsawPieceActor(p, pi.pixmap);
            actor.setSize(pi.cellWidth, pi.cellHeight);

            actor.leftMargin = pi.regionWidth;
            actor.bottomMargin = pi.regionHeight;
            bottomPieces.add(actor);
        }
        jr.bottomPieces = bottomPieces;
        return jr;
    }

    /**
     * Filled by JigsawLoadHandler with the level definition, the picture and the four tab masks,
     * one per edge.
     */
    public static class LoadParameters extends AssetLoaderParameters<JigsawLevelResource> {
        public BaseLevelDataDefinition levelData;
        public TextureRegionData image;
        public TextureRegionData topPart;
        public TextureRegionData bottomPart;
        public TextureRegionData leftPart;
        public TextureRegionData rightPart;
    }

    /**
     * The results of one loadAsync, keyed by piece: basePieces from the level grid and cutPieces
     * from the larger, processed grid.
     */
    public static class PieceMaps {
        public Map<JigsawPiece, PieceImage> basePieces;
        public Map<JigsawPiece, PieceImage> cutPieces;
    }

    /**
     * One cut piece: its padded pixmap, the left and bottom margins (stored in regionWidth and
     * regionHeight), and the float cell size.
     */
    public static class PieceImage {
        public Pixmap pixmap;
        public int regionWidth;
        public int regionHeight;
        public float cellWidth;
        public float cellHeight;
    }

    public JigsawPixmapLoader(FileHandleResolver resolver) {
        super(resolver);
    }
}
