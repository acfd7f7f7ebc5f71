/*
 * Maps the results array of a remote config query reply; BmobRemoteConfigService passes getResults
 * on as callback data.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.RemoteConfig;

import java.util.List;

public class GetRemoteConfigResp {
	public List<RemoteConfig> results;

	public List<RemoteConfig> getResults() {
		return results;
	}

	@Override
	public String toString() {
		return "GetRemoteConfigResp [results=" + results + "]";
	}
}
