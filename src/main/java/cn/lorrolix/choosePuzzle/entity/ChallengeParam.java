package cn.lorrolix.choosePuzzle.entity;

/**
 * The day of a daily-challenge level (year, month 1-12, day of month).
 */
public class ChallengeParam {

    private int year;

    private int month;

    private int day;

    /**
     * Values are stored as given, with no range checks; month counts from 1, as the class comment
     * states.
     */
    public ChallengeParam(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
