/*
 * Serializable container for a parsed tile map: grid size, level number, per-cell layer values
 * keyed by GridPoint2, map properties, layer names and named object and image layer data. Cell
 * lookups build a new GridPoint2 from row and column and rely on its value-based equals and
 * hashCode to find the stored entry.
 */
package cn.lorrolix.choosePuzzle.entity;

import com.badlogic.gdx.math.GridPoint2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TiledMapDefinition implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int level;
	private int sizeX;
	private int sizeY;
	
	/**
	 * Maps each cell to its layer-name-to-value entries; cells without an entry make the lookups
	 * below return null.
	 */
	private Map<GridPoint2, Map<String, String>> dataMap;
	private Map<String, String> propertyMap;
    private List<String> layerNames;
    private Map<String, Map<String, Object>> objectLayerDataMap;
    private Map<String, Map<String, Object>> imageLayerDataMap;

	/**
	 * Returns null for a cell not in the map; the first argument becomes the point's x, the second
	 * its y.
	 */
	public Map<String, String> getContext(int row,int col){
		return dataMap.get(new GridPoint2(row, col));
	}
	public Map<GridPoint2, Map<String,String>> getDataMap() {
		return dataMap;
	}
	/**
	 * Scans the keys in turn for an equal name, so the result matches a direct get; returns null
	 * when the name is absent.
	 */
	public Map<String, Object> getImageLayerData(String name){
		for(String layerName:imageLayerDataMap.keySet()){
			if(layerName.equals(name)){
				return imageLayerDataMap.get(layerName);
			}
		}
		return null;
	}
	public Map<String, Map<String, Object>> getImageLayerDataMap() {
		return imageLayerDataMap;
	}
	public List<String> getLayerNames() {
		return layerNames;
	}
	
	/**
	 * Returns null both when the cell is missing and when it has no value for that layer.
	 */
	public String getLayerValue(int row, int column, String layerName){
		Map<String, String> context = dataMap.get(new GridPoint2(row, column));
		if(context != null){
		    return context.get(layerName);				
		}
		return null;
	}
	public int getLevel() {
		return level;
	}
	public Map<String, Object> getObjectLayerData(String name){
		for(String layerName:objectLayerDataMap.keySet()){
			if(layerName.equals(name)){
				return objectLayerDataMap.get(layerName);
			}
		}
		return null;
	}
	public Map<String, Map<String, Object>> getObjectLayerDataMap() {
		return objectLayerDataMap;
	}
	public Map<String, String> getPropertyMap() {
		return propertyMap;
	}
	public int getSizeX() {
		return sizeX;
	}
	public int getSizeY() {
		return sizeY;
	}
	public void setDataMap(Map<GridPoint2, Map<String, String>> dataMap) {
		this.dataMap = dataMap;
	}
	public void setImageLayerDataMap(
			Map<String, Map<String, Object>> imageLayerDataMap) {
		this.imageLayerDataMap = imageLayerDataMap;
	}
	public void setLayerNames(List<String> layerNames) {
		this.layerNames = layerNames;
	}
    public void setLevel(int level) {
    	this.level = level;
    }
    public void setObjectLayerDataMap(
			Map<String, Map<String, Object>> objectLayerDataMap) {
		this.objectLayerDataMap = objectLayerDataMap;
	}
    public void setPropertyMap(Map<String, String> propertyMap) {
		this.propertyMap = propertyMap;
	}
    public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}
    public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}
	/**
	 * Object and image layer data are left out of the printed form.
	 */
	@Override
	public String toString() {
		return "LevelDataDefinition{" +
				"level=" + level +
				", sizeX=" + sizeX +
				", sizeY=" + sizeY +
				", dataMap=" + dataMap +
				", propertyMap=" + propertyMap +
				", layerNames=" + layerNames +
				'}';
	}
}
