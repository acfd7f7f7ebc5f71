/*
 * Wraps one object chosen by a constructor and tags it with an int kind, then serves as callback
 * or helper for many interfaces, where most methods cast value back to the type their kind stores.
 * The int constructor gives an A/B-test Preferences object, which drives the level-path lookup
 * through a local preference and a remote JSON map, or leaves room for a scene actor bound later.
 * The geometry helpers collect Points through the GeometryFilter callback and run an overlay with
 * one retry. The other methods forward ad, task and logging callbacks to the wrapped object, and
 * one updates many int fields of a zzaqf in a fixed order. A method called on a holder of the
 * wrong kind fails with ClassCastException at its cast.
 */
package app.game;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.lorrolix.common.LorroLix;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.ads.wn;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzaqf;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbpy;
import com.google.android.gms.internal.ads.zzbqz;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzfio;
import com.google.android.gms.internal.ads.zzfko;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgmi;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzg;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.Point;

import app.antique.PreferencesHelper;
import app.ui.ButtonActor;
import app.ui.SpineActor;
import app.util.StringUtils;
import config.GameConfig;
import geometry.offset.GeometryPairOp;
import logging.Logger;
import org.locationtech.jts.operation.overlay.OverlayOp;
import prefs.PrefsUtil;
import render.Renderer;
import org.locationtech.jts.geom.GeometryFilter;

/**
 * Holds a single value whose meaning depends on {@code kind}; serves as callback and helper
 * for several unrelated interfaces.
 */
public class TaggedHolder implements Logger, zzfvn, zzamd, v3_2, zzfko, SignalCallbacks,
        zzbqz, zzf, zzeju, wn, Continuation, GeometryFilter, Renderer {
    /**
     * Tag fixed at construction: the typed constructors pick 3 to 17, the int constructor takes
     * any value. toString, bindActor, zzb(), zzc() and zzb(Object) switch on it, so it must match
     * the object held in value.
     */
    public final int kind;
    /**
     * Kind 7: a zzfio, used by zza(File).
     */
    public TaggedHolder(zzfio zzfio) {
        this.kind = 7;
        this.value = zzfio;
    }

    /**
     * Kind 17: the pair goes into a two-element array, and computeOverlay reads both entries back
     * by casting value to Geometry[].
     */
    public TaggedHolder(Geometry value0, Geometry value1) {
        this.kind = 17;
        this.value = new Geometry[2];
        ((Geometry[]) this.value)[0] = value0;
        ((Geometry[]) this.value)[1] = value1;
    }

    /**
     * Kind 14: the zzkz that logEvent forwards to.
     */
    public TaggedHolder(zzkz logEventInternal) {
        kind = 14;
        value = logEventInternal;
    }
    /**
     * The wrapped object, whose type depends on kind. It is public and not final, and bindActor
     * overwrites it, so a holder's payload can change after construction.
     */
    public Object value;
    /**
     * Shared holder created lazily by getInstance; it stays null until the first call.
     */
    public static TaggedHolder instance;

    /**
     * Kind 11: a zzezc whose own monitor guards its field i in zza_4 and zzb(Object).
     */
    public TaggedHolder(zzezc zzezc) {
        this.kind = 11;
        this.value = zzezc;
    }

    /**
     * Synchronized so two threads cannot both see null and build two holders. The holder is kind
     * 0, so it takes the Preferences branch of the int constructor, which reads Gdx.app at the
     * moment of the first call.
     */
    public synchronized static TaggedHolder getInstance() {
        if (instance == null) {
            instance = new TaggedHolder(0);
        }
        return instance;
    }
    /**
     * Kind 4: a zzaa, read by zza(Throwable); zzb(Object) only logs for this kind.
     */
    public TaggedHolder(zzaa zzaaVar) {
        this.kind = 4;
        this.value = zzaaVar;
    }

    /**
     * Kind 6: the zzaqf whose fields zza(byte[], byte[]) reads and rewrites.
     */
    public TaggedHolder(zzaqf zzaqfVar) {
        this.kind = 6;
        this.value = zzaqfVar;
    }

    /**
     * Kind 8: the zzbpy that receives all three signal callbacks (onSuccess and both onFailure
     * overloads).
     */
    public TaggedHolder(zzbpy zzbpyVar) {
        this.kind = 8;
        this.value = zzbpyVar;
    }

    /**
     * Kind 12: a zzgmi used by zza(String).
     */
    public TaggedHolder(zzgmi zzgmiVar) {
        this.kind = 12;
        this.value = zzgmiVar;
    }

    /**
     * Kind 13: the zzg that then(Task) returns on success.
     */
    public TaggedHolder(zzg zzgVar) {
        this.kind = 13;
        this.value = zzgVar;
    }

    /**
     * Kind 15: a reflective Field whose own toString replaces the default one.
     */
    public TaggedHolder(Field field) {
        this.kind = 15;
        this.value = field;
    }

    public TaggedHolder(Activity activity) {
        this.kind = 3;
        this.value = activity;
    }

    /**
     * For kinds 1 and 2, value stays null until bindActor stores an actor.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kinds 1 and 2 hold an actor set later; every other kind holds the A/B test preferences.
        if (kind != 1 && kind != 2) {
            Application app = Gdx.app;
            // getBasicLevelPath and isLocalFirst cast value to Preferences, so they need a holder
            // built through this branch.
            value = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_ABTest", app);
        }
    }

    /**
     * Kind 10: the zzddq used by the default branches of zzb() and zzc().
     */
    public TaggedHolder(zzddq zzddqVar) {
        this.kind = 10;
        this.value = zzddqVar;
    }

    /**
     * Kind 9: a zzdnj used by zzb(), zzc() and zza(int, int, int, int).
     */
    public TaggedHolder(zzdnj zzdnjVar) {
        this.kind = 9;
        this.value = zzdnjVar;
    }

    /**
     * Kind 5: the File returned by zza_3.
     */
    public TaggedHolder(File file) {
        this.kind = 5;
        this.value = file;
    }

    /**
     * Kind 16: the caller's list itself is stored, not a copy, so filter adds Points straight into
     * it.
     */
    public TaggedHolder(List<Geometry> list) {
        this.kind = 16;
        this.value = list;
    }

    /**
     * Returns the Points inside a geometry. A Point comes back as an immutable one-element list. A
     * GeometryCollection is walked by a kind-16 holder acting as the GeometryFilter. Any other
     * type, such as a LineString or Polygon, gives an empty, mutable list.
     */
    public static List<Geometry> collectPoints(Geometry geometry) {
        boolean isPoint = geometry instanceof Point;
        if (isPoint)
            return Collections.singletonList(geometry);

        List<Geometry> points = new ArrayList<>();
        if (isPoint) {
            points.add(geometry);
        } else if (geometry instanceof GeometryCollection) {
            // JTS calls filter on the collection and then on every component, going down into
            // nested collections. Only Points are kept, so a MultiPoint of two points gives a list
            // of size 2.
            geometry.apply(new TaggedHolder(points));
        }
        return points;
    }

    /**
     * Computes the JTS overlay of two geometries; operation is one of OverlayOp's codes, such as
     * OverlayOp.INTERSECTION. A plain overlay is tried first, and a RuntimeException leads to a
     * second attempt on the pair returned by snapGeometries.
     */
    public static Geometry computeOverlay(Geometry geometry0, Geometry geometry1, int operation) {
        TaggedHolder taggedHolder = new TaggedHolder(geometry0, geometry1);
        RuntimeException savedException = null;
        boolean succeeded = false;
        Geometry result;
        try {
            // If this succeeds, succeeded stays true and the retry block is skipped.
            result = OverlayOp.overlayOp(((Geometry[]) taggedHolder.value)[0], ((Geometry[]) taggedHolder.value)[1], operation);
            succeeded = true;
        } catch (RuntimeException ex) {
            result = null;
            savedException = ex;
        }
        if (!succeeded) {
            // Retry on the pair prepared by GeometryPairOp; if that fails too, the first error is thrown.
            try {
                GeometryPairOp geomPairOp = new GeometryPairOp(((Geometry[]) taggedHolder.value)[0], ((Geometry[]) taggedHolder.value)[1]);
                Geometry[] noded = geomPairOp.snapGeometries((Geometry[]) geomPairOp.precisionModel);
                // The overlay runs on the returned pair, and applyChanges is then given the result
                // before it is returned.
                result = OverlayOp.overlayOp(noded[0], noded[1], operation);
                geomPairOp.applyChanges(result);
            } catch (RuntimeException retryException) {
                // The retry's own exception is dropped, so callers see the exception from the
                // first overlay attempt.
                throw savedException;
            }
        }
        return result;
    }

    /**
     * Passes all five arguments unchanged to zzkz.h; needs a kind-14 holder.
     */
    @Override
    public void logEvent(String packageName, int eventCode, Throwable throwable, byte[] array0, Map map) {
        ((zzkz) value).h(packageName, eventCode, throwable, array0, map);
    }

    @Override
    public void filter(Geometry geometry) {
        // Anything that is not a Point is ignored, including the collection itself, which JTS also
        // passes to this method.
        if (geometry instanceof Point)
            ((List) value).add(geometry);
    }

    /**
     * Resolves the level file for a stage. If local_first is set, it reads the key
     * "basic_level_<stageID>" from the preferences; if that is empty or missing, it falls back to
     * the remote map. A path is returned only when the matching ".bat" internal file exists, and
     * null otherwise.
     */
    public String getBasicLevelPath(int stageID) {
        String result = null;
        String preferencesValue = null;
        try {
            // Builds the key by string concatenation: stageID 3 gives "basic_level_3". When
            // local_first is false, the preferences are never read.
            preferencesValue = isLocalFirst() ? PrefsUtil.getString(((Preferences) value), "basic_level_" + stageID, null) : null;
            if (StringUtils.isEmpty(preferencesValue))
                preferencesValue = getBasicLevelPaths().get("basic_level_" + stageID);
        } catch (Exception exception) {
            // The exception is printed and not rethrown. Any value already read from preferences
            // is kept and still goes through the ".bat" check below.
            exception.printStackTrace();
        }
        if (StringUtils.isNotEmpty(preferencesValue)) {
            // replace changes every ".tmx" in the string. For example, "levels/a.tmx" is accepted
            // only if the internal file "levels/a.bat" exists.
            final String metadataPath = preferencesValue.replace(".tmx", ".bat");
            if (Gdx.files.internal(metadataPath).exists()) {
                result = preferencesValue;
            }
        }
        return result;
    }
    /**
     * Builds a new map on each call from a remote config string, so every getBasicLevelPath call
     * that falls back to it parses the JSON again.
     */
    public ObjectMap<String, String> getBasicLevelPaths() {
        final ObjectMap<String, String> result = new ObjectMap<>();
        // GameConfig.testMode picks which remote attribute holds the JSON, so test and normal
        // builds read separate maps.
        String attributeName = GameConfig.testMode ? "test_basic_level_paths" : "basic_level_paths";
        String json = LorroLix.remoteConfigService.getConfigString(attributeName, null);
        // An empty or missing config string yields an empty map, and each lookup in it then
        // returns null.
        if (StringUtils.isNotEmpty(json)) {
            JsonValue root = new Json().fromJson(null, json);
            // Walks the direct children of the JSON root, storing each child's name as key and its
            // string value. {"basic_level_3":"levels/a.tmx"} becomes one entry.
            for (JsonValue next = root.child; next != null; next = next.next) {
                result.put(next.name(), next.asString());
            }
        }
        return result;
    }
    /**
     * Replaces value with an actor found by name in the group. Kind 1 takes the "ok" ButtonActor,
     * and every other kind takes the "spine" SpineActor. Calling this on a Preferences holder
     * discards its preferences.
     */
    public void bindActor(Group view) {
        switch (kind) {
            case 1:
                value = (ButtonActor) view.findActor("ok");
                break;
            default:
                value = (SpineActor) view.findActor("spine");
        }
    }
    /**
     * Reads the local_first flag, defaulting to false, from the A/B-test preferences, so value
     * must hold Preferences.
     */
    public boolean isLocalFirst() {
        return PrefsUtil.getBoolean(((Preferences) value), "local_first", false);
    }

    /**
     * Forwards the error's zza() to zzbpy.zzg. A RemoteException is logged through zzbzt.zzh and
     * not rethrown, and the same holds in onSuccess and onFailure(String).
     */
    @Override
    public void onFailure(AdError adError) {
        try {
            ((zzbpy) value).zzg(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public void onSuccess(String signals) {
        // Passes the signal string unchanged to zzbpy.zze.
        try {
            ((zzbpy) value).zze(signals);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Sends the message to zzbpy.zzf; unlike onFailure(AdError), there is no conversion step.
        try {
            ((zzbpy) value).zzf(errorMessage);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    /**
     * Continuation step: a failed task rethrows its own exception. A successful task yields the
     * stored zzg, not the task's result, so the next step of the chain receives the wrapped
     * object.
     */
    @Override
    public Object then(Task task) throws Exception {
        zzg result = (zzg) value;
        AtomicInteger counter = zzch.j;
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return result;
    }

    @Override
    public String toString() {
        // Every kind except 15 keeps Object's default text.
        String result = super.toString();
        switch (kind) {
            case 15:
                result = ((Field) value).toString();
                break;
            default:
        }
        return result;
    }

    /**
     * Delegates to zzgmi.zza with null as the second argument; its checked exceptions pass to the
     * caller.
     */
    @Override
    public Object zza(String text) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((zzgmi) value).zza(text, null);
    }

    /**
     * Kind 9 calls zza on the zzdnj's c. Every other kind casts value to zzddq and calls
     * onAdClicked on its zzb() result.
     */
    @Override
    public void zzb() {
        switch (kind) {
            case 9:
                ((zzdnj) value).c.zza();
                break;
            default:
                ((zzddq) value).zzb().onAdClicked();
        }
    }

    /**
     * Kind 9 calls zza on the zzdnj's m. Other kinds call zza on both zzc() and zzf() of the
     * zzddq, in that order.
     */
    @Override
    public void zzc() {
        switch (kind) {
            case 9:
                ((zzdnj) value).m.zza();
                break;
            default:
                ((zzddq) value).zzc().zza();
                ((zzddq) value).zzf().zza();
        }
    }

    @Override
    public void zza_4() {
        // Takes the same zzezc monitor as zzb(Object), so clearing i cannot interleave with the
        // store-and-zzj sequence there.
        synchronized (((zzezc) value)) {
            ((zzezc) value).i = null;
        }
    }

    /**
     * The four coordinates are ignored; each call just runs zzc on the zzdnj's c.
     */
    @Override
    public void zza(int left, int top, int right, int bottom) {
        ((zzdnj) value).c.zzc();
    }

    /**
     * Kind 4 only logs, and result is not otherwise used. Other kinds hold a lock on the zzezc and
     * store result as its zzdmo i, so result must be a zzdmo. They may copy h into it, then call
     * zzj through i.
     */
    @Override
    public void zzb(Object result) {
        switch (kind) {
            case 4: {
                zzam webViewResult = (zzam) result;
                zzbzt.zze("Initialized webview successfully for SDKCore.");
                return;
            }
            default:
                synchronized (((zzezc) value)) {
                    ((zzezc) value).i = (zzdmo) result;
                    zzbbc flag = zzbbk.zzdh;
                    // Copies the zzezc's h into the result's zzd().zza only when the flag read
                    // through zzba.zzc() is true.
                    if ((Boolean) zzba.zzc().zzb(flag)) {
                        ((zzdmo) result).zzd().zza = ((zzezc) value).h;
                    }
                    ((zzezc) value).i.zzj();
                    return;
                }
        }
    }

    /**
     * Failure path for a kind-4 holder. It reports the throwable, then records "sgf" with the
     * throwable's message as "sgf_reason" using the generator's fields r and j, then logs.
     */
    @Override
    public void zza(Throwable throwable) {
        zzt.zzo().zzu(throwable, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        zzaa generator = (zzaa) value;
        com.google.android.gms.ads.nonagon.signalgeneration.zzf.zzc(generator.r, generator.j, "sgf",
                new Pair<>("sgf_reason", throwable.getMessage()));
        zzbzt.zzh("Failed to initialize webview for loading SDKCore. ", throwable);
    }

    /**
     * A GeneralSecurityException becomes false instead of propagating; other outcomes are what
     * zzfio.zza returns.
     */
    @Override
    public boolean zza(File file) {
        try {
            return ((zzfio) value).zza(file);
        } catch (GeneralSecurityException ignored) {
            return false;
        }
    }


    @Override
    public File zza_3() {
        // Needs a kind-5 holder; any other kind fails at the File cast.
        return (File) value;
    }

    @Override
    public void zza(View bgView) {
    }

    /**
     * Reads many int fields of the zzaqf into locals, combines them with AND, OR, XOR and NOT, and
     * writes results back into fields. Order matters: a field assigned here is read by later
     * expressions only through the local taken before the write, and the next call sees the new
     * value.
     */
    @Override
    public void zza(byte[] first, byte[] second) {
        // Mixes the zzaqf state fields with bitwise operations; the byte arrays are not read.
        zzaqf state = (zzaqf) this.value;
        int p0 = state.p0;
        int t1 = state.I;
        int t2 = p0 & ~t1 ^ state.J1;
        int b1 = state.b1;
        int t3 = (t2 | b1) ^ state.r0 ^ state.m0 ^ state.T;
        int c = state.c;
        int t4 = ((state.k1 | c) ^ state.Q0 | t1) ^ state.W1 ^ state.S0;
        int k = state.k;
        // state.R is updated here, and the new value is kept in t5, which later feeds t420, t440,
        // state.H and state.y0.
        int t5 = state.R = t4 & k ^ state.L1 ^ state.R;
        int t6 = state.m1 ^ state.A0 ^ state.E;
        int a1 = state.a;
        int t7 = t6 & a1;
        // This local keeps the old k0 for the rest of the method, including the later update
        // state.k0 = ... ^ k0, which XORs the new terms into the old value.
        int k0 = state.k0;
        int t8 = ~t7;
        int t9 = k0 & t8;
        int t10 = k0 & t7;
        int c0 = state.c0;
        int t11 = c0 & ~t10;
        int t12 = c0 & t7;
        int t13 = ~(t8 & a1) & k0;
        int t14 = t7 ^ t13 | c0;
        int e2 = state.e2;
        int h2 = state.h2;
        int t15 = state.M;
        int t16 = h2 ^ (t6 | e2) ^ t15;
        int e1 = state.e1;
        int t17 = ~t6;
        int t18 = e1 & t17;
        int t19 = h2 ^ t18 & t15;
        int g = state.g;
        int t20 = ~g;
        int h0 = state.h0;
        int t21 = (h0 ^ e2 & t17) & t15;
        int t22 = t6 | a1;
        int t23 = c0 & ~(t22 ^ k0 & ~t22);
        int t24 = t6 ^ k0 & t22;
        int t25 = t15 | t24 ^ t12;
        int t26 = c0 & t24;
        int t27 = t22 | c0;
        int t28 = t22 ^ t9;
        int t29 = t28 ^ c0;
        int t30 = ~c0;
        int t31 = state.X1;
        int t32 = t6 & ~a1;
        int t33 = t31 ^ (t32 ^ t13) & t30;
        int t34 = t28 ^ t32 & t30 | t15;
        int t35 = k0 & t32;
        int t36 = ~t15;
        int t37 = t6 ^ a1;
        int t38 = k0 & t37;
        int i0 = state.i0;
        int t39 = t37 ^ t35;
        int t40 = t7 ^ k0 & ~t37;
        int t41 = t29 ^ (t32 ^ t10 ^ c0 & ~(t7 ^ t35)) & t36;
        int t42 = i0 & t17;
        int o = state.o;
        int t43 = o & ~(t6 ^ (t6 ^ (i0 ^ t42) & t15) & t20);
        int t44 = a1 & t17;
        int t45 = k0 & t44;
        int t46 = t15 | t37 ^ t45 ^ t11;
        int t47 = state.U;
        int t48 = state.r1 ^ (t32 ^ k0 ^ t26 ^ (t15 | t6 ^ t13 ^ c0 & ~t45) ^ (t39 ^ c0 & (t44 ^ t45) ^ t34) & t47);
        // The new r1 is stored at once, and its complement t50 is used as a mask in many later
        // terms.
        state.r1 = t48;
        int t49 = state.f2 | t48;
        int y0 = state.y0;
        int t50 = ~t48;
        int t51 = y0 & t50;
        int b2 = state.b2;
        int t52 = t48 | b2;
        int t53 = ~(t40 ^ c0 & t45 ^ (t31 ^ c0 & t44) & t36) & t47 ^ t41 ^ state.j;
        state.j = t53;
        int t54 = state.E1;
        int t55 = t53 & t54;
        int l1 = state.l1;
        int t56 = ~l1;
        int t57 = state.H1 ^ t55;
        int t58 = ~t54;
        int t59 = t53 & t58;
        int t60 = t59 ^ l1;
        int t61 = state.L0;
        int t62 = t61 & ~t60;
        int t63 = t61 & t60;
        int t64 = t59 & t61;
        int t65 = t54 ^ t53;
        int t66 = ~t61;
        int t67 = t65 ^ state.V1;
        int t68 = t61 & t67;
        int t69 = t61 & ~t67;
        int t70 = t54 | t53;
        int t71 = ~t53;
        int t72 = t70 & t71;
        int t73 = t61 | t72;
        int t74 = (t72 ^ state.i2) & t61;
        int t75 = t70 ^ state.I0;
        int t76 = t54 ^ t53 & t56;
        int t77 = t54 & t71;
        int c2 = state.c2;
        int t78 = t7 ^ t38;
        int t79 = (t39 ^ t14) & t36;
        int t80 = t77 & t56;
        int t81 = l1 ^ t53 | t61;
        int t82 = (t44 ^ t13) & c0;
        int w1 = state.w1;
        int t83 = w1 ^ (w1 ^ t6) & t36 | g;
        int t84 = t53 ^ t80 ^ c2;
        int t85 = t42 ^ state.n0 | g;
        int t86 = state.H;
        int t87 = t16 ^ t19 & t20 ^ (t42 ^ (h2 ^ t42 & t15 | g)) & o ^ t86;
        // The old S0 was read earlier into t4; from here on the new value is available only as
        // t87.
        state.S0 = t87;
        int t88 = ~t87;
        int t89 = state.P;
        int f0 = state.f0;
        int t90 = t87 & ~t89;
        int t91 = f0 & t90;
        int t92 = t90 ^ f0 ^ state.n;
        int t93 = t89 | t87;
        int t94 = f0 & ~t93;
        int d = state.d;
        int t95 = (t87 ^ t94) & d;
        int t96 = f0 & t93;
        int t97 = state.y1 ^ d & ~t94;
        int t98 = t93 ^ f0;
        int t99 = d | t98;
        int t100 = t93 ^ state.B1;
        int t101 = t87 & t89;
        int t102 = d | t101;
        int t103 = t101 ^ f0 ^ d;
        int u0 = state.u0;
        int t104 = t87 & ~t101;
        int t105 = (t104 ^ u0 | d) ^ f0;
        int t106 = t104 ^ state.U1;
        int t107 = d & ~t106;
        int t108 = t89 ^ t87;
        int t109 = d | t108 ^ t96;
        int t110 = f0 & t108;
        int t111 = ~d;
        int t112 = d & ~(t93 & t88 ^ t110);
        int t113 = state.B0 ^ t87;
        int t114 = t93 ^ ~t108 & f0 | d;
        int t115 = state.x1 ^ t113;
        int t116 = d & t88;
        int t117 = t87 ^ f0 & t88;
        int t118 = d | t117;
        int t119 = state.x0 & t17;
        int t120 = h0 ^ t119;
        int t121 = t120 ^ state.t0;
        int t122 = e2 ^ t18;
        int t123 = t122 ^ t120 & t15 | g;
        int t124 = (e1 ^ t119) & t15;
        int t125 = t6 ^ k0;
        int t126 = t125 ^ t27 ^ t46;
        int t127 = state.l = t78 ^ t82 ^ t79 ^ t47 & ~(t125 ^ t23 ^ t25) ^ state.l;
        int t128 = t6 | i0;
        int t129 = state.O0 ^ t128;
        int w = state.w;
        int t130 = o & ~(t129 ^ t21 ^ (g | (w ^ t128) & t36));
        int t131 = t122 ^ t15 & (t6 | e1) ^ t83 ^ t43 ^ state.D;
        state.D = t131;
        int t132 = state.R0 | t131;
        int t133 = state.v0 ^ t132;
        int t134 = t3 ^ t131;
        int j1 = state.j1;
        int t135 = ~t131;
        int t136 = state.g1 ^ j1 & t135;
        // state.I was read at the start into t1, and the new value folds that old value in by XOR;
        // state.T1 is updated the same way.
        int t137 = state.I = t136 ^ t133 & t50 ^ t1;
        int t138 = state.T1 = t136 ^ t48 & ~t133 ^ state.T1;
        int t139 = state.P1 & t135 ^ state.H0;
        int t140 = t3 & t135;
        int t141 = state.L;
        int t142 = ~t141;
        int t143 = t3 & t131;
        int t144 = ~t143;
        int t145 = t131 & t144;
        int t146 = t141 | t145;
        int t147 = t131 | t3;
        int t148 = state.d1 | t131;
        int t149 = state.q1 ^ t148;
        state.k0 = t149 ^ t139 & t50 ^ k0;
        // a0 and k0 share t149, and each XORs in its own previous value.
        int t150 = state.a0 = t149 ^ t48 & ~t139 ^ state.a0;
        int t151 = t126 ^ t47 & (t33 ^ (state.s1 ^ t6 ^ state.q0) & t36) ^ state.j0;
        state.j0 = t151;
        int t152 = state.F;
        int t153 = t152 | t151;
        int p = state.p;
        int t154 = ~t151;
        int t155 = p & t154;
        int t156 = p & t151;
        int t157 = t152 & ~t156;
        int t158 = ~t3;
        int t159 = state.D1 ^ t151;
        int x = state.x;
        int t160 = t151 & ~x;
        int t161 = p & t160;
        int t162 = ~t160;
        int t163 = t151 & t162;
        int t164 = t152 & ~t163;
        int t165 = p & t162;
        int t166 = t151 & x;
        int t167 = t166 ^ p;
        int t168 = state.K1 ^ t155 & t152;
        int h = state.h;
        int t169 = ~t168 & h;
        int t170 = t166 ^ t156;
        int t171 = ~t152;
        int t172 = state.N;
        int t173 = t172 | h & (t170 ^ t170 & t171);
        int t174 = x ^ t151;
        int t175 = t174 ^ t167 & t152 ^ state.G1;
        int t176 = t151 & t144;
        int t177 = x & t154;
        int t178 = t160 ^ t155;
        int t179 = t152 & ~(t177 ^ t155);
        int t180 = ~t172;
        int t181 = state.Y = t167 ^ t153 ^ h & (t174 ^ t155 ^ t170 & t152)
                ^ (t163 ^ t179 ^ h & (t178 ^ t152 & ~t177)) & t180 ^ state.Y;
        int t182 = t177 | t151;
        int t183 = state.C;
        int t184 = state.s1 = t175 ^ (t164 ^ h & (t182 ^ t156 ^ t157) | t172) ^ t183;
        int t185 = state.c0 = (t182 ^ t161 ^ p & ~t174 & t152 ^ (t159 ^ (t166 ^ t155) & t152) & h) & t180
                ^ (t160 ^ t165 ^ t179 ^ t169) ^ c0;
        int t186 = state.G = ~(p & t177 ^ t177) & h ^ (t178 ^ (t174 ^ t156) & t171) ^ t173 ^ state.G;
        int t187 = t121 ^ ((i0 ^ t18) & t15 | g) ^ t130 ^ state.d0;
        state.d0 = t187;
        int t188 = state.W;
        int t189 = ~t187;
        int t190 = t188 & t189;
        int t191 = ~state.N0;
        int t192 = t124 ^ t129 ^ t123 ^ o & (t15 & ~t128 ^ t85) ^ state.Z;
        state.Z = t192;
        int t193 = state.M1 ^ t192;
        int f1 = state.f;
        int t194 = state.B;
        int t195 = t194 | (f1 | t192);
        int t196 = t48 | t195;
        int t197 = ~t194;
        int t198 = t192 & ~f1;
        int t199 = t198 & t50;
        int t200 = t198 ^ t194 ^ t48;
        int t201 = t192 & ~t198;
        int t202 = t48 | t201;
        int t203 = b2 ^ (t201 ^ t194) & t50;
        int t204 = (t201 ^ t195) & t50;
        int t205 = (t194 | t198) ^ t51;
        int t206 = f1 ^ t192;
        int t207 = t206 & t197;
        int t208 = t192 & f1 ^ t207 ^ t49;
        state.H0 = t198 ^ t207;
        int t209 = t65 ^ t81;
        int t210 = t59 ^ t59 & t56 ^ t64;
        int t211 = t53 ^ t69;
        int t212 = t53 ^ t74;
        int t213 = t48 | t206 ^ t192 & t197;
        int t214 = f1 & ~t192;
        int t215 = t194 | t214;
        int t216 = f1 ^ t215;
        int t217 = t48 | t216;
        state.t0 = t216 ^ t199;
        int t218 = t214 | t192;
        int t219 = t218 & t197;
        int t220 = t219 ^ t52;
        int t221 = state.h0 = t219 ^ t196;
        int t222 = t198 & t197;
        state.G1 = t218 ^ t222 ^ (t48 | t206 ^ t219);
        state.J1 = t193 ^ (t48 | t206 ^ t214 & t197);
        int r = state.r;
        int t223 = t86 & ~(~state.b & r & ~state.z) ^ state.C0;
        int l0 = state.l0;
        int t224 = t214 ^ t222 ^ t48;
        int t225 = state.Z0 ^ (t223 | l0);
        int m = state.m;
        int t226 = t211 & t88;
        int t227 = t87 | t212;
        int t228 = t225 ^ m;
        int t229 = state.X0;
        int t230 = ~t229;
        int t231 = state.K;
        int t232 = ~t231;
        int e = state.e;
        int t233 = t228 & e;
        int u = state.u;
        int t234 = u ^ t233;
        int t235 = e ^ t228;
        int i1 = state.i1;
        int t236 = i1 ^ t228 & ~i1 | t231;
        int t237 = state.s0 ^ t233;
        int t238 = state.Q1;
        int t239 = t228 & ~t238;
        int t240 = i1 ^ t239 | t231;
        int t241 = ~u & t228 ^ state.U0;
        int t242 = state.a1 & t228 | t231;
        int t243 = ~state.z1 & t228 ^ t229;
        int t244 = ~t183;
        int t245 = i1 ^ t238 & t228;
        // The old Q1 was saved in t238 before this overwrite; t245 carries the new value into t246
        // and t373.
        state.Q1 = t245;
        int t246 = state.z0 ^ t245 | t183;
        int g0 = state.g0;
        int t247 = t241 ^ t236 ^ t246;
        int t248 = t238 ^ t228 & ~e ^ t242 ^ (t237 ^ t240 | t183);
        int t249 = t248 ^ ~t247 & g0 ^ l0;
        state.l0 = t249;
        int t250 = t55 & t56;
        int t251 = t70 ^ t80;
        int t252 = t210 ^ t227;
        int t253 = t209 ^ t226;
        int t254 = t57 ^ t63;
        int t255 = t60 ^ t73;
        int t256 = t70 ^ t250 ^ t74;
        int t257 = t75 & t66;
        int t258 = t67 ^ t76 & t66;
        int t259 = t77 ^ t250 ^ t62;
        int t260 = t251 ^ t68;
        int t261 = t65 & t66;
        int t262 = ~t249;
        int t263 = t152 & t262;
        int t264 = ~t263;
        int t265 = t172 & t264;
        int t266 = (t263 ^ t172) & t189;
        int t267 = t172 & t263 & t189;
        int t268 = t152 & t264;
        int t269 = t172 & ~t268;
        int t270 = t187 | t269;
        int t271 = t249 ^ t152;
        int t272 = t172 & t271;
        int t273 = (t271 ^ t172) & t189;
        int t274 = state.V;
        int t275 = t274 & ~(t263 ^ t172 & ~t271 ^ t190);
        int t276 = t187 | t152 ^ t172 & (t249 & t152);
        int t277 = t172 & t262;
        // The local m taken before this assignment still holds the old value used in t228.
        int t278 = state.m = t253 ^ ~t252 & t249 ^ t228;
        int t279 = t260 & t88;
        int t280 = t259 & t88;
        int t281 = t187 & t191;
        int t282 = t84 | t87;
        int t283 = t255 ^ (t87 | t257);
        int t284 = t283 ^ (t251 ^ t261 ^ t256 & t88) & t262 ^ t6;
        state.E = t284;
        int t285 = t249 | t152;
        int t286 = t285 ^ state.o1;
        int t287 = t268 ^ t269;
        int t288 = t274 & ~(t287 ^ t187 & ~t286);
        int t289 = t286 | t187;
        int t290 = t271 ^ t265;
        int t291 = t274 & (t290 ^ t187 & ~t285);
        int t292 = t172 & t249;
        int t293 = t283 ^ t249 & ~(t258 ^ t279) ^ state.A;
        state.A = t293;
        int t294 = t181 & t293;
        int t295 = state.I0 = t137 ^ t293;
        int t296 = t137 & t293;
        int t297 = ~t293;
        int t298 = t137 & t297;
        int t299 = ~t137;
        int t300 = t293 | t137;
        int t301 = t249 ^ t277;
        int t302 = t301 & t189;
        // The compound XOR folds the new terms into the existing O instead of replacing it.
        state.O ^= t254 ^ t280 ^ t249 & t282;
        int t303 = state.t1 ^ t249;
        int t304 = t249 & t171;
        int t305 = state.i = t290 ^ t270 ^ t274 & ~(t304 ^ t292)
                ^ (t61 | t263 ^ t267 ^ (t263 ^ t272 ^ (state.v1 ^ t304) & t189) & t274) ^ state.i;
        state.u1 = t304 ^ t272 ^ t266 ^ t275 ^ (t285 ^ (t172 & t304 ^ t304) & t189 ^ t288) & t66 ^ g0;
        int t306 = t152 | t304;
        int t307 = t303 ^ t281 ^ (t303 ^ t273) & t274 ^ (t61 | t277 ^ t276 ^ ~(t301 ^ (t306 ^ t172) & t189) & t274) ^ i0;
        state.i0 = t307;
        int t308 = t284 | t307;
        state.m1 = t307 ^ t308;
        int t309 = ~t284;
        int t310 = t307 & t309;
        state.p0 = t310;
        state.U0 = t307 & ~t184;
        state.b = t308;
        int t311 = t285 ^ t306 & t172;
        int t312 = ((t289 ^ t311) & t274 ^ (t287 ^ (t187 | t311))) & t66 ^ (t304 ^ t265 ^ t302 ^ t291) ^ k;
        state.k = t312;
        int t313 = t293 & t299;
        int t314 = t131 & t158;
        int t315 = t147 & t135;
        int t316 = t140 & t142;
        int t317 = ~g0;
        int t318 = t247 & t317 ^ t248 ^ state.b0;
        state.b0 = t318;
        int t319 = (t131 ^ t318) & t142;
        int t320 = t318 & t143;
        int t321 = t320 & t142;
        int t322 = t134 ^ t318 & t134;
        int t323 = t318 & t135;
        int t324 = t323 & t141;
        int t325 = t318 & t158;
        int t326 = t140 ^ t318 ^ t141;
        int t327 = t131 ^ t323;
        int t328 = t134 ^ t327 & t142 ^ t151 & (t318 ^ (t141 | t327))
                ^ (t145 ^ t325 ^ (t134 ^ t318 & t314) & t142 ^ t151 & (t325 ^ t316) | h) ^ c;
        state.c = t328;
        int t329 = t328 & ~t138;
        // j1 and a1 both receive t329. Each was read earlier in this call, so the shared value
        // reaches only the next call.
        state.j1 = t329;
        state.a1 = t329;
        int t330 = t298 & t328;
        int t331 = ~t328;
        int t332 = t295 & t331;
        int t333 = ~t313;
        int t334 = ~t312;
        int t335 = t151 & (t143 ^ t323 ^ t316);
        int t336 = t134 ^ t320;
        int t337 = t318 & t3;
        int t338 = t141 | t337;
        int t339 = t151 & ~(t131 ^ t318 & t140 ^ t146);
        int t340 = t336 ^ t141 & ~(t315 ^ t318 & t144) ^ t176 ^ (h | t321 ^ t151 & (t337 ^ t324)) ^ e;
        state.e = t340;
        state.N0 = t278 & t340;
        int t341 = t340 & t293;
        state.h1 = t341 ^ t294;
        int t342 = t340 & t297;
        int t343 = ~t342;
        int t344 = t340 & t343;
        int t345 = t181 & ~t344;
        int t346 = t181 & t343;
        int t347 = t181 & t342;
        state.r = t347;
        state.t1 = t293 ^ t347;
        state.R0 = t342 ^ t181 & t341;
        state.N1 = t293 ^ t346;
        int t348 = ~t340;
        int t349 = t181 & t348;
        state.s = t340 ^ t349;
        int t350 = t293 ^ t340;
        state.K1 = t350;
        int t351 = t322 ^ t338;
        int t352 = (t234 ^ t239 & t232) & t244;
        int t353 = t235 ^ t240;
        int t354 = t314 ^ t318;
        int t355 = t243 ^ t228 & t230 & t232;
        state.s0 = t350 ^ t346;
        state.q1 = t181 & ~t350 ^ t341;
        state.J0 = t344 ^ t181 & t350;
        int t356 = t293 | t340;
        state.c2 = t356 ^ t347;
        state.m0 = t356 ^ t345;
        state.L1 = t350 ^ t349;
        state.B0 = t356 ^ t349;
        int t357 = t348 & t293;
        state.z = t357;
        state.R1 = t181 & t357;
        state.M1 = t347 ^ t357;
        // H1 is assigned inside this expression. Its old value was used earlier in t57, and t358
        // uses the new one.
        int t358 = t181 & (state.H1 = t357 | t340);
        state.y1 = t350 ^ t358;
        state.B1 = t358 ^ t293;
        int t359 = ~t145 & t318;
        int t360 = ~h;
        int t361 = (t336 ^ (t141 | t134 ^ t359) ^ t339) & t360 ^ (t351 ^ t335) ^ state.q;
        state.q = t361;
        int t362 = ~t186 & t361;
        state.r0 = t186 ^ t362;
        int t363 = t186 ^ t361;
        state.Z0 = t361 & t186;
        int t364 = t143 ^ t359 ^ t319;
        int t365 = (t151 & t364 ^ (t354 ^ (t3 ^ t318) & t142)) & t360 ^ (t326 ^ t151 & ~t364) ^ w;
        state.w = t365;
        int t366 = t307 | t365;
        state.W = t366 ^ t310;
        int t367 = ~t307;
        state.Q0 = t366 & t367 | t284;
        int t368 = t365 & t307;
        state.o1 = t368;
        int t369 = t284 | t368;
        state.P1 = t366 ^ t369;
        state.C1 = (state.A0 = ~t368 & t307) ^ t284;
        state.q0 = t310 ^ t365;
        int t370 = t365 ^ t307;
        state.E0 = t370;
        state.D0 = t368 ^ (t284 | t370);
        state.Y0 = t366 ^ t370 & t309;
        int t371 = t365 & t367;
        state.g1 = t371 ^ t369;
        int t372 = t371 & t309;
        state.e0 = t307 ^ t372;
        state.p1 = t372;
        state.z0 = t370 ^ t372;
        int t373 = t355 ^ (t183 | t245 ^ state.K0);
        int t374 = state.X;
        int t375 = t353 ^ t352;
        int t376 = t328 & t333 & t334;
        int t377 = t293 | t298;
        int t378 = t100 ^ t95;
        int t379 = g0 & ~t373 ^ t375 ^ t374;
        state.X = t379;
        int t380 = t115 ^ (t379 | t105);
        int t381 = (t104 ^ t91 ^ t116 ^ (t117 ^ t112 | t379)) & t58;
        int t382 = ~t379;
        int t383 = t103 ^ t98 & t382 ^ (t54 | t94 ^ t114 ^ (t379 | t99)) ^ o;
        state.o = t383;
        state.w0 = t383 | t284;
        state.O1 = t308 & ~t383;
        int t384 = t113 ^ t109 ^ (t379 | t106 ^ (t101 ^ t110) & t111) ^ (t54 | t102 ^ (t379 | t107)) ^ a1;
        state.a = t384;
        int t385 = ~t384;
        state.I1 = t305 & ~(t186 & t385);
        int t386 = t185 & t385;
        // Z1, h2, o0 and V0 all get t386. h2 was read at the start, so its new value first takes
        // effect on the next call.
        state.Z1 = t386;
        state.h2 = t386;
        state.W0 = ~(state.c1 = t185 & t384) & t284;
        state.o0 = t386;
        state.v0 = t384 & t362;
        state.Y1 = t363 & t385;
        state.x1 = t386 & t284;
        int t387 = t312 | t330;
        state.V0 = t386;
        state.K = t380 ^ (t54 | t97 ^ t92 & t382) ^ t231;
        int t388 = t378 ^ t118 & t382 ^ t381 ^ b1;
        state.b1 = t388;
        int t389 = t388 & t313;
        int t390 = t328 | t313 ^ t388;
        int t391 = t388 & t137;
        int t392 = t296 ^ t391;
        int t393 = t392 & t331;
        int t394 = t377 & t388;
        int t395 = t328 | t394;
        int t396 = ~t300 & t388;
        int t397 = t389 & t331;
        int t398 = t295 ^ t396;
        state.u0 = t398;
        int t399 = (t398 ^ t332) & t334;
        int t400 = t388 & t299;
        int t401 = t295 ^ t400;
        int t402 = t328 | t137 ^ t391;
        int t403 = t388 & t298 ^ t390 | t312;
        int t404 = t312 & (t328 | t388);
        int t405 = t137 ^ t388 & ~t295;
        int t406 = t328 | t405;
        int t407 = ((t313 ^ t391) & t331 ^ t392) & t334;
        int t408 = state.C0 = t405 ^ (t328 | t400);
        int t409 = t313 ^ t396;
        int t410 = t295 ^ t388 & t297;
        state.w1 = t410;
        int t411 = (t328 | t389 ^ t293) ^ t398 ^ t376;
        int t412 = t192 ^ t219 ^ t217;
        int t413 = t206 ^ t215 ^ t213;
        int t414 = t410 ^ t402;
        int t415 = t312 | t414;
        int t416 = t410 ^ t393 | t312;
        int t417 = state.O0 = (t137 ^ t388 & t333) & t331;
        int t418 = t313 ^ t394;
        int t419 = t373 & t317 ^ t375 ^ state.J;
        state.J = t419;
        int t420 = (t203 ^ (t419 | t208)) & t5;
        int t421 = ~t419;
        int t422 = t328 ^ t329;
        int t423 = state.n0 = t224 ^ (t192 ^ t204) & t421;
        state.x0 = t200 ^ (t419 | t214);
        int t = state.t;
        int t424 = t & t421;
        state.T0 = t424;
        int t425 = t & ~t424;
        state.D1 = d | t425;
        int t426 = t194 | t425;
        int t427 = f0 & t426;
        int t428 = state.z1 = f0 & (t424 ^ t424 & t197);
        int t429 = t387 ^ (t418 ^ t406);
        int t430 = t417 ^ t403;
        int t431 = t409 ^ t416;
        int t432 = t408 ^ t415;
        int t433 = t414 ^ t404;
        int t434 = t397 ^ t399;
        int t435 = t401 ^ t395 ^ t407;
        int t436 = t420 ^ (t412 ^ t413 & t421) ^ g;
        state.g = t436;
        int t437 = t436 | t184;
        // Chained assignment: f2 and b2 end up equal. Both were read earlier through t49 and t52.
        state.f2 = state.b2 = (t184 ^ t437) & t307;
        state.W1 = t150 & ~(t307 & ~t436);
        state.X1 = t437 & t367;
        state.K0 = t307 | t437;
        int t438 = f0 & (t419 ^ t194);
        int t439 = t419 & t197;
        state.e2 = (t428 ^ (d | t ^ f0 & ~(t ^ t439))) & ~t127;
        int t440 = t423 ^ t5 & ~(t221 ^ (t419 | t220)) ^ state.F1;
        state.F1 = t440;
        int t441 = ~t440;
        state.N = t430 & t441 ^ t433 ^ t172;
        state.T = t429 ^ t411 & t441 ^ t3;
        state.X0 = t328 & t441;
        state.E1 = (t440 | t434) ^ t435 ^ t54;
        state.H = (t440 | t431) ^ t432 ^ t5;
        state.v1 = t422 & t441;
        state.y0 = (t192 ^ t202 ^ (t419 | t205)) & t5;
        // d1 is set to t419 ^ t, and t442 mixes it with the old d2 before d2 is reassigned two
        // steps later.
        int t442 = (state.d1 = t419 ^ t) ^ state.d2;
        state.U1 = t442 ^ f0;
        state.d2 = f0 | t442;
        int t443 = ~t & t419;
        state.i1 = t443;
        state.g2 = t443 ^ t194 ^ f0;
        // P0 is XORed with t443 in place, and the updated P0 feeds t444.
        int t444 = ((state.P0 ^= t443) ^ t427) & t111;
        int t445 = (state.i2 = t443 & t197) ^ t424;
        int t446 = t443 ^ t426;
        state.e1 = t444 ^ (t445 ^ f0 & ~t446);
        state.g0 = f0 & t446;
        state.k1 = (t424 ^ t439 ^ t438) & t111;
        state.n = f0 & ~t439;
        // V1 is assigned inside the expression, and A1 then becomes V1 OR f0.
        state.A1 = (state.V1 = (t194 | t419) ^ t424) | f0;
    }

}
