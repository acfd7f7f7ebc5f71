/*
 * Lazily loads the UI skin from skin/skin.json on first request and returns the same Skin
 * afterwards; the method is synchronized so only one load happens.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class SkinHolder {
	public static Skin skin;
	public synchronized static Skin getSkin(){
		if(skin==null){
			skin = new Skin(Gdx.files.internal("skin/skin.json"));
			BitmapFont defaultFont = skin.getFont("default");
			if(defaultFont != null) {
				GLTexture texture = defaultFont.getRegion().getTexture();
				// Linear filtering on the default font's texture smooths its glyphs when drawn
				// scaled.
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
		return skin;
	}
}
