/*
 * Wraps one `target` object whose type is fixed by `kind`, and implements many interfaces on top
 * of it. Each constructor stores its argument and stamps the matching kind. Each interface method
 * casts `target` to the type that kind implies. Kind 0, created by getInstance, keeps a
 * Texture-to-Pixmap cache for getPixmap. Kind 3 builds the shared RemoteConfigStore and may start
 * a server fetch at construction. polygonsOf uses a short-lived kind-14 instance as a JTS filter.
 */
package app.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.lorrolix.bmob.service.BmobRemoteConfigService;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLixCallback;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzby;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.internal.ads.wn;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbwp;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdvd;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgma;
import com.google.android.gms.internal.ads.zzgmi;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.drive.zzfl;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFilter;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.Polygon;

import app.ui.ButtonActor;
import app.ui.SpineActor;

import services.RemoteConfigService;
import report.Reporter;
import drive.Sink;
import tracking.Tracker;
import render.Renderer;
import org.locationtech.jts.algorithm.locate.PointOnGeometryLocator;
import org.locationtech.jts.algorithm.PointLocator;
import com.google.zxing.oned.EAN13Writer;
import app.game.RemoteConfigCallback;
import app.game.RemoteConfigStore;
import prefs.PrefsUtil;

import events.Task2;
import events.Binder2;

/**
 * A method called on an instance of the wrong kind fails with ClassCastException on `target`;
 * switch-based methods fall to their default branch instead.
 */
public class DelegatingHandler implements RemoteConfigService, Reporter, zzfvn, zzeju,wn,Sink,Binder2,Tracker,Renderer,PointOnGeometryLocator,GeometryFilter {

    /**
     * Set once per instance. 4 to 12, 14 and 15 come from the typed constructors. 1, 2, 3, 13 and
     * any other integer come from the int constructor.
     */
    public final int kind;
    /**
     * Replaced later only by bindActors and initConfig; every other method reads it through a
     * cast.
     */
    public Object target;
    //<editor-fold desc="Constructors">
    public DelegatingHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            case 2:
                break;
            case 3:{
                // initConfig must run first, because loadRemoteConfigs2 casts `target` to
                // RemoteConfigStore.
                initConfig();
                loadRemoteConfigs2();
                break;
            }
            case 13: {
                target = new EAN13Writer();
                break;
            }
            // Kind 0 and any unlisted integer get an empty HashMap, which getPixmap fills as a
            // Texture-to-Pixmap cache.
            default:{
                target = new HashMap<>();
            }
        }
    }

    /**
     * Kind 14: filter appends each Polygon it visits to this list.
     */
    public DelegatingHandler(List target) {
        this.kind = 14;
        this.target = target;
    }

    public DelegatingHandler(Geometry target) {
        kind = 15;
        this.target = target;
    }

    public DelegatingHandler(zzkz target) {
        kind = 12;
        this.target = target;
    }

    public DelegatingHandler(zzgmi target) {
        kind = 10;
        this.target = target;
    }

    public DelegatingHandler(zzfwb target) {
        kind = 6;
        this.target = target;
    }

    public DelegatingHandler(zzdvd target) {
        kind = 7;
        this.target = target;
    }

    public DelegatingHandler(zzfff target) {
        kind = 9;
        this.target = target;
    }

    public DelegatingHandler(zzfl target) {
        kind = 11;
        this.target = target;
    }

    public DelegatingHandler(zzcfb target) {
        kind = 5;
        this.target = target;
    }

    public DelegatingHandler(zzeil target) {
        kind = 8;
        this.target = target;
    }

    public DelegatingHandler(AccountChangeEventsRequest target) {
        kind = 4;
        this.target = target;
    }
    //</editor-fold>
    //<editor-fold desc="Singleton">
    public static DelegatingHandler instance = null;

    /**
     * Synchronized so two threads cannot each create an instance. The singleton is kind 0, so its
     * target is the pixmap cache map.
     */
    public static synchronized DelegatingHandler getInstance() {
        if (instance == null) {
            instance = new DelegatingHandler(0);
        }
        return instance;
    }
    //</editor-fold>
    //<editor-fold desc="Custom methods and classes">
    public static List polygonsOf(Geometry g) {
        // A lone Polygon is returned as a one-element list. A collection is walked by
        // Geometry.apply, and the kind-14 handler's filter keeps only the Polygon components. Any
        // other geometry, such as a Point or LineString, yields an empty list.
        List polys = new ArrayList();
        if (g instanceof Polygon)
            polys.add(g);
        else if (g instanceof GeometryCollection)
            g.apply(new DelegatingHandler(polys));
        return polys;
    }

    /**
     * Creates the shared RemoteConfigStore on first use. It then sets its refresh interval to 3600
     * seconds, one hour, every time, overwriting any earlier value.
     */
    public void initConfig() {
        if (RemoteConfigStore.instance == null) {
            RemoteConfigStore.instance = new RemoteConfigStore();
        }
        target = RemoteConfigStore.instance;
        ((RemoteConfigStore) target).refreshIntervalSeconds = 3600;
    }
    //</editor-fold>
    public void bindActors(Group group) {
        // Kind 1 binds the child named "buy" as a ButtonActor; every other kind binds "spine" as a
        // SpineActor. A missing child leaves `target` null, because casting null succeeds.
        switch (kind) {
            case 1:{
                target = group.findActor("buy");
                target = (ButtonActor)target;
                break;
            }
            default:{
                target = group.findActor("spine");
                target = (SpineActor)target;
            }
        }
    }
    //<editor-fold desc="Inherited methods">
    @Override
    public void deliver(Object object) {
        // Kind 11: hands the wrapped object's fields c and f to the callback's onProgress.
        zzfl progress = (zzfl) target;
        ((OpenFileCallback) object).onProgress(progress.c, progress.f);
    }

    @Override
    public void zza_4() {
        // Kind 8: clears field n while holding the same lock that zzb takes before swapping it.
        synchronized ((zzeil) target) {
            ((zzeil)target).n = null;
        }
    }

    @Override
    public Object zza(IBinder binder) throws RemoteException, IOException {
        // Kind 4: sends the wrapped request over the binder and passes the response to zzl.d
        // before returning its event list.
        AccountChangeEventsResponse response = zze
                .zzb(binder)
                .zzh((AccountChangeEventsRequest)target);
        zzl.d(response);
        return response.getEvents();
    }

    @Override
    public void filter(Geometry g) {
        // Non-polygon components are skipped, including collections, whose own members are visited
        // separately by Geometry.apply.
        if (g instanceof Polygon) {
            ((List)target).add(g);
        }
    }

    @Override
    public void loadRemoteConfigsNow2(LorroLixCallback callback) {
        // 从服务器获取
        RemoteConfigStore store = (RemoteConfigStore) target;
        Logger.info("loadRemoteConfigsNow()");
        // Fetches unconditionally, unlike loadRemoteConfigs2, and forwards the caller's callback
        // to RemoteConfigCallback.
        new BmobRemoteConfigService().loadAllRemoteConfigs(new RemoteConfigCallback(store, callback));
    }

    public void loadRemoteConfigs2() {
        RemoteConfigStore store = (RemoteConfigStore) target;
        Logger.info("loadRemoteConfigs()");
        // A missing LAST_TIME reads as 0, so the first call always fetches. Later calls fetch only
        // once the interval has passed: with 3600 seconds, elapsed time must reach 3,600,000 ms.
        long lastTime = PrefsUtil.getLong(store.prefs, "LAST_TIME", 0L);
        // 从服务器获取
        if (System.currentTimeMillis() - lastTime >= store.refreshIntervalSeconds * 1000) {
            Logger.info("loadRemoteConfigsNow()");
            new BmobRemoteConfigService().loadAllRemoteConfigs(new RemoteConfigCallback(store, null));
        }
    }

    @Override
    public String getConfigString(String key, String defaultValue) {
        // Lookup order is stored preferences, then ConfigManager properties when loaded, then
        // defaultValue. A value found earlier wins even if a later source also has the key.
        String s = PrefsUtil.getString(((RemoteConfigStore)this.target).prefs, key, null);
        if (s == null && ConfigManager.getInstance().properties != null) {
            s = (String) ConfigManager.getInstance().properties.get(key);
        }
        if (s == null) {
            s = defaultValue;
        }
        return s;
    }

    @Override
    public void zzb(Object o) {
        // Behaviour depends on kind: 5, 6, 7 and 8 have their own branches, and any other kind,
        // meant for 9, calls zzh on the wrapped object.
        switch (kind) {
            case 5:{
                new zzby(((zzcfb)this.target).getContext(), ((zzcfb)this.target).zzn().zza, (String) o).zzb();
                break;
            }
            case 6:{
                zzbwp.l.remove((zzfwb)target);
                break;
            }
            case 7:{
                zzezr event = (zzezr) o;
                // Kind 7 copies two values from the event only while the zzbbk.zzfU flag reads
                // true.
                if ((Boolean) zzba.zzc().zzb(zzbbk.zzfU)) {
                    ((zzdvd)this.target).e.zzi(event.zzb.zzb.zze);
                    ((zzdvd)this.target).e.zzj(event.zzb.zzb.zzf);
                }
                break;
            }
            case 8:{
                zzcpd ad = (zzcpd) o;
                synchronized ((zzeil) this.target) {
                    // Under the lock, the previous value of n gets zzb before the new ad replaces
                    // it and receives zzj, so the two are never active together.
                    zzcrf previous = ((zzeil)this.target).n;
                    if (previous != null) {
                        previous.zzb();
                    }
                    ((zzeil)this.target).n = ad;
                    ((zzeil)this.target).n.zzj();
                }
                break;
            }
            default: {
                ((zzfff)this.target).zzh();
            }
        }
    }

    @Override
    public void logEvent(final String appId, final String eventName, final Bundle params) {
        // TextUtils.isEmpty is true for both null and "". Such calls are dropped, after writing an
        // error through l when it is set. Otherwise a Task2 built from this handler is handed to
        // zzaz().zzp.
        if (TextUtils.isEmpty(appId)) {
            final zzfy service = ((zzkz)this.target).l;
            if (service != null) {
                service.zzay().zzd().zzb("AppId not known when logging event", "_err");
            }
            return;
        }
        ((zzkz)this.target).zzaz().zzp(new Task2(this, appId, params));
    }

    @Override
    public Object zza(String name) throws GeneralSecurityException {
        Exception exception = null;
        // Tries each provider in list order and returns the first result that does not throw. Only
        // the first failure is kept, and it becomes the cause of the final
        // GeneralSecurityException; an empty list gives a null cause.
        for (final Provider provider : (List<Provider>) zzgma.zzb("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")) {
            try {
                return ((zzgmi)this.target).zza(name, provider);
            } catch (Exception ex) {
                if (exception == null) {
                    exception = ex;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", exception);
    }

    @Override
    public void zza(Throwable th) {
        // Kind 6 does the same removal as zzb. Kind 7 parses the message with zzdvd.h and stores
        // capture group 1 as an int. Other kinds ignore the throwable.
        switch (kind) {
            case 6: {
                zzbwp.l.remove((zzfwb) target);
                break;
            }
            case 7:{
                if ((Boolean) zzba.zzc().zzb(zzbbk.zzfU)) {
                    final Matcher matcher = zzdvd.h.matcher(th.getMessage());
                    if (matcher.matches()) {
                        final String code = matcher.group(1);
                        ((zzdvd)this.target).e.zzi(Integer.parseInt(code));
                    }
                }
            }
        }
    }

    public Pixmap getPixmap(Texture texture) {
        // 从缓存Map中取出Pixmap
        Pixmap pixmap = ((Map<Texture,Pixmap>)this.target).get(texture);
        if (pixmap == null) {
            // load directly from texture data of the texture
            long startTime = System.currentTimeMillis();
            // consumePixmap needs prepared data, so unprepared data is prepared first. The timing
            // around it is only logged.
            if (!texture.getTextureData().isPrepared()) {
                texture.getTextureData().prepare();
            }
            pixmap = texture.getTextureData().consumePixmap();
            long endTime = System.currentTimeMillis();
            long used = endTime - startTime;
            Logger.info("getPixmap = " + texture + ",used=" + used);

            // 放入缓存Map中
            ((Map<Texture,Pixmap>)this.target).put(texture, pixmap);
        }
        return pixmap;
    }

    @Override
    public com.google.zxing.common.BitMatrix encodeUpcA(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> options) {
        // UPC-A is EAN-13 with a leading zero. For example, "036000291452" is encoded as
        // "0036000291452" in EAN-13 format by the kind-13 writer.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        return ((EAN13Writer)target).encode("0".concat(String.valueOf(contents)), BarcodeFormat.EAN_13, width, height, options);
    }

    @Override
    public int locate(Coordinate p) {
        // Kind 15: returns the JTS Location constant, interior, boundary or exterior, of the point
        // against the wrapped geometry.
        return new PointLocator().locate(p, (Geometry)target);
    }

    //</editor-fold>
}
