/*
 * Carries a rank lookup's count, score, passLevel and challengeLevel as public primitive ints that
 * also have getters and setters; a missing value reads as 0, never null.
 */
package cn.lorrolix.bmob.entity.resps;

public class GetUserRankPositionResp {
	public int count;
	public int score;
	public int passLevel;
	public int challengeLevel;
	public int getChallengeLevel() {
		return challengeLevel;
	}
	public int getCount() {
		return count;
	}
	public int getPassLevel() {
		return passLevel;
	}
	public int getScore() {
		return score;
	}
	public void setChallengeLevel(int challengeLevel) {
		this.challengeLevel = challengeLevel;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setPassLevel(int passLevel) {
		this.passLevel = passLevel;
	}
	public void setScore(int score) {
		this.score = score;
	}
}
