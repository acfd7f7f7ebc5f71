/*
 * One class that plays many unrelated roles, chosen by the kind set in the constructor. value
 * holds the object each role works on, and each callback casts value to the type its role expects,
 * so calling a method meant for another kind throws ClassCastException. Kind 15 wraps an int array
 * of length 1 or 3, uses -1 as the unset marker, and prints it through Location symbols. Other
 * kinds forward connection callbacks under a lock, route log messages, map overlay events to named
 * callbacks, record task results, or copy a collection into a finished Task. getInstance lazily
 * creates one shared instance of kind 0.
 */
package app.bridge;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzfnf;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgdh;
import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.zzem;
import com.google.android.gms.measurement.internal.zzfp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.action.MultiTypeHolder;

import app.antique.PreferencesHelper;

import app.ui.ButtonActor;

import config.GameConfig;

import app.consent.ConfigHolder;

import org.locationtech.jts.geom.Location;

public class MultiHolder implements zzfng, zabz, zzcap, zzfvn, zzeju, zzcl, zzr, Continuation {
   /**
    * Assigned only by getInstance in the shown code, though the field is public and writable.
    */
   public static MultiHolder INSTANCE;
   // selects which role this instance plays; 15 means value holds an int[]
   public final int kind;
   /**
    * An int[] for kind 15 and a HashMap for kind 1. It is null for kinds 2, 3 and 14 until
    * bindActor runs, and a preferences object for kind 0 and other unlisted kinds. For the
    * remaining kinds it is the object passed to the constructor.
    */
   public Object value;

   /**
    * Kind 1 starts with an empty HashMap, and kinds 2, 3 and 14 leave value null. Any other kind,
    * including 0 from getInstance, loads the preferences named by the game prefix and
    * "_sectionInfos".
    */
   public MultiHolder(int kind, ConfigHolder config) {
      this.kind = kind;
      if (kind != 1) {
         if (kind != 2) {
            if (kind != 3) {
               if (kind != 14) {
                  Application app = Gdx.app;
                  StringBuilder builder = new StringBuilder();
                  this.value = PreferencesHelper.getPreferences(builder, GameConfig.prefsPrefix, "_sectionInfos", app);
               }
            }
         }
      } else {
         this.value = new HashMap();
      }
   }

   /**
    * toString prints these in the order second, first, third.
    */
   public MultiHolder(int first, int second, int third) {
      this.kind = 15;
      this.initArray(3);
      int[] values = (int[])this.value;
      values[0] = first;
      values[1] = second;
      values[2] = third;
   }

   public MultiHolder(int single) {
      this.kind = 15;
      this.initArray(1);
      ((int[])this.value)[0] = single;
   }

   /**
    * Copies element by element, so later changes to either holder do not affect the other; other
    * must hold an int[] or the cast fails.
    */
   public MultiHolder(MultiHolder other) {
      this.kind = 15;
      this.initArray(((int[])other.value).length);

      for(int index = 0; index < ((int[])this.value).length; ++index) {
         ((int[])this.value)[index] = ((int[])other.value)[index];
      }

   }

   /**
    * Kind 13 is read by then, which copies this collection into a Task result.
    */
   public MultiHolder(Collection collection) {
      this.kind = 13;
      this.value = collection;
   }

   public MultiHolder(zzaj consentInfo) {
      this.kind = 11;
      this.value = consentInfo;
   }

   public MultiHolder(zzbuc callback) {
      this.kind = 8;
      this.value = callback;
   }

   public MultiHolder(zzbme engine) {
      this.kind = 6;
      this.value = engine;
   }

   public MultiHolder(zzcas state) {
      this.kind = 7;
      this.value = state;
   }

   public MultiHolder(zzevl loader) {
      this.kind = 9;
      this.value = loader;
   }

   public MultiHolder(zzgdh target) {
      this.kind = 10;
      this.value = target;
   }

   public MultiHolder(com.google.android.gms.common.api.internal.a_2 client) {
      this.kind = 5;
      this.value = client;
   }

   public MultiHolder(zzfp service) {
      this.kind = 12;
      this.value = service;
   }

   public MultiHolder(zzw overlay) {
      this.kind = 4;
      this.value = overlay;
   }

   /**
    * Kind 2 stores the actor named "img" as an Image, and every other kind stores "play" as a
    * ButtonActor. The cast throws if the found actor has another type.
    */
   public void bindActor(Group group) {
      switch(this.kind) {
      case 2:
         this.value = (Image)group.findActor("img");
         break;
      default:
         this.value = (ButtonActor)group.findActor("play");
      }

   }

   /**
    * True for the three-element form and false for the single-element one.
    */
   public boolean hasSecondElement() {
      return ((int[])this.value).length > 1;
   }

   /**
    * Every slot starts at -1, the marker isAllUnset checks for.
    */
   public void initArray(int size) {
      this.value = new int[size];
      this.fillArray(-1);
   }

   /**
    * An empty array counts as all unset and returns true.
    */
   public boolean isAllUnset() {
      for(int index = 0; index < ((int[])this.value).length; ++index) {
         if (((int[])this.value)[index] != -1) {
            return false;
         }
      }

      return true;
   }

   public void swapSecondAndThird() {
      // Single-element arrays are left unchanged.
      if (((int[])this.value).length <= 1) {
         return;
      }
      int second = ((int[])this.value)[1];
      ((int[])this.value)[1] = ((int[])this.value)[2];
      ((int[])this.value)[2] = second;
   }

   public void setElement(int index, int element) {
      ((int[])this.value)[index] = element;
   }

   public void fillArray(int element) {
      for(int index = 0; index < ((int[])this.value).length; ++index) {
         ((int[])this.value)[index] = element;
      }

   }

   /**
    * synchronized so concurrent first calls still create only one instance.
    */
   public static synchronized MultiHolder getInstance() {
      if (INSTANCE == null) {
         INSTANCE = new MultiHolder(0, null);
      }

      return INSTANCE;
   }

   /**
    * Kind 5: stores the failed result and runs the client's follow-up while holding the client's
    * lock.
    */
   @Override
   public void zaa(ConnectionResult result) {
      ((com.google.android.gms.common.api.internal.a_2)this.value).r.lock();

      try {
         ((com.google.android.gms.common.api.internal.a_2)this.value).p = result;
         com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2)this.value);
      } finally {
         ((com.google.android.gms.common.api.internal.a_2)this.value).r.unlock();
      }

   }

   /**
    * A connection is recorded as RESULT_SUCCESS and handled by the same follow-up as a failure.
    */
   @Override
   public void zab(Bundle connectionHint) {
      ((com.google.android.gms.common.api.internal.a_2)this.value).r.lock();

      try {
         ((com.google.android.gms.common.api.internal.a_2)this.value).p = ConnectionResult.RESULT_SUCCESS;
         com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2)this.value);
      } finally {
         ((com.google.android.gms.common.api.internal.a_2)this.value).r.unlock();
      }

   }

   @Override
   public void zac(int cause, boolean flag) {
      ((com.google.android.gms.common.api.internal.a_2)this.value).r.lock();
      try {
         // The first suspension sets q and notifies i. The next call finds q set, so it clears q,
         // p and o and forwards to f instead. Calls therefore alternate between the two paths.
         if (((com.google.android.gms.common.api.internal.a_2)this.value).q) {
            ((com.google.android.gms.common.api.internal.a_2)this.value).q = false;
            ((com.google.android.gms.common.api.internal.a_2)this.value).f.zac(cause, flag);
            ((com.google.android.gms.common.api.internal.a_2)this.value).p = null;
            ((com.google.android.gms.common.api.internal.a_2)this.value).o = null;
            return;
         }

         ((com.google.android.gms.common.api.internal.a_2)this.value).q = true;
         ((com.google.android.gms.common.api.internal.a_2)this.value).i.onConnectionSuspended(cause);
      } finally {
         ((com.google.android.gms.common.api.internal.a_2)this.value).r.unlock();
      }
   }

   /**
    * Kind 12: log types 1, 2, 4 and 5 pick specific loggers, and any other type uses the default.
    * For types 2 and 5, primaryFlag is checked first, then secondaryFlag chooses between the
    * remaining two.
    */
   @Override
   public void zza(int logType, String message, List args, boolean primaryFlag, boolean secondaryFlag) {
      zzem logger;
      switch(logType) {
      case 1:
         logger = ((zzfp)this.value).zzs.zzay().zzc();
         break;
      case 2:
         if (primaryFlag) {
            logger = ((zzfp)this.value).zzs.zzay().zzh();
         } else if (!secondaryFlag) {
            logger = ((zzfp)this.value).zzs.zzay().zze();
         } else {
            logger = ((zzfp)this.value).zzs.zzay().zzd();
         }
         break;
      case 4:
         logger = ((zzfp)this.value).zzs.zzay().zzj();
         break;
      case 5:
         if (primaryFlag) {
            logger = ((zzfp)this.value).zzs.zzay().zzm();
         } else if (!secondaryFlag) {
            logger = ((zzfp)this.value).zzs.zzay().zzl();
         } else {
            logger = ((zzfp)this.value).zzs.zzay().zzk();
         }
         break;
      default:
         logger = ((zzfp)this.value).zzs.zzay().zzi();
      }

      // One to three arguments map to the matching overload. With zero or more than three, only
      // the message is logged; for example, four arguments are dropped.
      int size = args.size();
      if (size != 1) {
         if (size != 2) {
            if (size != 3) {
               logger.zza(message);
            } else {
               logger.zzd(message, args.get(0), args.get(1), args.get(2));
            }
         } else {
            logger.zzc(message, args.get(0), args.get(1));
         }
      } else {
         logger.zzb(message, args.get(0));
      }

   }

   @Override
   public void zza(zzfnf event) {
      zzw overlay = (zzw)this.value;
      Objects.requireNonNull(overlay);
      // The event text replaces overlay.a only when it is non-empty and the remote flag reads
      // false.
      if (!TextUtils.isEmpty(event.zzb())) {
         zzbbc flag = zzbbk.zzjN;
         if (!(Boolean)zzba.zzc().zzb(flag)) {
            overlay.a = event.zzb();
         }
      }

      // 8152, 8153 and 8155 send named events, and 8157 clears the overlay's a, b and e. 8160 to
      // 8162 report failure with the code as "error"; for example, 8161 sends {"error": "8161"}.
      // Any other code is ignored.
      switch(event.zza()) {
      case 8152:
         overlay.a("onLMDOverlayOpened");
         return;
      case 8153:
         overlay.a("onLMDOverlayClicked");
         return;
      case 8155:
         overlay.a("onLMDOverlayClose");
         return;
      case 8157:
         overlay.a = null;
         overlay.b = null;
         overlay.e = false;
         return;
      default:
         switch(event.zza()) {
         case 8160:
         case 8161:
         case 8162:
            HashMap params = new HashMap();
            params.put("error", String.valueOf(event.zza()));
            overlay.b("onLMDOverlayFailedToOpen", params);
         }
      }
   }

   /**
    * Kind 6: hands the new session's value to the engine.
    */
   @Override
   public void zza(Object result) {
      zzblf session = (zzblf)result;
      zze.zza("Getting a new session for JS Engine.");
      ((zzbme)this.value).zzh(session.zzj());
   }

   /**
    * Kind 7 records the failure as -1, and zzb records success as 1 in the same field. Kind 9 has
    * no client, so its error is only logged. Every other kind forwards the error to the client, and
    * if the client cannot be reached the error is only logged.
    */
   @Override
   public void zza(Throwable error) {
      switch(this.kind) {
      case 7:
         ((com.google.android.gms.internal.ads.zzcas)this.value).b.set(-1);
         return;
      case 9:
         zze.zzb("Loader failed", error);
         return;
      default:
         try {
            zzbuc callback = (zzbuc)this.value;
            callback.zze(zzaz.zzb(error));
         } catch (RemoteException exception) {
            zze.zzb("Service can't call client", exception);
         }
      }

   }

   /**
    * Kind 9: clears the loader's current ad while holding the loader's monitor, the same one zzb
    * takes.
    */
   @Override
   public void zza_4() {
      synchronized((zzevl)this.value) {
         ((zzevl)this.value).zza = null;
      }
   }

   @Override
   public void zzb(Object result) {
      switch(this.kind) {
      case 7:
         ((com.google.android.gms.internal.ads.zzcas)this.value).b.set(1);
         return;
      case 8:
         // Kind 8 expects a ParcelFileDescriptor as the result.
         ParcelFileDescriptor descriptor = (ParcelFileDescriptor)result;

         try {
            ((zzbuc)this.value).zzf(descriptor);
         } catch (RemoteException exception) {
            zze.zzb("Service can't call client", exception);
         }

         return;
      default:
         zzcox ad = (zzcox)result;

         // Inside the loader's monitor, the old ad gets zzb before being replaced. The new ad is
         // registered, wrapped in a zzcoy and passed to k, then zzj is called, so no other locked
         // caller sees it half set up.
         synchronized((zzevl)this.value) {
            if (((zzevl)this.value).zza != null) {
               ((zzevl)this.value).zza.zzb();
            }

            ((zzevl)this.value).zza = ad;
            ad.zzc((zzevl)this.value);
            ((zzevl)this.value).k.zzl(new zzcoy(ad, (zzevl)this.value, ((zzevl)this.value).k, ((zzevl)this.value).m));
            ad.zzj();
         }
      }
   }

   /**
    * Kind 11: wraps the consent info's b field.
    */
   @Override
   public Object zzb() {
      return new MultiTypeHolder(((zzaj)this.value).b);
   }

   /**
    * Kind 13: the task argument is ignored. The new list holds the collection's current elements,
    * so later changes to the collection do not change the result.
    */
   @Override
   public Object then(Task task) {
      ArrayList list = new ArrayList();
      list.addAll((Collection)this.value);
      return Tasks.forResult(list);
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 15:
         StringBuffer buffer = new StringBuffer();
         // Three elements print as symbol(index 1), symbol(index 0), symbol(index 2); a single
         // element prints only its own symbol. Other kinds fall back to Object.toString.
         if (((int[])this.value).length > 1) {
            buffer.append(Location.toLocationSymbol(((int[])this.value)[1]));
         }

         buffer.append(Location.toLocationSymbol(((int[])this.value)[0]));
         if (((int[])this.value).length > 1) {
            buffer.append(Location.toLocationSymbol(((int[])this.value)[2]));
         }

         return buffer.toString();
      default:
         return super.toString();
      }
   }
}
