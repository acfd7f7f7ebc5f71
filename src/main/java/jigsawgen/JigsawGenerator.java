package jigsawgen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

import app.action.MultiTypeHolder;

/**
 * Generates jigsaw levels for the level editor.
 */
public class JigsawGenerator {

    /**
     * A new jigsaw level as tmx text from the template vm/level_jigsaw.vm: the image cut into a
     * sizeX x sizeY grid, of which pieceNum cells, picked at random, are the pieces to place. The
     * "content" grid (rows top down, comma separated) holds each of those cells' play order 1..n
     * (its "splices" value) and 0 for the cells that start on the board.
     */
    public static String generate(String imagePath, int pieceNum, int sizeX, int sizeY, int candidates, int difficulty) {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(imagePath));
        int imageWidth = pixmap.getWidth();
        int imageHeight = pixmap.getHeight();
        // Only the image size is needed, so the pixmap is freed at once.
        pixmap.dispose();

        int cellCount = sizeX * sizeY;
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < cellCount; i++) {
            cells.add(i);
        }
        // The shuffle decides which cells become pieces, and it differs on every call.
        Collections.shuffle(cells);
        int[] order = new int[cellCount];
        // pieceNum is clamped to the grid size, and cells not picked stay 0. For a 3x2 grid with
        // pieceNum 4, four cells get 1..4 and two get 0.
        for (int i = 0; i < Math.min(pieceNum, cellCount); i++) {
            order[cells.get(i)] = i + 1;
        }
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < cellCount; i++) {
            content.append(order[i]);
            if (i < cellCount - 1) {
                content.append(',');
                // A newline follows each full row except the last. With sizeX 3 this gives
                // "a,b,c,\nd,e,f".
                if ((i + 1) % sizeX == 0) {
                    content.append('\n');
                }
            }
        }

        List<MultiTypeHolder> props = new ArrayList<>();
        props.add(new MultiTypeHolder("candidates", "" + candidates));
        props.add(new MultiTypeHolder("difficulty", "" + difficulty));
        VelocityContext context = new VelocityContext();
        context.put("width", sizeX);
        context.put("height", sizeY);
        // Ceiling division makes the tiles cover the whole image: 1000 px over 3 columns gives 334
        // px tiles.
        context.put("tileWidth", (imageWidth + sizeX - 1) / sizeX);
        context.put("tileHeight", (imageHeight + sizeY - 1) / sizeY);
        context.put("image", imagePath);
        context.put("content", content.toString());
        context.put("imageWidth", imageWidth);
        context.put("imageHeight", imageHeight);
        context.put("props", props);
        StringWriter out = new StringWriter();
        Velocity.evaluate(context, out, "ChoosePuzzle", Gdx.files.internal("vm/level_jigsaw.vm").readString());
        return out.toString();
    }
}
