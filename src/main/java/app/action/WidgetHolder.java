/*
 * Keeps four untyped slots whose contents depend on the kind chosen at construction. Kinds 1 to 6
 * fill the slots with actors looked up by name in a scene2d Group. Kind 10 clips a stream of
 * points against an envelope and collects the connected runs as coordinate arrays. Kind 8 gathers
 * a context, an ad unit id and an ad size before building an ActorHolder. Kind 9 forwards media
 * load events to dispatchers that it rebuilds whenever the mapped window or period changes.
 */
package app.action;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzexk;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzql;
import com.google.android.gms.internal.ads.zzqm;
import com.google.android.gms.internal.ads.zzsu;
import com.google.android.gms.internal.ads.zztc;
import com.google.android.gms.internal.ads.zzth;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.internal.ads.zztv;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Envelope;

import app.ui.DecoratedLabel;
import app.ui.NinePatchProgressBar;
import app.ui.ButtonActor;

import app.ui2.ActorHolder;

/*
    Holds four slots whose meaning depends on kind: bound scene2d actors,
    a clipped line builder, ad component inputs or media event forwarding state.
*/
public class WidgetHolder implements zzexk, zztv, zzqm {

    /**
     * Selects which role the slots play; it is final, so a holder never switches roles.
     */
    public final int kind;
    public Object slotOne;
    public Object slotTwo;
    public Object slotThree;
    public Object slotFour;

    /**
     * The parent component sits in slotOne until zzd passes it unchanged to ActorHolder.
     */
    public WidgetHolder(y9_2 parentComponent) {
        kind = 8;
        this.slotOne = parentComponent;
    }

    /**
     * slotTwo and slotThree start as dispatchers that mediaSource creates for a null argument;
     * updateEventDispatchers replaces them later. childId is the key passed back to mediaSource
     * for every mapping.
     */
    public WidgetHolder(zzsu mediaSource, Object childId) {
        kind = 9;
        slotFour = mediaSource;
        slotTwo = mediaSource.zze(null);
        slotThree = mediaSource.zzc(null);
        slotOne = childId;
    }

    /**
     * slotThree holds the previous point and slotTwo the open run. slotFour must hold a List
     * before finishLine emits a run.
     */
    public WidgetHolder(Envelope clipEnvelope) {
        kind = 10;
        slotThree = null;
        slotFour = null;
        this.slotOne = clipEnvelope;
    }

    /**
     * Kinds 1 to 7 leave every slot null for bindActors to fill. Any other value, including 0, 8,
     * 9 and 10, puts a new HashMap in each slot.
     */
    public WidgetHolder(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                break;

            case 2:
                break;

            case 3:
                break;

            case 4:
                break;

            case 5:
                break;

            case 6:
                break;

            case 7:
                break;

            default:
                this.slotOne = new HashMap<>();
                this.slotTwo = new HashMap<>();
                this.slotThree = new HashMap<>();
                this.slotFour = new HashMap<>();
                break;
        }
    }

    public void bindActors(Group group) {

        // Kind 6 and every kind outside 1 to 5 fall through to the default layout.
        switch (kind) {

            case 1:

                slotOne = (Label) group.findActor("cashsLabel");
                slotTwo = (Label) group.findActor("coinsLabel");
                slotThree = (DecoratedLabel) group.findActor("buy");
                slotFour = (Image) group.findActor("img");

                break;

            case 2:

                slotOne = (Label) group.findActor("progressLabel");
                slotTwo = (Label) group.findActor("nameLabel");
                slotThree = (Image) group.findActor("img");
                slotFour = (NinePatchProgressBar) group.findActor("progressBar");

                break;

            case 3:

                slotOne = (Label) group.findActor("numLabel");
                slotTwo = (DecoratedLabel) group.findActor("watchAd");
                slotThree = (ImageButton) group.findActor("close");
                slotFour = (ButtonActor) group.findActor("quit");

                break;

            case 4:

                slotOne = (Image) group.findActor("addLife");
                slotTwo = (Image) group.findActor("life1");
                slotThree = (Image) group.findActor("life2");
                slotFour = (Image) group.findActor("life3");

                break;

            case 5:

                slotOne = (Group) group.findActor("bottomGroup");
                slotTwo = (Group) group.findActor("contentGroup");
                slotThree = (Group) group.findActor("titleGroup");
                slotFour = (Image) group.findActor("close");

                break;

            default:

                slotOne = (Label) group.findActor("levelLabel");
                slotTwo = (Label) group.findActor("rankLabel");
                slotThree = (Image) group.findActor("rowBg");
                slotFour = (Label) group.findActor("notListedLabel");

                break;
        }

    }

    /**
     * With no previous point, a new point connects only if a run is already open. Otherwise the
     * test is whether the box spanned by the previous and new points intersects the clip envelope.
     */
    public boolean canConnect(Coordinate coordinate) {
        if (this.slotThree == null) {
            return hasPending();
        }
        return ((Envelope) slotOne).intersects((Coordinate) slotThree, coordinate);
    }

    public boolean hasPending() {
        return (CoordinateList) slotTwo != null;
    }

    /**
     * Opens a run if none exists, then moves the previous point into it. Because add is called
     * with false, a point equal to the run's last point is dropped.
     */
    public void startSegment() {
        if ((CoordinateList) slotTwo == null)
            slotTwo = new CoordinateList();
        if ((Coordinate) slotThree != null)
            ((CoordinateList) slotTwo).add((Coordinate) slotThree, false);
        slotThree = null;
    }

    /**
     * A null coordinate is ignored.
     */
    public void appendCoordinate(Coordinate coordinate) {
        if (coordinate == null) {
            return;
        }
        startSegment();
        ((CoordinateList) slotTwo).add(coordinate, false);
    }

    /**
     * Example: p1 arrives with no run open, so finishLine does nothing and p1 is kept. p2's box
     * meets the envelope, so the run becomes [p1, p2] (the second p1 is dropped as a repeat). p3's
     * box misses the envelope, so finishLine emits [p1, p2].
     */
    public void addPoint(Coordinate coordinate) {
        if (!canConnect(coordinate))
            finishLine();
        else {
            appendCoordinate((Coordinate) slotThree);
            appendCoordinate(coordinate);
        }
        // Runs in both branches, so every call makes the new point the previous point.
        slotThree = coordinate;
    }

    /**
     * Does nothing when no run is open. Otherwise it appends the held point, emits the run as an
     * array and closes it, so the next point starts a new run.
     */
    public void finishLine() {
        if ((CoordinateList) slotTwo == null) return;
        if ((Coordinate) slotThree != null) {
            ((CoordinateList) slotTwo).add((Coordinate) slotThree, false);
            slotThree = null;
        }
        final Coordinate[] finish = ((CoordinateList) slotTwo).toCoordinateArray();
        ((List) slotFour).add(finish);
        slotTwo = null;
    }

    @Override
    public zzexk zza(zzq adSize) {
        // Each setter rejects null at once and returns this so the calls can be chained.
        Objects.requireNonNull(adSize);
        this.slotFour = adSize;
        return this;
    }

    @Override
    public zzexk zzb(String adUnitId) {
        Objects.requireNonNull(adUnitId);
        this.slotThree = adUnitId;
        return this;
    }

    @Override
    public zzexk zzc(Context context) {
        Objects.requireNonNull(context);
        this.slotTwo = context;
        return this;
    }

    @Override
    public zzexl zzd() {
        // Each of the three inputs is passed to zzgvw.zzc together with its class before building.
        // slotOne is not passed to it.
        zzgvw.zzc((Context) slotTwo, Context.class);
        zzgvw.zzc((String) slotThree, String.class);
        zzgvw.zzc((zzq) slotFour, zzq.class);
        return new ActorHolder((y9_2) slotOne, (Context) slotTwo,
                (String) slotThree, (zzq) slotFour, null);
    }

    /**
     * Maps the start and end times through the source with the child key. If both are unchanged,
     * the same object is returned. If either one changes, a new zzth is built with the third
     * argument set to 0, the fifth set to null, and the mapped times.
     */
    public zzth adjustMediaLoadData(zzth mediaLoadData) {
        long mediaStartTimeMs = ((zzsu) slotFour).zzw(slotOne, mediaLoadData.zzc);
        long mediaEndTimeMs = ((zzsu) slotFour).zzw(slotOne, mediaLoadData.zzd);
        if (mediaStartTimeMs == mediaLoadData.zzc) {
            if (mediaEndTimeMs == mediaLoadData.zzd) {
                return mediaLoadData;
            }
        }
        return new zzth(1, mediaLoadData.zza,
                mediaLoadData.zzb, 0, null, mediaStartTimeMs,
                mediaEndTimeMs);
    }

    /**
     * A false result means the event must be dropped, because a non-null period had no mapping. A
     * null period stays null.
     */
    public boolean updateEventDispatchers(int i, zztl periodId) {
        zztl mediaPeriodId;
        if (periodId != null) {
            mediaPeriodId = ((zzsu) slotFour).zzx(slotOne, periodId);
            if (mediaPeriodId == null) {
                return false;
            }
        } else {
            mediaPeriodId = null;
        }
        int mappedWindowIndex = ((zzsu) slotFour).zzv(slotOne, i);
        zztu eventDispatcher = (zztu) slotTwo;
        int windowIndex = eventDispatcher.zza;
        // A dispatcher is rebuilt when its window index differs or zzfn.zzB finds its stored period differs.
        if (windowIndex != mappedWindowIndex || !zzfn.zzB(eventDispatcher.zzb, mediaPeriodId)) {
            // A dispatcher is rebuilt only when needed; an unchanged one is reused.
            slotTwo = ((zzsu) slotFour).zzf(mappedWindowIndex, mediaPeriodId);
        }
        zzql drmEventDispatcher = (zzql) slotThree;
        int drmWindowIndex = drmEventDispatcher.zza;
        // The drm dispatcher in slotThree is checked with the same rule against the same mapped
        // index and period.
        if (drmWindowIndex != mappedWindowIndex || !zzfn.zzB(drmEventDispatcher.zzb, mediaPeriodId)) {
            slotThree = ((zzsu) slotFour).zzd(mappedWindowIndex, mediaPeriodId);
        }
        // true is returned even when neither dispatcher was rebuilt.
        return true;
    }

    @Override
    public void zzaf(int i, zztl periodId, zzth mediaLoadData) {
        if (updateEventDispatchers(i, periodId)) {
            ((zztu) slotTwo).zzc(adjustMediaLoadData(mediaLoadData));
        }
    }

    @Override
    public void zzag(int i, zztl periodId, zztc loadEventInfo, zzth mediaLoadData) {
        if (updateEventDispatchers(i, periodId)) {
            ((zztu) slotTwo).zzd(loadEventInfo, adjustMediaLoadData(mediaLoadData));
        }
    }

    @Override
    public void zzah(int i, zztl periodId, zztc loadEventInfo, zzth mediaLoadData) {
        if (updateEventDispatchers(i, periodId)) {
            ((zztu) slotTwo).zze(loadEventInfo, adjustMediaLoadData(mediaLoadData));
        }
    }

    @Override
    public void zzai(int i, zztl periodId, zztc loadEventInfo, zzth mediaLoadData, IOException error, boolean wasCanceled) {
        if (updateEventDispatchers(i, periodId)) {
            ((zztu) slotTwo).zzf(loadEventInfo, adjustMediaLoadData(mediaLoadData), error, wasCanceled);
        }
    }

    @Override
    public void zzaj(int i, zztl periodId, zztc loadEventInfo, zzth mediaLoadData) {
        if (updateEventDispatchers(i, periodId)) {
            ((zztu) slotTwo).zzg(loadEventInfo, adjustMediaLoadData(mediaLoadData));
        }
    }
}
