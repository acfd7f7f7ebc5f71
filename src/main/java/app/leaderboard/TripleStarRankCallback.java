/*
 * Adds one fetched page of the three-star leaderboard to LeaderboardPage's table and moves the
 * paging on. On the render thread it lays out one row per user, then advances tripleStarPage,
 * tripleStarCount and hasNext, hides the description background and clears loading.
 */
package app.leaderboard;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;

import app.util.Logger;
import bmob.ResultCallback;
import cn.lorrolix.bmob.entity.SocializeUser;

/**
 * A page of the three-star leaderboard from the backend: adds a row per player (the VIP style for VIPs)
 * on the render thread, then pages on like the other tabs.
 */
public class TripleStarRankCallback implements ResultCallback {
    public final LeaderboardPage page;

    public TripleStarRankCallback(LeaderboardPage page) {
        this.page = page;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(CallbackResult result) {
        // Null data counts as an empty page, so the runnable still runs and clears loading, but
        // adds no rows.
        final List<SocializeUser> users = result.data != null ? (List<SocializeUser>) result.data : new ArrayList<SocializeUser>();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i <= users.size(); i++) {
                    SocializeUser user = users.get(i - 1);
                    // Ranks continue across pages because tripleStarPage is raised only after this
                    // loop: on page 2 with a page size of 20, the first user gets (2 - 1) * 20 + 1
                    // = 21.
                    int rank = (page.tripleStarPage - 1) * page.tripleStarPageSize + i;
                    page.tripleStarCount++;
                    LeaderboardPage.TripleStarLine line;
                    if (user.getVip() != null && user.getVip().intValue() == 1) {
                        line = page.new TripleStarVipLine(rank, user);
                    } else {
                        line = page.new TripleStarLine(rank, user);
                    }
                    page.tripleStarTable.row();
                    page.tripleStarTable.add(line);
                }
                // A page shorter than the page size ends the list, and so do 500 rows in total:
                // with size 20, a full page that brings the count to 500 still sets hasNext false.
                page.tripleStarHasNext = users.size() >= page.tripleStarPageSize && page.tripleStarCount < 500;
                Logger.info("showUsers7 - dataList.size()=" + users.size() + ",hasNext=" + page.tripleStarHasNext);
                page.tripleStarPage++;
                page.pageView.descBgImage.setVisible(false);
                page.loading = false;
            }
        });
    }
}
