/*
 * Turns layout definitions into libGDX scene2d actors. build asks create for a bare actor matching
 * the definition's type, then applies the shared attributes (position, size, visibility,
 * touchability, tint), builds the children recursively and only then attaches the finished actor
 * to its parent. Labels, including those inside buttons and decorated labels, get their text, font
 * and colour from the same definition, with localization keys resolved through LorroLix. The
 * fallback font is made once and reused by every label that names no font.
 */
package action;

import actors.ActorDefinition;
import actors.GroupDefinition;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lorrolix.common.LorroLix;

import app.font.FreeFont;
import app.ui.ButtonActor;
import app.ui.ClaimButton;
import app.ui.DecoratedLabel;
import app.ui.NinePatchProgressBar;
import app.ui.ProgressBar;
import app.ui.SpineActor;
import app.ui.TextureProgressBar;
import app.ui.TimeProgressBar;
import app.util.ActorUtil;
import widgets.MenuButton;

/**
 * Builds actors from UI layout definitions (the format is described in app.util.UiBinder).
 */
public class JsonParser {
    /** libGDX's own font, for labels whose layout names no font. */
    private static BitmapFont defaultFont;

    /**
     * Builds the actor and, for a group, its children; adds the actor to parent when parent is not
     * null.
     */
    public static Actor build(ActorDefinition definition, Group parent) {
        Actor actor = create(definition);
        actor.setName(definition.name);
        actor.setPosition(definition.getFloat("x", 0), definition.getFloat("y", 0));
        // Width and height fall back to the size create already gave the actor, so an Image left
        // unsized keeps the size its drawable gave it.
        actor.setSize(definition.getFloat("width", actor.getWidth()), definition.getFloat("height", actor.getHeight()));
        // Any value other than "true" (case ignored) hides the actor, so "yes" or "1" hides it.
        actor.setVisible(Boolean.parseBoolean(definition.get("visible", "true")));
        // Only the exact string "false" disables touch; any other value leaves the default
        // touchability.
        if ("false".equals(definition.attributes.get("touchable"))) {
            actor.setTouchable(Touchable.disabled);
        }
        String color = definition.attributes.get("color");
        // When the definition has text, the colour has already gone into the label's style in
        // label(), so tinting the whole actor here would tint it twice.
        if (color != null && !definition.attributes.containsKey("text")) {
            actor.setColor(ActorUtil.parseColor(color));
        }
        // Both checks are needed: children are built only when the definition holds them and the
        // actor can hold them. A group definition whose type makes a plain Image builds no
        // children.
        if (definition instanceof GroupDefinition && actor instanceof Group) {
            for (ActorDefinition child : ((GroupDefinition) definition).actors) {
                build(child, (Group) actor);
            }
        }
        // The actor is attached only after its own children are built, so the parent receives a
        // complete subtree, and siblings are added in definition order.
        if (parent != null) {
            parent.addActor(actor);
        }
        return actor;
    }

    private static Actor create(ActorDefinition definition) {
        String type = definition.type;
        if ("Group".equals(type)) {
            return new Group();
        } else if ("Image".equals(type)) {
            return new Image(drawable(definition, "image"));
        } else if ("Label".equals(type)) {
            // A plain Label gets "" as its default text, so it always exists. The button types
            // pass null and get no label when there is no text attribute.
            return label(definition, "");
        } else if ("ImageButton".equals(type)) {
            return new ImageButton(drawable(definition, "image"), drawable(definition, "down"));
        } else if ("ButtonActor".equals(type)) {
            return new ButtonActor(drawable(definition, "image"), drawable(definition, "down"), label(definition, null));
        } else if ("ClaimButton".equals(type)) {
            return new ClaimButton(drawable(definition, "image"), drawable(definition, "down"), label(definition, null));
        } else if ("ProgressBar".equals(type)) {
            return new ProgressBar();
        } else if ("MenuButton".equals(type)) {
            return new MenuButton(drawable(definition, "image"), drawable(definition, "down"), label(definition, null));
        } else if ("DecoratedLabel".equals(type)) {
            return new DecoratedLabel(drawable(definition, "image"), drawable(definition, "icon"), label(definition, null));
        } else if ("TextureProgressBar".equals(type)) {
            // The progress bars start at value 0, with "image" as the track and "progress" as the
            // fill.
            return new TextureProgressBar(0, ActorUtil.getTextureRegion(definition.attributes.get("image")),
                    ActorUtil.getTextureRegion(definition.attributes.get("progress")));
        } else if ("TimeProgressBar".equals(type)) {
            return new TimeProgressBar(0, ActorUtil.getTextureRegion(definition.attributes.get("image")),
                    ActorUtil.getTextureRegion(definition.attributes.get("progress")));
        } else if ("NinePatchProgressBar".equals(type)) {
            return new NinePatchProgressBar(0, ActorUtil.getTextureRegion(definition.attributes.get("image")),
                    ActorUtil.getTextureRegion(definition.attributes.get("progress")), null, null);
        } else if ("SpineActor".equals(type)) {
            return new SpineActor(definition.attributes.get("skeleton"));
        }
        // The message names both the type and the actor so that a bad layout element can be found.
        throw new GdxRuntimeException("unknown actor type " + type + " (actor " + definition.name + ")");
    }

    /** The drawable of the image named by the attribute, or null when the attribute is absent. */
    private static Drawable drawable(ActorDefinition definition, String attribute) {
        String name = definition.attributes.get(attribute);
        // A missing attribute gives a null drawable, which the constructors above receive as it
        // is.
        return name != null ? ActorUtil.getDrawable(name) : null;
    }

    /**
     * A label from the text, font, color and wrap attributes; without a text attribute it shows
     * defaultText, or is null when that is null. Text starting with "vstring/" is a localization key.
     */
    private static Label label(ActorDefinition definition, String defaultText) {
        String text = definition.get("text", defaultText);
        if (text == null) {
            return null;
        }
        if (text.startsWith("vstring/")) {
            // The key itself is replaced by the localized string, so the label shows the
            // translation and not the key.
            text = LorroLix.localization.getString(text);
        }
        String fontName = definition.attributes.get("font");
        String color = definition.attributes.get("color");
        // With neither attribute set, the label uses the shared default font in white.
        Label.LabelStyle style = new Label.LabelStyle(fontName != null ? font(fontName) : defaultFont(),
                color != null ? ActorUtil.parseColor(color) : Color.WHITE);
        Label label = new Label(text, style);
        // Every label built here is centred; the layout cannot change this.
        label.setAlignment(Align.center);
        label.setWrap(Boolean.parseBoolean(definition.get("wrap", "false")));
        return label;
    }

    private static BitmapFont font(String name) {
        // Fonts come from the resource loader as FreeFont assets, so the named font must already
        // be loaded.
        BitmapFont font = LorroLix.resourceLoader.getAsset(name, FreeFont.class);
        if (font == null) {
            // Fails at build time and names the font, rather than leaving a null font inside the
            // label style.
            throw new GdxRuntimeException("font not loaded: " + name);
        }
        return font;
    }

    /**
     * Synchronized so that two threads cannot each create a font; the first call creates it and
     * every later call returns the same instance.
     */
    private static synchronized BitmapFont defaultFont() {
        if (defaultFont == null) {
            defaultFont = new BitmapFont();
        }
        return defaultFont;
    }
}
