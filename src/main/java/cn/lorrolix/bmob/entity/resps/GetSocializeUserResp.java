/*
 * Maps the results array of a socialize user query reply; getResults hands back that same list,
 * uncopied.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.SocializeUser;

import java.util.List;

public class GetSocializeUserResp {
	public List<SocializeUser> results;

	public List<SocializeUser> getResults() {
		return results;
	}

	@Override
	public String toString() {
		return "GetSocializeUserResp [results=" + results + "]";
	}
}
