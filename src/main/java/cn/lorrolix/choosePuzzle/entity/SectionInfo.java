/*
 * Mutable pair of a section id and how many of its levels have been passed.
 */
package cn.lorrolix.choosePuzzle.entity;

public class SectionInfo {

	/**
	 * 界面Id：1,2,3,4...
	 */
	private int id;
	
	/**
	 * 通关的关卡数：0,1,2,3...
	 */
	private int passLevel; 
	
	public int getId() {
		return id;
	}

	public int getPassLevel() {
		return passLevel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPassLevel(int passLevel) {
		this.passLevel = passLevel;
	}
}
