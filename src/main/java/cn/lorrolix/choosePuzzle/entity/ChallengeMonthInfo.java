/*
 * Groups one month's challenge days with its MonthInfo, a finished flag and the selected day.
 */
package cn.lorrolix.choosePuzzle.entity;

import java.util.List;

public class ChallengeMonthInfo {

	public int getCurrSelectedDay() {
		return currSelectedDay;
	}
	public List<ChallengeDayInfo> getDayInfoList() {
		return dayInfoList;
	}
	/**
	 * When the month is flagged finished, returns info.days without reading the list; otherwise
	 * counts the days with at least 5 clears, so info must be set in the first case and
	 * dayInfoList in the second.
	 */
	public int getFinishedDays(){
		if(finished){
			return info.days;
		}else{
			int result =0;
			for(ChallengeDayInfo e:dayInfoList){
				if(e.isFinished()){
					result++;
				}
			}
			return result;
		}
	}
    public MonthInfo getInfo() {
		return info;
	}
	public boolean isFinished() {
		return finished;
	}
	public void setCurrSelectedDay(int currSelectedDay) {
		this.currSelectedDay = currSelectedDay;
	}
	public void setDayInfoList(List<ChallengeDayInfo> dayInfoList) {
		this.dayInfoList = dayInfoList;
	}
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	public void setInfo(MonthInfo info) {
		this.info = info;
	}
	private int currSelectedDay;
	private boolean finished;
	private List<ChallengeDayInfo> dayInfoList;
	private MonthInfo info;
}
