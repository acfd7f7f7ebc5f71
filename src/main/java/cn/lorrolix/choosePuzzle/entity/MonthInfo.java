/*
 * Plain public fields describing one month, read directly without accessors.
 */
package cn.lorrolix.choosePuzzle.entity;

public class MonthInfo{
	public int days;
	public int dayOfMonth;
	public int month;
	public int year;
	public String firstDayString;
	public String lastDayString;
}
