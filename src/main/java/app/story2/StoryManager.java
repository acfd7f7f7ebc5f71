/*
 * Groups many unrelated roles in one class, with the constructor choosing a numeric kind and the
 * object that target holds. Each method casts target to the type its role needs, so calling a
 * method on an instance built for another role throws ClassCastException. The story methods read
 * the saved progress through the preferences held by the shared instance from getInstance. They
 * load story definitions from JSON and work out each story's state from how far the player has
 * got. The other methods forward callbacks to the wrapped object, or feed byte ranges to digests
 * and geometry points into a list.
 */
package app.story2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.bmob.entity.StorySystem;
import cn.lorrolix.choosePuzzle.entity.StoryItemDefine;
import cn.lorrolix.choosePuzzle.entity.StoryStatus;
import cn.lorrolix.story.entities.StoryDefine;
import cn.lorrolix.story.entities.StoryStepDefine;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.ads.wn;
import com.google.android.gms.internal.ads.zzaqf;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdnk;
import com.google.android.gms.internal.ads.zzedp;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfjw;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgma;
import com.google.android.gms.internal.ads.zzgmi;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzg;
import com.google.android.gms.measurement.internal.zzid;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFilter;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

import app.ui.ButtonActor;
import app.ui.SpineActor;

import app.antique.PreferencesHelper;

import org.locationtech.jts.operation.distance.GeometryLocation;

import config.GameConfig;

import render.Renderer;

import prefs.PrefsUtil;

import binding.Binder2;

import json.JsonMapper;

public class StoryManager implements zzfjw, w2_2, v3_2,
        InitializationCompleteCallback, zzl, zzfvn,
        zzeju, wn, Continuation,
        Binder2,
        OnTokenCanceledListener, Renderer, GeometryFilter {
	/**
	 * Set only by getInstance, which builds it with kind 0 so that target holds the story
	 * preferences.
	 */
	public static StoryManager instance;
	// Selects which role this instance plays and therefore what target holds.
	public final int kind;
	/**
	 * Its runtime type depends on the constructor used, and every cast below assumes it. bindActor
	 * replaces it, after which the preference-backed methods on that instance fail their casts.
	 */
	public Object target;

	/**
	 * Kind 4; zza(int, long) and zzb(int, long, String) take their case-4 branch and call through
	 * this object's l field.
	 */
	public StoryManager(zzi owner) {
		this.kind = 4;
		this.target = owner;
	}

	/**
	 * Lazy creation under the class lock, so concurrent first callers share one instance. Every
	 * later call returns that same object, whose target stays the preferences object unless
	 * bindActor is called on it.
	 */
	public static synchronized StoryManager getInstance() {
		if (instance == null) {
			instance = new StoryManager(0);
		}
		return instance;
	}

	@Override
	public void updateDigests(MessageDigest[] digests, long offset, int size) {
		ByteBuffer source;
		// Offset and size are narrowed to int; an offset past the buffer capacity, or a sum past
		// it, makes limit or position throw IllegalArgumentException. The limit is set first, so
		// a range past the previous call's limit is accepted.
		synchronized ((ByteBuffer) this.target) {
			((Buffer) (ByteBuffer) this.target).limit((int) offset + size);
			((Buffer) (ByteBuffer) this.target).position((int) offset);
			// The slice shares the backing bytes but has its own position, covering exactly
			// [offset, offset + size). For example, offset 16 and size 32 set the limit to 48 and
			// the position to 16, giving a 32-byte view. Holding the lock keeps another caller
			// from moving limit or position between these three calls.
			source = ((ByteBuffer) this.target).slice();
		}

		// Every digest receives the same bytes, in array order.
		for (MessageDigest digest : digests) {
			((Buffer) source).position(0);
			// MessageDigest.update(ByteBuffer) consumes the buffer up to its limit. Without the
			// position reset above, only the first digest would see any data.
			digest.update(source);
		}
	}

	@Override
	public void filter(Geometry geometry) {
		// Empty geometries have no coordinate to record, so they are skipped.
		if (geometry.isEmpty()) {
			return;
		}

		// Only points, line strings (including their subclasses) and polygons are recorded.
		// Collection types are skipped here, while JTS still passes their members to this filter
		// when Geometry.apply walks them.
		if (!(geometry instanceof Point) && !(geometry instanceof LineString)
				&& !(geometry instanceof Polygon)) {
			return;
		}

		((List) this.target).add(new GeometryLocation(geometry, 0, geometry.getCoordinate()));
	}

	/**
	 * Scans the repository's stories in order and takes the first whose id equals storyId, then
	 * parses that story's file as a StoryDefine. The id must exist: with no match item stays null,
	 * and the getFilePath call throws NullPointerException.
	 */
	public StoryDefine loadStory(int storyId) {
        StoryItemDefine item = null;
        Iterator storyItemDefines = StoryRepository.getInstance().stories.iterator();

        while (storyItemDefines.hasNext()) {
            StoryItemDefine curr = (StoryItemDefine) storyItemDefines.next();
            if (curr.getId() == storyId) {
                item = curr;
                break;
            }
        }

        // The string returned for the file path is the JSON text handed to the mapper.
        String json = i_2.z(item.getFilePath());
        JsonMapper jsonMapper = new JsonMapper();
        return (StoryDefine) jsonMapper.fromJson(json, StoryDefine.class);
	}

	/**
	 * Linear search that returns the first step whose id matches, or null when none does. It does
	 * not rely on step ids matching list positions.
	 */
	public StoryStepDefine findStepById(StoryDefine storyDefine, int stepId) {
        Iterator itr = storyDefine.getStepDefines().iterator();

        while (itr.hasNext()) {
            StoryStepDefine curr = (StoryStepDefine) itr.next();
            if (curr.getId() == stepId) {
                return curr;
            }
        }

        return null;
	}

	@Override
	public void logEvent(String reason, String params, Bundle bundle) {
		// TextUtils.isEmpty treats null as empty, so a null or "" reason takes the zzD branch,
		// which omits the reason argument.
		if (!TextUtils.isEmpty(reason)) {
			((zzid) this.target).zzF("auto", "_err", bundle, reason);
		} else {
			((zzid) this.target).zzD("auto", "_err", bundle);
		}
	}

	/**
	 * Returns the last step in list order, not the step with the highest id. An empty step list
	 * makes get(-1) throw IndexOutOfBoundsException.
	 */
	public StoryStepDefine getLastStep(StoryDefine define) {
        List<StoryStepDefine> steps = define.getStepDefines();
        StoryStepDefine lastStep = steps.get(steps.size() - 1);
        return lastStep;
	}

	/**
	 * Classifies storyId against the saved progress. State 0 means the story is behind the current
	 * one or fully finished, and state 1 means it is in progress. State 3 means it is the next
	 * story after a finished one, and state 4 means it is locked. The definition for storyId is
	 * loaded in every case, so the id must exist in the repository.
	 */
	public StoryStatus getStoryStatus(int storyId) {
		StoryStatus storyStatus = new StoryStatus();
		StorySystem storySystem = loadStorySystem();

        StoryDefine storyDefine = loadStory(storyId);
        // Example: with currStoryId 2, story 1 gets state 0 without its progress being checked.
        if (storyId < storySystem.getCurrStoryId()) {
            storyStatus.setState(0);
        } else {
            // The story counts as current when its id equals currStoryId, or when it is story 1
            // and currStoryId is 0. A saved null current id is written as 0 by saveStorySystem, so
            // this case can occur.
            if (storyId != storySystem.getCurrStoryId() && (storyId != 1 || storySystem.getCurrStoryId() != 0)) {
                // Example: with currStoryId 2 and finishedStepId 5, story 3 loads story 2. If
                // story 2's last step id is 8, then 5 < 8 and story 3 gets state 4; a
                // finishedStepId of 8 or more gives state 3.
                if (storyId == storySystem.getCurrStoryId() + 1) {
                    StoryDefine lastDefine = loadStory(storySystem.getCurrStoryId());
                    StoryStepDefine lastStep = this.getLastStep(lastDefine);
                    if (storySystem.getFinishedStepId() >= lastStep.getId()) {
                        storyStatus.setState(3);
                    } else {
                        storyStatus.setState(4);
                    }

                } else {
                    // Any story two or more ahead of the current one is locked regardless of
                    // progress.
                    storyStatus.setState(4);
                }
            } else {
                // The current story is finished once finishedStepId reaches the id of its last
                // listed step.
                StoryStepDefine lastStep = this.getLastStep(storyDefine);
                if (storySystem.getFinishedStepId() < lastStep.getId()) {
                    storyStatus.setState(1);
                    // Total progress is the step count, while current progress is the finished
                    // step id, so the two match only when step ids run 1..n.
                    storyStatus.setTotalProgress(storyDefine.getStepDefines().size());
                    storyStatus.setCurrProgress(storySystem.getFinishedStepId());
                    // Example: finishedStepId 5 makes the next step id 6. If no step has id 6, the
                    // loop leaves nextStep null and that null is stored.
                    int stepId = storySystem.getFinishedStepId() + 1;
                    StoryStepDefine nextStep = null;
                    Iterator itr = storyDefine.getStepDefines().iterator();

                    while (itr.hasNext()) {
                        StoryStepDefine curr = (StoryStepDefine) itr.next();
                        if (curr.getId() == stepId) {
                            nextStep = curr;
                            break;
                        }
                    }

                    storyStatus.setNextStepDefine(nextStep);
                } else {
                    storyStatus.setState(0);
                }
            }
        }

        storyStatus.setStoryDefine(storyDefine);
        return storyStatus;
	}

	/**
	 * Builds a fresh StorySystem from the four preference keys, passing null, 1 and 0 as the
	 * fallback arguments for the identifiers, currentId and finishedStepId. A new install
	 * therefore reads as story 1 with no finished steps. target must still be the preferences
	 * object.
	 */
	public StorySystem loadStorySystem() {
		StorySystem storySystem = new StorySystem();
		storySystem.setObjectId(PrefsUtil.getString((Preferences) this.target, "objectId", null));
		storySystem.setUserId(PrefsUtil.getString((Preferences) this.target, "userId", null));
		storySystem.setCurrStoryId(Integer.valueOf(PrefsUtil.getInteger((Preferences) this.target, "currentId", 1)));
		storySystem.setFinishedStepId(Integer.valueOf(PrefsUtil.getInteger((Preferences) this.target, "finishedStepId", 0)));
		return storySystem;
	}

	/**
	 * Kind 2 binds the actor named "spine"; every other kind, including 3, binds the one named
	 * "buy". The found actor replaces whatever target held before.
	 */
	public void bindActor(Group group) {
		switch (this.kind) {
			default:
                this.target = (ButtonActor) group.findActor("buy");
                break;
			case 2:
                this.target = (SpineActor) group.findActor("spine");
		}
	}

	/**
	 * Null strings are stored as "" and null integers as 0, so a null current id reads back later
	 * as 0 rather than the load default of 1. The closing flush() writes the puts to storage;
	 * without it the values are not persisted by Preferences.
	 */
	public void saveStorySystem(StorySystem storySystem) {
		String s;

        // The assignment inside the condition reads each getter once and reuses its value.
        PrefsUtil.putString((Preferences) this.target, "objectId", ((s = storySystem.getObjectId()) == null ? "" : s), false);
        PrefsUtil.putString((Preferences) this.target, "userId", ((s = storySystem.getUserId()) != null ? s : ""), false);

        Preferences preferences = (Preferences) this.target;
		Integer integer;
        PrefsUtil.putInteger(preferences, "currentId", ((integer = storySystem.getCurrStoryId()) == null ? 0 : integer), false);
        PrefsUtil.putInteger((Preferences) this.target, "finishedStepId", ((integer = storySystem.getFinishedStepId()) == null ? 0 : integer), false);

        ((Preferences) this.target).flush();
	}

    @Override
    public void onCanceled() {
        ((TaskCompletionSource) this.target).a.c();
    }

    @Override
    public void onInitializationFailed(String string) {
        // A RemoteException from the wrapped listener is logged through zzbzt.zzh and not
        // rethrown, so this callback only ends normally or with an unchecked exception.
        // onInitializationSucceeded below handles it the same way.
        try {
            ((zzbki) this.target).zze(string);
        } catch (RemoteException re) {
            zzbzt.zzh("", re);
        }

    }

    @Override
    public void onInitializationSucceeded() {
        try {
            ((zzbki) this.target).zzf();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }

    }

    @Override
    public Object then(Task task) throws Exception {
        ListenerHolder obj = (ListenerHolder) this.target;
        AtomicInteger counter = zzch.j;
        // A failed task rethrows its own exception, so the task produced by this continuation
        // fails with that same cause. A successful task's result is ignored.
        if (!task.isSuccessful()) {
            throw task.getException();
        } else {
            // Only the listener key of the held ListenerHolder is carried into the returned zzg.
            return new zzg(obj.getListenerKey());
        }

    }

    @Override
    public long zza_5() {
        // The slice taken in the ByteBuffer constructor starts at the original buffer's position,
        // so its capacity is the number of bytes that remained at construction, and updateDigests
        // offsets count from there.
        return (long) ((ByteBuffer) this.target).capacity();
    }

    @Override
    public void zzb(int code, long startTime, String message) {
        // Elapsed time is the current wall-clock time minus startTime. For example, a start 250 ms
        // ago passes 250. Kind 4 routes the call through the zzi field l, and every other kind
        // casts target to zzfit.
        switch (this.kind) {
            default:
                ((zzfit) this.target).zze(code, System.currentTimeMillis() - startTime, message);
                break;
            case 4:
                ((zzi) this.target).l.zze(code, System.currentTimeMillis() - startTime, message);
        }

    }

    @Override
    public void zzbj() {
        ((zzdnk) this.target).g.zzb();
    }

    @Override
    public void zzbk() {
        ((zzdnk) this.target).g.zzc();
    }

    /**
     * Kind 13; target is the holder whose listener key then() wraps.
     */
    public StoryManager(ListenerHolder listenerHolder) {
        this.kind = 13;
        this.target = listenerHolder;
    }

    @Override
    public Object zza(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Providers are tried in the order zzgma.zzb returns them for these two names, and the
        // first successful zza result wins. Any exception from a provider is swallowed so the next
        // one can be tried.
        for (Provider provider : (List<Provider>) zzgma.zzb("GmsCore_OpenSSL", "AndroidOpenSSL")) {
            try {
                return ((zzgmi) this.target).zza(transformation, provider);
            } catch (Exception ignored) {
            }
        }

        // Reached only when every listed provider failed or none was returned. Exceptions from
        // this last call propagate to the caller.
        return ((zzgmi) this.target).zza(transformation, null);
    }

    public StoryManager(zzaqf state) {
        this.kind = 6;
        this.target = state;
    }

    public StoryManager(zzbki initListener) {
        this.kind = 8;
        this.target = initListener;
    }

    public StoryManager(zzdnk controller) {
        this.kind = 9;
        this.target = controller;
    }

    public StoryManager(zzedp bannerAd) {
        this.kind = 10;
        this.target = bannerAd;
    }

    @Override
    public void zza_4() {
        // Locks the same zzeyw object as zzb(Object), so clearing n cannot interleave with storing
        // and using a new value there.
        synchronized ((zzeyw) this.target) {
            ((zzeyw) this.target).n = null;
        }
    }

    public StoryManager(zzeyw adLoader) {
        this.kind = 11;
        this.target = adLoader;
    }

    @Override
    public void zzb(Object ad) {
        // Kind 10 calls zzj directly on the passed object and leaves target unused, while the
        // default branch keeps the object in the loader first.
        switch (this.kind) {
            default:
                synchronized ((zzeyw) this.target) {
                    ((zzeyw) this.target).n = (zzdmo) ad;
                    // The flag is looked up through zzba.zzc() each call. Only when it reads true
                    // is the loader's i field copied into the object's zzd().zza before zzj runs.
                    zzbbc zzdh = zzbbk.zzdh;
                    boolean booleanValue = (Boolean) zzba.zzc().zzb(zzdh);
                    if (booleanValue) {
                        ((zzdmo) ad).zzd().zza = ((zzeyw) this.target).i;
                    }

                    ((zzeyw) this.target).n.zzj();
                }
                break;
            case 10:
                ((zzcpd) ad).zzj();
        }

    }

    public StoryManager(zzfit tracker) {
        this.kind = 7;
        this.target = tracker;
    }

    public StoryManager(zzgmi factory) {
        this.kind = 12;
        this.target = factory;
    }

    @Override
    public void zza(int code, long startTime) {
        switch (this.kind) {
            default:
                ((zzfit) this.target).zzd(code, System.currentTimeMillis() - startTime);
                break;
            case 4:
                ((zzi) this.target).l.zzd(code, System.currentTimeMillis() - startTime);
        }
    }

    public StoryManager(zzid measurement) {
        this.kind = 14;
        this.target = measurement;
    }

    public StoryManager(TaskCompletionSource source) {
        this.kind = 15;
        this.target = source;
    }

    /**
     * Kind 5 stores a slice, so later changes to the caller's buffer position or limit do not move
     * this view, while content changes still show through.
     */
    public StoryManager(ByteBuffer buffer) {
        this.kind = 5;
        this.target = buffer.slice();
    }

    // Kind 1 holds an asynchronous main-thread handler, kinds 2 and 3 start empty,
    // any other kind holds the story preferences.
    public StoryManager(int kind) {
        this.kind = kind;
        if (kind == 1) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the platform factory builds an asynchronous handler on the main
                // looper.
                handler = Handler.createAsync(mainLooper);
            } else {
                try {
                    // Below API 28 the hidden three-argument Handler constructor is called
                    // reflectively with async set to true.
                    handler = (Handler) Handler.class
                            .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                            .newInstance(mainLooper, null, Boolean.TRUE);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    // If the constructor cannot be found or called, this falls back to an ordinary
                    // handler and logs a warning, so kind 1 always ends with some main-looper
                    // handler.
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the constructor is unwrapped, and unchecked
                    // causes are rethrown as they are. Only checked causes are wrapped in a
                    // RuntimeException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                }
            }
            this.target = handler;
        } else if (kind != 2 && kind != 3) {
            Application app = Gdx.app;
            // Kinds 0 and 4 and up reach this branch, so getInstance's kind-0 instance gets the
            // preferences. The name passed combines GameConfig.prefsPrefix with the "_storySystem"
            // suffix.
            this.target = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_storySystem", app);
        }
    }

    public StoryManager(List geometries) {
        this.kind = 17;
        this.target = geometries;
    }

    // Mixes the state fields in place; the byte arrays are not read.
    @Override
    public void zza(byte[] bytes1, byte[] bytes2) {
        // Each field used here is copied into a local and combined with &, |, ^ and ~, and results
        // are written back to fields of the same object. The order of statements is part of the
        // result. For example, state.E0, state.I and state.T1 are read near the top and
        // overwritten later, so their new values come from the contents before this call. Moving
        // any of those stores above its read would change every result that depends on it.
        zzaqf state = (zzaqf) this.target;
        int t1 = state.D;
        int t2 = state.T;
        int t3 = ~t2 & t1 ^ state.T1;
        int b0 = state.b0;
        int t4 = state.Z0;
        int t5 = (b0 | t2) ^ t4;
        int t6 = t2 ^ t1;
        int t7 = t6 ^ b0;
        int t8 = ~b0;
        int t9 = t2 & t1;
        int t10 = b0 | t9;
        int t11 = t4 ^ t10;
        int t12 = ~t9 & t1;
        int t13 = (b0 | t12) ^ t4;
        int t14 = t9 & t8;
        int t15 = t1 ^ t14;
        int t16 = state.E0;
        int t17 = state.I;
        int t18 = ~t17;
        int t19 = t16 & t18 ^ state.V0;
        int t20 = state.u0 | t17;
        int t21 = t2 ^ t14;
        int t22 = t20 ^ state.W0;
        int t23 = state.Y;
        int t24 = t19 ^ ~t22 & t23 ^ state.h;
        int t25 = state.A;
        int c = state.c;
        int t26 = t25 & t17 ^ c ^ state.D1 ^ state.v0 ^ state.H0 ^ state.z;
        // z gets its new value at once, and the same number keeps feeding later steps through t26
        // and its complement t27.
        state.z = t26;
        int r = state.r;
        int t27 = ~t26;
        int t28 = r & t27;
        int t29 = t26 | r;
        int t30 = state.H;
        int t31 = t30 & ~(r ^ t29);
        int j = state.j;
        int t32 = ~j;
        int t33 = state.c1 | t26;
        int t34 = state.n1 & t18;
        int t35 = state.Z1 ^ t34 ^ state.C1 ^ state.f0;
        int t36 = state.P;
        int t37 = t35 & t36;
        // C1 and R1 were read a few lines above, on the lines that compute t35 and t38, before
        // these stores replace them.
        state.C1 = t37;
        int t38 = state.R1 ^ t37;
        int d = state.d;
        int t39 = state.R1 = (t38 | d) ^ t35;
        int t40 = t37 ^ t30 & t37 ^ state.Y0;
        int t41 = t36 & ~t37;
        state.n1 = t41;
        int t42 = t30 & ~t41;
        int t43 = d & ~t42;
        int t44 = t41 ^ t30;
        state.E0 = t44;
        int t45 = ~t35;
        int t46 = t30 & (t36 & t45);
        state.W0 = t46;
        int t47 = d & ~t46;
        int t48 = state.p1 ^ t35;
        int t49 = state.X;
        int t50 = t30 & t35;
        state.p1 = t50;
        int t51 = ~d;
        int t52 = state.e0 = t50 & t51;
        int t53 = t48 ^ (t26 | (t48 | d)) | t49;
        int t54 = t35 & ~t36 ^ state.Y1;
        state.Y1 = t54;
        int t55 = t35 | t36;
        state.I1 = t55;
        int t56 = state.Y0 = state.o0 ^ t55 ^ t43 ^ (t40 | t26);
        int t57 = t35 ^ t36;
        state.o0 = t57;
        int t58 = t30 & t57;
        // Chained assignments such as this one store into D0 and b1 and keep the value in a local
        // in one expression. Splitting them would have to keep the exact order of evaluation.
        int t59 = state.b1 = (state.D0 = (t52 ^ (~(t41 ^ t58) & d ^ t50) & t27 | t49) ^ t56) ^ state.b1;
        int t60 = state.N1 = state.N1 ^ t57 ^ d;
        int t61 = state.c1 = (t57 ^ t42) & t51 ^ t44 ^ t33;
        int t62 = state.V0 = t44 ^ d & t57 ^ (t55 ^ t47) & t27;
        int t63 = ((state.Z1 = (t37 ^ t58 | d) ^ t54) ^ (t26 | d & t54)) & ~t49 ^ t61 ^ state.a;
        state.a = t63;
        state.o = (state.w0 = (state.u1 = t60 ^ (t46 ^ (t55 ^ ~t57 & t30 | d)) & t27) ^ t53) ^ state.o;
        int t64 = t62 ^ (t39 ^ (t26 | (state.O1 = t57 ^ state.O1) ^ d & t45) | t49) ^ state.K;
        state.K = t64;
        int g = state.g;
        int t65 = g | t64;
        int t66 = (state.A1 | state.h0) ^ state.s;
        int t67 = state.W;
        int t68 = t9 ^ t14;
        int t69 = t6 & t8;
        int t70 = t66 ^ t67;
        int t71 = state.s0 & t70 ^ state.t1;
        int t72 = ~state.U1 & t70 ^ state.s1;
        int t73 = state.I0;
        int t74 = ~t73;
        int t75 = ~state.B1;
        int t76 = state.X1 ^ t75 & t70;
        int t77 = (~state.P0 & t70 ^ state.k1 | t73) ^ t71 ^ state.L;
        int t78 = t77 | t4;
        int t79 = t24 & ~(state.b2 ^ t78);
        int t80 = state.Q1;
        int t81 = t68 ^ t77 & ~t80;
        int j0 = state.j0;
        int t82 = j0 & ~(t81 ^ t81 & t24);
        int t83 = t24 & (t69 ^ (t77 | t10));
        int t84 = ~t77;
        int t85 = t24 & ~(state.L0 ^ t11 & t84);
        int t86 = t80 ^ t77 & ~t5;
        int t87 = t7 ^ t77 ^ t24 & ~(t9 ^ t68 & t84) ^ (b0 ^ state.c2 & t84 ^ t79) & j0 ^ c;
        state.c = t87;
        int t88 = state.F1;
        int t89 = t88 | t87;
        int t90 = ~t87;
        int t91 = t88 & t90;
        int t92 = t88 ^ t89;
        int t93 = t3 ^ t78;
        int t94 = t80 ^ (t77 | t13);
        int v = state.v;
        int t95 = v & t84;
        int t96 = t21 ^ t80 & t84;
        int f = state.f;
        int t97 = t77 | f;
        int t98 = v & t97;
        int t99 = t1 & ~(t97 & ~f ^ t98);
        int t100 = f & t84;
        int t101 = t100 ^ t98 ^ state.X0;
        int t102 = state.G0;
        int t103 = f ^ v & t100;
        int t104 = t77 & f;
        int t105 = state.q1 ^ t1 & ~(v & t104);
        int r1 = state.r1;
        int t106 = t101 & t102 ^ t105;
        int t107 = t94 ^ t83;
        int t108 = t106 | r1;
        int t109 = t106 & r1;
        int t110 = ~t104;
        int t111 = v & t110;
        int t112 = t1 & ~t111;
        int t113 = ~(t77 ^ t111 ^ state.S0) & t102;
        int t114 = t1 & (t104 ^ t95);
        int t115 = f & t110;
        int t116 = t77 ^ v & ~t115;
        int t117 = t116 ^ t99 ^ t113;
        int t118 = t103 ^ t1 & ~(t104 ^ v & t77) ^ t102 & ~(t115 ^ t95 ^ t114);
        // T1 was read into t3 at the start of the method, so the value stored here takes effect
        // only on the next call.
        int t119 = state.T1 = t118 ^ (t117 | r1) ^ t70;
        int t120 = ~t89;
        int t121 = t118 ^ t117 & r1 ^ t17;
        state.I = t121;
        int t122 = ~t121;
        int t123 = t92 & t122;
        int a0 = state.a0;
        int t124 = t116 ^ t112 ^ t102 & ~(t103 ^ t114);
        int t125 = state.a0 = t124 ^ t109 ^ a0;
        int t126 = t124 ^ t108 ^ state.k0;
        state.k0 = t126;
        int t127 = ~t63;
        state.X1 = t63 ^ t126 & t127;
        state.s1 = t126 & t63;
        int t128 = state.w = t24 & ~(t15 ^ (t77 | t6)) ^ t96 ^ t82 ^ state.w;
        int t129 = ~(t12 ^ t24 & ~((state.U0 | t77) ^ t69)) & j0 ^ t107 ^ state.e;
        state.e = t129;
        int u = state.u;
        state.i1 = ~(state.U0 = t129 & u) & u;
        int t130 = ~u;
        int t131 = state.a1 = t129 & t130;
        int t132 = ~t64;
        state.z0 = t131 & t132;
        int t133 = ~t129;
        state.K0 = (state.s0 = u & t133) & t64;
        state.Q1 = t129 ^ u;
        state.X0 = (state.z1 = u | t129) & t130;
        int t134 = t86 ^ t85 ^ (t93 ^ ((t77 | t9) ^ state.j1) & t24) & j0 ^ state.q;
        state.q = t134;
        int t135 = t73 | ~state.d1 & t70 ^ state.n;
        int t136 = state.h1 & t70;
        int t137 = state.g1 ^ t136 ^ t72 & t74 ^ state.p;
        int t138 = state.N;
        int t139 = t137 ^ t138;
        int t140 = state.F;
        int t141 = state.V1 ^ t139 & t140;
        int t142 = state.t0 ^ t141;
        int t143 = ~j0 & t137;
        int t144 = ~t138;
        int t145 = (t143 ^ t143 & t144) & t140;
        int t146 = t140 & (t143 ^ t138);
        int t147 = t143 | t138;
        int t148 = t137 ^ j0;
        int t149 = t148 ^ state.G1;
        int q0 = state.q0;
        int t150 = t137 & t144;
        int t151 = t150 ^ q0;
        int x = state.x;
        int t152 = ~x;
        int t153 = x | (j0 | t143) & t144 ^ (t148 ^ t150) & t140;
        int t154 = t137 | j0;
        int t155 = state.B0 ^ (t139 ^ t140 & ~t154);
        int t156 = t138 | t154;
        int t157 = j0 & ~t137;
        int t158 = t148 ^ t140 & (t157 ^ (t138 | j0 & ~t157)) ^ state.e2;
        int t159 = t24 & ~(t145 ^ (t157 ^ state.y0) & t152);
        int t160 = state.G ^ (t159 ^ t155);
        state.G = t160;
        int t161 = ~t134 & t160;
        int t162 = ~t161;
        int t163 = t63 | t160;
        int t164 = t160 & t134;
        int t165 = t164 & t63;
        int t166 = ~t160;
        int t167 = t134 ^ t160;
        int t168 = t63 | t167;
        int t169 = state.Y = t24 & ((t138 | t157) ^ t146 ^ state.M1) ^ t158 ^ t23;
        int t170 = j0 & t137;
        int t171 = t142 ^ ((t147 ^ t170 | t140) ^ state.y1 ^ state.Q0) & t24 ^ state.C;
        state.C = t171;
        int t172 = t171 | g;
        int t173 = ~t172 & t64;
        int t174 = t171 | t64;
        int t175 = ~t171;
        int t176 = g & t175;
        int t177 = t176 & t132;
        int t178 = t170 & t144;
        // c0 is updated from its own previous value and other terms, and the stored result is then
        // masked with t127 (the complement of t63) to give q0.
        state.q0 = (state.c0 = ~t178 & t140 ^ (t156 ^ t137) ^ t153 ^ t24 & ~(t149 ^ t178 & t140 ^ t151 & t152) ^ state.c0) & t127;
        int t179 = t70 & ~state.l1 ^ state.R0 ^ t135 ^ state.t;
        int t180 = ~t179;
        int t181 = d & t180;
        int t182 = state.E1;
        int t183 = t182 ^ t181;
        int l = state.l;
        int t184 = ~l;
        int t185 = state.g2 | t179;
        int t186 = state.N0;
        int t187 = t185 ^ t186 ^ l;
        int t188 = state.O0;
        int m1 = state.m1;
        int t189 = m1 ^ t188 & t180;
        int t190 = t179 | t186;
        int t191 = d ^ t190 ^ state.e1;
        int t192 = state.J;
        int t193 = t179 | t192;
        int t194 = l | t186 ^ t193;
        int t195 = t181 | l;
        int t196 = t182 & t180;
        int t197 = t182 ^ t196;
        int t198 = t35 | state.w1 ^ t197;
        int t199 = t35 | t197 ^ t183 & t184;
        int t200 = state.B;
        int t201 = t197 ^ state.f2;
        int t202 = m1 & t180;
        int x0 = state.x0;
        int t203 = t134 & t166;
        int t204 = t203 | t160;
        int t205 = t134 | t160;
        int t206 = t160 & t162;
        int t207 = (x0 ^ (t188 ^ t196)) & t45;
        int v1 = state.v1;
        int t208 = t202 ^ t186;
        int t209 = state.Q = (t35 | t192 ^ (t192 ^ t202) & l) ^ (t189 ^ l & ~t208)
                ^ ~((l | t179) ^ (t35 | t193 ^ l & ~(m1 ^ t179))) & t200 ^ state.Q;
        int t210 = t208 ^ t195 ^ t199 ^ t200 & ~(t179 ^ (t197 ^ (t188 ^ t192 & t180) & l) & t45) ^ state.M;
        state.M = t210;
        int t211 = (state.h2 | t179) ^ v1;
        int t212 = t200 & ~(t201 ^ (t211 ^ t194) & t45) ^ (t198 ^ (t190 ^ (d ^ t180 & v1) & l)) ^ state.y;
        state.y = t212;
        int t213 = t87 | t212;
        int t214 = t213 ^ t89;
        int t215 = ~(t214 ^ t119 & t120) & t160;
        int t216 = t212 & t204 ^ t160;
        int t217 = t88 | t212;
        int t218 = t87 ^ t212;
        int t219 = t119 | t218;
        int t220 = ~t88;
        int t221 = t218 & t220;
        int t222 = t87 ^ t221;
        int t223 = t218 ^ t88;
        int t224 = t63 | t212 & t160;
        int t225 = t87 & ~t212;
        int t226 = ~t119;
        int t227 = ~(t225 ^ (t119 | (t88 | t213))) & t160;
        int t228 = t225 | t212;
        int t229 = t228 ^ t88;
        int t230 = (t214 ^ t225 & t226) & t160;
        int t231 = t212 & t87;
        int t232 = t160 & ~(t222 ^ t231 & t226);
        int t233 = t231 ^ t231 & t220;
        int t234 = t160 & ~(t233 ^ t219);
        int t235 = t119 | t231;
        int t236 = t167 ^ t212;
        int t237 = t164 ^ t212 & ~t203;
        int t238 = t212 & t164;
        int t239 = t238 ^ t168;
        int t240 = t212 ^ t89;
        int t241 = t119 & ~t240;
        int t242 = t167 ^ t212 & ~t167;
        int t243 = ~t205;
        int t244 = t212 & t90;
        int t245 = t212 & ~t244;
        int t246 = t88 | t245;
        int t247 = t244 ^ t244 & t220;
        int t248 = t160 & ~t247;
        int t249 = t88 | t244;
        int t250 = t119 & ~(t244 ^ t249);
        int t251 = t160 & (t245 ^ t212 & t220 ^ (t119 | t244));
        int t252 = t245 ^ t221 ^ (t119 | t228 ^ t249) ^ t160;
        int t253 = t63 | t206 ^ t162 & t212;
        int t254 = t161 ^ t253;
        int t255 = t212 & t166;
        int t256 = t63 | t203 ^ t255;
        int t257 = t63 | t167 ^ t212 & ~t206;
        int t258 = t160 ^ t255;
        int t259 = t258 & t127;
        int t260 = t63 | t258;
        int t261 = t160 ^ t212 & t161;
        int t262 = t63 | t261;
        int t263 = t63 | t255;
        int t264 = t63 & (t134 ^ t238);
        int t265 = state.J0;
        int t266 = t31 & t32;
        int t267 = (t191 ^ (t35 | t211 ^ t265)) & t200 ^ (t187 ^ t207) ^ state.S;
        state.S = t267;
        int t268 = ~g;
        int t269 = g & ~t267;
        int t270 = t269 & t175;
        int t271 = (t269 ^ t270) & t132;
        int t272 = t267 & t268;
        int t273 = (t272 ^ t270) & t132;
        int t274 = t267 ^ g;
        int t275 = t274 & t175;
        int t276 = t267 & g;
        state.g2 = t276;
        int t277 = g & ~t276;
        int t278 = t277 ^ t174;
        int t279 = t272 ^ (t171 | t277) ^ t64;
        int t280 = t277 ^ t172;
        int t281 = t280 & t132;
        int t282 = t276 ^ t176;
        int t283 = t282 ^ t177;
        int t284 = t276 & t175 & t132;
        int t285 = t171 | t276;
        int t286 = g | t267;
        int t287 = t286 & t175;
        int t288 = t171 | t286;
        int t289 = t286 ^ t288 ^ t64;
        int t290 = t272 ^ t288 ^ t65;
        int t291 = (t276 ^ t287) & t132;
        int t292 = t286 & t268;
        state.J0 = t292;
        int t293 = t292 ^ t275;
        int t294 = t293 ^ t177;
        int t295 = t64 & ~t293;
        int t296 = state.h1 = t276 ^ (t171 | t292);
        int t297 = t64 | t292 ^ t287;
        int t298 = state.A0 & t70;
        int t299 = t76 ^ (state.r0 ^ t298 | t73) ^ state.b;
        state.b = t299;
        int t300 = r & t299;
        int l0 = state.l0;
        int t301 = l0 | t30 & ~(t300 ^ t29) ^ t266;
        int t302 = t300 ^ t300 & t27;
        int t303 = t30 & t302;
        int t304 = t30 & ~t302;
        int t305 = t299 ^ r;
        int t306 = t26 | t305;
        int t307 = t305 ^ t28;
        int t308 = t305 ^ t305 & t27;
        state.A0 = l0 | t308 ^ t30 & (t26 | r & ~t300) ^ (j | t307 ^ t30 & ~(t305 ^ t306));
        int t309 = ~t30;
        int t310 = ~r;
        int t311 = t299 & t310 ^ t26;
        int t312 = t26 | t299;
        int t313 = t299 | r;
        state.Z0 = t311 ^ t30 & t313 ^ (t299 ^ t306 ^ t30 & ~t312) & t32;
        int t314 = t307 & t309;
        int t315 = t280 ^ t273;
        int t316 = t296 ^ t281;
        int t317 = t282 ^ t297;
        int t318 = state.n0 | t299;
        int t319 = l0 & (t308 ^ t303 ^ (j | t313 & t310 ^ t30 & t307));
        int t320 = state.T0 ^ t318 ^ state.i0;
        state.i0 = t320;
        state.n0 = t210 | t320;
        state.x0 = t128 | (state.e1 = t320 & ~t128);
        state.h2 = t128 | t320;
        // d was copied into a local at its first use and is stored only here. Every earlier
        // expression that uses d therefore works with the value from before the call.
        int t321 = state.d = (t271 ^ t320 & t278 | t125) ^ (t279 ^ t320 & (t277 ^ t284)) ^ d;
        int t322 = (t125 | t292 ^ t273 ^ t320 & ~t285) ^ (t280 ^ t295 ^ ~(t274 ^ t288 ^ t291) & t320) ^ r;
        state.l1 = t322;
        state.h0 = t320 & t128;
        int t323 = ~(state.w1 = t128 & ~t320);
        state.t0 = t210 & t323;
        state.O0 = t128 & t323;
        int t324 = (t125 | t289 ^ t320 & t290) ^ (t316 ^ ~t173 & t320) ^ x;
        state.x = t324;
        int t325 = (t317 ^ t320 & t283) & ~t125 ^ (t315 ^ t320 & ~t294) ^ f;
        state.f = t325;
        state.e2 = t320 ^ t128;
        int t326 = state.k = (state.x1 | t299) ^ state.C0 ^ state.k;
        int t327 = t299 & t27;
        int t328 = r ^ t327 ^ t304;
        int t329 = t299 ^ t312;
        state.C0 = j | t306 ^ t30 & ~t329;
        int t330 = t218 ^ t250;
        int t331 = t240 ^ (t218 ^ t246) & t226;
        int t332 = t203 ^ t212 & t243;
        int t333 = t222 ^ t241;
        int t334 = t223 ^ t235;
        int t335 = t217 ^ t233 & t226;
        int t336 = t229 ^ t225 & t220 & t226;
        int t337 = t311 ^ t314;
        int t338 = t236 ^ t264;
        int t339 = t242 ^ t263;
        int t340 = t236 ^ t262;
        int t341 = t261 ^ t260;
        int t342 = t212 ^ t259;
        int t343 = t212 & t203 ^ t257;
        int t344 = t237 ^ t256;
        int t345 = t332 ^ t253;
        int t346 = t247 ^ t251;
        int t347 = t330 ^ t248;
        int t348 = t331 ^ t215;
        int t349 = t333 ^ t234;
        int t350 = t334 ^ t227;
        int t351 = t335 ^ t232;
        int t352 = t336 ^ t230;
        int t353 = state.H1 | t299;
        int t354 = state.W1 ^ t353 ^ state.i;
        state.i = t354;
        int t355 = ~t126;
        int t356 = state.P = t344 ^ t354 & t341 ^ (t126 | t165 ^ t354 & t261) ^ t36;
        int t357 = t340 ^ ~t342 & t354;
        int t358 = t357 ^ (t343 ^ t354 & t239 | t126) ^ t200;
        state.B = t358;
        int t359 = ~t358;
        int t360 = t325 & t359;
        state.b2 = t325 ^ t360;
        state.M1 = t358 | t325;
        state.y0 = t325 ^ t358;
        state.f2 = t360;
        int t361 = t357 ^ t126 & (t254 ^ t354 & (t216 ^ t224)) ^ t140;
        state.F = t361;
        int t362 = (t354 & t339 ^ t345) & t355 ^ (t338 ^ t354 & t163) ^ t102;
        state.G0 = t362;
        int t363 = ~t362;
        int t364 = t325 & t363;
        int t365 = state.m0 & ~t299;
        int t366 = t325 | t362;
        int t367 = state.P1 ^ t365 ^ state.g0;
        state.g0 = t367;
        int t368 = t209 & t367;
        int t369 = t121 ^ t367;
        int t370 = t209 & t369;
        int t371 = ~t367;
        int t372 = t121 & t371;
        int t373 = t121 | t367;
        int t374 = t367 & t122;
        int t375 = ~t374;
        int t376 = t169 & t375;
        int t377 = t337 ^ (j | t327 & t309) ^ t301 ^ state.O;
        state.O = t377;
        int t378 = t347 ^ t377 & ~t346 ^ t137;
        state.p = t378;
        state.K1 = t378 & ~t324;
        state.D1 = t324 & t378;
        // One expression stores into L0 and then c2, the second being the first masked with t322.
        state.c2 = (state.L0 = ~t352 & t377 ^ t348 ^ t299) & t322;
        int t379 = t252 ^ ~t349 & t377 ^ t77;
        state.L = t379;
        int t380 = ~t325;
        int t381 = t325 | t379;
        int t382 = t350 ^ t377 & t351 ^ t179;
        state.t = t382;
        int t383 = t367 & t375;
        state.P0 = t382 & t359;
        state.d2 = t358 | t382;
        int t384 = (state.m1 = t328 ^ (j | t329 ^ t30 & t327)) ^ t319 ^ t25;
        state.A = t384;
        int t385 = t209 & (~t373 & t384);
        int t386 = t209 | t384 & t371;
        int t387 = t373 ^ t384;
        int t388 = t209 & (t367 ^ t384 & t121);
        int t389 = t384 & t375;
        int t390 = t372 ^ t389;
        int t391 = t209 & t390;
        int t392 = (t367 | t372) & t384;
        int t393 = t169 & (t121 ^ t392 ^ t368);
        int t394 = t87 | (t88 | t384);
        int t395 = t384 & t122;
        int t396 = t369 ^ t395;
        int t397 = t209 & t396;
        int t398 = ~t209;
        int t399 = t367 ^ t384 & ~t383;
        int t400 = t384 & t88;
        state.Q0 = t400;
        int t401 = t92 ^ t400 & t122;
        int t402 = ~t59;
        int t403 = t400 & t90;
        int t404 = t390 ^ (t374 ^ t389) & t398 ^ t376;
        int t405 = t88 ^ t384;
        state.T0 = t405;
        int t406 = t405 ^ t394;
        int t407 = t59 | t121 & t406;
        int t408 = t121 & ~t406;
        int t409 = t87 | t405;
        int t410 = t326 & (t384 ^ t394 ^ (t409 | t121) ^ (t59 | t400 ^ (t400 ^ t87 | t121)));
        int t411 = t409 & t122;
        int t412 = t384 & t220;
        state.S0 = (t412 ^ t123) & t402;
        int t413 = state.W1 = t412 ^ t87;
        int t414 = t121 & ~(t400 ^ (t87 | t384 & ~t412));
        int t415 = t367 ^ t395;
        int t416 = t369 ^ t384 & ~t369;
        int t417 = t209 & ~t416;
        int t418 = state.h = t415 ^ (t209 | t369 ^ t384 & ~t372) ^ t169 & (t399 ^ t209 & ~t415)
                ^ (t129 | t383 ^ t391 ^ t169 & ~(t416 ^ t370)) ^ t24;
        int t419 = t387 ^ t209 & ~(t374 ^ t384 & t374) ^ t393;
        int t420 = t385 ^ t387;
        int t421 = t379 & t380;
        state.G1 = t418 & (t378 | t361);
        int t422 = t383 ^ t395;
        int t423 = t209 & ~t422;
        int t424 = t369 ^ t367 & t384;
        int t425 = t386 ^ t424 ^ t169 & ~(t415 ^ t396 & t398) ^ (t129 | t388 ^ t169 & (t121 ^ t209 & t424)) ^ v;
        state.v = t425;
        int t426 = ~t425 & t379;
        int t427 = ~t426 & t379;
        state.d1 = t363 & (t381 ^ t426) ^ t425;
        int t428 = t325 | t426;
        int t429 = t425 & ~t379;
        int t430 = t325 | t429;
        int t431 = t379 | t429;
        state.H0 = t425 ^ t431 & t380 ^ (t362 | t431 ^ t430);
        state.g1 = t429 & t380 ^ t426 ^ t364;
        int t432 = (t379 | t425) ^ t421;
        state.j1 = t362 & ~t432 ^ t425;
        state.v0 = t432 ^ (t362 | t379 ^ t428);
        int t433 = t425 ^ t325 | t362;
        state.P1 = t426 & t380 ^ t433;
        state.R0 = t433 ^ (t427 ^ t430);
        state.q1 = t379 ^ t425 ^ t428 ^ t366;
        int t434 = t404 ^ (t169 & (t392 ^ t417) ^ t420) & t133 ^ t35;
        state.f0 = t434;
        // Several fields get identical values here and below: B0 and u0 share one, and B1, U1 and
        // y1 share t435.
        state.B0 = state.u0 = ~t356 & t434;
        int t435 = t434 & t356;
        state.B1 = t435;
        state.U1 = t435;
        state.n = t434 & t321;
        state.x1 = t321 & (t356 ^ t434);
        state.y1 = t435;
        // V is combined with its own previous value by XOR in the same statement that stores it.
        state.V = (t169 & ~(t372 ^ t392 ^ t397) ^ (t422 ^ t423)) & t133 ^ t419 ^ state.V;
        int t436 = t88 & ~t384;
        state.k1 = t436;
        int t437 = (t436 | t384) & t90;
        int t438 = t88 ^ t437;
        state.J1 = t438;
        int t439 = t438 ^ t411 ^ t407 ^ t410 ^ t26;
        state.E1 = t439;
        int t440 = state.H1 = t322 | t439;
        int t441 = state.I0 = t439 & ~t322;
        state.i2 = t440;
        state.V1 = t441;
        state.r0 = t438 ^ t408;
        state.m0 = t326 & ~(t403 ^ t437 & t122);
        int t442 = t87 | t436;
        int t443 = t88 ^ t442;
        state.L1 = (t59 | t87 ^ (t436 ^ t91 | t121)) ^ (t405 ^ t443 & t122);
        int t444 = t326 & ~(t92 ^ t121 & (t436 ^ t436 & t90) ^ t401 & t402)
                ^ (t405 ^ t414 ^ (t413 ^ t121 & t443) & t402) ^ t138;
        state.N = t444;
        int t445 = state.t1 = ~t361 & t444;
        state.N0 = t361 ^ t444;
        state.v1 = t445;
        // W and o1 both receive t444 & t361.
        state.W = state.o1 = t444 & t361;
        state.p0 = t405 ^ t442;
    }

	@Override
	public void zza(Throwable error) {
        // The incoming Throwable is first converted by the banner ad's a.zzd() into a zze. That
        // converted object then goes to the d field and to zzfau.zzb, together with the original
        // error and the fixed "DelayedBannerAd.onFailure" tag.
        zze adError = ((zzedp) this.target).a.zzd().zza(error);
        ((zzedp) this.target).d.zza(adError);
        zzfau.zzb(adError.zza, error, "DelayedBannerAd.onFailure");
    }
}
