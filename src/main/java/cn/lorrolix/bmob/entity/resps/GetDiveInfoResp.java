/*
 * Wraps the results list of a dive-info query; toString prints the list through each element's own
 * toString.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.DiveInfo;

import java.util.List;

public class GetDiveInfoResp {
	public List<DiveInfo> results;

	public List<DiveInfo> getResults() {
		return results;
	}

	public void setResults(List<DiveInfo> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetDiveInfoResp [results=" + results + "]";
	}
}
