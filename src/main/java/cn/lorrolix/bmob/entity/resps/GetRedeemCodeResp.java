/*
 * Maps the results array of a redeem code query reply; getResults hands back that same list.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.RedeemCode;

import java.util.List;

public class GetRedeemCodeResp {
	public List<RedeemCode> results;

	public List<RedeemCode> getResults() {
		return results;
	}

	@Override
	public String toString() {
		return "GetRedeemCodeResp [results=" + results + "]";
	}
}
