/*
 * Completion callback for the backend vip update. Whatever the result, it writes the subscription
 * vip into local preferences through the shared MultiTypeHandler and logs both values.
 */
package app.game;

import bmob.ResultCallback;
import log.LogUtil;

public class VipSyncCallback implements ResultCallback
{
	public final int vip;
	public final int localVip;
	
	public VipSyncCallback(int vip, int localVip) {
		super();
		this.vip = vip;
		this.localVip = localVip;
	}

	@Override
	public void callback(CallbackResult result)
	{
		MultiTypeHandler.getInstance().setVip(vip);

		LogUtil.log(new StringBuilder().append("setVip() - finished,result=").append(result).append(",localVip=").append(localVip)
				.append(",subscriptionVip="), vip);
	}

}
