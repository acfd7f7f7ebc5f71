/*
 * Reconciles the vip flag across the billing service's subscriptions, local preferences and the
 * backend. syncVip2 reschedules itself on a timer while billing is not ready, then compares the
 * local vip with the subscription vip and hides the banner for subscribers. It pushes the
 * subscription value to the backend only when the user is signed in, the two values differ and an
 * objectId is stored. After one completed check, later calls do nothing.
 */
package app.game;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.LorroLix;

import app.util.Logger;
import billing.BillingServiceImpl;
import bmob.BmobConfig;
import login.LoginServiceImpl;
import prefs.PrefsUtil;
import services.BillingService;
import app.service.LoginService;

import java.util.Timer;
import java.util.TimerTask;

public class VipSyncManager
{
	public static VipSyncManager instance;
	
	/**
	 * OwnerResetTask sets this to 2.
	 */
	public int syncState = 0;
	
	/**
	 * Set once a check completes; later calls then return at once.
	 */
	public boolean subscriptionChecked = false;
	public int retryTimes = 0;
	
	public Timer timer = new Timer();
	
	public static synchronized VipSyncManager getInstance() {
		if(instance == null)instance = new VipSyncManager();
		return instance;
	}
	
	public void syncVip2(){
		Logger.debug("同步vip,syncVip() >>>>>>>>>>>>,subscriptionChecked=" + subscriptionChecked);
		
		if(subscriptionChecked)return ;
		
		BillingService billingService = LorroLix.billingService;
		// With no billing service it returns without scheduling a retry and without marking the
		// check done.
		if(billingService==null){
			return;
		}else{
			if(!(((BillingServiceImpl)billingService).initialized && ((BillingServiceImpl)billingService).ready)){
				Logger.debug("初始化未完成,BillingService not installed, wait and retry,retryTimes=" + retryTimes);
				// At most 5 retries, 3 seconds apart, giving billing about 15 seconds to get
				// ready. After that it gives up without setting subscriptionChecked, so a later
				// call that finds billing ready can still complete.
				if(retryTimes < 5){
					retryTimes++;
					// The retry runs on the Timer's own thread, not the caller's.
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							syncVip2();
						}
					}, 3 * 1000);
				}
			}else{
				Logger.debug("初始化完成，LorroLix.billingService installed,start syncVip");
				// A missing local value counts as 0.
				int localVip = PrefsUtil.getInteger((Preferences) MultiTypeHandler.getInstance().primary, "vip", 0);

				int subscriptionVip = MultiTypeHandler.getInstance().getOnlineVip2();
				Logger.info("syncVip() - localVip=" + localVip +",subscriptionVip=" + subscriptionVip);
				
				// Only a subscriber changes the banner settings; a 0 result leaves them as they
				// are.
				if(subscriptionVip == 1){
					PrefsUtil.setBannerVisible(false);
					GameHolder.get().setShowBannerBg(false);
				}
				
				String objectId = PrefsUtil.getString(GameUserStore.getInstance().settingsPrefs, "objectId", null);

				LoginService loginService = LorroLix.loginService;
				if(loginService!=null && ((LoginServiceImpl)loginService).isSignedIn() && subscriptionVip!=localVip && objectId!=null){
					Logger.info("setVip() - 提交");
					BmobConfig.userService.setVip(objectId, subscriptionVip, new VipSyncCallback(subscriptionVip, localVip));
				}
				
				// Set even when nothing was pushed, for example when signed out, so the push is
				// not attempted again on this instance.
				subscriptionChecked = true;
			}
		}

	}
	
	
}
