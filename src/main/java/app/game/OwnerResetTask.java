/*
 * Runnable that sets the given VipSyncManager's syncState to 2 when run.
 */
package app.game;

public class OwnerResetTask implements Runnable {

        public final VipSyncManager owner;

        public OwnerResetTask(VipSyncManager owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.syncState=2;
        }
    }
