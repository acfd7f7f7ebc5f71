/*
 * Saves restaurant progress after a success. It removes the stored current orders for slots 1 to
 * 4, then merges the finished dish ids into the restaurant's finished list without duplicates. The
 * list is written back as comma-joined text, the order parameters are stored as text, and a cloud
 * save is started.
 */
package app.dialog;

import callee.CalleeHandler;

import dialogs.RestaurantSuccessDialog;
import orders.LevelParams;
import restaurant.ProgressStore;
import restaurantData.CrowdOrder;
import app.guide.UiLoader;
import prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class SaveProgressTask implements Runnable {
    public final RestaurantSuccessDialog screen;

    public SaveProgressTask(RestaurantSuccessDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        ProgressStore store = ProgressStore.getInstance();
        CrowdOrder order = screen.session.restaurantState;
        // 清除当前订单
        for (int i = 1; i <= 4; i++) {
            String key = android.support.v4.media.a_2.a("currentOrder_", i);
            PrefsUtil.remove(store.prefs, key, false);
        }
        LevelParams params = order.params;
        int level = params.restaurantId;
        int[] finishedOrders = params.dishIds;
        List<Integer> finished = store.getFinishedLevels(level);
        for (int id : finishedOrders) {
            Integer value = id;
            // The list returned by getFinishedLevels must be an ArrayList, and it is changed in
            // place. Example: [1,3] with dishIds [3,4] becomes [1,3,4] and is saved as "1,3,4".
            ArrayList<Integer> list = (ArrayList<Integer>) finished;
            if (!list.contains(value)) {
                list.add(Integer.valueOf(id));
            }
        }
        String joined = UiLoader.joinIntegers(finished, ",");
        String levelKey = android.support.v4.media.a_2.a("finishedLevels_", level);
        PrefsUtil.putString(store.prefs, levelKey, joined, true);
        String current = order.params.toString();
        PrefsUtil.putString(store.prefs, "currentFinishedOrder", current, false);
        CalleeHandler.saveToCloud();
    }
}
