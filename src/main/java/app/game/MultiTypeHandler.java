/*
 * Gathers unrelated callbacks and helpers in one class, where each constructor decides what
 * primary and secondary hold and each method casts them to what it expects. The int constructor,
 * used with 0 by the shared getInstance, puts the settings preferences into primary; setVip writes
 * to them and VipSyncManager reads them. Other constructors pair a zzbpp with a zzboe for the ad
 * load callbacks, an OpenFileRequest with its Status, a NodeFactory with a TreeMap node cache, or
 * a Polygon with its envelope. A method works only on an instance built for its role; on any other
 * instance its casts fail.
 */
package app.game;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import app.ui.DecoratedLabel;
import app.ui.SpineActor;
import app.ui.TimeProgressBar;
import app.util.Logger;
import billing.BillingServiceImpl;
import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.LorroLix;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.internal.ads.r6_2;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.zzfp;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;

import drive.OpenFileRequest;
import drive.Sink;

import org.locationtech.jts.geomgraph.NodeFactory;
import org.locationtech.jts.geomgraph.Node;
import org.locationtech.jts.operation.predicate.RectangleIntersects;

import prefs.PrefsUtil;
import services.BillingService;

/**
 * Holds two untyped slots whose meaning depends on {@code type}; each constructor sets up one role.
 */
public class MultiTypeHandler implements MediationAdLoadCallback, zzfvn, Sink, zzo {
    /**
     * Shared instance, created lazily by getInstance with type 0.
     */
    public static MultiTypeHandler instance;

    public Object primary;
    public Object secondary;
    /**
     * Set by every constructor; initActors, zza(Throwable) and zzb branch on it.
     */
    public final int type;

    /**
     * Type 6: onFailure and onSuccess report to the zzbpp in primary, and onSuccess wraps the
     * zzboe in secondary in its result.
     */
    public MultiTypeHandler(zzbpp loadCallback, zzboe adapter) {
        this.type = 6;
        this.primary = loadCallback;
        this.secondary = adapter;
    }

    /**
     * Synchronized so that concurrent first calls still create one instance. That instance keeps
     * whatever GameUserStore's settingsPrefs holds at that moment.
     */
    public static synchronized MultiTypeHandler getInstance() {
        if (instance == null) {
            instance = new MultiTypeHandler(0);
        }

        return instance;
    }

    /**
     * Cheap test first: if the polygon's envelope misses the geometry's envelope the shapes cannot
     * meet, so false is returned and RectangleIntersects, which works on a rectangular polygon,
     * runs only otherwise.
     */
    public static boolean intersectsPolygon(Polygon polygon, Geometry geometry) {
        MultiTypeHandler handler = new MultiTypeHandler(polygon);
        boolean envelopesIntersect = ((Envelope) handler.secondary).intersects(geometry.getEnvelopeInternal());
        boolean intersects = true;
        if (!envelopesIntersect) {
            return false;
        }
        return RectangleIntersects.intersects((Polygon) handler.primary, geometry);
    }

    /**
     * Type 9: reports the stored Status to the given OpenFileCallback as an error, then cancels
     * the request's callback using its listener token.
     */
    @Override
    public void deliver(Object obj) {
        OpenFileRequest request = (OpenFileRequest) this.primary;
        Status status = (Status) this.secondary;
        OpenFileCallback openFileCallback = (OpenFileCallback) obj;
        openFileCallback.onError(ApiExceptionUtil.fromStatus(status));
        request.resourceClient.cancelOpenFileCallback(request.listenerToken);
    }

    /**
     * Type 11: returns one Node per coordinate. The node is created through the NodeFactory on
     * first request and cached in the TreeMap, so later calls with a coordinate equal under
     * Coordinate's x/y ordering get the same Node.
     */
    public Node getCachedPoint(Coordinate coordinate) {
        Node node = (Node) ((Map) this.primary).get(coordinate);
        if (node == null) {
            node = ((NodeFactory) this.secondary).createNode(coordinate);
            ((Map) this.primary).put(coordinate, node);
        }
        return node;
    }

    /**
     * Reads no instance state. It returns 1 when the owned product ids include the weekly, monthly
     * or yearly product and 0 otherwise; a missing service or list gives 0. For example, a list
     * holding only the monthly produceId gives 1.
     */
    public int getOnlineVip2() {
        BillingService billingService = LorroLix.billingService;
        boolean contains = false;

        if (billingService != null) {
            // The cast assumes billingService is a BillingServiceImpl.
            List<String> list = ((BillingServiceImpl) billingService).ownedProductIds;
            if (list == null) {
                contains = false;
            } else {
                contains = list.contains(BuyCoinType.weekly.produceId) || list.contains(BuyCoinType.monthly.produceId) || list.contains(BuyCoinType.yearly.produceId);
            }
        }
        int vip = contains ? 1 : 0;
        Logger.info("getOnlineVip() - vip=" + vip);

        return vip;

    }


    /**
     * Replaces both slots with actors found by name in the group. Type 1 takes a progress bar and
     * a role actor, type 2 a content group and a "wrong" image, and any other type a "watchAd"
     * label and a "close" button. A name that findActor cannot find leaves its slot null.
     */
    public void initActors(Group group) {
        switch (this.type) {
            case 1:
                this.primary = (TimeProgressBar) group.findActor("timeProgressBar");
                this.secondary = (SpineActor) group.findActor("role");
                return;
            case 2:
                this.primary = (Group) group.findActor("contentGroup");
                this.secondary = (Image) group.findActor("wrong");
                return;
            default:
                this.primary = (DecoratedLabel) group.findActor("watchAd");
                this.secondary = (ImageButton) group.findActor("close");
                return;
        }
    }

    /**
     * For instances holding a map, such as type 11's node cache, iterates the values in the map's
     * key order.
     */
    public Iterator iterateValues() {
        return ((Map) this.primary).values().iterator();
    }

    /**
     * Writes vip into the preferences held in primary. It needs an instance from the int
     * constructor with a type other than 1, 2, 3 or 5, such as the one getInstance returns.
     */
    public void setVip(int i) {
        PrefsUtil.putInteger((Preferences) this.primary, "vip", i, true);
    }

    /**
     * Types 1, 2, 3 and 5 leave both slots null; initActors fills them for types 1 and 2. Any
     * other type, for example 0, gets the settings preferences in primary and a yyyyMMdd date
     * format in secondary.
     */
    public MultiTypeHandler(int i) {
        this.type = i;
        if (this.type != 1 && this.type != 2 && this.type != 3 && this.type != 5) {
            this.secondary = new SimpleDateFormat("yyyyMMdd");
            this.primary = GameUserStore.getInstance().settingsPrefs;
        }
    }

    /**
     * Type 6: forwards adError.zza() to the zzbpp in primary. A RemoteException from that call
     * goes to zzbzt.zzh instead of being thrown.
     */
    @Override
    public void onFailure(AdError adError) {
        try {
            ((zzbpp) this.primary).zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }


    /**
     * Type 6: a null mapper is reported through zzbpp.zze and yields null. Otherwise the mapper is
     * wrapped in a zzbpd and passed to zzbpp.zzg, and an r6_2 built from the zzboe in secondary is
     * returned, even when that call threw RemoteException.
     */
    @Override
    public Object onSuccess(Object obj) {
        r6_2 result = null;
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) obj;
        if (mapper == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzbpp) this.primary).zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
        } else {
            try {
                ((zzbpp) this.primary).zzg(new zzbpd(mapper));
            } catch (RemoteException e2) {
                zzbzt.zzh("", e2);
            }
            result = new r6_2((zzboe) this.secondary);
        }
        return result;
    }


    /**
     * Type 10: returns str's value from the map stored in the zzfp under primary's key, or null
     * when either the map or the key is absent.
     */
    @Override
    public String zza(String str) {
        Map map = (Map) ((zzfp) this.secondary).b.get((String) this.primary);
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }


    /**
     * Only type 7 acts here; it makes the same call as zzb, with null in place of a result string.
     * Other types ignore the Throwable.
     */
    @Override
    public void zza(Throwable th) {
        switch (this.type) {
            case 7:
                zzcno request = (zzcno) this.secondary;
                request.m.zza(request.l.zzd(request.j, request.k, false, (String) this.primary, null, request.k.zzd));
                break;
        }
    }


    /**
     * Type 7 passes the received string, together with primary's string, into the zzcno's call.
     * Every other type treats obj as a zzcfb and calls zzd with primary and secondary; for type 8
     * these are "sendMessageToNativeJs" and the map given at construction.
     */
    @Override
    public void zzb(Object obj) {
        switch (this.type) {
            case 7:
                String str = (String) obj;
                zzcno request = (zzcno) this.secondary;
                request.m.zza(request.l.zzd(request.j, request.k, false, (String) this.primary, str, request.k.zzd));
                return;
            default:
                ((zzcfb) obj).zzd((String) this.primary, (Map) this.secondary);
                return;
        }
    }

    public MultiTypeHandler(zzcno request, String str) {
        this.type = 7;
        this.secondary = request;
        this.primary = str;
    }

    public MultiTypeHandler(zzfp store, String str) {
        this.type = 10;
        this.secondary = store;
        this.primary = str;
    }

    /**
     * Wraps the message in an AdError with code 0 and domain "undefined", then uses the AdError
     * overload.
     */
    @Override
    public void onFailure(String str) {
        onFailure(new AdError(0, str, "undefined"));
    }

    /**
     * Type 8: a fixed name in primary and the caller's map in secondary, both consumed by zzb.
     */
    public MultiTypeHandler(Map map) {
        this.type = 8;
        this.primary = "sendMessageToNativeJs";
        this.secondary = map;
    }

    public MultiTypeHandler(OpenFileRequest request, Status status) {
        this.type = 9;
        this.primary = request;
        this.secondary = status;
    }

    /**
     * Type 4 with an androidx Fragment fills primary; the android.app.Fragment overload also uses
     * type 4 but fills secondary.
     */
    public MultiTypeHandler(Fragment fragment) {
        this.type = 4;
        this.primary = fragment;
    }

    /**
     * Type 11: an empty TreeMap node cache plus the factory that getCachedPoint uses to fill it.
     */
    public MultiTypeHandler(NodeFactory factory) {
        this.type = 11;
        this.primary = new TreeMap();
        this.secondary = factory;
    }

    public MultiTypeHandler(android.app.Fragment fragment) {
        this.type = 4;
        this.secondary = fragment;
    }

    /**
     * Type 12: the envelope is computed once here, so intersectsPolygon can compare envelopes
     * before running the full test.
     */
    public MultiTypeHandler(Polygon polygon) {
        this.type = 12;
        this.primary = polygon;
        this.secondary = polygon.getEnvelopeInternal();
    }
}
