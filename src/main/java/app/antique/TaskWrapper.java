/*
 * One class implements several callback interfaces and chooses its behaviour from kind, a number
 * fixed by whichever constructor ran; target holds the object that kind works on. The int
 * constructor with a kind it does not name, as getInstance uses it, stores a libGDX Preferences
 * store, which getBestAntique and getFinishedLevels read. joinIntegers and splitIntegers convert
 * integer lists to and from comma-separated text. The other constructors store a Task collection,
 * a lock-holding target, a noding validator built from edges, or a listener object, and the
 * interface methods cast target to the type their kind expects.
 */
package app.antique;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzejq;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfpm;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.common.zzo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import callback.CallbackTarget;
import config.GameConfig;
import org.locationtech.jts.geomgraph.Edge;
import levelData.TimedValue;
import prefs.PrefsUtil;
import org.locationtech.jts.noding.FastNodingValidator;
import org.locationtech.jts.noding.BasicSegmentString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TaskWrapper implements zabz, th, Continuation, zzfvn, zzcan, zzeju {
    public static TaskWrapper instance = null;

    /**
     * kind selects the branch taken in zzb, zza_4, zza and the int constructor, and decides which
     * type target holds.
     */
    public final int kind;

    /**
     * Its type depends on kind, so every method that casts it needs the wrapper to come from the
     * matching constructor.
     */
    public Object target;

    public TaskWrapper(com.google.android.gms.common.api.internal.a_2 target) {
        this.kind = 3;
        this.target = target;
    }

    /**
     * Lazily builds the shared wrapper with kind 0, which falls to the default branch of the int
     * constructor and so holds the preferences named by GameConfig.prefsPrefix plus
     * "_antiqueSystem".
     */
    public static synchronized TaskWrapper getInstance() {
        if(instance == null) {
            instance = new TaskWrapper(0);
        }

        return instance;
    }

    /**
     * Needs a non-empty list. Each value is followed by a comma and the last comma is cut off, so
     * [3, 7] gives "3,7", while an empty list makes substring(0, -1) throw.
     */
    public static String joinIntegers(List<Integer> list) {
        String str = "";
        for (Integer l : list) {
            str += l + ",";
        }

        str = str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * A string without a comma is parsed as one value. Otherwise split drops trailing empty
     * pieces, so "1,2," gives [1, 2], while any other non-numeric piece makes parseInt throw
     * NumberFormatException.
     */
    public static List<Integer> splitIntegers(String str) {
        String[] strArr = new String[]{ str };
        if (str.contains(",")) {
            strArr = str.split(",");
        }

        ArrayList<Integer> arrayList = new ArrayList();

        for (String str2 : strArr) {
            arrayList.add(Integer.parseInt(str2));
        }

        return arrayList;
    }

    public TimedValue getBestAntique() {
        // bestPrice is stored into timeMillis and bestAntique into count; both default to 0.
        long j = PrefsUtil.getLong((Preferences) this.target, "bestPrice", 0);
        int i = PrefsUtil.getInteger((Preferences) this.target, "bestAntique", 0);

        TimedValue value = null;

        // Returns null unless both stored values are positive.
        if(i > 0 && j > 0) {
            value = new TimedValue();
            value.count = i;
            value.timeMillis = j;
        }

        return value;
    }

    public List<Integer> getFinishedLevels() {
        String str = PrefsUtil.getString((Preferences) this.target, "finishedLevels", "");
        // Blank or missing text returns null rather than an empty list, so callers must handle
        // null.
        if (str.trim().length() > 0) {
            return splitIntegers(str.trim());
        }
        return null;
    }

    @Override
    public Object then(Task task) {
        // Ignores the task argument and collects getResult from each task in the stored
        // collection, in its iteration order. This needs target to be that collection.
        ArrayList arrayList = new ArrayList();

        for (Task task2 : (Collection<Task>) this.target) {
            arrayList.add(task2.getResult());
        }

        return arrayList;
    }

    @Override
    public void zaa(ConnectionResult connectionResult) {
        ((com.google.android.gms.common.api.internal.a_2) this.target).r.lock();
        try {
            ((com.google.android.gms.common.api.internal.a_2) this.target).o = connectionResult;
            com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2) this.target);
        } finally {
            ((com.google.android.gms.common.api.internal.a_2) this.target).r.unlock();
        }
    }

    @Override
    public void zab(Bundle bundle) {
        ((com.google.android.gms.common.api.internal.a_2) this.target).r.lock();
        try {
            // The first bundle is kept as n itself. Later non-null bundles are merged into it with
            // putAll, and a null one leaves n as it is. The outcome o is then set to success.
            if (((com.google.android.gms.common.api.internal.a_2) this.target).n == null) {
                ((com.google.android.gms.common.api.internal.a_2) this.target).n = bundle;
            } else if (bundle != null) {
                ((com.google.android.gms.common.api.internal.a_2) this.target).n.putAll(bundle);
            }
            ((com.google.android.gms.common.api.internal.a_2) this.target).o = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2) this.target);
        } finally {
            ((com.google.android.gms.common.api.internal.a_2) this.target).r.unlock();
        }
    }

    @Override
    public void zac(int i, boolean z) {
        ((com.google.android.gms.common.api.internal.a_2) this.target).r.lock();
        try {
            // If q is already set, p is missing or p is not a success, the suspension is forwarded
            // to f and q, p and o are cleared. Otherwise q is set and j is told of the suspension.
            // The lock is released on both paths, and also before any throwable is rethrown.
            if (((com.google.android.gms.common.api.internal.a_2) this.target).q || ((com.google.android.gms.common.api.internal.a_2) this.target).p == null || !((com.google.android.gms.common.api.internal.a_2) this.target).p.isSuccess()) {
                ((com.google.android.gms.common.api.internal.a_2) this.target).q = false;
                ((com.google.android.gms.common.api.internal.a_2) this.target).f.zac(i, z);
                ((com.google.android.gms.common.api.internal.a_2) this.target).p = null;
                ((com.google.android.gms.common.api.internal.a_2) this.target).o = null;
            } else {
                ((com.google.android.gms.common.api.internal.a_2) this.target).q = true;
                ((com.google.android.gms.common.api.internal.a_2) this.target).j.onConnectionSuspended(i);
            }
            ((com.google.android.gms.common.api.internal.a_2) this.target).r.unlock();
        } catch (Throwable throwable) {
            ((com.google.android.gms.common.api.internal.a_2) this.target).r.unlock();
            throw throwable;
        }
    }

    public TaskWrapper(Collection collection, int kind) {
        this.kind = kind;

        // Kind 13 wraps each Edge in a BasicSegmentString that carries the edge as its data and
        // stores a FastNodingValidator over them; any other kind keeps the collection as given.
        if(this.kind != 13) {
            this.target = collection;
        } else {
            Collection collection2 = collection;

            List arrayList = new ArrayList();

            for (Edge entry : (Collection<Edge>) collection2) {
                arrayList.add(new BasicSegmentString(entry.getCoordinates(), entry));
            }

            this.target = new FastNodingValidator(arrayList);
        }
    }

    public TaskWrapper(CallbackTarget target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public Iterator a(zzfpm zzfpm, CharSequence charSequence) {
        return new qh(this, zzfpm, charSequence);
    }

    @Override
    public void zzb(Object obj) {
        // Kind 5 does nothing, and kind 6 passes obj to zzb on the target's a field. Every other
        // kind needs a zzejq target, whose monitor guards storing obj's zzl() in c and calling
        // zzj().
        switch (kind) {
            case 5:
                break;
            case 6:
                zzezr zzezr = (zzezr) obj;
                ((zzdxk) this.target).a.zzb(zzezr);
                return;
            default:
                synchronized ((zzejq) this.target) {
                    ((zzejq) this.target).c = ((zzcrf) obj).zzl();
                    ((zzcrf) obj).zzj();
                }
                return;
        }
    }

    public TaskWrapper(zzfok target) {
        this.kind = 8;
        this.target = target;
    }

    @Override
    public void zza_4() {
        // Kind 4 calls zzd on the target's d field; any other kind only takes and releases the
        // zzejq target's monitor.
        switch (kind) {
            case 4:
                ((zzbme) this.target).d.zzd();
                return;
            default:
                synchronized ((zzejq) this.target) {
                }
                return;
        }
    }

    public TaskWrapper(zzdxk target) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public void zza(Throwable th) {
        // Only kind 5 acts: it passes the throwable together with the stored label string to
        // zzt.zzo().zzt.
        switch (kind) {
            case 5:
                zzt.zzo().zzt(th, (String) this.target);
                return;
            default:
                return;
        }
    }

    public TaskWrapper(zzbme target) {
        this.kind = 4;
        this.target = target;
    }

    public TaskWrapper(zzo target) {
        this.kind = 9;
        this.target = target;
    }

    public TaskWrapper(zzejq target) {
        this.kind = 7;
        this.target = target;
    }

    public TaskWrapper(int num) {
        this.kind = num;

        // Kind 2 gets a ConcurrentHashMap, kind 5 a fixed label string, and kind 12 leaves target
        // null. Every other value opens the preferences named by GameConfig.prefsPrefix plus
        // "_antiqueSystem", which needs Gdx.app to be set.
        switch (this.kind) {
            case 2:
                this.target = new ConcurrentHashMap<String, Object>();
                break;
            case 5:
                this.target = "ActiveViewListener.callActiveViewJs";
                break;
            case 12:
                break;
            default:
                this.target = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_antiqueSystem", Gdx.app);
                break;
        }
    }
}
