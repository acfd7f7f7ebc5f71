package b0;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

import app.action.MultiTypeHolder;
import app.grid.Piece;
import app.grid.Position;
import app.image.PixmapUtil;
import app.util2.ActorLayout;
import grouping.PieceGrouper;
import puzzle.LevelContext;

/**
 * Names a level's cut pieces among the loaded resources: the screen loaders queue the pieces under
 * this name, the piece factories read them back and the game screens unload them.
 */
public class PathUtils {

    /**
     * The resource path of the pieces of a level definition, e.g. "level/basic/jigsaw/12/cat": its
     * level type, mode, level number and image.
     */
    public static String getResourcePath(LevelContext levelContext, BaseLevelDataDefinition definition) {
        return "level/" + definition.getType() + "/" + definition.getMode() + "/" + definition.getLevel()
                + "/" + definition.getImage();
    }

    /** Side in pixels of the square cells of a generated mosaic level. */
    public static final int MOSAIC_CELL = 25;

    /**
     * A new mosaic level for the level editor, as tmx text from the template vm/level_mosaic.vm:
     * the image is cut into MOSAIC_CELL squares, the squares with picture in them are grouped into
     * pieceNum connected pieces, and the "content" grid (rows top down, comma separated) holds each
     * square's piece number, 0 where the picture is empty.
     */
    public static String generateMosaic(String imagePath, int pieceNum, int candidates, int difficulty) {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(imagePath));
        int imageWidth = pixmap.getWidth();
        int imageHeight = pixmap.getHeight();
        // Ceiling division keeps a partial edge cell: a 260-pixel-wide image gives (260 + 24) / 25
        // = 11 columns.
        int cols = (imageWidth + MOSAIC_CELL - 1) / MOSAIC_CELL;
        int rows = (imageHeight + MOSAIC_CELL - 1) / MOSAIC_CELL;
        List<Position> cells = new ArrayList<>();
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                if (PixmapUtil.hasPixels(i, j, MOSAIC_CELL, MOSAIC_CELL, pixmap)) {
                    cells.add(new Position(i, j));
                }
            }
        }
        // Only the cell positions are used from here on, so the pixmap is freed now.
        pixmap.dispose();

        List<Position> numbered = new ArrayList<>();
        // Numbering starts at 1 because 0 marks an empty square in content.
        int pieceIndex = 1;
        for (Piece piece : PieceGrouper.splitIntoGroups(cells, pieceNum)) {
            piece.setState(pieceIndex++);
            numbered.addAll(piece.grids);
        }
        StringBuilder content = new StringBuilder();
        // Rows are the outer loop, so the grid is written row by row, top down.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // findCell takes column, then row, matching the Position(column, row) built above.
                Position cell = ActorLayout.findCell(numbered, j, i);
                content.append(cell == null ? 0 : cell.stateValue);
                // Every value but the very last is followed by a comma, row ends included. A 2x2
                // grid gives "1,0,\n2,2".
                if (j < cols - 1 || i < rows - 1) {
                    content.append(',');
                }
            }
            if (i < rows - 1) {
                content.append('\n');
            }
        }

        List<MultiTypeHolder> props = new ArrayList<>();
        // The template receives the values as strings.
        props.add(new MultiTypeHolder("candidates", "" + candidates));
        props.add(new MultiTypeHolder("difficulty", "" + difficulty));
        VelocityContext context = new VelocityContext();
        context.put("width", cols);
        context.put("height", rows);
        context.put("tileWidth", MOSAIC_CELL);
        context.put("tileHeight", MOSAIC_CELL);
        context.put("image", imagePath);
        context.put("content", content.toString());
        context.put("imageWidth", imageWidth);
        context.put("imageHeight", imageHeight);
        context.put("props", props);
        StringWriter out = new StringWriter();
        // "ChoosePuzzle" is only the tag Velocity uses in its log and error messages.
        Velocity.evaluate(context, out, "ChoosePuzzle", Gdx.files.internal("vm/level_mosaic.vm").readString());
        return out.toString();
    }
}
