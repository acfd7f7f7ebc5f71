/*
 * Builds the static backdrop of a mosaic level from a MosaicJigsawDefinition, all in the
 * constructor. It adds one background tile actor per cell of every piece, then one texture with
 * the outline segments of all pieces drawn over them. Both layers share the bounding box given by
 * the definition's min/max rows and columns times the tile size. The texture belongs to this group
 * and is freed only in dispose().
 */
package app.mosaic;

import cn.lorrolix.choosePuzzle.entity.TowPoint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.util.ActorUtil;
import app.util.Logger;

/**
 * 马赛克拼图的底图：格子背景和拼块边线
 */
public class MosaicImageGroup extends Group implements Disposable {
    /**
     * Read once in the constructor; assigning it afterwards does not redraw the outlines.
     */
    public int lineColor = Color.rgba8888(Color.BLACK);

    public Image image;
    public Texture texture;

    public MosaicImageGroup(MosaicJigsawDefinition jigsawDefinition) {
        List<MosaicPieceInfo> pieces = jigsawDefinition.pieces;
        int count = 0;
        for (MosaicPieceInfo pieceInfo : pieces) {
            for (MosaicGridInfo cellInfo : pieceInfo.cells) {
                Actor grid = ActorUtil.createImage("jigsawCore/moasicGrid");
                grid.setSize(cellInfo.width, cellInfo.height);
                // Offsets by minCol and minRow so the lowest used column and row sit at x = 0 and
                // y = 0; e.g. minCol 2, tileWidth 50 and posX 3 give x = 50.
                grid.setPosition((cellInfo.posX - jigsawDefinition.minCol) * jigsawDefinition.tileWidth,
                        (cellInfo.posY - jigsawDefinition.minRow) * jigsawDefinition.tileHeight);
                addActor(grid);
                count++;
            }
        }

        Logger.info("MosaicImageBg() - count=" + count);

        // Spans whole tiles inclusively: minCol 2 to maxCol 5 with tileWidth 50 gives w = 200.
        float w = (jigsawDefinition.maxCol - jigsawDefinition.minCol + 1) * jigsawDefinition.tileWidth;
        float h = (jigsawDefinition.maxRow - jigsawDefinition.minRow + 1) * jigsawDefinition.tileHeight;
        setSize(w, h);

        int minCol = jigsawDefinition.minCol;
        int maxRow = jigsawDefinition.maxRow;

        // One pixel larger than the group, so segments on the right or bottom edge, at x = w or y
        // = h, still fall inside the pixmap.
        Pixmap pixmap = new Pixmap((int) (w + 1), (int) (h + 1), Pixmap.Format.RGBA8888);

        List<TowPoint> lines = new ArrayList<>();
        for (MosaicPieceInfo pieceInfo : pieces) {
            //记录每块拼图块的外链
            for (MosaicGridInfo cellInfo : pieceInfo.cells) {
                if (cellInfo.topBlank) {
                    // Pixmap rows grow downward, so y is measured from maxRow: with maxRow 5, posY
                    // 4 and height 50 the top edge lies at y = 50 and the bottom edge at y = 100.
                    TowPoint towPoint = new TowPoint((int) ((cellInfo.posX - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY) * cellInfo.height),
                            (int) ((cellInfo.posX + 1 - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY) * cellInfo.height));
                    // Skips a segment already collected, as judged by TowPoint's equals, so
                    // coinciding edges are drawn once.
                    if (!lines.contains(towPoint)) {
                        lines.add(towPoint);
                    }
                }
                if (cellInfo.bottomBlank) {
                    TowPoint towPoint = new TowPoint((int) ((cellInfo.posX - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY + 1) * cellInfo.height),
                            (int) ((cellInfo.posX + 1 - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY + 1) * cellInfo.height));
                    if (!lines.contains(towPoint)) {
                        lines.add(towPoint);
                    }
                }
                if (cellInfo.leftBlank) {
                    TowPoint towPoint = new TowPoint((int) ((cellInfo.posX - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY) * cellInfo.height),
                            (int) ((cellInfo.posX - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY + 1) * cellInfo.height));
                    if (!lines.contains(towPoint)) {
                        lines.add(towPoint);
                    }
                }
                if (cellInfo.rightBlank) {
                    TowPoint towPoint = new TowPoint((int) ((cellInfo.posX + 1 - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY) * cellInfo.height),
                            (int) ((cellInfo.posX + 1 - minCol) * cellInfo.width), (int) ((maxRow - cellInfo.posY + 1) * cellInfo.height));
                    if (!lines.contains(towPoint)) {
                        lines.add(towPoint);
                    }
                }
            }
        }

        int lineColor = this.lineColor;
        for (TowPoint towPoint : lines) {
            int x1 = towPoint.x1;
            int y1 = towPoint.y1;
            int x2 = towPoint.x2;
            int y2 = towPoint.y2;
            pixmap.setColor(lineColor);
            pixmap.drawLine(x1, y1, x2, y2);
        }

        // The pixmap is disposed once the texture has been created from it; the texture stays in
        // the field for dispose().
        Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pixmap.dispose();
        this.texture = texture;
        image = new Image(texture);
        image.setSize(w, h);

        // Added after the tiles, so the outlines draw over them.
        addActor(image);
    }

    @Override
    public void dispose() {
        texture.dispose();
    }
}
