/*
 * Plays one of several unrelated roles, chosen by the constructor through type, with data holding
 * that role's payload. The payload is a set of extra library versions, a map of per-token event
 * states, a 2 by 3 counter grid, a polygon's envelope for boundary tests, or a wrapped object
 * whose callbacks it forwards. Each method casts data to what its role stores, so it must only be
 * called on an instance built for that role. The version-set role is shared through instance.
 */
package components;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.PersistedEvents;
import com.facebook.appevents.n_2;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.events.zzn;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzdvz;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfms;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfnd;
import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfni;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzyr;
import com.google.android.gms.internal.ads.zzyx;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.locationtech.jts.geom.CoordinateSequence;

import guard.CrashGuard;

import sdk.PixmapProvider;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

import org.locationtech.jts.geomgraph.Label;

public class LibraryVersionStore implements zaj, zzcap, zzfvn, zzeju, zzfmt, kv, zzn, OnSuccessListener {
    /**
     * Shared version-set store; volatile so the double-checked creation in LibraryVersionFactory
     * publishes a fully built object.
     */
    public static volatile LibraryVersionStore instance;
    // Selects which role this instance plays; set by each constructor and decides how data is read.
    public final int type;
    /**
     * Payload whose runtime class follows type; bindActor may replace it after construction.
     */
    public Object data;

    /**
     * Each single-object constructor fixes a distinct type code and keeps its argument in data,
     * which the matching callbacks below cast back.
     */
    public LibraryVersionStore(WindowManager windowManager) {
        this.type = 10;
        this.data = windowManager;
    }

    public LibraryVersionStore(zabe zabeVar) {
        this.type = 4;
        this.data = zabeVar;
    }

    public LibraryVersionStore(zzbme zzbmeVar) {
        this.type = 5;
        this.data = zzbmeVar;
    }

    public LibraryVersionStore(zzdvz zzdvzVar) {
        this.type = 7;
        this.data = zzdvzVar;
    }

    public LibraryVersionStore(zzejn zzejnVar) {
        this.type = 8;
        this.data = zzejnVar;
    }

    public LibraryVersionStore(dh dhVar) {
        this.type = 9;
        this.data = dhVar;
    }

    public LibraryVersionStore(OnTokenCanceledListener onTokenCanceledListener) {
        this.type = 12;
        this.data = onTokenCanceledListener;
    }

    public LibraryVersionStore(String str) {
        this.type = 6;
        this.data = str;
    }

    public LibraryVersionStore(MetadataBuffer metadataBuffer) {
        this.type = 11;
        this.data = metadataBuffer;
    }

    public LibraryVersionStore(int i) {
        this.type = i;
        // Codes 1 and 2 leave data null until bindActor stores an actor.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 13) {
                        if (i != 14) {
                            // Every other code, including the 0 used by LibraryVersionFactory,
                            // gets a plain HashSet that getVersions locks on and wraps.
                            this.data = new HashSet();
                            return;
                        }
                        // Code 14 builds a 2 by 3 grid with every cell -1, the unset marker that
                        // isCellUnset and isAllUnset test and updateCounts replaces.
                        this.data = (int[][]) Array.newInstance(Integer.TYPE, 2, 3);
                        for (int i2 = 0; i2 < 2; i2++) {
                            for (int i3 = 0; i3 < 3; i3++) {
                                ((int[][]) this.data)[i2][i3] = -1;
                            }
                        }
                        return;
                    }
                    this.data = new ConcurrentHashMap();
                    return;
                }
                // Code 3 gets the HashMap from AccessTokenAppIdPair to n_2 state used by the
                // synchronized event methods.
                this.data = new HashMap();
                return;
            }
            return;
        }
    }

    /**
     * Keeps only the polygon's bounding envelope, so the boundary tests compare against the
     * rectangle's four edges, not the polygon's outline.
     */
    public LibraryVersionStore(Polygon polygon) {
        this.type = 15;
        this.data = polygon.getEnvelopeInternal();
    }

    /**
     * Tallies label locations equal to 0 or 2 for rows 0 and 1, columns 1 and 2 only. A 0 adds one
     * and a 2 adds nothing. An unset cell is overwritten rather than added to, so the -1 marker is
     * never counted. Example: an unset cell hit by 2 becomes 0, then two hits of 0 raise it to 2.
     */
    public void updateCounts(Label coinItem) {
        for (int i = 0; i < 2; i++) {
            for (int i2 = 1; i2 < 3; i2++) {
                int e = coinItem.getLocation(i, i2);
                if (e == 2 || e == 0) {
                    if (isCellUnset(i, i2)) {
                        ((int[][]) this.data)[i][i2] = e != 2 ? e == 0 ? 1 : -1 : 0;
                    } else {
                        int[] iArr = ((int[][]) this.data)[i];
                        iArr[i2] = iArr[i2] + (e != 2 ? e == 0 ? 1 : -1 : 0);
                    }
                }
            }
        }
    }

    /**
     * Role code 10: hands the wrapped WindowManager's default display to zzyx.zzb along with the
     * argument's zza.
     */
    @Override
    public void a(zzyr zzyrVar) {
        Display defaultDisplay = ((WindowManager) this.data).getDefaultDisplay();
        zzyx.zzb(zzyrVar.zza, defaultDisplay);
    }

    /**
     * Adds each persisted event to its pair's state, creating states as needed. Events of pairs
     * for which no state can be made are dropped.
     */
    public synchronized void dispatchEvents(PersistedEvents persistedEvents) {
        for (Map.Entry<AccessTokenAppIdPair, List<AppEvent>> entry : persistedEvents.entrySet()) {
            n_2 orCreateState = getOrCreateState(entry.getKey());
            if (orCreateState != null) {
                for (AppEvent appEvent : entry.getValue()) {
                    orCreateState.a(appEvent);
                }
            }
        }
    }

    /**
     * Looks up without creating, so a pair not seen yet yields null.
     */
    public synchronized n_2 getStateFor(AccessTokenAppIdPair accessTokenAppIdPair) {
        story.SectionStoryManager.checkNotNullParameter(accessTokenAppIdPair, "accessTokenAppIdPair");
        return (n_2) ((HashMap) this.data).get(accessTokenAppIdPair);
    }

    /**
     * Returns the HashMap's live key view, not a copy, so it reflects later changes to the map.
     */
    public synchronized Set<AccessTokenAppIdPair> getTokens() {
        Set<AccessTokenAppIdPair> keySet;
        HashMap hashMap = (HashMap) this.data;
        keySet = hashMap.keySet();
        story.SectionStoryManager.checkValue(keySet, "stateMap.keys");
        return keySet;
    }

    /**
     * Sums every state's c size, locking each state on its own. A state CrashGuard marks as
     * failing, or whose size read throws, adds 0. Example: states of 3 and 4 events give 7, or 3
     * if the second is failing.
     */
    public synchronized int countEvents() {
        int i = 0;
        for (n_2 state : (Collection<n_2>) ((HashMap) this.data).values()) {
            int size = 0;
            synchronized (state) {
                if (!CrashGuard.isFailing(state)) {
                    try {
                        size = state.c.size();
                    } catch (Throwable e) {
                        CrashGuard.handle(e, state);
                    }
                }
            }
            i += size;
        }
        return i;
    }

    /**
     * True only while all six cells still hold -1. updateCounts never writes column 0, so through
     * it only columns 1 and 2 can make this false.
     */
    public boolean isAllUnset() {
        for (int i = 0; i < 2; i++) {
            for (int i2 = 0; i2 < 3; i2++) {
                if (((int[][]) this.data)[i][i2] != -1) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isCellUnset(int i, int i2) {
        return ((int[][]) this.data)[i][i2] == -1;
    }

    /**
     * Returns null for an absent key; works on either map role, 3 or 13.
     */
    public Object lookup(String str) {
        return ((Map) this.data).get(str);
    }

    public synchronized n_2 getOrCreateState(AccessTokenAppIdPair accessTokenAppIdPair) {
        n_2 n_2Var = (n_2) ((HashMap) this.data).get(accessTokenAppIdPair);
        // A missing state is built only when a_2.c returns non-null for the Context from
        // PixmapProvider. Otherwise null is returned and the map stays unchanged.
        if (n_2Var == null) {
            PixmapProvider pixmapProvider = PixmapProvider.instance;
            Context context = PixmapProvider.getContext();
            com.facebook.internal.a_2 c = com.facebook.internal.a_2.c(context);
            if (c != null) {
                n_2Var = new n_2(c, AppEventsLogger.a_2.a(context));
            } else {
                n_2Var = null;
            }
        }
        if (n_2Var == null) {
            return null;
        }
        ((HashMap) this.data).put(accessTokenAppIdPair, n_2Var);
        return n_2Var;
    }

    /**
     * Type 1 stores the child named imageGroup, and every other type the child named spine,
     * replacing whatever data held. libGDX findActor gives null when no such child exists.
     */
    public void bindActor(Group group) {
        switch (this.type) {
            case 1:
                this.data = (Group) group.findActor("imageGroup");
                return;
            default:
                this.data = (app.ui.SpineActor) group.findActor("spine");
                return;
        }
    }

    /**
     * Role code 4: reports the wrapped zabe's connection state.
     */
    @Override
    public boolean isConnected() {
        return ((zabe) this.data).isConnected();
    }

    /**
     * Walks consecutive vertex pairs, reusing two Coordinate objects, and stops at the first
     * segment off the edges. Fewer than two points means no segments and a true result. With
     * envelope x 0..3, y 0..5, the path (0,0),(0,5),(3,5) passes: first along x = 0, then along y
     * = 5.
     */
    public boolean isLineOnBoundary(LineString lineString) {
        CoordinateSequence coordinateSequence = lineString.getCoordinateSequence();
        Coordinate coordinate = new Coordinate();
        Coordinate coordinate2 = new Coordinate();
        int i = 0;
        while (i < coordinateSequence.size() - 1) {
            coordinateSequence.getCoordinate(i, coordinate);
            i++;
            coordinateSequence.getCoordinate(i, coordinate2);
            if (!isSegmentOnBoundary(coordinate, coordinate2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Polygons are rejected outright, and points and lines are tested directly. Any other geometry
     * is walked as a collection whose every member must pass, recursively, so an empty collection
     * returns true.
     */
    public boolean isOnBoundary(Geometry geometry) {
        if (geometry instanceof Polygon) {
            return false;
        }
        if (geometry instanceof Point) {
            return isPointOnBoundary((Point) geometry);
        }
        if (geometry instanceof LineString) {
            return isLineOnBoundary((LineString) geometry);
        }
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            if (!isOnBoundary(geometry.getGeometryN(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares exactly, with no tolerance, and checks one axis per edge. With envelope x 0..4, y
     * 0..4, the point (0, 100) counts because its x equals minX.
     */
    public boolean isOnEnvelopeEdge(Coordinate coordinate) {
        return coordinate.x == ((Envelope) this.data).getMinX() || coordinate.x == ((Envelope) this.data).getMaxX() || coordinate.y == ((Envelope) this.data).getMinY() || coordinate.y == ((Envelope) this.data).getMaxY();
    }

    public boolean isPointOnBoundary(Point point) {
        return isOnEnvelopeEdge(point.getCoordinate());
    }

    /**
     * A zero-length segment falls back to the point test. Otherwise only a vertical segment on
     * minX or maxX, or a horizontal one on minY or maxY, qualifies; any slanted segment returns
     * false.
     */
    public boolean isSegmentOnBoundary(Coordinate coordinate, Coordinate coordinate2) {
        if (coordinate.equals(coordinate2)) {
            return isOnEnvelopeEdge(coordinate);
        }
        double d = coordinate.x;
        if (d == coordinate2.x) {
            if (d == ((Envelope) this.data).getMinX() || coordinate.x == ((Envelope) this.data).getMaxX()) {
                return true;
            }
        } else {
            double d2 = coordinate.y;
            if (d2 == coordinate2.y && (d2 == ((Envelope) this.data).getMinY() || coordinate.y == ((Envelope) this.data).getMaxY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Role code 12: ignores the result and calls the wrapped listener's onCanceled.
     */
    @Override
    public void onSuccess(Object obj) {
        Void r3 = (Void) obj;
        ((OnTokenCanceledListener) this.data).onCanceled();
    }

    /**
     * Locks the set only while wrapping it. The result is a read-only view, not a snapshot, so it
     * shows entries added later.
     */
    public Set<LibraryVersionInfo> getVersions() {
        Set<LibraryVersionInfo> unmodifiableSet;
        synchronized (((Set) this.data)) {
            unmodifiableSet = Collections.unmodifiableSet((Set) this.data);
        }
        return unmodifiableSet;
    }

    /**
     * Code 14 prints columns 1 and 2 of each row; rows {-1,2,0} and {-1,1,-1} give "A: 2,0 B:
     * 1,-1". Other types use Object's default.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 14:
                int[][] iArr = (int[][]) this.data;
                StringBuilder a = android.support.v4.media.c_2.a("A: ");
                a.append(iArr[0][1]);
                a.append(",");
                a.append(iArr[0][2]);
                a.append(" B: ");
                a.append(iArr[1][1]);
                a.append(",");
                a.append(iArr[1][2]);
                return a.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Role code 8: clears the wrapped zzejn's o under the same lock zzb holds while setting it, so
     * the two never interleave.
     */
    @Override
    public void zza_4() {
        switch (this.type) {
            case 8:
                synchronized (((zzejn) this.data)) {
                    ((zzejn) this.data).o = null;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Code 6 ignores the value, and code 7 forwards it to the wrapped zzdvz's c. Any other code,
     * under the zzejn's lock, stores it as o and calls its zzj.
     */
    @Override
    public void zzb(Object obj) {
        switch (this.type) {
            case 6:
                return;
            case 7:
                zzezr zzezrVar = (zzezr) obj;
                ((zzdvz) this.data).c.zzb(zzezrVar);
                return;
            default:
                zzddp zzddpVar = (zzddp) obj;
                synchronized (((zzejn) this.data)) {
                    ((zzejn) this.data).o = zzddpVar;
                    ((zzejn) this.data).o.zzj();
                }
                return;
        }
    }

    /**
     * Role code 9: without dh.a it only logs. Otherwise it passes a new ah object and
     * TaskCompletionSource to dh.a.zzs.
     */
    @Override
    public void zzb(zzfms zzfmsVar, zzfng zzfngVar) {
        dh dhVar = (dh) this.data;
        if (dhVar.a == null) {
            dh.c.zza("error: %s", "Play Store not found.");
            return;
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        dhVar.a.zzs(new ah(dhVar, taskCompletionSource, zzfmsVar, zzfngVar, taskCompletionSource), taskCompletionSource);
    }

    /**
     * Same delegate call as zza below, differing only in passing 1 instead of 2 to dh.a.
     */
    @Override
    public void zzc(zzfni zzfniVar, zzfng zzfngVar) {
        ((dh) this.data).a(zzfniVar, zzfngVar, 1);
    }

    @Override
    public void zza(zzfni zzfniVar, zzfng zzfngVar) {
        ((dh) this.data).a(zzfniVar, zzfngVar, 2);
    }

    /**
     * Role code 5: logs, then calls zzd on the wrapped zzbme's d, ignoring the argument.
     */
    @Override
    public void zza(Object obj) {
        zzbml zzbmlVar = (zzbml) obj;
        zze.zza("Releasing engine reference.");
        ((zzbme) this.data).d.zzd();
    }

    /**
     * Code 6 reports the throwable through zzt.zzo().zzu, tagged with the stored string; other
     * codes ignore it.
     */
    @Override
    public void zza(Throwable th) {
        switch (this.type) {
            case 6:
                zzt.zzo().zzu(th, (String) this.data);
                return;
            default:
                return;
        }
    }

    /**
     * Three outcomes. With no dh.a it only logs. With a null zzg it logs and sends the callback a
     * zzfnf built with 8160. Otherwise it hands an ah object to zzs, as zzb does.
     */
    @Override
    public void zzd(zzfnd zzfndVar, zzfng zzfngVar) {
        dh dhVar = (dh) this.data;
        if (dhVar.a == null) {
            dh.c.zza("error: %s", "Play Store not found.");
        } else if (zzfndVar.zzg() == null) {
            dh.c.zza("Failed to convert OverlayDisplayShowRequest when to create a new session: appId cannot be null.");
            zzfne zzc = zzfnf.zzc();
            zzc.zzb(8160);
            zzfngVar.zza(zzc.zzc());
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            dhVar.a.zzs(new ah(dhVar, taskCompletionSource, zzfndVar, zzfngVar, taskCompletionSource), taskCompletionSource);
        }
    }
}
