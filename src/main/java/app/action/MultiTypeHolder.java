/*
 * Holds a numeric kind tag and two untyped slots, first and second, and implements many unrelated
 * callback, builder and geometry interfaces in one class. Each constructor sets kind and puts
 * particular objects in the slots, and the methods for that role later cast the slots back to
 * those types. Calling a method on a holder built by another constructor fails with a
 * ClassCastException or a null dereference. The roles include ad and consent callbacks, SQL
 * argument binding, running a task with a completion latch, TextView classifier lookup, scene2d
 * actor binding, and JTS helpers: collecting unique coordinates, noding with an intersection
 * check, growing an envelope from polygon segments, and indexing edges.
 */
package app.action;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.android.billingclient.api.g_2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.facebook.internal.x_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.r6_2;
import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzaao;
import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzajg;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzajp;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzalr;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzboz;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdiy;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzery;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzfc;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzas;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzbc;
import com.google.android.gms.internal.consent_sdk.zzck;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import tasks.TaskRunner;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.locationtech.jts.algorithm.RobustLineIntersector;

import org.json.JSONObject;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.TopologyException;

import app.ui2.BeginnerPackViews;
import app.callback.Piece;
import app.callback.PieceListener;
import analytics.ScopeFactory;
import org.locationtech.jts.noding.MCIndexNoder;
import org.locationtech.jts.noding.Noder;
import org.locationtech.jts.noding.NodingIntersectionFinder;
import org.locationtech.jts.noding.OrientedCoordinateArray;
import org.locationtech.jts.geom.CoordinateFilter;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.io.WKTWriter;
import text.BuilderUtils;
import org.locationtech.jts.geomgraph.Edge;
import database.SqlStatementAdapter;
import report.Reporter;
import cache.CacheConfig;

/**
 * Each instance serves the single role chosen by its constructor. toString, bindActors,
 * zzb(Object) and zza(Throwable) read kind to pick their behaviour, and the other methods rely on
 * the slot types alone.
 */
public class MultiTypeHolder implements Piece,
                                        Reporter,
                                        zzajg,
                                        zzcan,
                                        MediationAdLoadCallback,
                                        zzery,
                                        zzfvn,
                                        zzbed,
                                        zzas,
                                        ScopeFactory,
                                        Noder,
                                        CoordinateFilter {
    /**
     * Role tag set by every constructor. For example, 5 selects the Prop form in toString, 3
     * selects the direct image in bindActors, and 15, 17 and 18 select special routing in the two
     * result callbacks.
     */
    public int kind;

    /**
     * Each method casts first to the type its constructor stored there, so first holds a TextView,
     * String, zzaah, zzfc buffer, list, map or other object depending on kind.
     */
    public Object first;
    /**
     * Second plays the same role as first and may stay null. Kinds 1, 14, 20 and 25 never set it
     * in their constructors.
     */
    public Object second;
    
    /**
     * Created lazily by getInstance with kind 0, which falls to the default branch of the int
     * constructor: a HashMap in first and a HashSet in second.
     */
    public static MultiTypeHolder instance;

    /**
     * Builder step: stores the argument in second and returns this so the call can chain into
     * zzb_3.
     */
    @Override
    public zzery zza(zzern h) {
        second = h;
        return this;
    }

    @Override
    public zzerz zzb_3() {
        // Passes the value stored by zza(zzern) and its class to zzgvw.zzc before building, so
        // zza(zzern) is meant to run first. The y9_2 in first comes from the kind 14 constructor.
        zzgvw.zzc((zzern) second, zzern.class);
        return new w9_2((y9_2) first, (zzern) second, null);
    }

    /**
     * Same builder step as zza(zzern), used for the kind 20 holder that carries a zzaj.
     */
    @Override
    public zzas zza(zzbc h) {
        second = h;
        return this;
    }

    @Override
    public zzat zzb_4() {
        // Checks the zzbc stored by zza(zzbc) before building BeginnerPackViews from the zzaj in
        // first.
        zzck.zzb((zzbc) second, zzbc.class);
        return new BeginnerPackViews((zzaj) first, (zzbc) second, null);
    }

    /**
     * Looks up the extractor constructor through the zzaah in first (kind 9). A
     * ClassNotFoundException sets the flag in second, so every later call returns null at once
     * instead of retrying. Any other lookup failure becomes a RuntimeException and leaves the flag
     * unset.
     */
    public zzaao newExtractor(Object... objects){
        Constructor constructor = null;
        // Locking on the flag object means only one thread performs the lookup or reads the flag
        // at a time for this holder.
        synchronized (second) {
            if (((AtomicBoolean) second).get()) {
                return null;
            }
            
            try {
                {
                    constructor = ((zzaah) first).zza();
                }
            } catch (ClassNotFoundException e) {
                ((AtomicBoolean) second).set(true);
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating extension", e);
            }
        }
        // Null when the class was missing or zza returned null. The caller then gets null rather
        // than an exception.
        if (constructor == null) {
            return null;
        }
        try {
            // The constructor runs outside the lock with the caller's arguments. Any failure,
            // including a wrong argument count, is rethrown as IllegalStateException.
            return (zzaao) constructor.newInstance(objects);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public void zzb(zzfl zzfl, zzaar zzaar, zzajt zzajt){
        
    }

    /**
     * Kind 16 holder: delegates to the zzdiy in first, as zzb does below.
     */
    @Override
    public JSONObject zza() {
        return ((zzdiy) first).zzo();
    }

    @Override
    public JSONObject zzb() {
        return ((zzdiy) first).zzp();
    }

    @Override
    public zzg createScope(zzap zzap) {
        // Builds a new zzg from the one in first. It registers the argument under the path string
        // from the kind 21 constructor and returns that new zzg.
        zzg zza_ = ((zzg) first).zza();
        zza_.zzf((String) second, zzap);
        return zza_;
    }

    /**
     * Passes null as the view argument, so only the event reaches onTouch.
     */
    @Override
    public void zzd(MotionEvent motionEvent) {
        ((zzdiy) first).onTouch(null, motionEvent);
    }

    /**
     * Clicks the ad view in second only when the map from zzm has a non-null value for at least
     * one name in zzdhy.zza. It clicks at most once and then returns. A null map or no matching
     * name does nothing.
     */
    @Override
    public void zzc() {
        List names = zzdhy.zza;
        Map map = ((zzdiy) first).zzm();
        if (map != null) {
            for (Object str : names) {
                if (map.get((String) str) != null) {
                    ((zzdiy) first).onClick((ViewGroup) second);
                    return;
                }
            }
        }
    }

    @Override
    public void zza(zzfd zzfd) {
        // Returns unless the first byte read is 0.
        if (zzfd.zzk() != 0) {
            return;
        }

        // The top bit of the next byte must be set.
        if ((zzfd.zzk() & 0x80) == 0) {
            return;
        }

        // Skips six more bytes. The entry count is zzfd.zza() divided by 4 and rounded down, so a
        // value of 14 gives 3 entries.
        zzfd.zzG(6);
        int sectionsCount = zzfd.zza() / 4;
        for (int i = 0; i < sectionsCount; ++i) {
            // Copies each 4-byte entry into the reusable zzfc buffer from the kind 10 constructor.
            // It then reads a 16-bit program number and skips 3 bits.
            zzfd.zzA((zzfc) first, 4);
            int programNumber = ((zzfc) first).zzd(16);
            ((zzfc) first).zzl(3);
            // Program number 0 carries a 13-bit field that is skipped. Any other program number is
            // followed by a 13-bit pid.
            if (programNumber == 0) {
                ((zzfc) first).zzl(13);
            } else {
                int pid = ((zzfc) first).zzd(13);
                // Only a pid not yet in e gets a new zzajh output, and k is incremented for each
                // one added, so a repeated pid is neither replaced nor counted twice.
                if (((zzajp) second).e.get(pid) == null) {
                    zzajh programPayloadOutput =
                            new zzajh(
                                    new b2_2(
                                            (zzajp) second,
                                            pid));
                    ((zzajp) second).e.put(pid, programPayloadOutput);
                    ((zzajp) second).k++;
                }
            }
        }
        ((zzajp) second).e.remove(0);
    }

    @Override
    public void onFailure(String string) {
        // Wraps the message in an AdError with code 0 and domain "undefined", then reuses the
        // AdError overload.
        onFailure(new AdError(
                    0,
                    string,
                    "undefined"));
    }

    @Override
    public void onFailure(AdError adError) {
        // Sends the error's zza() value to the zzbpj in first. A RemoteException is only logged,
        // so nothing propagates to the caller.
        try {
            ((zzbpj) first).zzf(adError.zza());
        } catch (RemoteException remoteException) {
            zzbzt.zzh("", remoteException);
        }
    }

    @Override
    public Object onSuccess(Object o) {
        // A null ad is reported through zze and the result is null. A non-null ad is wrapped in
        // zzboz and sent through zzh, and the result is an r6_2 built from the zzboe in second.
        // RemoteExceptions are logged and do not change the returned value.
        MediationInterscrollerAd mediationInterscrollerAd = (MediationInterscrollerAd) o;
        if (mediationInterscrollerAd == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The"
                    + " onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzbpj) first).zze("Adapter returned null.");
            } catch (RemoteException remoteException) {
                zzbzt.zzh("", remoteException);
            }
            o = null;
        } else {
            try {
                ((zzbpj) first).zzh(new zzboz(mediationInterscrollerAd));
            } catch (RemoteException remoteException) {
                zzbzt.zzh("", remoteException);
            }
            o = new r6_2((zzboe) second);
        }
        return o;
    }

    /**
     * Fails the zzcal in first with a zzbmn error, then calls zzb on the zzbme in second, in that
     * order.
     */
    @Override
    public void zza_4() {
        ((zzcal) first).zze(new zzbmn("Unable to obtain a JavascriptEngine."));
        ((zzbme) second).zzb();
    }

    @Override
    public Object zza(IBinder binder) throws RemoteException, GoogleAuthException, IOException {
        // Kind 8 holder: calls zzd with the string in first and the Bundle in second on the
        // interface obtained from the binder. The reply bundle is passed to zzl.d before its
        // result is read.
        Bundle bundle = zze.zzb(binder).zzd((String) first, (Bundle) second);
        zzl.d(bundle);
        String error = bundle.getString("Error");
        // A false or missing booleanResult raises GoogleAuthException with the Error string, which
        // may be null. Success returns null.
        if (!bundle.getBoolean("booleanResult")) {
            throw new GoogleAuthException(error);
        }
        return null;
    }

    @Override
    public void filter(Coordinate p) {
        // Set.add returns true only for a coordinate not seen before, so the list in first keeps
        // the first-seen order without duplicates (kind 27 holder).
        if(((Set<Coordinate>) second).add(p)){
            ((List<Coordinate>) first).add(p);
        }
    }

    @Override
    public String toString(){
        // Only kind 5 has its own text: a Prop{name=..., value=...} string built from the two
        // strings. Every other kind falls back to Object.toString.
        switch(kind){
        
        case 5:
        {
            StringBuilder builder = android.support.v4.media.c_2.a("Prop{name='");
            BuilderUtils.appendField(builder, (String) first, '\'', ", value='");
            return builder.append((String) second).append('\'').append('}').toString();
        }
        
        default : 
        	return super.toString();
        }
    }
    
    public Coordinate[] toCoordinateArray() {
        // Converts the coordinates collected by filter. Because the array has exactly the list's
        // size, toArray fills and returns that same array.
        Coordinate[] coord = new Coordinate[(((List<Coordinate>)first).size())];
        return ((List<Coordinate>)first).toArray(coord);
    }

    @Override
    public Collection getNodedSubstrings() {
        // Returns what computeNodes last stored. For a kind 25 holder this is null until
        // computeNodes runs.
        return (Collection) second;
    }

    public TextClassifier getTextClassifier() {
        // A classifier already in second wins. Otherwise each call asks the TextView's context for
        // the TextClassificationManager and falls back to TextClassifier.NO_OP when that service
        // is unavailable. The kind 1 constructor leaves second null.
        if ((TextClassifier) second == null) {
            TextClassificationManager textClassificationManager =
                    ((TextView) first).getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return (TextClassifier) second;
    }

    public MultiTypeHolder(TextView textView) {
        kind = 1;
        
        first = textView;
        
    }

    /**
     * The values become SQL bind arguments in setListener, in array order.
     */
    public MultiTypeHolder(String type, Object[] values) {
        kind = 2;
        first = type;
        second = values;
    }

    public MultiTypeHolder(String eventName, String viewSignature) {
        kind = 5;
        
        first = eventName;
        second = viewSignature;
        
    }

    /**
     * Same kind as the values constructor, but with null values, so setListener binds nothing.
     */
    public MultiTypeHolder(String eventName) {
        kind = 2;
        
        first = eventName;
        second = null;
        
    }

    public MultiTypeHolder(g_2 result, List list) {
        kind = 6;
        
        first = list;
        second = result;
        
    }

    public MultiTypeHolder(String uriString, Bundle bundle) {
        kind = 8;
        
        first = uriString;
        second = bundle;
        
    }

    /**
     * The flag starts false and flips to true once newExtractor finds the class missing.
     */
    public MultiTypeHolder(zzaah instance) {
        kind = 9;
        
        first = instance;
        second = new AtomicBoolean(false);
        
    }

    public MultiTypeHolder(zzajp zzajp) {
        kind = 10;
        
        second = zzajp;
        // The 4-byte buffer is shared by every entry parsed in zza(zzfd), so parsing is not
        // reentrant for one holder.
        first = new zzfc(new byte[4], 4);
        
    }

    public MultiTypeHolder(String eventName, zzalr instance) {
        kind = 11;
        
        first = eventName;
        this.second = instance;
        
    }

    public MultiTypeHolder(zzcal instance, zzbme callback) {
        kind = 12;
        
        this.first = instance;
        this.second = callback;
        
    }

    public MultiTypeHolder(zzbpj instance, zzboe callback) {
        kind = 13;
        
        this.first = instance;
        this.second = callback;
        
    }

    public MultiTypeHolder(y9_2 instance) {
        kind = 14;
        
        this.first = instance;
        
    }

    /**
     * Kind 15 holder: a zzcrt in second and a delegate callback in first, used by both result
     * callbacks.
     */
    public MultiTypeHolder(zzcrt zzcrt, zzfvn instance) {
        kind = 15;
        
        this.second = zzcrt;
        this.first = instance;
        
    }

    @Override
    public void zzb(Object o) {
        // Routes a success result by kind. Kind 15 calls zzcrt.a on second and then forwards the
        // result. Kinds 17 and 18 act on the result itself. Every other kind, such as 19, reports
        // the zzfdi in first through the zzfdu in second.
        switch(kind){
        case 15:
        {
            zzcrf result = (zzcrf) o;
            zzcrt.a((zzcrt) second);
            ((zzfvn) first).zzb(result);
            return;
        }
        
        case 17:
        ((zzcfb) o).zzau((String) first, (zzbii) second);
        return;
        
        case 18:
        ((zzdsn) o).zzf();
        ((zzdtt) second).h.zzk((String) first);
        return;
        
        default:
        ((zzfdu) second).f.c.zzd((zzfdi) first);
        return;
        }
    }
    
    @Override
    public void zza(Throwable t){
        // Failures follow the same split. Kind 15 runs zzcrt.a before forwarding the error, kinds
        // 17 and 18 ignore it, and the default reports the zzfdi together with the error.
        switch(kind){
        case 15:
        zzcrt.a((zzcrt) second);
        ((zzfvn) first).zza(t);
        return;
        
        case 17:
        case 18:
        return;
        
        default:
        ((zzfdu) second).f.c.zzb((zzfdi) first, t);
        return;
        }
    }

    public MultiTypeHolder(zzdiy zzdiy, ViewGroup nativeAdView) {
        kind = 16;
        
        this.first = zzdiy;
        this.second = nativeAdView;
        
    }

    public MultiTypeHolder(String requestId, zzbii instance) {
        kind = 17;
        
        first = requestId;
        second = instance;
        
    }

    public MultiTypeHolder(zzdtt zzdtt, String requestId) {
        kind = 18;
        
        second = zzdtt;
        first = requestId;
        
    }

    public MultiTypeHolder(zzfdu zzfdu, zzfdi instance) {
        kind = 19;
        
        second = zzfdu;
        first = instance;
        
    }

    public MultiTypeHolder(zzaj instance) {
        kind = 20;
        
        first = instance;
        
    }

    /**
     * The path in second is the name createScope registers each zzap under.
     */
    public MultiTypeHolder(zzg zzg, String path) {
        kind = 21;
        
        this.first = zzg;
        this.second = path;
        
    }

    public MultiTypeHolder(CacheConfig c) {
        kind = 22;
        
        // The map in first is wrapped with Collections.synchronizedMap, so individual calls on it
        // are synchronized.
        first = Collections.synchronizedMap(new HashMap());
        second = c;
        
    }

    /**
     * Wraps another Noder. computeNodes delegates to it and then validates its output.
     */
    public MultiTypeHolder(Noder graph) {
        kind = 25;
        
        first = graph;
        
    }

    public MultiTypeHolder(Callable c){
        kind = 7;
        
        // The latch has a count of 1, so awaitCompletion blocks until it is counted down once.
        // second is assigned before the task is submitted, so the latch exists by the time the
        // task runs with this holder.
        second = new CountDownLatch(1);
        // Reading the instance makes sure the runner is initialized.
        TaskRunner h = TaskRunner.instance;
        TaskRunner. executor().execute(new FutureTask(new x_2(this, c)));
        
    }

    public MultiTypeHolder(int type) {
        
        this.kind = type;
        
        // Kinds 3 and 4 leave both slots null until bindActors fills them. Kind 23 makes only a
        // map. Kind 24 pairs a TreeMap and a list for addEntry. Kind 27 pairs a set and a list for
        // filter. Any other value, including 0 from getInstance, gets a HashMap and a HashSet.
        switch(type){
        
        case 3:
        break;
        case 4:
        break;
        case 23:
        first = new HashMap();
        second = null;
        break;
        case 24:
        second = new ArrayList();
        first = new TreeMap();
        break;
        case 27:
        second = new HashSet();
        first = new ArrayList();
        break;
        default:
        first = new HashMap();
        second = new HashSet();
        break;
        }
    }

    public void bindActors(Group parent) {
        // Kind 3 binds the "bg" and "direct" images, and every other kind binds "bg" and a "label"
        // Label. findActor returns null for a missing name, and the casts pass that null through.
        switch(kind){
        case 3:
        first = (Image) parent.findActor("bg");
        second = (Image) parent.findActor("direct");
        break;
        default:
        first = (Image) parent.findActor("bg");
        second = (Label) parent.findActor("label");
        break;
        }
    }

    public void awaitCompletion() {
        CountDownLatch latch = (CountDownLatch) second;
        // Holders without a latch return at once. The cast requires second to be a CountDownLatch
        // or null.
        if (latch == null) {
            return;
        }
        try {
            // An interrupt ends the wait early without being rethrown.
            latch.await();
        } catch (InterruptedException e) {}
    }

    /**
     * Synchronized so that concurrent first calls create only one shared instance.
     */
    public static synchronized MultiTypeHolder getInstance() {
        if (instance == null) {
        instance = new MultiTypeHolder(0);
        }
        return instance;
    }

    @Override
    public void setListener(final PieceListener listener) {
        // SQL parameter indices are 1-based, so the counter is incremented before each bind. When
        // second is null, nothing is bound. Holders built without values store null there.
        if (second != null) {
            int index = 0;
            // Each value is bound by its runtime type. Float and Double bind as double; Long,
            // Integer, Short, Byte and Boolean as long; String as string; byte[] as blob. For
            // example, {5, null, "x"} binds long 5 at 1, null at 2 and "x" at 3.
            for (Object arg : (Object[]) second) {
                ++index;
                if (arg == null) {
                    ((SqlStatementAdapter) listener).statement.bindNull(index);
                } else if (arg instanceof byte[]) {
                    ((SqlStatementAdapter) listener).statement.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    ((SqlStatementAdapter) listener).statement.bindDouble(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    ((SqlStatementAdapter) listener).statement.bindDouble(index, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    ((SqlStatementAdapter) listener).statement.bindLong(index, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    ((SqlStatementAdapter) listener).statement.bindLong(index, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    ((SqlStatementAdapter) listener).statement.bindLong(index, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    ((SqlStatementAdapter) listener).statement.bindLong(index, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    ((SqlStatementAdapter) listener).statement.bindString(index, ((String) arg));
                } else if (arg instanceof Boolean) {
                    // Boolean binding does not exist, bind as a long.
                    boolean boolValue = ((Boolean) arg).booleanValue();
                    ((SqlStatementAdapter) listener).statement.bindLong(index, boolValue ? 1L : 0L);
                } else {
                    // Any other type, such as a Character, stops binding with
                    // IllegalArgumentException, and the parameters bound before it stay bound.
                    throw new IllegalArgumentException("Cannot bind "
                        + arg
                        + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte," + " string");
                }
            }
        }
    }

    @Override
    public String getLabel(){
        
        // The label is the string in first, so this is meaningful only for holders built with a
        // string there.
        return  (String) first;
        
    }

    @Override
    public void computeNodes(Collection segements){
        ((Noder) first).computeNodes(segements);
        // The wrapped noder's output is stored first so getNodedSubstrings can return it. The
        // check then runs on that same collection.
        second = ((Noder) first).getNodedSubstrings();
        checkIntersections();
    }

    public void checkIntersections(){
        Collection edges = (Collection) second;
        // A second MCIndexNoder runs over the noded output only to drive NodingIntersectionFinder.
        // With setFindAllIntersections(false), the finder keeps just one intersection.
        RobustLineIntersector graphMessageWriter = new RobustLineIntersector();
        NodingIntersectionFinder segIntChecker =
            new NodingIntersectionFinder(graphMessageWriter);
        segIntChecker.setFindAllIntersections(false);
        MCIndexNoder graphBuilder = new MCIndexNoder();
        graphBuilder.setSegmentIntersector(segIntChecker);
        graphBuilder.computeNodes(edges);
        // True exactly when the finder recorded no intersection.
        boolean isValid = (segIntChecker.getIntersection() != null) ^ true;
        if(isValid == false){
            String msg;
            if (isValid) {
                msg = "no intersections found";
            } else {
                // The four points are the endpoints of the two intersecting segments, written as
                // WKT LINESTRINGs in the message.
                Coordinate pts[] = segIntChecker.getIntersectionSegments();
                msg = android.support.v4.media.c_2.a("found non-noded intersection between ")
                        .append(WKTWriter.toLineString(pts[0], pts[1]))
                        .append(" and ")
                        .append(WKTWriter.toLineString(pts[2], pts[3]))
                        .toString();
            }
            // The exception carries the intersection point, so callers can locate the problem.
            Coordinate h = segIntChecker.getIntersection();
            throw new TopologyException(
                msg, h
            );
        }
    }
    
    public MultiTypeHolder(Envelope e) {
        kind = 26;
        
        first = e;
        // first is the query envelope and second is a copy that expandEnvelope grows, so the query
        // itself never changes.
        second = e.copy();
    }

    public void expandEnvelope(Coordinate p0, Coordinate p1){
        // The copy is grown by both endpoints only when the segment's bounding box meets the
        // query. With query [0,1]x[0,1], segment (0.5,0.5)-(3,3) grows the copy to reach x = 3 and
        // y = 3, while (2,2)-(3,3) is ignored.
        if (((Envelope) first).intersects(p0, p1)) {
            ((Envelope) second).expandToInclude(p0);
            ((Envelope) second).expandToInclude(p1);
        }
        
    }

    public void addRing(LinearRing ring){
        if (ring.isEmpty()) {
            return;
        }
        CoordinateSequence seq = ring.getCoordinateSequence();
        // Walks consecutive coordinate pairs, so a ring of n points contributes n-1 segments.
        for (int i = 1; i < seq.size(); i++) {
            expandEnvelope(seq.getCoordinate(i - 1), seq.getCoordinate(i));
        }
    }

    public void addPolygon(Polygon poly){
        LinearRing shell = poly.getExteriorRing();
        // The shell is processed first, then each hole in index order.
        addRing(shell);
        for (int i = 0; i < poly.getNumInteriorRing(); i++) {
            LinearRing hole = poly.getInteriorRingN(i);
            addRing(hole);
        }
    }

    public void addGeometries(GeometryCollection gc){
        // Each member goes back through addGeometry, so nested collections are handled
        // recursively.
        for (int i = 0; i < gc.getNumGeometries(); i++) {
            Geometry g = gc.getGeometryN(i);
            addGeometry(g);
        }
    }

    public void addEntry(Edge e){
        ((List<Edge>) second).add(e);
        // Edges keep insertion order in the list in second. The map in first keys them by
        // OrientedCoordinateArray, which treats an array and its reverse as equal, so a later edge
        // with the same points in either direction replaces the earlier map entry, while both stay
        // in the list.
        OrientedCoordinateArray key = new OrientedCoordinateArray(e.getCoordinates());
        ( (Map<OrientedCoordinateArray, Edge>) first).put(key, e);
    }

    public void addGeometry(Geometry g){
        // Only polygons and collections contribute; other geometries are skipped.
        if (g == null || g.isEmpty()) {
            return;
        }
        if (g instanceof Polygon) {
            addPolygon((Polygon) g);
        } else if (g instanceof GeometryCollection) {
            addGeometries((GeometryCollection) g);
        }
        
    }
}
