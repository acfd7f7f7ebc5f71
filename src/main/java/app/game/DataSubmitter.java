/*
 * Sends local game state to the backend services held in BmobConfig. Dive stats and the user row
 * go out only when the login service reports a signed-in user, while a purchase record is saved
 * every time. Each method builds a fresh entity and copies selected fields into it from the
 * locally stored record, so only those fields are sent, and updates are addressed by the copied
 * objectId. Every save and update passes a null callback, so no method here sees the outcome.
 */
package app.game;

import cn.lorrolix.bmob.entity.DiveInfo;
import cn.lorrolix.bmob.entity.Purchase;
import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.entities.BuyCoinType;

import com.lorrolix.common.LorroLix;

import app.util.Logger;
import bmob.BmobConfig;
import config.GameConfig;
import state.PreviewState;
import dive.DiveBridge;
import login.LoginServiceImpl;
import platform.PlatformServiceImpl;
import app.service.LoginService;

import java.util.Locale;

public class DataSubmitter {
	/**
	 * Does nothing unless signed in; only the listed dive fields are copied into a fresh DiveInfo,
	 * so other fields on the stored record are not sent. It updates the player's row, whose objectId the
	 * first sign-in stored.
	 */
	public static void submitDailyInfo2(){
		LoginService loginService = LorroLix.loginService;
		// The cast assumes LorroLix.loginService is a LoginServiceImpl; a null service is treated
		// as signed out.
		if(loginService!=null && ((LoginServiceImpl)loginService).isSignedIn()){
			DiveInfo diveInfo = DiveBridge.getInstance().getDiveInfo();
			DiveInfo newInfo = new DiveInfo();
			newInfo.setObjectId(diveInfo.getObjectId());
			newInfo.setDiveCash(diveInfo.getDiveCash());
			newInfo.setO2Level(diveInfo.getO2Level());
			newInfo.setMaxBoatLevel(diveInfo.getMaxBoatLevel());
			newInfo.setCurrBoatLevel(diveInfo.getCurrBoatLevel());
			newInfo.setCurrSeaLevel(diveInfo.getCurrSeaLevel());
			// No callback is passed, so nothing here learns whether the update succeeded.
			BmobConfig.diveInfoService.updateDiveInfo(newInfo, null);
			Logger.info("submitDailyInfo() - newInfo="+newInfo);
		}
	}
	
	/**
	 * Records a purchase with a snapshot of the player's progress and counters, plus the app
	 * version and locale. Unlike the other methods it saves even when signed out, leaving userId
	 * unset in that case.
	 */
	public static void submitPurchase2(
			BuyCoinType buyCoinType, String orderId) {
		
		Logger.info("submitPurchase() - coinType="+buyCoinType + ",orderId=" + orderId);
		Purchase purchase = new Purchase();
		purchase.setAmount(buyCoinType.price);
		purchase.setBuyCoinId(buyCoinType.produceId);
		purchase.setOrderId(orderId);
		// In test mode the order info is marked "test"; otherwise it stays unset.
		if(GameConfig.testMode)purchase.setOrderInfo("test");

		// The locally stored user is read once, and its values are copied as they stand at
		// purchase time.
		PreviewState dataHolder = GameUserStore.getInstance().readGameUser2();
		purchase.setBasicLevels(dataHolder.user.getBasicLevels());
		purchase.setMasterLevels(dataHolder.user.getMasterLevels());
		purchase.setTotalLevels(dataHolder.user.getTotalLevels());
		purchase.setDailyCups(dataHolder.user.getDailyCups());
		purchase.setSpecialCups(dataHolder.user.getSpecialCups());
		
		purchase.setCoin(dataHolder.user.getCoin());
		purchase.setStar(dataHolder.user.getStar());
		purchase.setSuccTimes(dataHolder.user.getSuccTimes());
		purchase.setFailTimes(dataHolder.user.getFailTimes());
		purchase.setOnlineTime(dataHolder.user.getOnlineTime());

		LoginService loginService = LorroLix.loginService;
		if(loginService!=null && ((LoginServiceImpl)loginService).isSignedIn()){
			// The player's objectId links the purchase to their row only when signed in.
			purchase.setUserId(dataHolder.user.getObjectId());
		}
		String version = ((PlatformServiceImpl)LorroLix.platformService).getVersionName();
		// Country and language come from LorroLix.localization's locale.
		Locale locale = LorroLix.localization.getLocale();
		purchase.setVersion(version);
		purchase.setCountry(locale.getCountry());
		purchase.setLanguage(locale.getLanguage());
		
		// Saved without a callback, so a failed save goes unnoticed here.
		BmobConfig.purchaseService.savePurchase(purchase, null);
	}

	/**
	 * 提交用户信息
	 */
	public static void submitUser() {
		// Runs before the signed-in check, so it happens whether or not anyone is signed in.
		GameUserStore.getInstance().updateOnlineTime2();

		LoginService loginService = LorroLix.loginService;
		if(loginService!=null && ((LoginServiceImpl)loginService).isSignedIn()){
			PreviewState dataHolder = GameUserStore.getInstance().readGameUser2();
			SocializeUser currUser = dataHolder.user;
			
			// Only the fields copied below are sent, and the row is addressed by currUser's
			// objectId.
			SocializeUser newUser = new SocializeUser();
			newUser.setObjectId(currUser.getObjectId());
			newUser.setBasicLevels(currUser.getBasicLevels());
			newUser.setMasterLevels(currUser.getMasterLevels());
			newUser.setTotalLevels(currUser.getTotalLevels());
			newUser.setDailyCups(currUser.getDailyCups());
			newUser.setSpecialCups(currUser.getSpecialCups());

			newUser.setCoin(currUser.getCoin());
			newUser.setStar(currUser.getStar());
			newUser.setPrestige(currUser.getPrestige());
			newUser.setCash(currUser.getCash());
			newUser.setScore(currUser.getScore());
			newUser.setRestaurantName(currUser.getRestaurantName());
			
			newUser.setSuccTimes(currUser.getSuccTimes());
			newUser.setFailTimes(currUser.getFailTimes());
			newUser.setTotalTimes(currUser.getTotalTimes());
			newUser.setOnlineTime(currUser.getOnlineTime());
			
			newUser.setDivePrestige(currUser.getDivePrestige());
			newUser.setTripleStar(currUser.getTripleStar());
			newUser.setTripleLevels(currUser.getTripleLevels());
			newUser.setCountry(currUser.getCountry());
			
			BmobConfig.userService.updateUser(newUser, null);
		}
	}
}
