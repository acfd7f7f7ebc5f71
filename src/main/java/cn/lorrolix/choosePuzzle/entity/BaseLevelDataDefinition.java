/*
 * Mutable bean holding one level's settings: number, image resource, type, difficulty, candidate
 * count and two flags, exposed through plain getters and setters.
 */
package cn.lorrolix.choosePuzzle.entity;

public class BaseLevelDataDefinition {
	
	private int level;
	private String image;//资源名称
	private String type;
	private int difficulty=0;
	private int candidates=3; //候补数量
	private boolean modified;
	private boolean dailyChallenge;
	
	public int getCandidates() {
		return candidates;
	}
	public int getDifficulty() {
		return difficulty;
	}
	public String getImage() {
		return image;
	}

	public int getLevel() {
		return level;
	}
	/**
	 * Returns the tile mode's type string no matter what fields are set; nothing in this class
	 * stores a mode.
	 */
	public String getMode() {
		return LevelMode.tile.getType();
	}
	/**
	 * Always 0 here; no field backs the piece count.
	 */
	public int getPieceNum() {
		return 0;
	}
	public String getType() {
		return type;
	}
	public boolean isDailyChallenge() {
		return dailyChallenge;
	}
	public boolean isModified() {
		return modified;
	}
	public void setCandidates(int candidates) {
		this.candidates = candidates;
	}
	public void setDailyChallenge(boolean dailyChallenge) {
		this.dailyChallenge = dailyChallenge;
	}
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Prints only level and image; the other fields are left out.
	 */
	@Override
	public String toString() {
		return "BaseLevelDataDefinition{" +
				"level=" + level +
				", image='" + image + '\'' +
				'}';
	}
}
