package app.image;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Pixel counts over the cells of a pixmap, and the dimmed copy of a picture used under jigsaw
 * pieces. A cell (cellX, cellY) of size width x height covers the pixels from
 * (cellX * width, cellY * height), in pixmap coordinates (y down); a cell at the edge is cut to the
 * pixmap. A pixel counts when its alpha is not zero.
 */
public class PixmapUtil {

    /** The number of non-transparent pixels in the cell. */
    public static int countPixels(int cellX, int cellY, int width, int height, Pixmap pixmap) {
        int count = 0;
        // The cell is cut at the pixmap edge: on a 100-pixel-wide pixmap, cells 30 wide with cellX
        // 3 cover x 90 to 99.
        int x1 = Math.min((cellX + 1) * width, pixmap.getWidth());
        int y1 = Math.min((cellY + 1) * height, pixmap.getHeight());
        // A cell wholly outside the pixmap counts 0.
        for (int x = cellX * width; x < x1; x++) {
            for (int y = cellY * height; y < y1; y++) {
                // getPixel gives RGBA8888, so the low byte is alpha.
                if ((pixmap.getPixel(x, y) & 0xff) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /** True when the cell holds at least one non-transparent pixel. */
    public static boolean hasPixels(int cellX, int cellY, int width, int height, Pixmap pixmap) {
        // Same cell bounds as countPixels.
        int x1 = Math.min((cellX + 1) * width, pixmap.getWidth());
        int y1 = Math.min((cellY + 1) * height, pixmap.getHeight());
        for (int x = cellX * width; x < x1; x++) {
            for (int y = cellY * height; y < y1; y++) {
                if ((pixmap.getPixel(x, y) & 0xff) != 0) {
                    // Stops at the first visible pixel instead of counting them all.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new RGBA8888 pixmap of the same size with every colour darkened by the given percent (45
     * keeps 55% of each channel); alpha is kept, so the shape and the pixel counts stay the same.
     */
    public static Pixmap process(Pixmap source, float darkenPercent) {
        // 45 percent gives keep = 0.55; 100 gives black, 0 an unchanged copy.
        float keep = 1f - darkenPercent / 100f;
        Pixmap result = new Pixmap(source.getWidth(), source.getHeight(), Pixmap.Format.RGBA8888);
        // Pixels are written as they are, not blended over what the new pixmap holds.
        result.setBlending(Pixmap.Blending.None);
        for (int x = 0; x < source.getWidth(); x++) {
            for (int y = 0; y < source.getHeight(); y++) {
                int rgba = source.getPixel(x, y);
                // The unsigned shift keeps red from carrying the sign bit. Values are truncated:
                // 200 x 0.55 = 110.
                int r = (int) (((rgba >>> 24) & 0xff) * keep);
                int g = (int) (((rgba >>> 16) & 0xff) * keep);
                int b = (int) (((rgba >>> 8) & 0xff) * keep);
                // Alpha is copied unchanged, so countPixels and hasPixels give the same results on
                // the copy.
                result.drawPixel(x, y, (r << 24) | (g << 16) | (b << 8) | (rgba & 0xff));
            }
        }
        return result;
    }
}
