/*
 * Maps the results array of a redeem history query reply; getResults hands back that same list,
 * uncopied.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.RedeemHistory;

import java.util.List;

public class GetRedeemHistoryResp {
	public List<RedeemHistory> results;

	public List<RedeemHistory> getResults() {
		return results;
	}

	@Override
	public String toString() {
		return "GetRedeemHistoryResp [results=" + results + "]";
	}
}
