/*
 * Mutable definition of one section: id, name, star count and the number of passed levels after
 * which it unlocks.
 */
package cn.lorrolix.choosePuzzle.entity;

public class SectionItemDefine {

	/**
	 * 界面Id：1,2,3,4...
	 */
	private int id;
	
	/**
	 * 通过levels关卡后解锁section
	 */
	private int levels;
	
	/**
	 * section的名字
	 */
	private String name;
	
	private int stars;
	
	public int getId() {
		return id;
	}

	public int getLevels() {
		return levels;
	}

	public String getName() {
		return name;
	}

	public int getStars() {
		return stars;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevels(int levels) {
		this.levels = levels;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}
}
