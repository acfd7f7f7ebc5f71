/*
 * Describes a rectangle inside a pixmap: offsets and size plus the Pixmap they refer to. It can be
 * built from a libGDX TextureRegion, whose texture's pixmap is fetched through DelegatingHandler,
 * copied from another instance, or cut as a sub-rectangle of one.
 */
package cn.lorrolix.choosePuzzle.entity;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.util.DelegatingHandler;

public class TextureRegionData {
	public int regionX;
	public int regionY;
	public int regionWidth;
	public int regionHeight;
	public Pixmap pixmap;
	
	public Pixmap getPixmap() {
		return pixmap;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionX() {
		return regionX;
	}

	public int getRegionY() {
		return regionY;
	}

	public void setPixmap(Pixmap pixmap) {
		this.pixmap = pixmap;
	}

	public TextureRegionData(){};
	
	public TextureRegionData(TextureRegionData textureRegionData) {
		this.pixmap = textureRegionData.pixmap;
		this.regionX = textureRegionData.getRegionX();
		this.regionY = textureRegionData.getRegionY();
		this.regionWidth = textureRegionData.getRegionWidth();
		this.regionHeight = textureRegionData.getRegionHeight();
	}

	public TextureRegionData(TextureRegion region) {
		this.regionX = region.getRegionX();
		this.regionY = region.getRegionY();
		this.regionWidth = region.getRegionWidth();
		this.regionHeight = region.getRegionHeight();
		this.pixmap = DelegatingHandler.getInstance().getPixmap(region.getTexture());
	}

	/**
	 * Offsets are relative to the source region, e.g. a source at (100,50) with x=10 and y=20
	 * gives (110,70); width and height replace the source's size and the same pixmap is shared.
	 */
	public TextureRegionData(TextureRegionData source, int x, int y, int width, int height) {
		this.regionX = source.getRegionX() + x;
		this.regionY = source.getRegionY() + y;
		this.regionWidth = width;
		this.regionHeight = height;
		this.pixmap = source.pixmap;
	}
}
