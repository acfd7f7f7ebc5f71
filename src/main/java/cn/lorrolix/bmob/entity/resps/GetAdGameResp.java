/*
 * Wraps the results list of an ad-game query; findAdGames reads it and treats a null list as no
 * data.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.AdGame;

import java.util.List;

public class GetAdGameResp {
	public List<AdGame> results;

	public List<AdGame> getResults() {
		return results;
	}

	public void setResults(List<AdGame> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetAdGameResp [results=" + results + "]";
	}
}
