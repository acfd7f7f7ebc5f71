/*
 * Handles the result of a user fetch. It keeps whichever of the fetched and local users has more
 * basic levels, stores that user in the PreviewState and saves it through GameUserStore, then runs
 * the success or failure Runnable.
 */
package app.game;

import app.util.Logger;
import bmob.ResultCallback;
import cn.lorrolix.bmob.entity.SocializeUser;
import state.PreviewState;

public class UserSyncCallback implements ResultCallback{
	public final SocializeUser user;
	public final PreviewState dataHolder;
	public final Runnable onSuccess;
	public final Runnable onFailure;
	
	public UserSyncCallback(SocializeUser user,
			PreviewState dataHolder, Runnable onSuccess,
			Runnable onFailure) {
		super();
		this.user = user;
		this.dataHolder = dataHolder;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}



	@Override
	public void callback(CallbackResult result) {
		if(result.success){//succ
			SocializeUser dbUser = (SocializeUser)result.data;
			
			// Null counters are set to 0 first, so the Integer comparisons below never unbox null.
			// The local user gets all six defaults; the fetched one gets only basicLevels.
			if(dbUser.getBasicLevels()==null){
				dbUser.setBasicLevels(0);
			}
			
			if(user.getBasicLevels()==null){
				user.setBasicLevels(0);
			}
			if(user.getMasterLevels()==null){
				user.setMasterLevels(0);
			}
			if(user.getTotalLevels()==null){
				user.setTotalLevels(0);
			}
			if(user.getDailyCups()==null){
				user.setDailyCups(0);
			}
			if(user.getSpecialCups()==null){
				user.setSpecialCups(0);
			}
			if(user.getDivePrestige()==null){
				user.setDivePrestige(0);
			}
			
			// The fetched user wins ties. For example, 12 fetched against 10 local keeps the
			// fetched user, and 8 against 10 keeps the local one.
			if(dbUser.getBasicLevels()>=user.getBasicLevels()){
				dataHolder.user = dbUser;
			}else if(dbUser.getBasicLevels()<user.getBasicLevels()){
				dataHolder.user = user;
			}else{
				dataHolder.user = dbUser;
			}
			// Saved before onSuccess runs, so the success callback sees the chosen user already
			// stored.
			GameUserStore.getInstance().saveUser(dataHolder);
			
			if(onSuccess!=null)onSuccess.run();
		}else{
			if(onFailure!=null)onFailure.run();
		}
		Logger.debug("syncUserData() - finished.");
	}
}
