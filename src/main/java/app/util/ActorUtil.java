package app.util;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.asset.CombinedTextureAtlas;
import app.font.FreeFont;
import config.GameConfig;

/**
 * Scene2d helpers: placing actors on the stage or in their parent, images from the resource
 * system, colours.
 */
public class ActorUtil {
    /** Label styles by name: style name to font name. */
    public static Map<String, String> styles = new HashMap<String, String>();

    /** Centres the actor on the stage. */
    public static void attachToStage(Actor actor, Stage stage) {
        // Align.center makes this point the actor's centre. It uses the actor's current size, so
        // set the size first.
        actor.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
    }

    /**
     * Keeps the actor, laid out for the GameConfig.width x GameConfig.height design size, at the same
     * distance from the stage edges named by align (an Align value; the middle for an axis with no
     * edge) when the stage is larger or smaller than that size.
     */
    public static void alignToStage(Actor actor, Stage stage, int align) {
        // The shift comes from the actor's current position, so a second call shifts again.
        // Example: design width 720, stage 800, so dx is 80. A right-aligned actor moves 80, a
        // centred one 40. A narrower stage gives a negative shift.
        float dx = stage.getWidth() - GameConfig.width;
        float dy = stage.getHeight() - GameConfig.height;
        float x = actor.getX();
        float y = actor.getY();
        // When both left and right are set, right wins. Align.center sets neither, so it takes
        // half the shift.
        if ((align & Align.right) != 0) {
            x += dx;
        } else if ((align & Align.left) == 0) {
            x += dx / 2;
        }
        if ((align & Align.top) != 0) {
            y += dy;
        } else if ((align & Align.bottom) == 0) {
            y += dy / 2;
        }
        actor.setPosition(x, y);
    }

    /** Centres the actor in its parent; an actor without a parent stays where it is. */
    public static void centerInParent(Actor actor) {
        Group parent = actor.getParent();
        if (parent != null) {
            // The parent's size, not its position, because a child's position is relative to its
            // parent.
            actor.setPosition(parent.getWidth() / 2, parent.getHeight() / 2, Align.center);
        }
    }

    /** Centres a built dialog on the stage. */
    public static void centerDialog(Actor dialog, Stage stage) {
        dialog.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
    }

    /**
     * The image of this name: a region of a loaded atlas ("core/grayBg" is region "grayBg" of atlas
     * "core"), else a loaded texture image of that name (ActorFactory.loadTextureRegion). Throws when
     * neither is loaded.
     */
    public static TextureRegion getTextureRegion(String name) {
        // The last slash splits the name: "a/b/c" is region "c" of atlas "a/b". A name with no
        // slash, or only a leading one, goes straight to the texture lookup.
        int slash = name.lastIndexOf('/');
        if (slash > 0) {
            TextureAtlas atlas = LorroLix.resourceLoader.getAsset(name.substring(0, slash), CombinedTextureAtlas.class);
            // A missing atlas, or an atlas without the region, falls through to the texture
            // lookup.
            if (atlas != null) {
                TextureRegion region = atlas.findRegion(name.substring(slash + 1));
                if (region != null) {
                    return region;
                }
            }
        }
        return ActorFactory.loadTextureRegion(name);
    }

    /** Whether an image of this name is loaded (see getTextureRegion). */
    public static boolean hasDrawable(String name) {
        try {
            // Each miss costs a full lookup plus a thrown exception.
            getTextureRegion(name);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static Drawable getDrawable(String name) {
        return new TextureRegionDrawable(getTextureRegion(name));
    }

    /** The drawable of a named image, flipped as asked; the shared region is not changed. */
    public static Drawable getDrawable(String name, boolean flipX, boolean flipY) {
        // flip changes the region it is called on. Copying keeps the atlas region, which other
        // users share, unflipped.
        TextureRegion region = new TextureRegion(getTextureRegion(name));
        region.flip(flipX, flipY);
        return new TextureRegionDrawable(region);
    }

    /** An Image of the named image, at its size. */
    public static Image createImage(String name) {
        return new Image(getTextureRegion(name));
    }

    /** The background drawn under the ad banner: the named image across the stage's bottom edge. */
    public static Actor loadBanner(String name) {
        Image banner = createImage(name);
        // The banner takes the design width, not the stage's current width; its height stays the
        // image's.
        banner.setBounds(0, 0, GameConfig.width, banner.getHeight());
        return banner;
    }

    /** A colour from "r,g,b,a": red, green and blue 0-255, alpha 0-1. */
    public static Color parseColor(String rgba) {
        // Fewer than four parts throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException. Example: "255,128,0,0.5" gives red 1, green about 0.502, blue 0,
        // alpha 0.5.
        String[] parts = rgba.split(",");
        return new Color(Float.parseFloat(parts[0].trim()) / 255f, Float.parseFloat(parts[1].trim()) / 255f,
                Float.parseFloat(parts[2].trim()) / 255f, Float.parseFloat(parts[3].trim()));
    }

    /** An opaque colour from red, green and blue 0-255. */
    public static Color rgbColor(int r, int g, int b) {
        // Example: 128 gives about 0.502.
        return new Color(r / 255f, g / 255f, b / 255f, 1f);
    }

    /** Makes a dialog's grey backdrop take the touches, so nothing under the dialog gets them. */
    public static void setupGrayBg(Actor grayBg) {
        // The backdrop must sit above the content it covers and span it. Only touches that hit it
        // are taken.
        grayBg.setTouchable(Touchable.enabled);
    }

    /** A text in the named font and the given colour, sized to the text. */
    public static Actor createColoredActor(String font, String text, Color color) {
        BitmapFont bitmapFont = LorroLix.resourceLoader.getAsset(font, FreeFont.class);
        // The label pack() sizes is built with the named font and this colour.
        Label label = new Label(text, new Label.LabelStyle(bitmapFont, color));
        label.pack();
        return label;
    }

    public static ImageButton createImageButton(Drawable up) {
        return new ImageButton(up);
    }
}
