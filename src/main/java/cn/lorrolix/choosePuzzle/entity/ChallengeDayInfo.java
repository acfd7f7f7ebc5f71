/*
 * Mutable record of one challenge day: its day number, how many clears it has and a state code,
 * with a copy constructor that duplicates all three fields.
 */
package cn.lorrolix.choosePuzzle.entity;

public class ChallengeDayInfo {
	/**
	 * 表示当前第几天
	 */
	private int day;

	/**
	 * 该天已通关的次数，达到5次即视为完成
	 */
	private int finishedCount;
	
	private int state;
	
    public int getDay() {
		return day;
	}

	public int getFinishedCount() {
		return finishedCount;
	}

	public int getState() {
		return state;
	}

	/**
	 * True from 5 clears on, e.g. 4 gives false and 6 gives true.
	 */
	public boolean isFinished(){
		return finishedCount >=5;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setFinishedCount(int finishedCount) {
		this.finishedCount = finishedCount;
	}

	public void setState(int state) {
		this.state = state;
	}
	

    public ChallengeDayInfo(){};
	
	public ChallengeDayInfo(ChallengeDayInfo other){
		this.day =other.day;
		this.finishedCount = other.finishedCount;
		this.state = other.state;
	}
}
