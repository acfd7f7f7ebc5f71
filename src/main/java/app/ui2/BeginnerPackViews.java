/*
 * Plays three roles chosen by its constructor and recorded in variant, each reusing the same
 * untyped Object fields for different values. The int constructor serves actor binding, where
 * bindActors fills one of five named layouts. The y9_2 and zzaj constructors serve the zzdfl and
 * zzat interfaces, filling fields through chained setters or wiring them all at once. The overlay
 * constructor serves geometry input: addGeometry turns geometries into labelled segment strings in
 * a list, and nodeEdges then nodes that list and keeps the usable edges.
 */
package app.ui2;

import android.app.Application;

import org.locationtech.jts.algorithm.Orientation;
import app.bridge.MultiHolder;
import app.consent.ConfigHolder;
import app.consent.SharedConstants;
import org.locationtech.jts.geom.CoordinateArrays;
import org.locationtech.jts.noding.SinglePassNoder;
import org.locationtech.jts.noding.Noder;
import org.locationtech.jts.noding.MCIndexNoder;
import org.locationtech.jts.noding.NodedSegmentString;
import org.locationtech.jts.noding.IntersectionAdder;
import org.locationtech.jts.noding.SegmentString;
import org.locationtech.jts.operation.overlayng.RingClipper;
import app.overlay.EdgeData;
import app.overlay.ResultEdge;
import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.noding.snapround.SnapRoundingNoder;
import app.action.MultiTypeHolder;
import app.action.WidgetHolder;
import app.ui.ButtonActor;
import app.ui.NinePatchProgressBar;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.t9_2;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.consent_sdk.zzac;
import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzak;
import com.google.android.gms.internal.consent_sdk.zzam;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzar;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbc;
import com.google.android.gms.internal.consent_sdk.zzbh;
import com.google.android.gms.internal.consent_sdk.zzbj;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcf;
import com.google.android.gms.internal.consent_sdk.zzcg;
import com.google.android.gms.internal.consent_sdk.zzci;
import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.consent_sdk.zzh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;

public class BeginnerPackViews implements zzdfl, zzat {
    /**
     * 5 and 6 come from the y9_2 and zzaj constructors and 7 from the overlay one; the int
     * constructor stores any value, which bindActors reads as layout 0 to 3 or its default.
     */
    public final int variant;
    public Object primaryObject;
    public Object secondaryObject;
    public Object noder;
    /**
     * Overlay role: the Envelope inputs are tested against, null by default so nothing is
     * rejected. It must be set whenever clipFilter or clipChainer is, because clipRing and
     * shouldClipLine then call covers on it.
     */
    public Object clipEnvelope;
    public Object clipFilter;
    public Object clipChainer;
    public Object usedFlags;

    @Override
    public zzdfm zzh() {
        // Passes each of the four fields set by zze, zzf, zzd and zzc to zzgvw.zzc with its class,
        // then builds a t9_2 from them, primaryObject, secondaryObject and noder as set by zzb and
        // zza, four fresh objects, zzeft.zza() and two nulls.
        zzgvw.zzc((zzdav) clipEnvelope, zzdav.class);
        zzgvw.zzc((zzcus) clipFilter, zzcus.class);
        zzgvw.zzc((zzdfh) clipChainer, zzdfh.class);
        zzgvw.zzc((zzcpa) usedFlags, zzcpa.class);
        return new t9_2((y9_2) this.primaryObject, (zzcpa) this.usedFlags, (zzdfh) this.clipChainer, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), (zzdav) this.clipEnvelope, (zzcus) this.clipFilter, zzeft.zza(), null, (zzexa) this.secondaryObject, (zzewd) this.noder, null);
    }

    public BeginnerPackViews(y9_2 y9_2) {
        this.variant = 5;
        this.primaryObject = y9_2;
    }

    /**
     * Wires everything at once from the zzaj's c, d, e, j and k fields and the zzbc: noder and
     * clipEnvelope wrap those inputs, clipChainer holds a zzbn, usedFlags a zzbh built over it,
     * and secondaryObject refers to this object.
     */
    public BeginnerPackViews(zzaj zzaj, zzbc zzbc, MultiHolder multiHolder) {
        this.variant = 6;
        this.secondaryObject = this;
        this.primaryObject = zzaj;
        this.noder = zzcg.zza(new zzbj(zzaj.c));
        this.clipEnvelope = zzci.zza(zzbc);
        zzcf<zzay> zzcf1 = new zzcf<>();
        // Made empty before zzbn takes it, because the zzaz chain later given with it to zzcf.zza
        // needs zzbh, which needs zzbn; creating it first breaks that cycle.
        this.clipFilter = zzcf1;
        zzaj zzaj2 = (zzaj) this.primaryObject;
        zzcl<Application> zzcl1 = zzaj2.c;
        zzcl zzcl2 = (zzcl) this.noder;
        zzap zza = SharedConstants.INSTANCE;
        zzar zza2 = ConfigHolder.INSTANCE;
        zzcl<zzh> zzcl3 = zzaj2.j;
        zzcl<zzak> zzcl4 = zzaj2.k;
        zzcl<zzam> zzcl5 = zzaj2.d;
        zzbn zzbn = new zzbn(zzcl1, zzcl2, zza, zza2, zzcl3, zzcl4, zzcf1, zzcl5);
        this.clipChainer = zzbn;
        zzbh zzbh = new zzbh((zzcl) this.noder, zza, zzbn);
        this.usedFlags = zzbh;
        zzcl zzcl6 = (zzcl) this.clipFilter;
        zzaj zzaj3 = (zzaj) this.primaryObject;
        zzcl<Application> zzcl7 = zzaj3.c;
        zzcl<zzac> zzcl8 = zzaj3.e;
        zzcl zzcl9 = (zzcl) this.noder;
        zzcl<zzam> zzcl10 = zzaj3.d;
        zzcl zzcl11 = (zzcl) this.clipEnvelope;
        zzcf.zza(zzcl6, zzcg.zza(new zzaz(zzcl7, zzcl8, zzcl9, zzcl10, zzcl11, zzbh)));
    }

    public BeginnerPackViews(int i) {
        this.variant = i;
    }

    /**
     * Each layout fetches seven names with Group.findActor, which returns null for a missing name;
     * a found actor of another class makes its cast throw. Field classes vary by layout: usedFlags
     * is an ImageButton in 0 and 1, a Label in 2, an Image in 3 and a NinePatchProgressBar
     * otherwise.
     */
    public void bindActors(Group group) {
        switch (this.variant) {
            case 0:
                this.primaryObject = (Group) group.findActor("music");
                this.secondaryObject = (Group) group.findActor("quit");
                this.noder = (Group) group.findActor("retry");
                this.clipEnvelope = (Group) group.findActor("sound");
                this.clipFilter = (Image) group.findActor("switchMusic");
                this.clipChainer = (Image) group.findActor("switchSound");
                this.usedFlags = (ImageButton) group.findActor("close");
                return;
            case 1:
                this.primaryObject = (Group) group.findActor("hintByAdGroup");
                this.secondaryObject = (Group) group.findActor("hintByCoinGroup");
                this.noder = (Group) group.findActor("rotateGroup");
                this.clipFilter = (Image) group.findActor("priceTagImg");
                this.usedFlags = (ImageButton) group.findActor("hintByAd");
                this.clipEnvelope = (ImageButton) group.findActor("hintByCoin");
                this.clipChainer = (ImageButton) group.findActor("rotate");
                return;
            case 2:
                this.secondaryObject = (ButtonActor) group.findActor("buy");
                this.noder = (Label) group.findActor("infoLabel");
                this.clipEnvelope = (Label) group.findActor("numLabel");
                this.usedFlags = (Label) group.findActor("origPriceLabel");
                this.primaryObject = (Group) group.findActor("tagGroup");
                this.clipFilter = (Image) group.findActor("close");
                this.clipChainer = (Image) group.findActor("loading");
                return;
            case 3:
                this.noder = (Label) group.findActor("infoLabel");
                this.clipEnvelope = (Label) group.findActor("numLabel");
                this.primaryObject = (Group) group.findActor("circleProgressGroup");
                this.secondaryObject = (Group) group.findActor("infoGroup");
                this.clipFilter = (Image) group.findActor("currSelectBg");
                this.clipChainer = (Image) group.findActor("progressBg");
                this.usedFlags = (Image) group.findActor("star");
                return;
            default:
                this.secondaryObject = (Label) group.findActor("progressLabel");
                this.noder = (Label) group.findActor("nameLabel");
                this.primaryObject = (Group) group.findActor("progressGroup");
                this.clipFilter = (Image) group.findActor("failed");
                this.clipChainer = (Image) group.findActor("head");
                this.clipEnvelope = (Image) group.findActor("succeed");
                this.usedFlags = (NinePatchProgressBar) group.findActor("progressBar");
                return;
        }
    }

    /**
     * Starts with an empty edge list, a two-slot usedFlags and no clip envelope or clippers, so
     * until those are assigned nothing is rejected or clipped. A null geometryGraph leaves the
     * choice of noder to getNoder.
     */
    public BeginnerPackViews(PrecisionModel precisionModel, Noder geometryGraph) {
        this.variant = 7;
        this.secondaryObject = new ArrayList<>();
        this.clipEnvelope = null;
        this.usedFlags = new boolean[2];
        this.primaryObject = precisionModel;
        this.noder = geometryGraph;
    }

    /**
     * This setter and the five after it store their argument and return this for chaining; a
     * repeated call overwrites the earlier value.
     */
    @Override
    public zzdfl zze(zzdav zzdav) {
        this.clipEnvelope = zzdav;
        return this;
    }

    @Override
    public zzdfl zzf(zzcus zzcus) {
        this.clipFilter = zzcus;
        return this;
    }

    @Override
    public zzdfl zzd(zzdfh zzdfh) {
        this.clipChainer = zzdfh;
        return this;
    }

    @Override
    public zzdfl zzc(zzcpa zzcpa) {
        this.usedFlags = zzcpa;
        return this;
    }

    @Override
    public zzcuo zzb(zzexa zzexa) {
        this.secondaryObject = zzexa;
        return this;
    }

    @Override
    public zzcuo zza(zzewd zzewd) {
        this.noder = zzewd;
        return this;
    }

    /**
     * Nodes the list, normally the one addEdge filled, then filters the pieces. The noder is held
     * in a local because getNoder may build a new one on each call, and the pieces must come from
     * the instance that ran computeNodes.
     */
    public List<ResultEdge> nodeEdges(List<NodedSegmentString> list) {
        Noder noder = getNoder();
        noder.computeNodes(list);
        return collectValidEdges(noder.getNodedSubstrings());
    }

    /**
     * An explicit noder wins. Otherwise a null or floating precision model gets a fresh
     * MCIndexNoder that adds intersections through a RobustLineIntersector, wrapped in a
     * MultiTypeHolder, while a fixed model, for example scale 1000, gets a SnapRoundingNoder for
     * it. The choice is not stored.
     */
    public Noder getNoder() {
        Noder geometryGraph = (Noder) this.noder;
        if (geometryGraph != null) {
            return geometryGraph;
        }
        if (this.primaryObject == null || ((PrecisionModel) this.primaryObject).isFloating()) {
            SinglePassNoder nodeBuilder = new MCIndexNoder();
            RobustLineIntersector intersectionAdder = new RobustLineIntersector();
            nodeBuilder.setSegmentIntersector(new IntersectionAdder(intersectionAdder));
            return new MultiTypeHolder(nodeBuilder);
        }
        return new SnapRoundingNoder((PrecisionModel) this.primaryObject);
    }

    /**
     * For example, (0,0),(0,0),(1,1) fails the first-pair test, (0,0),(1,1),(1,1) fails the
     * last-pair test, and (0,0),(1,1) is kept. The last-pair test needs more than two points
     * because the first-pair test already covers two. Every piece must carry the EdgeData that
     * addEdge attached.
     */
    public List<ResultEdge> collectValidEdges(Collection<SegmentString> collection) {
        List<ResultEdge> arrayList = new ArrayList<>();
        for (SegmentString segmentString : collection) {
            Coordinate[] coordinates = segmentString.getCoordinates();
            // Skips edges that are too short or have a repeated point at either end
            if (!(coordinates.length < 2 || coordinates[0].equals2D(coordinates[1]) || (coordinates.length > 2 && coordinates[coordinates.length - 1].equals2D(coordinates[coordinates.length - 2])))) {
                // Records that this edge's input index survived; usedFlags has two slots, so an
                // index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
                EdgeData edgeData = (EdgeData) segmentString.getData();
                ((boolean[]) this.usedFlags)[edgeData.index] = true;
                arrayList.add(new ResultEdge(segmentString.getCoordinates(), edgeData));
            }
        }
        return arrayList;
    }

    /**
     * Valid only in the variant 6 role, where clipFilter holds the zzcf from that constructor;
     * returns that object's zzb cast to zzay.
     */
    @Override
    public zzay zza() {
        return (zzay) ((zzcl) this.clipFilter).zzb();
    }

    /**
     * Skips null, empty and clip-disjoint input, then dispatches by class. MultiLineString and
     * MultiPolygon extend GeometryCollection in JTS, so they are tested before it, and a
     * LinearRing, being a LineString, is added as an open path. A Point matches no branch and is
     * ignored, as are the points of a MultiPoint on the mixed-dimension path.
     */
    public void addGeometry(Geometry geometry, int i) {
        if (!(geometry == null || geometry.isEmpty() || isDisjointFromClip(geometry.getEnvelopeInternal()))) {
            if (geometry instanceof Polygon) {
                addPolygon((Polygon) geometry, i);
            } else if (geometry instanceof LineString) {
                addLineString((LineString) geometry, i);
            } else if (geometry instanceof MultiLineString) {
                addCollection((MultiLineString) geometry, i);
            } else if (geometry instanceof MultiPolygon) {
                addCollection((MultiPolygon) geometry, i);
            } else if (geometry instanceof GeometryCollection) {
                addMixedDimensionCollection((GeometryCollection) geometry, i, geometry.getDimension());
            }
        }
    }

    public void addCollection(GeometryCollection geometryCollection, int i) {
        for (int i2 = 0; i2 < geometryCollection.getNumGeometries(); i2++) {
            addGeometry(geometryCollection.getGeometryN(i2), i);
        }
    }

    /**
     * Members must all match the collection's dimension, which is its highest member dimension:
     * with a Polygon and a LineString it is 2, so the LineString throws IllegalArgumentException
     * after any members before it were already added.
     */
    public void addMixedDimensionCollection(GeometryCollection geometryCollection, int i, int i2) {
        for (int i3 = 0; i3 < geometryCollection.getNumGeometries(); i3++) {
            Geometry geometryN = geometryCollection.getGeometryN(i3);
            if (geometryN.getDimension() != i2) {
                throw new IllegalArgumentException("Overlay input is mixed-dimension");
            }
            addGeometry(geometryN, i);
        }
    }

    public void addPolygon(Polygon polygon, int i) {
        addRing(polygon.getExteriorRing(), false, i);
        for (int i2 = 0; i2 < polygon.getNumInteriorRing(); i2++) {
            addRing(polygon.getInteriorRingN(i2), true, i);
        }
    }

    /**
     * Repeats the empty and disjoint tests for direct callers. Lines that shouldClipLine accepts
     * are split by clipLine and each section is added; other lines lose consecutive repeated
     * points first, so (0,0),(0,0),(2,0) becomes a two-point path.
     */
    public void addLineString(LineString lineString, int i) {
        if (!lineString.isEmpty()) {
            if (!isDisjointFromClip(lineString.getEnvelopeInternal())) {
                if (shouldClipLine(lineString)) {
                    for (Coordinate[] section : clipLine(lineString)) {
                        addPath(section, i);
                    }
                    return;
                }
                addPath(CoordinateArrays.removeRepeatedPoints(lineString.getCoordinates()), i);
            }
        }
    }

    public void addPath(Coordinate[] coordinateArr, int i) {
        if (coordinateArr.length >= 2) {
            addEdge(coordinateArr, new EdgeData(i));
        }
    }

    /**
     * The direction value follows the original ring's orientation: a clockwise shell or a
     * counter-clockwise hole gives 1, otherwise -1. For example, a counter-clockwise shell has
     * counterClockwise true and forward false, so it gets -1. A ring clipped to fewer than two
     * points adds nothing.
     */
    public void addRing(LinearRing linearRing, boolean isHole, int i) {
        if (!linearRing.isEmpty()) {
            if (!isDisjointFromClip(linearRing.getEnvelopeInternal())) {
                Coordinate[] clipRing = clipRing(linearRing);
                int i2 = -1;
                if (clipRing.length >= 2) {
                    boolean counterClockwise = Orientation.isCCW(linearRing.getCoordinateSequence());
                    boolean forward = !isHole ? !counterClockwise : counterClockwise;
                    if (forward) {
                        i2 = 1;
                    }
                    addEdge(clipRing, new EdgeData(i, i2, isHole));
                }
            }
        }
    }

    public void addEdge(Coordinate[] coordinateArr, EdgeData edgeData) {
        ((List) this.secondaryObject).add(new NodedSegmentString(coordinateArr, edgeData));
    }

    public boolean isDisjointFromClip(Envelope envelope) {
        Envelope envelope2 = (Envelope) this.clipEnvelope;
        return envelope2 != null && envelope2.disjoint(envelope);
    }

    /**
     * Clips only when a RingClipper is set and the clip envelope does not cover the ring;
     * otherwise the ring's coordinates just lose consecutive repeats.
     */
    public Coordinate[] clipRing(LinearRing linearRing) {
        Coordinate[] coordinates = linearRing.getCoordinates();
        Envelope envelopeInternal = linearRing.getEnvelopeInternal();
        if (!((RingClipper) this.clipFilter == null || ((Envelope) this.clipEnvelope).covers(envelopeInternal))) {
            return ((RingClipper) this.clipFilter).clip(coordinates);
        }
        return CoordinateArrays.removeRepeatedPoints(linearRing.getCoordinates());
    }

    /**
     * Clipping needs a WidgetHolder, more than 20 coordinates and an envelope that does not cover
     * the line: 21 points reaching outside are clipped, but 20 are added whole wherever they lie.
     */
    public boolean shouldClipLine(LineString lineString) {
        Coordinate[] coordinates = lineString.getCoordinates();
        if (((WidgetHolder) this.clipChainer) == null) {
            return false;
        }
        if (coordinates.length <= 20) {
            return false;
        }
        Envelope envelopeInternal = lineString.getEnvelopeInternal();
        return !((Envelope) this.clipEnvelope).covers(envelopeInternal);
    }

    /**
     * Reuses the single WidgetHolder: slotTwo and slotThree are cleared and slotFour gets a new
     * list so no earlier line's output leaks in, so calls must not overlap. Each point is tested
     * against the holder's own envelope in slotOne, not clipEnvelope, and goes to appendCoordinate
     * when inside or addPoint when outside; finishLine runs after the last point.
     */
    public List<Coordinate[]> clipLine(LineString lineString) {
        Coordinate[] coordinates = lineString.getCoordinates();
        WidgetHolder widgetHolder = (WidgetHolder) this.clipChainer;
        widgetHolder.slotThree = null;
        widgetHolder.slotTwo = null;
        widgetHolder.slotFour = new ArrayList<>();
        for (Coordinate coordinate : coordinates) {
            if (((Envelope) widgetHolder.slotOne).intersects(coordinate)) {
                widgetHolder.appendCoordinate(coordinate);
            } else {
                widgetHolder.addPoint(coordinate);
            }
        }
        widgetHolder.finishLine();
        return (List) widgetHolder.slotFour;
    }
}
