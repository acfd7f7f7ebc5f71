/*
 * Packs nine different deferred tasks into one Runnable. Each constructor stores a target, an
 * argument and a kind number fixed by its parameter types, and run casts both back and does the
 * work for that kind. Kinds are set only in the constructors, so each value from 0 to 8 reaches
 * its own case and no other. The fields are final, so a task keeps its target and argument for its
 * whole life.
 */
package app.util2;

import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.internal.m0_2;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import app.billing.PurchaseClientWrapper;
import story.SectionStoryManager;
import app.events.EventLogger;
import app.inject.ValueProvider;
import app.safety.CrashShield;
import app.views.TextInputTracker;

import app.request.ActorUtil;

import app.store.BuyButton;
import app.store.StoreConfig;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * Selects the branch in run. It must stay paired with the constructor that stored target and
     * argument, or the casts in run fail.
     */
    public final int kind;

    public TaskRunnable(BiddingBaseManager target, String argument) {
		super();
		kind = 8;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(BuyButton target, ValueProvider argument) {
		super();
		kind = 7;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(m0_2.b_2 target, m0_2 argument) {
		super();
		kind = 6;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(View target, TextInputTracker argument) {
		super();
		kind = 3;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(AccessTokenAppIdPair target, com.facebook.appevents.n_2 argument) {
		super();
		kind = 2;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(ArrayList target, ActorUtil argument) {
		super();
		kind = 1;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(Logger.TypefaceCallback target, Typeface argument) {
		super();
		kind = 0;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(PurchaseClientWrapper target, Runnable argument) {
		super();
		kind = 4;
		this.target = target;
		this.argument = argument;
	}

	public TaskRunnable(String target, String argument) {
		super();
		kind = 5;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
        switch (this.kind) {
            // Kind 0 hands the loaded Typeface to the callback.
            case 0: {
                ((Logger.TypefaceCallback) this.target).onTypefaceLoaded((Typeface) this.argument);
                break;
            }
            case 1: {
                // Kind 1 calls a on each pair's first element with the pair's second, then calls
                // onBatchCompleted with requests on each of its callbacks, in that order.
                ArrayList callbacks = (ArrayList) this.target;
                ActorUtil requests = (ActorUtil) this.argument;
                SectionStoryManager.checkNotNullParameter(callbacks, "$callbacks");
                SectionStoryManager.checkNotNullParameter(requests, "$requests");
                var iterator = callbacks.iterator();

                while (iterator.hasNext()) {
                    Pair pair = (Pair) iterator.next();
                    ((GraphRequest.b_2) pair.first).a((GraphResponse) pair.second);
                }

                iterator = requests.callbacks.iterator();

                while (iterator.hasNext()) {
                    ((ActorUtil.BatchCallback) iterator.next()).onBatchCompleted(requests);
                }

                return;
            }
            case 2: {
                AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair) this.target;
                com.facebook.appevents.n_2 appEvents = (com.facebook.appevents.n_2) this.argument;
                com.facebook.appevents.f_2 instance = com.facebook.appevents.f_2.a;
                // Kind 2 runs only while CrashShield has not disabled f_2, and it hands any
                // Throwable to CrashShield instead of letting it escape. Kinds 3 and 4 guard their
                // own classes the same way.
                if (!CrashShield.isDisabled(com.facebook.appevents.f_2.class)) {
                    try {
                        SectionStoryManager.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        SectionStoryManager.checkNotNullParameter(appEvents, "$appEvents");
                        com.facebook.appevents.g_2.a(accessTokenAppId, appEvents);
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, com.facebook.appevents.f_2.class);
                    }
                }

                return;
            }
            case 3: {
                View view = (View) this.target;
                TextInputTracker tracker = (TextInputTracker) this.argument;
                TextInputTracker.Companion companion = TextInputTracker.Companion;
                if (!CrashShield.isDisabled(TextInputTracker.class)) {
                    try {
                        SectionStoryManager.checkNotNullParameter(view, "$view");
                        SectionStoryManager.checkNotNullParameter(tracker, "this$0");
                        // Only EditText views are tracked; other views are skipped without error.
                        if (view instanceof EditText) {
                            tracker.track(view);
                        }
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, TextInputTracker.class);
                    }
                }

                return;
            }
            case 4: {
                PurchaseClientWrapper wrapper = (PurchaseClientWrapper) this.target;
                Runnable queryRunnable = (Runnable) this.argument;
                PurchaseClientWrapper.Companion companion = PurchaseClientWrapper.Companion;
                if (!CrashShield.isDisabled(PurchaseClientWrapper.class)) {
                    try {
                        SectionStoryManager.checkNotNullParameter(wrapper, "this$0");
                        SectionStoryManager.checkNotNullParameter(queryRunnable, "$queryPurchaseHistoryRunnable");
                        // Queries in-app details for a copy of purchaseIds, so later changes to
                        // that list do not affect this query, and passes queryRunnable along.
                        wrapper.queryDetails("inapp", new ArrayList(wrapper.purchaseIds), (Runnable) queryRunnable);
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, PurchaseClientWrapper.class);
                    }
                }

                return;
            }
            case 5: {
                String queriedEvent = (String) this.target;
                String buttonText = (String) this.argument;
                SectionStoryManager.checkNotNullParameter(queriedEvent, "$queriedEvent");
                SectionStoryManager.checkNotNullParameter(buttonText, "$buttonText");
                // Kind 5 logs queriedEvent with buttonText and an empty float array.
                EventLogger.instance.logEvent(queriedEvent, buttonText, new float[0]);
                break;
            }
            case 6: {
                m0_2.b_2 node = (m0_2.b_2) this.target;
                m0_2 queue = (m0_2) this.argument;
                SectionStoryManager.checkNotNullParameter(node, "$node");
                SectionStoryManager.checkNotNullParameter(queue, "this$0");

                // The finally block makes queue.a(node) run even when the node's task throws,
                // before the exception propagates.
                try {
                    node.a.run();
                } finally {
                    queue.a(node);
                }

                return;
            }
            case 7: {
                BuyButton set = (BuyButton) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                int flags = StoreConfig.flags;
                // Locking set keeps the null check and the add together. While values is null the
                // provider itself is queued in providers; otherwise its current value is added to
                // values.
                synchronized(set) {
                    if (set.values == null) {
                        set.providers.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }
                    return;
                }
            }
            case 8: {
                // Kind 8 forwards both values to the static BiddingBaseManager.a.
                BiddingBaseManager.a((BiddingBaseManager) this.target, (String) this.argument);
                break;
            }
        }
	}
}
