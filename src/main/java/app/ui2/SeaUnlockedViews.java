/*
 * Packs many unrelated helpers into one class. Every constructor sets the int kind and puts its
 * own objects into the untyped slots primary, secondary and tertiary, and the methods cast those
 * slots back to the types their role expects. The JTS-based roles collect overlay points, union
 * points with other geometry, keep a node map of directed edge ends, split an edge's coordinates
 * into same-quadrant runs and intersect them recursively, and propagate line and side locations
 * over a labelled half-edge graph. Other roles look up and invoke methods by reflection, bind
 * scene2d actors by name, relay mediation ad load results, act as chained builders for ad
 * components, wrap a Drive change listener and signal a completion object. A method called on an
 * instance whose slots were filled for another role fails on its first cast.
 */
package app.ui2;

import android.content.Context;
import android.os.RemoteException;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeListener;
import com.google.android.gms.drive.events.OnChangeListener;
import com.google.android.gms.drive.events.zzj;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.r6_2;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpg;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbps;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzee;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;
import org.locationtech.jts.geom.TopologyException;
import org.locationtech.jts.index.strtree.STRtree;
import org.locationtech.jts.algorithm.BoundaryNodeRule;
import org.locationtech.jts.algorithm.PointLocator;
import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.edgegraph.HalfEdge;
import org.locationtech.jts.geom.Puntal;
import org.locationtech.jts.geom.Quadrant;
import org.locationtech.jts.geomgraph.DirectedEdge;
import org.locationtech.jts.geomgraph.Edge;
import org.locationtech.jts.geomgraph.EdgeEnd;
import org.locationtech.jts.geomgraph.GeometryGraph;
import org.locationtech.jts.geomgraph.Node;
import org.locationtech.jts.geomgraph.NodeFactory;
import org.locationtech.jts.geomgraph.index.SegmentIntersector;
import org.locationtech.jts.index.SpatialIndex;
import org.locationtech.jts.operation.overlay.OverlayOp;
import org.locationtech.jts.operation.union.UnionStrategy;
import org.locationtech.jts.util.Assert;

public class SeaUnlockedViews implements MediationAdLoadCallback, zzdrk, zzg, zzfvn {
	/**
	 * Read by the switches in bindActors, both onFailure methods, onSuccess and computeResult.
	 * Kinds 0 to 2 pick actor sets, 5, 6 and 7 pick the interstitial, app-open and rewarded ad
	 * paths, and 22 picks the point-union branch. Other values take the default branches.
	 */
	public int kind;
	public Object primary;
	public Object secondary;
	public Object tertiary;

	/**
	 * Sets up the app-open ad path (kind 6). The holder receives the loaded ad, the callback is
	 * told of success or failure, and the adapter is wrapped in the r6_2 that onSuccess returns.
	 */
	public SeaUnlockedViews(zzbqh adapterHolder, zzbpg callback, zzboe adapter) {
		kind = 6;
		secondary = adapterHolder;
		primary = callback;
		tertiary = adapter;
	}

	/**
	 * createPoint() with no arguments gives an empty point, so the strategy's union works only on
	 * the parts of the input geometry. computeResult uses this on each of its first two groups.
	 */
	public Geometry clipWithPoint(Geometry geometry) {
		Point point = ((GeometryFactory) primary).createPoint();
		return ((UnionStrategy) secondary).union(geometry, point);
	}

	/**
	 * A null side is treated as absent. Both null gives null, one null gives the other argument as
	 * the same object, and only two non-null geometries reach Geometry.union.
	 */
	public Geometry unionOf(Geometry geometry, Geometry geometry2) {
		if (geometry == null && geometry2 == null) {
			return null;
		}
		if (geometry2 == null) {
			return geometry;
		}
		if (geometry == null) {
			return geometry2;
		}
		return geometry.union(geometry2);
	}

	/**
	 * Requires the kind-17 slots. The node for the end's coordinate comes from the map in
	 * tertiary. The end is inserted into that node's edge star and linked back to it, so the node
	 * and the end refer to each other, and it is then appended to the secondary list of ends.
	 */
	public void attachEdgeEnd(EdgeEnd endpoint) {
		app.game.MultiTypeHandler nodeMap = (app.game.MultiTypeHandler) tertiary;
		Node graphNode = nodeMap.getCachedPoint(endpoint.getCoordinate());
		graphNode.getEdges().insert(endpoint);
		endpoint.setNode(graphNode);
		((List) secondary).add(endpoint);
	}

	/**
	 * For each edge, the edge is kept in primary and a forward and a reverse DirectedEdge are
	 * made. The two are linked as each other's sym, and each is attached at the node of its own
	 * start coordinate.
	 */
	public void addEdgePairs(List list) {
		for (Edge edgeEntry : (List<Edge>) list) {
			((List) primary).add(edgeEntry);
			DirectedEdge edgeEnd = new DirectedEdge(edgeEntry, true);
			DirectedEdge edgeEnd2 = new DirectedEdge(edgeEntry, false);
			edgeEnd.setSym(edgeEnd2);
			edgeEnd2.setSym(edgeEnd);
			attachEdgeEnd(edgeEnd);
			attachEdgeEnd(edgeEnd2);
		}
	}

	/**
	 * Recursively halves index ranges over this edge's coordinates and the other's. end minus
	 * start counts segments, and halves share their middle index, so no segment is skipped. For
	 * example, ranges [0,4] and [2,3] split into [0,2]x[2,3] and [2,4]x[2,3]. The first of these
	 * becomes [0,1]x[2,3] and [1,2]x[2,3], and those are single segments handed to
	 * addIntersections.
	 */
	public void intersectSegments(int start1, int end1, SeaUnlockedViews other, int start2, int end2, SegmentIntersector ic) {
		if (end1 - start1 == 1 && end2 - start2 == 1) {
			ic.addIntersections((Edge) primary, start1, (Edge) other.primary, start2);
			return;
		}
		// Prunes a pair of ranges whose end-point boxes are disjoint. This test bounds every point
		// of a range only when the range lies inside one same-quadrant run, such as the runs built
		// by the Edge constructor, because then the two end points enclose everything between
		// them.
		if (!envelopesIntersect(start1, end1, other, start2, end2)) {
			return;
		}
		int i12 = (start1 + end1) / 2;
		int i22 = (start2 + end2) / 2;
		if (start1 < i12) {
			if (start2 < i22) {
				intersectSegments(start1, i12, other, start2, i22, ic);
			}
			if (i22 < end2) {
				intersectSegments(start1, i12, other, i22, end2, ic);
			}
		}
		if (i12 < end1) {
			if (start2 < i22) {
				intersectSegments(i12, end1, other, start2, i22, ic);
			}
			if (i22 < end2) {
				intersectSegments(i12, end1, other, i22, end2, ic);
			}
		}
	}

	/**
	 * The b2_2 kept in tertiary is what the default branch of computeResult reads. That branch
	 * also fills primary from it when primary is null.
	 */
	public void indexGeometry(Geometry geometry) {
		b2_2 b2_2Var = new b2_2(4);
		b2_2Var.a(geometry);
		tertiary = b2_2Var;
	}

	/**
	 * Looks at every node of the graph in the OverlayOp held in primary, skipping nodes already in
	 * the result. A node with no result edge is passed on when its label is part of the result for
	 * op code i2 and either it has no edges or i2 is 1. This means code 1 also admits nodes that
	 * still have edges, none of them in the result.
	 */
	public void markResultEdges(int i2) {
		for (Node graphNode : (Collection<Node>) ((OverlayOp) primary).getGraph().getNodes()) {
			if (graphNode.isInResult()) {
				continue;
			}
			Iterator it3 = graphNode.getEdges().getEdges().iterator();
			boolean z = false;
			while (it3.hasNext()) {
				if (((DirectedEdge) it3.next()).getEdge().isInResult()) {
					z = true;
					break;
				}
			}
			if (!z && (graphNode.getEdges().getDegree() == 0 || i2 == 1) && OverlayOp.isResultOfOp(graphNode.getLabel(), i2)) {
				collectIsolatedPoint(graphNode);
			}
		}
	}

	/**
	 * Adds a point to the secondary list, built with the tertiary factory, unless isCoveredByLA is
	 * true for its coordinate. Requires the kind-20 slots.
	 */
	public void collectIsolatedPoint(Node graphNode) {
		Coordinate coordinate = graphNode.getCoordinate();
		OverlayOp overlayOps = (OverlayOp) primary;
		boolean z = false;
		if (overlayOps.isCoveredByLA(coordinate)) {
			z = true;
		}
		if (!z) {
			Point point = ((GeometryFactory) tertiary).createPoint(coordinate);
			((List) secondary).add(point);
		}
	}

	/**
	 * For the kind-17 role, this iterates the edges in the order addEdgePairs stored them.
	 */
	public Iterator edgeIterator() {
		return ((List) primary).iterator();
	}

	/** Public method with the stored name and parameter types, or null if absent or with an unfitting return type. */
	public Method findMethod(Class<?> clazz) {
		// Requires the kind-15 slots. A null name yields null without looking anything up.
		String name = (String) tertiary;
		Method method = null;
		if (name != null) {
			Class[] parameterTypes = (Class[]) secondary;
			Method candidate;
			try {
				candidate = clazz.getMethod(name, parameterTypes);
				if ((candidate.getModifiers() & Modifier.PUBLIC) == 0) {
					candidate = null;
				}
			} catch (NoSuchMethodException e) {
				candidate = null;
			}
			// Where primary holds a return type, it must be assignable from the candidate's return
			// type. Otherwise null is returned, because method has not been set yet. For example,
			// with String required and a candidate returning Object, the candidate is rejected. A
			// null primary accepts any return type.
			if (candidate != null) {
				Class returnType = (Class) primary;
				if (returnType != null && !returnType.isAssignableFrom(candidate.getReturnType())) {
					return method;
				}
			}
			method = candidate;
		}
		return method;
	}

	/**
	 * This is a live view of the values of the map inside the kind-17 node handler, so later
	 * attaches show up in it.
	 */
	public Collection nodeValues() {
		return ((Map) ((app.game.MultiTypeHandler) tertiary).primary).values();
	}

	/**
	 * Stores the named children of the group, cast to the types each kind expects. A wrongly typed
	 * actor throws ClassCastException, and a missing name leaves null in the slot. Any kind other
	 * than 0, 1 or 2 takes the default set.
	 */
	public void bindActors(Group group) {
		switch (kind) {
			case 0:
				primary = (app.ui.TextureProgressBar) group.findActor("progressBar");
				tertiary = (Label) group.findActor("timeLabel");
				secondary = (Image) group.findActor("coin");
				return;
			case 1:
				tertiary = (Label) group.findActor("accept");
				primary = (Group) group.findActor("privacyPolicy");
				secondary = (Group) group.findActor("termsOfUse");
				return;
			case 2:
				secondary = (Image) group.findActor("image");
				primary = (ImageButton) group.findActor("close");
				tertiary = (app.ui.ButtonActor) group.findActor("use");
				return;
			default:
				primary = (Group) group.findActor("contentGroup");
				secondary = (Image) group.findActor("no");
				tertiary = (Image) group.findActor("yes");
				return;
		}
	}

	/**
	 * Fails with an AssertionError naming the method when findMethod finds nothing, and with
	 * another when access is refused. An exception thrown by the called method stays wrapped in
	 * InvocationTargetException. A null target throws NullPointerException before any lookup.
	 */
	public Object invoke(Object target, Object... args) throws InvocationTargetException {
		Method method = findMethod(target.getClass());
		if (method == null) {
			throw new AssertionError(android.support.v4.media.c_2.a("Method ").append((String) tertiary)
					.append(" not supported for object ").append(target).toString());
		}
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
			error.initCause(e);
			throw error;
		}
	}

	/**
	 * An absent method or a refused access gives null instead of throwing. A RuntimeException from
	 * the called method is rethrown as is, and any other throwable, Errors included, becomes the
	 * cause of an AssertionError.
	 */
	public Object invokeOptionalUnchecked(Object target, Object... args) {
		try {
			Method method = findMethod(target.getClass());
			Object result = null;
			if (method != null) {
				try {
					result = method.invoke(target, args);
				} catch (IllegalAccessException e) {
					// an inaccessible method yields null
				}
			}
			return result;
		} catch (InvocationTargetException e) {
			Throwable targetException = e.getTargetException();
			if (targetException instanceof RuntimeException) {
				throw (RuntimeException) targetException;
			}
			AssertionError error = new AssertionError("Unexpected exception");
			error.initCause(targetException);
			throw error;
		}
	}

	/**
	 * Same unwrapping as invokeOptionalUnchecked, but an absent method still fails through invoke.
	 */
	public Object invokeUnchecked(Object target, Object... args) {
		try {
			return invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable targetException = e.getTargetException();
			if (targetException instanceof RuntimeException) {
				throw (RuntimeException) targetException;
			}
			AssertionError error = new AssertionError("Unexpected exception");
			error.initCause(targetException);
			throw error;
		}
	}

	/**
	 * Input 0 is always handled. Input 1 is handled only when the holder in tertiary reports edges
	 * for it.
	 */
	public void resolveSides(Collection<labelling.LabelledEdge> collection) {
		for (labelling.LabelledEdge labelledEdge : collection) {
			propagateSideLabel(labelledEdge, 0);
			if (((app.action.MultiPurposeHolder) tertiary).hasEdges(1)) {
				propagateSideLabel(labelledEdge, 1);
			}
		}
	}

	/**
	 * Acts only on edges that collapse for input i2. The line location becomes 0 when that input's
	 * hole flag is set and 2 otherwise. For example, with i2 = 1 and holeB set, lineB becomes 0.
	 */
	public void finalizeLocation(labelling.LabelledEdge labelledEdge, int i2) {
		labelling.EdgeLabel edgeLabel = labelledEdge.label;
		if (!edgeLabel.isCollapse(i2)) {
			return;
		}
		int i3;
		if (i2 == 0 ? edgeLabel.holeA : edgeLabel.holeB) {
			i3 = 0;
		} else {
			i3 = 2;
		}
		if (i2 == 0) {
			edgeLabel.lineA = i3;
		} else {
			edgeLabel.lineB = i3;
		}
	}

	@Override
	public void onFailure(AdError error) {
		// Failures are forwarded to the callback type that matches the kind. A RemoteException
		// from the callback is logged and swallowed, so this method never throws it.
		switch (kind) {
			case 5:
				try {
					((zzbpm) primary).zzf(error.zza());
				} catch (RemoteException e) {
					zzbzt.zzh("", e);
				}
				return;
			case 6:
				try {
					((zzbpg) primary).zzf(error.zza());
				} catch (RemoteException e) {
					zzbzt.zzh("", e);
				}
				return;
			default:
				try {
					((zzbps) primary).zzf(error.zza());
				} catch (RemoteException e) {
					zzbzt.zzh("", e);
				}
				return;
		}
	}

	@Override
	public Object onSuccess(Object o) {
		r6_2 mediationCallback = null;
		switch (kind) {
			case 5:
				{
					MediationInterstitialAd ad = (MediationInterstitialAd) o;
					if (ad == null) {
						zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
						try {
							((zzbpm) primary).zze("Adapter returned null.");
						} catch (RemoteException e) {
							zzbzt.zzh("", e);
						}
					} else {
						try {
							((zzbqh) secondary).f = ad;
							((zzbpm) primary).zzg();
						} catch (RemoteException e) {
							zzbzt.zzh("", e);
						}
						mediationCallback = new r6_2((zzboe) tertiary);
					}
					return mediationCallback;
				}
			case 6:
				{
					MediationAppOpenAd ad = (MediationAppOpenAd) o;
					if (ad == null) {
						zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
						try {
							((zzbpg) primary).zze("Adapter returned null.");
						} catch (RemoteException e) {
							zzbzt.zzh("", e);
						}
					} else {
						try {
							((zzbqh) secondary).i = ad;
							((zzbpg) primary).zzg();
						} catch (RemoteException e) {
							zzbzt.zzh("", e);
						}
						mediationCallback = new r6_2((zzboe) tertiary);
					}
					return mediationCallback;
				}
			default:
				{
					MediationRewardedAd ad = (MediationRewardedAd) o;
					if (ad == null) {
						zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
						try {
							((zzbps) primary).zze("Adapter returned null.");
						} catch (RemoteException e) {
							zzbzt.zzh("", e);
						}
					} else {
						try {
							((zzbqh) secondary).h = ad;
							((zzbps) primary).zzg();
						} catch (RemoteException e) {
							zzbzt.zzh("", e);
						}
						mediationCallback = new r6_2((zzboe) tertiary);
					}
					return mediationCallback;
				}
		}
	}

	/**
	 * Requires the kind-21 slots. Only input sides whose line location is still unknown are
	 * touched, so this is meant to run after the propagation passes.
	 */
	protected void finalizeAll() {
		for (labelling.LabelledEdge labelledEdge : (Collection<labelling.LabelledEdge>) secondary) {
			if (labelledEdge.label.isLineLocationUnknown(0)) {
				finalizeLocation(labelledEdge, 0);
			}
			if (labelledEdge.label.isLineLocationUnknown(1)) {
				finalizeLocation(labelledEdge, 1);
			}
		}
	}

	/**
	 * Same input rule as resolveSides: input 1 is processed only when the holder reports edges for
	 * it.
	 */
	public void propagateBothSides() {
		propagateLocations(0);
		if (((app.action.MultiPurposeHolder) tertiary).hasEdges(1)) {
			propagateLocations(1);
		}
	}

	/**
	 * For an input that is not an area, line, left and right are all set to 2. Otherwise all three
	 * take the one value from computeSideLocation.
	 */
	public void computeLocation(labelling.LabelledEdge labelledEdge, int i2) {
		labelling.EdgeLabel edgeLabel = labelledEdge.label;
		if (!((app.action.MultiPurposeHolder) tertiary).isArea(i2)) {
			if (i2 == 0) {
				edgeLabel.lineA = 2;
				edgeLabel.leftA = 2;
				edgeLabel.rightA = 2;
			} else {
				edgeLabel.lineB = 2;
				edgeLabel.leftB = 2;
				edgeLabel.rightB = 2;
			}
			return;
		}
		int computeSideLocation = computeSideLocation(i2, labelledEdge);
		if (i2 == 0) {
			edgeLabel.lineA = computeSideLocation;
			edgeLabel.leftA = computeSideLocation;
			edgeLabel.rightA = computeSideLocation;
		} else {
			edgeLabel.lineB = computeSideLocation;
			edgeLabel.leftB = computeSideLocation;
			edgeLabel.rightB = computeSideLocation;
		}
	}

	/**
	 * Like finalizeAll, this fills only sides whose line location is still unknown, leaving known
	 * ones untouched.
	 */
	protected void computeAll() {
		for (labelling.LabelledEdge labelledEdge : (Collection<labelling.LabelledEdge>) secondary) {
			if (labelledEdge.label.isLineLocationUnknown(0)) {
				computeLocation(labelledEdge, 0);
			}
			if (labelledEdge.label.isLineLocationUnknown(1)) {
				computeLocation(labelledEdge, 1);
			}
		}
	}

	/**
	 * Replaces tertiary with an STRtree keyed by each hole's envelope, with the ring itself as the
	 * item. The tree is built immediately by the Polygon constructor.
	 */
	public void indexInteriorRings() {
		tertiary = new STRtree();
		for (int i2 = 0; i2 < ((Polygon) primary).getNumInteriorRing(); i2++) {
			Geometry interiorRingN = ((Polygon) primary).getInteriorRingN(i2);
			Envelope envelopeInternal = interiorRingN.getEnvelopeInternal();
			((SpatialIndex) tertiary).insert(envelopeInternal, interiorRingN);
		}
	}

	/**
	 * Locates the origins of both the edge and its sym in the input area. The result is 0 only
	 * when neither end gives 2. For example, 0 and 2 give 2, and 0 and 0 give 0.
	 */
	public int computeSideLocation(int i2, labelling.LabelledEdge labelledEdge) {
		int h2 = ((app.action.MultiPurposeHolder) tertiary).locatePointInArea(i2, labelledEdge.origin);
		int h3 = ((app.action.MultiPurposeHolder) tertiary).locatePointInArea(i2, labelledEdge.sym.origin);
		return (h2 != 2 && h3 != 2) ? 0 : 2;
	}

	/**
	 * Puts str to str2 into the result holder's map, and str to obj into the value map when one
	 * was given. complete() is called last, so both entries are already stored when completion is
	 * signalled.
	 */
	public void registerInteriorRing(String str, String str2, Object obj) {
		((Map) ((inputs.ResultHolder) secondary).values).put(str, str2);
		store.ValueMap valueMap = (store.ValueMap) tertiary;
		if (valueMap != null) {
			((Map) valueMap.entries).put(str, obj);
		}
		((sync.Completion) primary).complete();
	}

	/**
	 * Indices select coordinates from this and the other object's tertiary arrays, so both must
	 * come from the Edge constructor.
	 */
	public boolean envelopesIntersect(int combinationPermutation1, int combinationPermutation2, SeaUnlockedViews combinationSegment2, int combinationPermutation3, int combinationPermutation4) {
		return Envelope.intersects(((Coordinate[]) this.tertiary)[combinationPermutation1], ((Coordinate[]) this.tertiary)[combinationPermutation2], ((Coordinate[]) combinationSegment2.tertiary)[combinationPermutation3], ((Coordinate[]) combinationSegment2.tertiary)[combinationPermutation4]);
	}

	/**
	 * Works only where input i2 is an area. It starts from a boundary edge around the origin node
	 * and walks around that node, carrying the location read at position 1. Non-boundary edges
	 * take the carried value as their line location. A boundary edge must show that value at
	 * position 2, or a TopologyException is thrown, and its own position-1 value is then carried
	 * on.
	 */
	public void propagateSideLabel(labelling.LabelledEdge labelledEdge, int i2) {
		if (!((app.action.MultiPurposeHolder) tertiary).isArea(i2)) {
			return;
		}
		// count the edges around the node
		int degree = 0;
		// Counts the edges leaving this origin by stepping sym().next() until the start is reached
		// again. A node with a single edge has nothing to propagate.
		HalfEdge halfEdge = labelledEdge;
		do {
			degree++;
			halfEdge = halfEdge.sym().next();
		} while (halfEdge != labelledEdge);
		if (degree == 1) {
			return;
		}
		// Searches around the node for a boundary edge to start from. If none exists, the walk
		// ends back at the original edge and nothing is done.
		labelling.LabelledEdge startEdge = labelledEdge;
		while (true) {
			labelling.EdgeLabel edgeLabel = startEdge.label;
			if (edgeLabel.isBoundary(i2)) {
				Assert.isTrue(edgeLabel.hasSides(i2), null);
				break;
			}
			startEdge = (labelling.LabelledEdge) startEdge.sym.next;
			if (startEdge == labelledEdge) {
				startEdge = null;
				break;
			}
		}
		if (startEdge == null) {
			return;
		}
		int location = startEdge.label.getLocation(i2, 1, startEdge.forward);
		labelling.LabelledEdge current = startEdge.nextAround();
		do {
			labelling.EdgeLabel edgeLabel = current.label;
			if (!edgeLabel.isBoundary(i2)) {
				if (i2 == 0) {
					edgeLabel.lineA = location;
				} else {
					edgeLabel.lineB = location;
				}
			} else {
				Assert.isTrue(edgeLabel.hasSides(i2), null);
				if (current.label.getLocation(i2, 2, current.forward) != location) {
					throw new TopologyException(android.support.v4.media.a_2.a("side location conflict: arg ", i2),
							current.origin);
				}
				location = current.label.getLocation(i2, 1, current.forward);
				// A boundary edge whose position-1 location is -1 cannot pass a value on, so the
				// assertion fails here.
				if (location == -1) {
					Assert.shouldNeverReachHere("found single null side at " + current);
					throw null;
				}
			}
			current = current.nextAround();
		} while (current != startEdge);
	}

	/**
	 * Seeds are edges whose dimension code for input i2 is 1 or 3 and whose line location is
	 * known. The deque is used as a stack, so the spread is depth-first. From each popped edge,
	 * every other edge around its origin that is still unknown takes its location, and that edge's
	 * sym, which starts at the far node, is pushed.
	 */
	public void propagateLocations(int i2) {
		ArrayList<labelling.LabelledEdge> arrayList = new ArrayList<>();
		Iterator it = ((Collection) secondary).iterator();
		while (it.hasNext()) {
			labelling.LabelledEdge labelledEdge = (labelling.LabelledEdge) it.next();
			labelling.EdgeLabel edgeLabel = labelledEdge.label;
			boolean z = false;
			if (i2 == 0) {
				int i4 = edgeLabel.dimA;
				if (i4 == 1 || i4 == 3) {
					z = true;
				}
			} else {
				int i5 = edgeLabel.dimB;
				if (i5 == 1 || i5 == 3) {
					z = true;
				}
			}
			if (z && !edgeLabel.isLineLocationUnknown(i2)) {
				arrayList.add(labelledEdge);
			}
		}
		if (arrayList.size() <= 0) {
			return;
		}
		ArrayDeque<labelling.LabelledEdge> arrayDeque = new ArrayDeque<>(arrayList);
		// When the input's dimension is 1, only edges whose line location is 2 spread their value.
		// Edges with other values are popped and dropped.
		boolean z2 = ((app.action.MultiPurposeHolder) tertiary).getDimension(i2) == 1;
		while (!arrayDeque.isEmpty()) {
			labelling.LabelledEdge labelledEdge2 = arrayDeque.removeFirst();
			labelling.EdgeLabel edgeLabel2 = labelledEdge2.label;
			int i6 = i2 == 0 ? edgeLabel2.lineA : edgeLabel2.lineB;
			if (z2 && i6 != 2) {
				continue;
			}
			labelling.LabelledEdge labelledEdge3 = labelledEdge2.nextAround();
			do {
				labelling.EdgeLabel edgeLabel3 = labelledEdge3.label;
				if (edgeLabel3.isLineLocationUnknown(i2)) {
					if (i2 == 0) {
						edgeLabel3.lineA = i6;
					} else {
						edgeLabel3.lineB = i6;
					}
					arrayDeque.addFirst((labelling.LabelledEdge) labelledEdge3.sym);
				}
				labelledEdge3 = labelledEdge3.nextAround();
			} while (labelledEdge3 != labelledEdge2);
		}
	}

	/**
	 * Kind 22 keeps the points of primary that the PointLocator places at code 2 against tertiary.
	 * The TreeSet sorts them and drops duplicate coordinates. If none are kept, tertiary itself is
	 * returned. Otherwise a point, or a multipoint for two or more, is built with the secondary
	 * factory, and its parts and the other geometry's parts go into one buildGeometry call.
	 */
	public Geometry computeResult() {
		Geometry geometry = null;
		switch (kind) {
			case 22:
				{
					PointLocator locator = new PointLocator();
					TreeSet<Coordinate> treeSet = new TreeSet<>();
					for (int i = 0; i < ((Geometry) this.primary).getNumGeometries(); i++) {
						Coordinate p = ((Point) ((Geometry) this.primary).getGeometryN(i)).getCoordinate();
						if (locator.locate(p, (Geometry) this.tertiary) == 2) {
							treeSet.add(p);
						}
					}
					if (treeSet.size() == 0) {
						geometry = (Geometry) this.tertiary;
					} else {
						Coordinate[] coordinateArr = treeSet.toArray(new Coordinate[0]);
						Geometry createPoint = coordinateArr.length == 1 ? ((GeometryFactory) this.secondary).createPoint(coordinateArr[0])
								: ((GeometryFactory) this.secondary).createMultiPointFromCoords(coordinateArr);
						Geometry other = (Geometry) this.tertiary;
						ArrayList<Geometry> parts = new ArrayList<>();
						parts.add(createPoint);
						parts.add(other);
						GeometryFactory factory;
						if (parts.isEmpty()) {
							factory = null;
						} else {
							factory = parts.iterator().next().getFactory();
						}
						ArrayList<Geometry> components = new ArrayList<>();
						for (Geometry part : parts) {
							if (part == null) {
								continue;
							}
							for (int i = 0; i < part.getNumGeometries(); i++) {
								components.add(part.getGeometryN(i));
							}
						}
						if (components.size() == 0) {
							if (factory != null) {
								geometry = factory.createGeometryCollection();
							}
						} else {
							geometry = factory.buildGeometry(components);
						}
					}
					return geometry;
				}
			default:
				// The default branch requires the kind-23 slots. When all three b2_2 lists are
				// empty, an empty geometry is made from it. Otherwise the groups from c(0) and
				// c(1) each go through clipWithPoint, and the c(2) group goes through a
				// CascadedUnion over an STRtree with node capacity 4.
				if ((GeometryFactory) this.primary == null) {
					this.primary = (GeometryFactory) ((b2_2) this.tertiary).f;
				}
				if ((GeometryFactory) this.primary != null) {
					b2_2 m0 = (b2_2) this.tertiary;
					if (((List) m0.h).isEmpty() && ((List) m0.i).isEmpty() && ((List) m0.j).isEmpty()) {
						geometry = ((GeometryFactory) this.primary).createEmpty(((b2_2) this.tertiary).k);
					} else {
						List c0 = ((b2_2) this.tertiary).c(0);
						List c = ((b2_2) this.tertiary).c(1);
						List list = ((b2_2) this.tertiary).c(2);
						Geometry geometry2;
						if (c0.size() > 0) {
							geometry2 = clipWithPoint(((GeometryFactory) this.primary).buildGeometry(c0));
						} else {
							geometry2 = null;
						}
						Geometry geometry3 = c.size() > 0 ? clipWithPoint(((GeometryFactory) this.primary).buildGeometry(c)) : null;
						if (list.size() > 0) {
							UnionStrategy unionOperator = (UnionStrategy) this.secondary;
							union.CascadedUnion cascadedUnion = new union.CascadedUnion(list, unionOperator);
							Collection polygons = cascadedUnion.polygons;
							if (polygons == null) {
								throw new IllegalStateException("union() method cannot be called twice");
							}
							if (!polygons.isEmpty()) {
								((Geometry) cascadedUnion.polygons.iterator().next()).getFactory();
								STRtree rtree = new STRtree(4);
								for (Geometry item : (Collection<Geometry>) cascadedUnion.polygons) {
									rtree.insert(item.getEnvelopeInternal(), item);
								}
								// Clearing polygons marks this union as consumed. The null check
								// above throws if the same union runs again.
								cascadedUnion.polygons = null;
								geometry = cascadedUnion.unionTree(rtree.itemsTree());
							}
						}
						// Merges the second and third group results first. The first group's
						// result is then joined to them through a kind-22 instance, so it must be
						// Puntal or the cast fails.
						Geometry unionOf = unionOf(geometry3, geometry);
						if (geometry2 == null) {
							geometry2 = unionOf;
						} else if (unionOf != null) {
							Puntal pointGeometry = (Puntal) geometry2;
							geometry2 = new SeaUnlockedViews(pointGeometry, unionOf).computeResult();
						}
						// When every group was empty or produced nothing, an empty geometry
						// collection is returned instead of null.
						geometry = geometry2 == null ? ((GeometryFactory) this.primary).createGeometryCollection() : geometry2;
					}
				}
				return geometry;
		}
	}

	@Override
	public zzdrk zza(zzbjf config) {
		// A builder step: the config goes into secondary and the same instance is returned for
		// chaining. A null argument throws NullPointerException here instead of later in zzc.
		Objects.requireNonNull(config);
		secondary = config;
		return this;
	}

	@Override
	public zzdrk zzb(Context context) {
		Objects.requireNonNull(context);
		this.tertiary = context;
		return this;
	}

	@Override
	public zzh zzc_3() {
		// Both slots are passed with their expected classes to zzgvw.zzc before the na_2 is built
		// from them, together with the y9_2 in primary.
		zzgvw.zzc((zzcus) tertiary, zzcus.class);
		zzgvw.zzc((zzae) secondary, zzae.class);
		return new na_2((y9_2) primary, (zzae) secondary, new zzcso(), new zzdqp(), (zzcus) tertiary, null, null, null);
	}

	/**
	 * Sets up the interstitial ad path (kind 5), with the same slot layout as the app-open
	 * constructor.
	 */
	public SeaUnlockedViews(zzbqh adapterHolder, zzbpm callback, zzboe adapter) {
		kind = 5;
		secondary = adapterHolder;
		primary = callback;
		tertiary = adapter;
	}

	@Override
	public void zzb(Object obj) {
		String str = (String) obj;
		// When zzD().zzaj is false, the string goes only to the reporter in tertiary. Otherwise a
		// zzebe carrying the current time, the zzP() identifier, the string and code 1 or 2 goes
		// to the event store.
		if (!((zzcfb) primary).zzD().zzaj) {
			((zzfgj) tertiary).zzc(str, null);
			return;
		}
		long currentTimeMillis = zzt.zzB().currentTimeMillis();
		String identifier = ((zzcfb) primary).zzP().zzb;
		boolean enabled = zzt.zzo().zzx(((zzcfb) primary).getContext());
		int i = 1;
		// The code becomes 2 when zzx is true for the view's context, or when it is false but both
		// the zzfZ flag and zzD().zzT are true. In every other case it stays 1.
		if (!enabled) {
			zzbbc flag = zzbbk.zzfZ;
			if ((Boolean) zzba.zzc().zzb(flag) && ((zzcfb) primary).zzD().zzT) {
				i = 2;
			}
		} else {
			i = 2;
		}
		zzebe event = new zzebe(currentTimeMillis, identifier, str, i);
		((zzebc) secondary).zzd(event);
	}

	/**
	 * Sets up the rewarded ad path (kind 7), which the default branches of the ad callbacks
	 * expect.
	 */
	public SeaUnlockedViews(zzbqh adapterHolder, zzbps callback, zzboe adapter) {
		kind = 7;
		secondary = adapterHolder;
		primary = callback;
		tertiary = adapter;
	}

	public SeaUnlockedViews(zzcfb webView, zzfgj reporter, zzebc eventStore) {
		kind = 10;
		primary = webView;
		tertiary = reporter;
		secondary = eventStore;
	}

	@Override
	public zzdrl zzc() {
		// Same checks as zzc_3, here on the context and config set by the two builder steps above.
		zzgvw.zzc((Context) tertiary, Context.class);
		zzgvw.zzc((zzbjf) secondary, zzbjf.class);
		return new ia_2((y9_2) primary, (Context) tertiary, (zzbjf) secondary);
	}

	/**
	 * Both branches store the component in primary. The kind value is kept as given.
	 */
	public SeaUnlockedViews(y9_2 component, int kind) {
		this.kind = kind;
		if (kind != 9) {
			this.primary = component;
			return;
		}
		this.primary = component;
	}

	public SeaUnlockedViews(byte[] data, String name, String value) {
		kind = 13;
		this.primary = data;
		this.tertiary = name;
		secondary = value;
	}

	/**
	 * For kinds 5, 6 and 7, the message is wrapped as an AdError with code 0 and domain
	 * "undefined" and routed through the AdError overload. Any other kind takes the kind-14 path:
	 * the error is stored in the result holder and then completion is signalled.
	 */
	@Override
	public void onFailure(String message) {
		switch (kind) {
			case 5:
				onFailure(new AdError(0, message, "undefined"));
				return;
			case 6:
				onFailure(new AdError(0, message, "undefined"));
				return;
			case 7:
				onFailure(new AdError(0, message, "undefined"));
				return;
			default:
				((inputs.ResultHolder) secondary).error = message;
				((sync.Completion) primary).complete();
				return;
		}
	}

	public SeaUnlockedViews(zzch client, OnChangeListener listener, DriveId driveId) {
		kind = 11;
		// Throws IllegalStateException when zzj.zza(1, driveId) is false, before anything is
		// stored.
		Preconditions.checkState(zzj.zza(1, driveId));
		this.primary = listener;
		this.tertiary = driveId;
		// The listener's onChange is adapted to a ChangeListener by a method reference. zzf(1) is
		// called only after the wrapper has been stored in secondary.
		zzee registration = new zzee(client.getLooper(), client.getApplicationContext(), 1, (ChangeListener) listener::onChange);
		secondary = registration;
		registration.zzf(1);
	}

	public SeaUnlockedViews(sync.Completion completion, inputs.ResultHolder result) {
		this(completion, null, result);
	}

	/**
	 * The value map may be null. registerInteriorRing checks for that, while the completion and
	 * result holder must be present.
	 */
	public SeaUnlockedViews(sync.Completion completion, store.ValueMap valueMap, inputs.ResultHolder result) {
		kind = 14;
		this.primary = completion;
		this.tertiary = valueMap;
		secondary = result;
	}

	/**
	 * Starts with an empty output list that collectIsolatedPoint fills.
	 */
	public SeaUnlockedViews(OverlayOp overlayOps, GeometryFactory factory) {
		kind = 20;
		secondary = new ArrayList<>();
		this.primary = overlayOps;
		this.tertiary = factory;
	}

	public SeaUnlockedViews(Geometry geometry0, Geometry geometry1) {
		// Uses the OGC SFS boundary node rule when none is given.
		this(geometry0, geometry1, BoundaryNodeRule.OGC_SFS_BOUNDARY_RULE);
	}

	public SeaUnlockedViews(labelling.LabelledGraph graph, app.action.MultiPurposeHolder input) {
		kind = 21;
		this.primary = graph;
		this.tertiary = input;
		// Keeps the graph's own edge list object, not a copy, so edges added to the graph later
		// are visited too.
		secondary = (List) graph.edges;
	}

	/**
	 * Needs at least two coordinates, because points[1] is read before any check. secondary ends
	 * up holding the start index of each run plus the last index. For example, if
	 * (0,0),(1,1),(2,2),(1,3) has its last step in a different quadrant, secondary is [0,2,3].
	 */
	public SeaUnlockedViews(Edge edgeEntry) {
		kind = 18;
		this.primary = edgeEntry;
		Coordinate[] points = edgeEntry.getCoordinates();
		tertiary = points;
		int capacity = points.length / 2;
		int[] starts = new int[capacity];
		if (1 > capacity) {
			starts = Arrays.copyOf(starts, Math.max(1, capacity * 2));
		}
		starts[0] = 0;
		int index = 0;
		int count = 1;
		// split the points into runs whose segments all lie in the same quadrant
		while (true) {
			Coordinate coordinate = points[index];
			index++;
			int quadrant = Quadrant.quadrant(coordinate, points[index]);
			// Advances while each step stays in the run's quadrant, so index stops one past the
			// last matching point.
			for (; index < points.length && Quadrant.quadrant(points[index - 1], points[index]) == quadrant; index++) {}
			// Steps back so the run ends on its last point, and the next run starts at that same
			// shared point.
			index--;
			int nextCount = count + 1;
			if (nextCount > starts.length) {
				starts = Arrays.copyOf(starts, Math.max(nextCount, starts.length * 2));
			}
			starts[count] = index;
			// Stops once a run reaches the final point and trims the array to the used length.
			if (index >= points.length - 1) {
				int[] result = new int[nextCount];
				System.arraycopy(starts, 0, result, 0, nextCount);
				secondary = result;
				return;
			}
			count = nextCount;
		}
	}

	/**
	 * Holds the method spec for findMethod. A null return type accepts any return, and a null name
	 * makes lookups return null.
	 */
	public SeaUnlockedViews(Class returnType, String name, Class[] parameterTypes) {
		kind = 15;
		this.primary = returnType;
		this.tertiary = name;
		secondary = parameterTypes;
	}

	public SeaUnlockedViews(Geometry geometry0, Geometry geometry1, BoundaryNodeRule rule) {
		kind = 19;
		primary = new RobustLineIntersector();
		// Both the intersector and tertiary take the precision model that compares higher.
		// Geometry0's model is used on a tie.
		if (geometry0.getPrecisionModel().compareTo(geometry1.getPrecisionModel()) >= 0) {
			PrecisionModel precisionModel = geometry0.getPrecisionModel();
			tertiary = precisionModel;
			((RobustLineIntersector) primary).setPrecisionModel(precisionModel);
		} else {
			PrecisionModel precisionModel = geometry1.getPrecisionModel();
			tertiary = precisionModel;
			((RobustLineIntersector) primary).setPrecisionModel(precisionModel);
		}
		GeometryGraph[] graphs = new GeometryGraph[2];
		secondary = graphs;
		graphs[0] = new GeometryGraph(0, geometry0, rule);
		((GeometryGraph[]) secondary)[1] = new GeometryGraph(1, geometry1, rule);
	}

	/**
	 * The hole index is built at construction, so later changes to the polygon are not reflected
	 * in it.
	 */
	public SeaUnlockedViews(Polygon polygon) {
		kind = 24;
		this.primary = polygon;
		indexInteriorRings();
	}

	/**
	 * The output factory is taken from the other geometry. The points come first and the other
	 * geometry second.
	 */
	public SeaUnlockedViews(Puntal points, Geometry other) {
		kind = 22;
		primary = (Geometry) points;
		this.tertiary = other;
		secondary = other.getFactory();
	}

	public SeaUnlockedViews(NodeFactory nodeCreator) {
		kind = 17;
		primary = new ArrayList<>();
		secondary = new ArrayList<>();
		tertiary = new app.game.MultiTypeHandler(nodeCreator);
	}

	/**
	 * primary stays null so computeResult takes the factory from the b2_2 at first use.
	 */
	public SeaUnlockedViews(Geometry geometry) {
		kind = 23;
		primary = null;
		secondary = union.CascadedUnion.CLASSIC;
		indexGeometry(geometry);
	}

	/**
	 * Only kind 17 gets its lists and node handler here, with a default NodeFactory. For any other
	 * kind, the slots stay null until builder methods or bindActors fill them.
	 */
	public SeaUnlockedViews(int kind) {
		this.kind = kind;
		if (kind != 17) {
			return;
		}
		primary = new ArrayList<>();
		secondary = new ArrayList<>();
		tertiary = new app.game.MultiTypeHandler(new NodeFactory());
	}

	/**
	 * A builder step that stores the component for zzc_3 and returns this. Unlike the other zza,
	 * it does no null check.
	 */
	@Override
	public zzg zza(zzcus component) {
		this.tertiary = component;
		return this;
	}

	@Override
	public void zza(Throwable th) {}

	/**
	 * Stores the module checked later by zzc_3, with no null check.
	 */
	@Override
	public zzg zzb(zzae module) {
		secondary = module;
		return this;
	}
}
