/*
 * Holds four untyped slots (payload, helper, extra, callback) whose contents depend on kind, which
 * each constructor fixes. Kinds 1 to 4 are UI holders filled by bindViews from named actors of a
 * Group. Kind 5 carries a JavaScript engine call that zza(Object) runs, and kind 6 is a builder
 * whose zza(String) and zzb(long) fill two slots before zzc builds an AdSignalRequest. Kind 7
 * wraps a program object reached by reflection, with extra supplying parameter maps and callback
 * receiving timings and errors. Kind 8 holds two JTS geometries for dimension, envelope and
 * point-location queries, and each method casts the slots to what its own kind stores.
 */
package app.action;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.i6_2;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzaox;
import com.google.android.gms.internal.ads.zzaoy;
import com.google.android.gms.internal.ads.zzbih;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfiw;
import com.google.android.gms.internal.ads.zzfkh;
import com.google.android.gms.internal.ads.zzfkq;
import com.google.android.gms.internal.ads.zzfks;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgvw;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;

import org.locationtech.jts.algorithm.locate.IndexedPointInAreaLocator;
import org.locationtech.jts.algorithm.locate.PointOnGeometryLocator;
import app.ui.ButtonActor;
import app.ui.SpineActor;
import app.ui2.AdSignalRequest;

/**
 * 多用途的一个类，kind 决定各字段的用途
 */
public class MultiPurposeHolder implements zzcap, zzdrc, zzfiw {
	/**
	 * Set once by the constructor; it decides which casts the other methods can make on the slots.
	 */
	public final int kind;
	
    public Object payload;
    public Object helper;
    public Object extra;
    public Object callback;
    
    /**
     * Kinds 1 to 4 leave every slot null for bindViews to fill. Any other value starts each slot
     * as an empty HashMap.
     */
    public MultiPurposeHolder(int kind) {
		this.kind = kind;
		switch(kind){
		case 1: break;
		case 2: break;
		case 3: break;
		case 4: break;
		default: 
			payload = new HashMap<>();
			helper = new HashMap<>();
			extra = new HashMap<>();
			callback = new HashMap<>();
		}
	}
    
    /**
     * Returns null for null input, which is how a failed computeSignal becomes a null result from
     * zzc, zza and zzb. Otherwise it builds a message from the bytes, serializes it, and encodes
     * it with flags 11, which is Base64.URL_SAFE, NO_WRAP and NO_PADDING (8 + 2 + 1).
     */
    public static String encodeSignal(final byte[] signal) {
        if (signal == null) {
            return null;
          }
          zzaox builder = zzaoy.zza();
          builder.zzc(5);
          builder.zza(zzgno.zzv(signal, 0, signal.length));
          byte[] data = ((zzaoy) builder.zzal()).zzax();
          
          return Base64.encodeToString(data, 11);
    }
    
    
    /**
     * Kind 5: callback holds the call, payload the engine reference, helper the input and extra
     * the future; zza(Object) reads them back in that layout.
     */
    public MultiPurposeHolder(zzbnc call, zzbme engineReference, final Object input, zzcal future) {
    	this.kind = 5;
    	
    	this.callback = call;
        this.payload = engineReference;
    	this.helper = input;
    	this.extra = future;
	}
    
    /**
     * Kind 6: extra and callback start null and are filled later by zzb(long) and zza(String).
     */
    public MultiPurposeHolder(final y9_2 payload, final ia_2 helper) {
    	this.kind = 6;
    	this.payload = payload;
    	this.helper = helper;
	}
    
    /**
     * Kind 7: payload is the object whose methods are called by reflection, extra provides the
     * parameter maps, and callback receives timings and failures.
     */
    public MultiPurposeHolder(final Object program, final zzfkh programInfo, final zzfks paramsProvider, final zzfit reporter) {
    	this.kind = 7;
    	this.payload = program;
    	this.helper = programInfo;
    	this.extra = paramsProvider;
    	this.callback = reporter;
	}
    
    /**
     * Kind 8: index 0 is the base geometry and index 1 the other, and callback holds two flags
     * that start false.
     */
    public MultiPurposeHolder(Geometry baseGeom,Geometry otherGeom) {
    	this.kind = 8;
    	this.payload = new Geometry[2];
    	this.callback = new boolean[2];
    	this.payload = new Geometry[] {baseGeom,otherGeom};
	}

    /**
     * Returns -1 for an empty slot; otherwise it returns the JTS dimension, which is 0 for points,
     * 1 for lines and 2 for areas.
     */
    public int getDimension(int geomIndex)
    {
        if (((Geometry[]) this.payload)[geomIndex] == null) {
            return -1;
        }
        return ((Geometry[])this.payload)[geomIndex].getDimension();
    }
    
    public Envelope getEnvelope(int geomIndex)
    {
        // Has no null check, so the slot at geomIndex must hold a geometry.
        return ((Geometry[])payload)[geomIndex].getEnvelopeInternal();
    }
    
    public Geometry getGeometry(int geomIndex)
    {
        return ((Geometry[])payload)[geomIndex];
    }
    
    /**
     * Builds the locator lazily and caches it, index 0 in helper and any other index in extra. The
     * index is built once per geometry and reused by every later call.
     */
    public PointOnGeometryLocator getLocator(int geomIndex)
    {
        if (geomIndex == 0) {
            if (this.helper == null) {
                this.helper = new IndexedPointInAreaLocator(((Geometry[])payload)[geomIndex]);
            }
            return (PointOnGeometryLocator)this.helper;
        }
        if (this.extra == null) {
            this.extra = new IndexedPointInAreaLocator(((Geometry[])payload)[geomIndex]);
        }
        return (PointOnGeometryLocator)this.extra;
    }
    
    public boolean hasEdges(int geomIndex)
    {
        // True for line and area geometries, whose dimension is above 0, and false for points or
        // an empty slot.
        return (((Geometry[])this.payload)[geomIndex] != null) && (((Geometry[])payload)[geomIndex].getDimension() > 0);
    }
    
    /**
     * findActor returns null when no actor has the name, so a missing child leaves its slot null.
     * An actor of another type fails at the cast. Kinds other than 1 to 3 all use the dialog-style
     * names in the default branch.
     */
    public void bindViews(Group view){
    	switch(kind){
    	case 1 :
    		this.payload = (Group) view.findActor("imageGroup");
        	this.helper = (Image) view.findActor("bg");
            this.extra = (Image) view.findActor("direct");
            this.callback = (Image) view.findActor("icon");
    		break;
    	case 2:
    		this.payload = (Group) view.findActor("titleGroup");
        	this.helper = (ButtonActor) view.findActor("receive");
            this.extra = (Label) view.findActor("titleLabel");
            this.callback = (SpineActor) view.findActor("gift");
    		break;
    	case 3:
    		this.payload = (Label) view.findActor("ordersLabel");
        	this.helper = (Label) view.findActor("timesLabel");
            this.extra = (Group) view.findActor("timeGroup");
            this.callback = (Image) view.findActor("headImg");
    		break;
    	default:
    		this.payload = (Group) view.findActor("contentGroup");
        	this.helper = (Image) view.findActor("ok");
            this.extra = (ImageButton) view.findActor("close");
            this.callback = (ButtonActor) view.findActor("confirm");
    	}
    }

	public boolean isArea(int geomIndex) {
		// Only dimension 2, a polygonal geometry, counts as an area.
		return ((Geometry[])this.payload)[geomIndex] != null && ((Geometry[])this.payload)[geomIndex].getDimension() == 2;
	}
    
	/**
	 * Locates a point against the geometry at the given index.
	 * 
	 * @param geomIndex
	 * @param p : point coordinate
	 * @return location of the point, 2 for a collapsed or empty geometry
	 */
	public int locatePointInArea(int geomIndex, Coordinate p) {
		if (((boolean[])this.callback)[geomIndex])
        {
          return 2;
        }
        if ((((Geometry[])this.payload)[geomIndex].isEmpty()) || (((boolean[])this.callback)[geomIndex])) {
          return 2;
        }
        // JTS locators return 0 for interior, 1 for boundary and 2 for exterior, so the early
        // returns of 2 treat a flagged or empty geometry as having every point outside.
        return getLocator(geomIndex).locate(p);
	}

	/**
	 * Reflectively calls lcs on the payload.
	 */
	public synchronized int getLcs() throws zzfkq {
		  try {
		    // getDeclaredMethod finds only methods declared on the payload's own class, not
		    // inherited ones. Any lookup, invocation or cast failure is rethrown as zzfkq with
		    // code 2006; each reflective method here uses its own code.
		    Method m = this.payload.getClass().getDeclaredMethod("lcs", new Class<?>[] {});
		    return (int) m.invoke(this.payload, new Object[] {});
		  } catch (Exception e) {
		    throw new zzfkq(2006, e);
		  }
	}

	/**
	 * Reflectively calls close on the payload and reports the elapsed time.
	 */
	public synchronized void closeSession() throws zzfkq {
		try {
		      // The start time is taken before the lookup, so the reported time covers both
		      // finding and running close. It is sent through callback under 3001.
		      long startTime = System.currentTimeMillis();
		      
		      Method m = this.payload.getClass().getDeclaredMethod("close", new Class<?>[] {});
		      m.invoke(this.payload, new Object[] {});
		      
		      ((zzfit) this.callback).zzd(
		          3001,
		          (System.currentTimeMillis() - startTime));
		 
		} catch (Exception e) {
		      throw new zzfkq(2003, e);
		}
	}
	
	/**
	 * Reflectively calls init on the payload.
	 */
	public synchronized boolean initSession() throws zzfkq {
	    try {
	          // The returned Boolean is unboxed, so a failure of the call or of the cast ends as
	          // zzfkq with code 2001.
	          Method m = this.payload.getClass().getDeclaredMethod("init", new Class<?>[] {});
	          
	          return (boolean) m.invoke(this.payload, new Object[] {});
	    } catch (Exception e) {
	          throw new zzfkq(2001, e);
	    }
	}
	
	/**
	 * Reflectively calls xss on the payload; the first argument is always passed as null.
	 * 
	 * @return the signal, or null on failure
	 */
    public synchronized byte[] computeSignal(final Map launchParams, final Map installParams) {
        // Failures are not thrown; they go to callback with code 2007, the elapsed milliseconds
        // and the exception, and then null is returned.
        long startTime = System.currentTimeMillis();
        try {
              Method m = this.payload.getClass().getDeclaredMethod(
                  "xss",new Class<?>[] {Map.class, Map.class});
              // The map the caller passes as installParams becomes the second argument of xss.
              byte[] result = (byte[]) m.invoke(this.payload, null, installParams);
              
              return result;
        } catch (Exception e) {
              ((zzfit) this.callback).zzc(2007,
                  (System.currentTimeMillis() - startTime), e);
        }
        return null;
    }
	
	@Override
	public synchronized String zzc(Context context, String appId) {
        // Each signal method takes a parameter map from extra and tags it with "f": "q" here, "c"
        // in zza and "v" in zzb.
        Map<String, Object> launchParams = ((zzfks) this.extra).zzb();
        launchParams.put("f", "q");
        launchParams.put("ctx", context);
        launchParams.put("aid", null);

        return encodeSignal(computeSignal(null, launchParams));
	}


	@Override
	public synchronized String zza(Context context, String appId, String publicKeyStr, View view,
			Activity activity) {
		  // Like zzc, but this map also carries the public key string, the view and the activity.
		  Map<String, Object> launchParams = ((zzfks) this.extra).zza();

		  launchParams.put("f", "c");
		  launchParams.put("ctx", context);
		  launchParams.put("cs", publicKeyStr);
		  launchParams.put("aid", null);
		  launchParams.put("view", view);
		  launchParams.put("act", activity);
		  
		  return encodeSignal(computeSignal(null, launchParams));
	}


	@Override
	public synchronized String zzb(Context context, String appId, View view, Activity activity) {
	    // Like zza but without the public key string.
	    Map<String, Object> launchParams = ((zzfks) this.extra).zzc();

	    launchParams.put("f", "v");
	    launchParams.put("ctx", context);
	    launchParams.put("aid", null);
	    launchParams.put("view", view);
	    launchParams.put("act", activity);
	    
	    return encodeSignal(computeSignal(null, launchParams));
	}
	
	@Override
	public synchronized void zzd(String value, MotionEvent event)
	           throws zzfkq
	{
	  try
	  {
	    long startTime = System.currentTimeMillis();
	    Map<Object, Object> data = new HashMap<>();
	    // A new Throwable records the call stack at this point and is passed under "t" along with
	    // the touch event.
	    data.put("t", new Throwable());
	    data.put("aid", null);
	    data.put("evt", event);
	    
	    Method m = this.payload.getClass().getDeclaredMethod("he", new Class<?>[] { Map.class });
	    m.invoke(this.payload, new Object[] { data });
	    
	    ((zzfit)this.callback).zzd(3003, System.currentTimeMillis() - startTime);
	  }
	  catch (Exception e)
	  {
	    throw new zzfkq(2005, e);
	  }
	}


	@Override
	public zzdrc zza(String value) {
		// requireNonNull throws NullPointerException for null, so zzc never receives a null string
		// from here.
		this.callback = Objects.requireNonNull(value);
		
		return this;
	}

	@Override
	public zzdrc zzb(long value) {
	  // The long is boxed into a Long, which zzc casts back.
	  this.extra = value;
	  
	  return this;
	}

	@Override
	public zzdrd zzc() {
	  
	  // Both values set by zzb and zza are handed to zzgvw.zzc with their expected classes, so
	  // those two calls come before zzc.
	  zzgvw.zzc((Long) this.extra, Long.class);
	  zzgvw.zzc((String) this.callback, String.class);
	  
	  return new AdSignalRequest(
			  (y9_2) this.payload,
			  (ia_2) this.helper,
	          (Long) this.extra,
			  (String) this.callback);
	}

	@Override
	public void zza(Object engineObject) {
	
		   // Runs the kind 5 call on the given engine, reading the four slots in the layout the
		   // kind 5 constructor stored.
		   zzbml jsEngine = (zzbml) engineObject;
		      zzbnc call = (zzbnc) this.callback;
		      zzbme engineReference = (zzbme) this.payload;
		      Object input = this.helper;
		      zzcal future = (zzcal) this.extra;

		      try {
		    	    zzt.zzp();
		        // A fresh random id is used both to register a handler built from the call,
		        // reference and future, and as "id" in the JSON sent to the engine, so both refer
		        // to the same request.
		        String strFinalObject = UUID.randomUUID().toString();
		        zzbih.zzo.zzc(strFinalObject, new i6_2(call, engineReference, future));
		        JSONObject jsonObject = new JSONObject();
		        jsonObject.put("id", strFinalObject);
		        jsonObject.put("args", call.b.zzb(input));
		        jsEngine.zzl(call.d, jsonObject);
		      } catch (Exception e) {
		    	// On failure, the exception is passed to the future and logged. The finally block
		    	// calls engineReference.zzb() even if those steps throw.
		    	try {
		    	  future.zze(e);
		          String str1 = "Unable to invokeJavascript";
		          zzbzt.zzh(str1, e);
		    	} finally {
		    	  engineReference.zzb();
		    	}
		      }
		      
	}
}
