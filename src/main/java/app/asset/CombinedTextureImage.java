package app.asset;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

/**
 * A single-image texture resource (type "TextureImage" in resources.xml, e.g. a level picture), read from
 * an image file and, where one exists, its mask file.
 */
public class CombinedTextureImage extends Texture {

    public CombinedTextureImage(FileHandle file, FileHandle maskFile) {
        // A null or missing maskFile keeps the image's own alpha.
        super(new ImageData(file, maskFile));
    }

    /**
     * The image file as RGBA8888 pixels, with the mask's red channel as alpha when the mask file exists.
     * Like a file texture's data it can be prepared again after the upload, so the image's pixels stay
     * readable (e.g. to cut a tile level's pieces).
     */
    public static class ImageData extends FileTextureData {
        public final FileHandle maskFile;

        public ImageData(FileHandle file, FileHandle maskFile) {
            // Asks for RGBA8888 and no mipmaps, so a fourth byte exists to take the mask's alpha.
            super(file, null, Pixmap.Format.RGBA8888, false);
            this.maskFile = maskFile;
        }

        @Override
        public Pixmap consumePixmap() {
            Pixmap pixmap = super.consumePixmap();
            // Decoded files may come in another format; copying into RGBA8888 gives every pixel an
            // alpha byte.
            if (pixmap.getFormat() != Pixmap.Format.RGBA8888) {
                Pixmap rgba = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Pixmap.Format.RGBA8888);
                // Without blending the copy replaces pixels instead of mixing them over the
                // transparent target.
                rgba.setBlending(Pixmap.Blending.None);
                rgba.drawPixmap(pixmap, 0, 0);
                pixmap.dispose();
                pixmap = rgba;
            }
            if (maskFile != null && maskFile.exists()) {
                Pixmap mask = new Pixmap(maskFile);
                // Blending off makes drawPixel write the new alpha exactly, not blend the pixel
                // with itself.
                pixmap.setBlending(Pixmap.Blending.None);
                for (int y = 0; y < pixmap.getHeight(); y++) {
                    for (int x = 0; x < pixmap.getWidth(); x++) {
                        // getPixel gives RGBA8888, so the top byte is red: mask 0x80FFFFFF yields
                        // alpha 0x80.
                        int alpha = mask.getPixel(x, y) >>> 24;
                        // Pixel 0x11223344 with alpha 0x80 becomes 0x11223380; colour is kept,
                        // only alpha replaced.
                        pixmap.drawPixel(x, y, pixmap.getPixel(x, y) & 0xffffff00 | alpha);
                    }
                }
                mask.dispose();
            }
            return pixmap;
        }
    }
}
