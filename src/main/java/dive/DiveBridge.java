/*
 * Serves several unrelated roles in one class, chosen by the kind value set at construction, with
 * delegate holding the object that role works on. Kind 0, built by getInstance, keeps dive
 * progress in a Preferences store: the coin balance, the oxygen, boat and sea levels, and the
 * finished-level list that buildRound combines with LevelRepository to pick a round. Other kinds
 * forward interface calls to a wrapped object, hold a listener set or a value list, count down a
 * one-shot latch, or point at a scene actor. Each method casts delegate to the type its kind
 * stores, so a call made on the wrong kind fails with ClassCastException.
 */
package dive;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import app.antique.PreferencesHelper;
import app.ui.SpineActor;

import callback.ValueCollector;

import cn.lorrolix.bmob.entity.DiveInfo;
import cn.lorrolix.choosePuzzle.entity.LevelItem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.zzalm;
import com.google.android.gms.internal.ads.zzalr;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbtz;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzevx;
import com.google.android.gms.internal.ads.zzeww;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcg;
import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.ads.zzgfp;
import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.zzac;

import event.Listener;

import config.GameConfig;

import model.Section;
import model.StreamReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.guide.UiLoader;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import prefs.PrefsUtil;

import lifecycle.DelegateTask;

import task.CompletionListener;

import webkit.BoundaryCaster;
import webkit.WebViewFactory;

public class DiveBridge implements ValueCollector, zzalm, OnDelegateCreatedListener, zzcan, zzfvn, zzfcg, zzgfp, zzei, WebViewFactory, CompletionListener {

    /**
     * Lazily created kind-0 instance returned by getInstance.
     */
    public static DiveBridge instance;

    /**
     * Holds the object for the current kind; bindActor can replace it after construction.
     */
    public Object delegate;

    /**
     * Fixed role selector that the switches in zza(Throwable), zzb, zza_4 and bindActor branch on.
     */
    public final int kind;

    public DiveBridge(int kind) {
        this.kind = kind;

        // Kinds 2, 3 and 11 leave delegate null for bindActor to fill; kind 14 gets an
        // insertion-ordered set, kind 15 a list, and any other value, including 0, opens the
        // "_diveSystem" preferences named with GameConfig.prefsPrefix.
        switch (kind) {
            case 2:
                break;
            case 3:
                break;
            case 11:
                break;
            case 14:
                delegate = new LinkedHashSet<>();
                break;
            case 15:
                delegate = new ArrayList<>();
                break;
            default:
                delegate = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_diveSystem", Gdx.app);
                break;
        }
    }

    public DiveBridge(WebViewProviderFactoryBoundaryInterface delegate) {
        this.kind = 1;
        this.delegate = delegate;
    }

    public DiveBridge(zzeww delegate) {
        this.kind = 9;
        this.delegate = delegate;
    }

    public DiveBridge(zzfya delegate) {
        this.kind = 10;
        this.delegate = delegate;
    }

    public DiveBridge(DeferredLifecycleHelper delegate) {
        this.kind = 5;
        this.delegate = delegate;
    }

    public DiveBridge(zzcno delegate) {
        this.kind = 7;
        this.delegate = delegate;
    }

    public DiveBridge(zzfy delegate) {
        this.kind = 12;
        this.delegate = delegate;
    }

    public DiveBridge(zzbme delegate) {
        this.kind = 6;
        this.delegate = delegate;
    }

    public DiveBridge(zzbtz delegate) {
        this.kind = 8;
        this.delegate = delegate;
    }

    public DiveBridge(zzac source) {
        this.kind = 13;
        // The latch starts at one, so the first onSuccess, onFailure or onCanceled releases any
        // thread blocked in zza_4.
        this.delegate = new CountDownLatch(1);
    }

    public DiveBridge(zzcal delegate) {
        this.kind = 4;
        this.delegate = delegate;
    }

    public synchronized static DiveBridge getInstance() {
        // Synchronized, so two threads calling it on first use cannot each build their own
        // preferences-backed instance.
        if (instance == null) {
            instance = new DiveBridge(0);
        }
        return instance;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Kind 1 only: the wrapped factory builds the provider and BoundaryCaster.castTo returns
        // it as the WebViewProviderBoundaryInterface type.
        return BoundaryCaster.castTo(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    /**
     * 获取随机问题
     */
    public StreamReader buildRound(Section section) {
        // The round starts at offset 0 over the given section, and its source gets one chosen
        // level id per section entry.
        StreamReader round = new StreamReader();
        round.buffer = section;
        round.offset = 0;

        int ccount = section.entries.size();

        // Finished levels are stored as one comma-separated string, for example "3,7,12", which is
        // parsed into ids.
        String finishedLevels = PrefsUtil.getString((Preferences) delegate, "finishedLevels", "");

        List<Integer> finishedIds = UiLoader.parseIntList(finishedLevels, ",");

        List<Integer> ids = new ArrayList();
        //所有问题id
        for (LevelItem level : LevelRepository.getInstance().levels) {
            ids.add(level.getId());
        }

        //未做过的问题id
        List<Integer> unfinishedIds = new ArrayList(ids);
        List<Integer> selected = unfinishedIds;
        // Unfinished ids keep catalogue order and are taken from the front; only the top-up below
        // is shuffled.
        unfinishedIds.removeAll(finishedIds);
        if (unfinishedIds.size() >= ccount) {
            selected = unfinishedIds.subList(0, ccount);
        }

        // Example: a section of 5 entries, catalogue ids 1 to 10 and finished "1,2,3,4,5,6,7,8"
        // leave unfinished as [9, 10] and remain as 3, so three ids shuffled from 1 to 8 are
        // appended after 9 and 10.
        if (selected.size() < ccount) {
            List<Integer> finished = new ArrayList(ids);
            // Removing the ids already selected keeps the top-up from repeating them, unless the
            // catalogue itself lists an id twice.
            finished.removeAll(selected);
            int remain = ccount - selected.size();
            Collections.shuffle(finished);
            selected.addAll(finished.subList(0, remain));
        }

        round.source = selected;
        return round;
    }

    /**
     * Kind 15 only: appends to the list made in the int constructor, with no lock, unlike
     * removeListener.
     */
    @Override
    public void add(Object obj) {
        ((ArrayList) this.delegate).add(obj);
    }

    /**
     * Kind 4 only: passes the error to the wrapped zzcal's zze.
     */
    @Override
    public void zza(zzalr error) {
        ((zzcal) this.delegate).zze(error);
    }

    @Override
    public String[] getSupportedFeatures() {
        // Kind 1 only: returns the wrapped factory's feature list as is.
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public boolean zza() {
        // True only when zzL() holds and Android logging at level 3, Log.DEBUG, is enabled for the
        // tag from zzay().zzq(); the && skips the tag lookup when zzL() is false.
        return ((zzfy) this.delegate).zzL() && Log.isLoggable(((zzfy) this.delegate).zzay().zzq(), 3);
    }

    @Override
    public void zza(Throwable th) {
        // Kind 7 ignores the failure; any other kind forwards it to the wrapped zzbtz, and a
        // RemoteException from that call is logged instead of being thrown on.
        switch (this.kind) {
            default:
                try {
                    ((zzbtz) this.delegate).zze(zzaz.zzb(th));
                    return;
                } catch (RemoteException e) {
                    zze.zzb("Ad service can't call client", e);
                    return;
                }
            case 7:
                return;
        }
    }

    @Override
    public zzfwb zza(zzfch request) {
        // The request must be a pe; its b and a fields go, in that order, to the delegate's zzb
        // with a null third argument.
        pe pair = (pe) request;
        return ((zzevx) this.delegate).zzb(pair.b, pair.a, null);
    }

    @Override
    public void zzb(zzfbv target) {
        // Copies the delegate's zza() result into the target's zza field.
        target.zza = ((zzevx) this.delegate).zza();
    }

    /**
     * Kind 14: synchronized on this instance; removing a listener that is not present leaves the
     * set unchanged.
     */
    public synchronized void removeListener(Listener listener) {
        ((Set) delegate).remove(listener);
    }

    @Override
    public void zzb(Object obj) {
        // Kind 7 expects a String and every other kind a ParcelFileDescriptor; an object of
        // another type throws ClassCastException before the try is reached.
        switch (this.kind) {
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                try {
                    ((zzbtz) this.delegate).zzf(parcelFileDescriptor);
                    return;
                } catch (RemoteException e) {
                    zze.zzb("Ad service can't call client", e);
                    return;
                }
            case 7:
                String str = (String) obj;
                zzcno source = (zzcno) this.delegate;
                // Builds a value from the wrapped object's l, j and k fields and the string, then
                // passes it to m.zzc with 2 when zzt.zzo().zzx(c) is true and 1 otherwise.
                source.m.zzc(source.l.zzd(source.j, source.k, false, "", str, source.k.zzc),
                        true == zzt.zzo().zzx(((zzcno) this.delegate).c) ? 2 : 1);
                return;
        }
    }

    @Override
    public void zza_4() {
        // Kind 6 logs and calls zzg on the wrapped zzbme; every other kind blocks on the latch
        // until a completion callback counts it down.
        switch (this.kind) {
            case 6:
                zze.zza("Rejecting reference for JS Engine.");
                ((zzbme) this.delegate).zzg();
                return;
            default:
                try {
                    ((CountDownLatch) this.delegate).await();
                    return;
                } catch (Throwable th) {
                    // sneakyThrow never returns, so the throw keyword only satisfies the compiler,
                    // and an InterruptedException leaves here unchecked.
                    throw sneakyThrow(th);
                }
        }
    }

    /**
     * 消耗潜水币
     */
    public void spendDiveCash(long diveCash) {
        // Example: a balance of 300 minus a spend of 500 gives -200, which is clamped to 0; with
        // nothing stored the balance starts at 1000.
        long oldCash = getDiveCash();
        long newCash = oldCash - diveCash;
        if (newCash < 0) {
            newCash = 0l;
        }
        // Passes true here, while saveDiveInfo passes false on each put and flushes once itself.
        PrefsUtil.putLong((Preferences) delegate, "diveCash", newCash, true);
    }

    public long getDiveCash() {
        // Uses the same default of 1000 as getDiveInfo, so a fresh store reports 1000 coins.
        long cash = PrefsUtil.getLong((Preferences) delegate, "diveCash", 1000);
        return cash;
    }

    public DiveInfo getDiveInfo() {
        // Reads every field fresh from the store; objectId is null until one has been saved, and
        // the three levels and oxygen default to 1.
        DiveInfo diveInfo = new DiveInfo();
        diveInfo.setObjectId(PrefsUtil.getString((Preferences) delegate, "objectId", null));
        diveInfo.setDiveCash(PrefsUtil.getLong((Preferences) delegate, "diveCash", 1000));
        diveInfo.setO2Level(PrefsUtil.getInteger((Preferences) delegate, "o2Level", 1));
        diveInfo.setMaxBoatLevel(PrefsUtil.getInteger((Preferences) delegate, "maxBoatLevel", 1));
        diveInfo.setCurrBoatLevel(PrefsUtil.getInteger((Preferences) delegate, "currBoatLevel", 1));
        diveInfo.setCurrSeaLevel(PrefsUtil.getInteger((Preferences) delegate, "currSeaLevel", 1));
        return diveInfo;
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        // Kind 1 only: the wrapped factory's provider is returned through BoundaryCaster.castTo as
        // the drop-data interface type.
        return BoundaryCaster.castTo(
                DropDataContentProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).getDropDataProvider());
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    public int intOrZero(Integer value) {
        // Unboxes a non-null value; null becomes 0 instead of throwing NullPointerException on
        // unboxing.
        return value != null ? value : 0;
    }

    /**
     * Null fields are stored as 0, not as the read defaults of 1000 or 1; a null objectId keeps the stored one.
     * All values are written first and flushed once at the end.
     */
    public void saveDiveInfo(DiveInfo diveInfo) {
        if (diveInfo.getObjectId() != null) PrefsUtil.putString((Preferences) delegate, "objectId", diveInfo.getObjectId(), false);

        Long diveCash = diveInfo.getDiveCash();
        PrefsUtil.putLong((Preferences) delegate, "diveCash", diveCash != null ? diveCash.longValue() : 0L, false);
        PrefsUtil.putInteger((Preferences) delegate, "o2Level", intOrZero(diveInfo.getO2Level()), false);

        PrefsUtil.putInteger((Preferences) delegate, "maxBoatLevel", intOrZero(diveInfo.getMaxBoatLevel()), false);
        PrefsUtil.putInteger((Preferences) delegate, "currBoatLevel", intOrZero(diveInfo.getCurrBoatLevel()), false);
        PrefsUtil.putInteger((Preferences) delegate, "currSeaLevel", intOrZero(diveInfo.getCurrSeaLevel()), false);

        ((Preferences) delegate).flush();
    }

    @Override
    public void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        ((DeferredLifecycleHelper) this.delegate).a = lifecycleDelegate;
        // Field a is set before the loop, so each queued task receives the new delegate; tasks run
        // in queue order.
        for (Iterator iterator = ((DeferredLifecycleHelper) this.delegate).c.iterator(); iterator.hasNext();) {
            DelegateTask task = (DelegateTask) iterator.next();
            task.apply(((DeferredLifecycleHelper) this.delegate).a);
        }
        ((DeferredLifecycleHelper) this.delegate).c.clear();
        ((DeferredLifecycleHelper) this.delegate).b = null;
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    public void bindActor(Group g) {
        // Kind 2 binds the Spine actor named "spine" and any other kind binds the Label
        // "ordersLabel"; findActor returns null when no actor has the name, leaving delegate null,
        // and an actor of another type throws ClassCastException.
        switch (this.kind) {
            case 2:
                this.delegate = (SpineActor) g.findActor("spine");
                return;
            default:
                this.delegate = (Label) g.findActor("ordersLabel");
                return;
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passed in is thrown as it is, with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
