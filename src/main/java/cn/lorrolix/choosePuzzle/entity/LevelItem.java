/*
 * Mutable entry for one level: id, mode string, path and owning section id, with a copy
 * constructor.
 */
package cn.lorrolix.choosePuzzle.entity;

/**
 * 一个关卡项目
 */
public class LevelItem {

	private int id;
	private String mode;
	private String path;
	
	private int sectionId;
	
	public int getId() {
		return id;
	}

	public String getMode() {
		return mode;
	}

	public String getPath() {
		return path;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	public LevelItem(){}
	/**
	 * Copies all four fields; the two strings are shared references, not duplicated.
	 */
	public LevelItem(LevelItem other){
		this.id = other.id;
		this.mode = other.mode;
		this.path = other.path;
		this.sectionId = other.sectionId;
	}
}
