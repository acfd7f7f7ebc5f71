/*
 * Packs unrelated jobs into one class whose four untyped slots hold different objects depending on
 * the constructor, recorded in mType. The constructors build: four same-package objects in a
 * singleton (0); UI actor references (2, 3 and the int default); a pooled-list and
 * dependency-graph workspace (int default); per-cache-key request holding with cache, network
 * queue and delivery (4); an ad object builder (5); an ad show step (6); two boolean arrays (7);
 * and a spatial index over polygons (8). Each method casts the slots to what its own mode stored,
 * so calling it on a holder from another mode fails with ClassCastException.
 */
package app.constraints;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.facebook.internal.r_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.fa_2;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzaku;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzali;
import com.google.android.gms.internal.ads.zzalu;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzdex;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzevu;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzvk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Location;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.index.strtree.STRtree;

import collection.GameManager;
import org.locationtech.jts.algorithm.locate.IndexedPointInAreaLocator;
import pools.LevelGroup;
import org.locationtech.jts.index.SpatialIndex;
import tasks.TaskExecutor;

import app.ui.DecoratedLabel;
import app.ui.ButtonActor;

public class TypedHolder implements zzevt, zzdey {
    public static TypedHolder sInstance;

    public final int mType;

    //用来存储P-S-T-Q信息
    public Object mPrimary;
    public Object mSecondary;
    public Object mTertiary;
    public Object mQuaternary;




    /**
     * Synchronized so concurrent first calls create only one instance; later calls return it and
     * ignore their arguments.
     */
    public static synchronized TypedHolder getInstance(Context context, TaskExecutor taskExecutor) {
        if (sInstance == null) {
            sInstance = new TypedHolder(context, taskExecutor);
        }
        return sInstance;
    }

    //如果key不存在，放入null值
    public void ensureKey(Object key) {
        // A negative index means the key is absent; the null value makes the node exist in the
        // graph without dependencies.
        if (((GameManager<Object, Object>)mSecondary).indexOfKey(key) < 0) {
            ((GameManager<Object, Object>)mSecondary).put(key, null);
        }
    }
    //深度优先访问，按拓扑序放进result
    public void topologicalVisit(Object start, ArrayList result, HashSet visited) {
        // Already emitted nodes return at once, so a node shared by several branches appears in
        // result only once.
        if (result.contains(start)) {
            return;
        }
        // visited holds only the nodes on the current recursion path; for A depending on B and B
        // on A, visiting A adds A, visiting B adds B, and reaching A again throws.
        if (visited.contains(start)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(start);
        // Dependencies are emitted before the node itself: if A depends on B, result gets B and
        // then A.
        ArrayList nextVisit = ((GameManager<Object, ArrayList<Object>>)mSecondary).getOrDefault(start, null);
        if (nextVisit != null) {
            int size = nextVisit.size();
            for (int i = 0; i < size; i++) {
                Object obj = nextVisit.get(i);
                topologicalVisit(obj, result, visited);
            }
        }
        // Taking the node off the path keeps a later branch that reaches it again from being
        // reported as a cycle.
        visited.remove(start);
        result.add(start);
    }

    //找到合法的点
    public  Coordinate findValidRingCoordinate(LinearRing hole, Polygon poly,
                                               IndexedPointInAreaLocator fastArea)
    {
        Coordinate holeCoord0 = hole.getCoordinateN(0);

        // Exterior returns null, interior returns the vertex, and a boundary result falls through
        // to test the second vertex the same way.
        int area = fastArea.locate(holeCoord0);
        if (area == Location.EXTERIOR) {
            return null;
        }
        else if (area == Location.INTERIOR) {
            return holeCoord0;
        }

        Coordinate holeCoord1 = hole.getCoordinateN(1);
        area = fastArea.locate(holeCoord1);
        if (area == Location.EXTERIOR) {
            return null;
        }
        else if (area == Location.INTERIOR) {
            return holeCoord1;
        }

        // With both tested vertices on the boundary, the polygon shell and its other holes decide
        // the answer.
        LinearRing polyShell = poly.getExteriorRing();
        // hole doesn't touch shell, or poly has no shell: no point found
        if (polyShell.isEmpty() || ! r_2.l(hole, polyShell)) {
            return null;
        }
        // hole touches shell - try other holes
        for (int i = 0; i < poly.getNumInteriorRing(); i++) {
            LinearRing altHole = poly.getInteriorRingN(i);
            Envelope holeEnv = hole.getEnvelopeInternal();
            Envelope altHoleEnv = altHole.getEnvelopeInternal();
            if (altHoleEnv.covers(holeEnv) && r_2.l(hole, altHole))
            {
                return null;
            }
        }

        return hole.getCoordinateN(0);
    }

    //从池中取一个List，没有则新建
    public ArrayList getRecycledList() {
        // The pool in mPrimary may hand back null when empty, so a new list is made instead.
        ArrayList ret = (ArrayList)((LevelGroup)mPrimary).acquire();
        if (ret == null) ret = new ArrayList();
        return ret;
    }

    public  IndexedPointInAreaLocator getPolygonHelper(int index) {
        // The locator array gets one slot per polygon of the MultiPolygon and is filled lazily, so
        // each locator is built once on first request; index must lie within 0 to
        // getNumGeometries() - 1.
        if (((IndexedPointInAreaLocator[])mTertiary) == null)  mTertiary = new IndexedPointInAreaLocator[((MultiPolygon)mPrimary).getNumGeometries()];
        IndexedPointInAreaLocator pointInArea = ((IndexedPointInAreaLocator[])mTertiary)[index];
        if (pointInArea == null)
        {
            pointInArea = new IndexedPointInAreaLocator(((MultiPolygon)(mPrimary)).getGeometryN(index));
            ((IndexedPointInAreaLocator[])mTertiary)[index] = pointInArea;
        }
        return pointInArea;
    }


    public void bindActors(Group root) {
        // Type 2 binds the labels, decorated label and image; every other type binds the number
        // label, item group, close button and quit actor. libGDX findActor returns null for a
        // missing name, leaving that slot null.
        switch (mType) {
            case 2:
                mPrimary = (Label) root.findActor("cashsLabel");
                mSecondary = (Label) root.findActor("coinsLabel");
                mTertiary = (DecoratedLabel) root.findActor("buy");
                mQuaternary = (Image) root.findActor("img");
                return;
            default:
                mPrimary = (Label) root.findActor("numLabel");
                mSecondary = (Group) root.findActor("itemGroup");
                mTertiary = (ImageButton) root.findActor("close");
                mQuaternary = (ButtonActor) root.findActor("quit");
                return;
        }
    }

    //构建树
    public void buildIndex() {
        // Each polygon's envelope is stored with its position i, so index queries yield positions
        // usable with getPolygonHelper.
        mSecondary = new STRtree();
        for (int i = 0; i < ((MultiPolygon)mPrimary).getNumGeometries(); i++) {
            Polygon polygon = (Polygon)((MultiPolygon)mPrimary).getGeometryN(i);
            Envelope envelop = polygon.getEnvelopeInternal();
            ((SpatialIndex)mSecondary).insert(envelop, i);
        }
    }

    //清空list并放回池中
    public void refillList(ArrayList list) {
        // Clearing first ensures getRecycledList hands out empty lists.
        list.clear();
        ((LevelGroup)mPrimary).release(list);
    }
    //把同cacheKey等待中的下一个请求重新发到网络队列
    public synchronized void resendNextWaiting(zzali<?> request) {
        // For key K waiting on [R2, R3]: R2 goes to the network queue and K maps to [R3]. The key
        // stays present even with an empty list, still marking a request in flight; a null or
        // empty result leaves the key removed, so the next request for K is sent at once.
        String cacheKey = request.zzj();
        //从暂停队列中获得下一个请求
        List<zzali<?>> waitingRequests =
                ((Map<String, List<zzali<?>>>)mPrimary).remove(cacheKey);
        if (waitingRequests != null && !waitingRequests.isEmpty()) {
            if (zzalu.zzb) {
                zzalu.zzd("%d waiting requests for cacheKey=%s; resend to network",
                        waitingRequests.size(), cacheKey);
            }
            zzali<?> nextInLine = waitingRequests.remove(0);
            ((Map<String, List<zzali<?>>>)mPrimary).put(cacheKey, waitingRequests);
            synchronized (nextInLine.j) {
                nextInLine.p = this;
            }
            try
            {
                //放到网络队列中
                ((BlockingQueue<zzali<?>>)mTertiary).put(nextInLine);
            }
            catch (InterruptedException iex)
            {
                zzalu.zzb(
                        "Couldn't add request to queue. %s", iex.toString());
                // Restores the interrupt flag the exception cleared, then calls zzb on the cache
                // in mSecondary.
                Thread.currentThread().interrupt();
                ((zzaku)mSecondary).zzb();
            }
        }
    }


    //如果同cacheKey的请求正在进行，把新请求放到等待列表中
    public synchronized boolean tryHoldRequest(zzali<?> request) {
        String cacheKey = request.zzj();
        // If a request for this cacheKey is in flight, hold this one.
        if (((Map<String, List<zzali<?>>>)mPrimary).containsKey(cacheKey)) {
            List<zzali<?>> stagedRequests =
                    ((Map<String, List<zzali<?>>>)mPrimary).get(cacheKey);
            if (stagedRequests == null) {
                stagedRequests = new ArrayList<>();
            }
            request.zzm("waiting-for-response");
            stagedRequests.add(request);
            ((Map<String, List<zzali<?>>>)mPrimary).put(cacheKey, stagedRequests);
            if (zzalu.zzb) {
                zzalu.zza(
                        "Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            // True tells the caller the request is held and must not be sent now.
            return true;
        } else {
            // Insert 'null' queue for this cacheKey, indicating there is now a request in
            // flight.
            ((Map<String, List<zzali<?>>>)mPrimary).put(cacheKey, null);
            synchronized (request.j) {
                request.p = this;
            }
            if (zzalu.zzb) {
                zzalu.zza("new request, sending to network %s", cacheKey);
            }
            // False tells the caller to send this request; the null entry makes later requests for
            // the same key wait.
            return false;
        }
    }






    @Override
    public zzevt zza(zzq adSize) {
        // The three setters each reject null, fill one slot and return this for chaining; zzd
        // checks the same three slots with zzgvw.zzc before building.
        Objects.requireNonNull(adSize);
        mQuaternary = adSize;
        return this;
    }

    @Override
    public zzevt zzb(String value) {
         Objects.requireNonNull(value);
         mTertiary = value;
         return this;
    }

    @Override
    public zzevt zzc(Context context) {
        Objects.requireNonNull(context);
        mSecondary = context;
        return this;
    }

    @Override
    public zzevu zzd() {
        zzgvw.zzc((Context) mSecondary, Context.class);
        zzgvw.zzc((String) mTertiary, String.class);
        zzgvw.zzc((zzq) mQuaternary, zzq.class);
        // The y9_2 comes from the type-5 constructor.
        return new fa_2((y9_2)mPrimary, (Context)mSecondary, (String)mTertiary, (zzq)mQuaternary, null);
    }



    @Override
    public void zza(boolean immersiveMode, Context activityContext, zzcvv callback) throws zzdex {
        boolean shown;
        try {
            // Ordinals 1, 2 and 6 call zzs, zzt and zzr on the adapter with the wrapped activity
            // context; any other format counts as not shown.
            switch (((AdFormat) mTertiary).ordinal()) {
                case 1:
                    shown = ((zzbpv) mSecondary).zzs(ObjectWrapper.wrap(activityContext));
                    break;
                case 2:
                    shown = ((zzbpv) mSecondary).zzt(ObjectWrapper.wrap(activityContext));
                    break;
                case 6:
                    shown = ((zzbpv) mSecondary).zzr(ObjectWrapper.wrap(activityContext));
                    break;
                default:
                    shown = false;
                    break;
            }
        } catch (Throwable th) {
            // Any failure from the adapter becomes a zzdex, and so does a false result below, so
            // callers see one exception type.
            throw new zzdex(th);
        }
        if (!shown) {
            throw new zzdex("Adapter failed to show.");
        }
        // The object in mQuaternary runs only when non-null, the zzbbk.zzbs flag read through
        // zzba.zzc() is false, and the config's zzZ equals 2.
        if (((zzcwa)mQuaternary) != null) {
            zzbbc flag = zzbbk.zzbs;
            if (!(Boolean) zzba.zzc().zzb(flag) && ((zzezf) mPrimary).zzZ == 2) {
                ((zzcwa)mQuaternary).zza();
            }
        }
    }


    public TypedHolder(zzvk container, boolean[] originalValues) {
        mType = 7;
        mPrimary = container;
        mSecondary = originalValues;
        final int length = container.zzc;
        // Both new arrays have container.zzc entries and start all false.
        mTertiary = new boolean[length];
        mQuaternary = new boolean[length];
    }

    public TypedHolder(MultiPolygon input)
    {
        mType = 8;
        mPrimary = input;
        // The spatial index is built at once, so queries can run right after construction.
        buildIndex();
    }

    //等待请求管理用的构造函数
    public TypedHolder(zzaku cache, BlockingQueue networkQueue,
               zzakz delivery) {
        mType = 4;
        // The map starts empty, meaning no request is in flight for any cache key.
        mPrimary = new HashMap<String, List<zzali<?>>>();
        mQuaternary = delivery;
        mSecondary = cache;
        mTertiary = networkQueue;
    }


    //按类型初始化的构造函数，类型2和3不建立字段
    public TypedHolder(int type) {
        mType = type;
        switch (mType) {
            case 2:
            case 3:
                break;
            default:
                // Types 2 and 3 leave every slot null for bindActors to fill; other types get a
                // list pool, the dependency graph used by ensureKey and topologicalVisit, a list
                // and a set.
                mPrimary =  new LevelGroup<ArrayList>(10, 0);
                mSecondary =  new GameManager<Object, ArrayList<Object>>();
                mTertiary =  new ArrayList<Object>();
                mQuaternary =  new HashSet<Object>();
        }
    }

    /**
     * Used by getInstance; all four objects share the application context and executor.
     */
    public TypedHolder(final Context context, TaskExecutor taskExecutor) {
        mType = 0;
        Context appContext = context.getApplicationContext();
        mPrimary = new ExceptionFormatter(appContext, taskExecutor);
        mSecondary = new ExceptionFormatter2(appContext, taskExecutor);
        mTertiary = new ErrorLogger(appContext, taskExecutor);
        mQuaternary = new EffectUtil(appContext, taskExecutor);
    }

    public TypedHolder(final y9_2 ascensionController) {
        mType = 5;
        // Only the first slot is set here; the builder setters fill the other three before zzd.
        mPrimary = ascensionController;
    }

    public TypedHolder(zzezf config, zzbpv adapter, AdFormat format) {
        mType = 6;
        // Starts null, so the final step after a successful show is skipped until this slot is
        // set.
        mQuaternary = null;
        mPrimary = config;
        mSecondary = adapter;
        mTertiary = format;
    }





}
