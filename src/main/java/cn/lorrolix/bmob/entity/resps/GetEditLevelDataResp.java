/*
 * Holds the results list of an edit-level-data query response; results is public, so it can also
 * be set without the setter.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.EditLevelData;

import java.util.List;

public class GetEditLevelDataResp {
	public List<EditLevelData> results;

	public List<EditLevelData> getResults() {
		return results;
	}

	public void setResults(List<EditLevelData> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetEditLevelDataResp [results=" + results + "]";
	}
}
