/*
 * Schedules and cancels exact AlarmManager alarms that start a service for a work spec, keyed by
 * an int request code saved for each work spec. scheduleAlarm reuses the saved code, cancelling
 * any alarm pending under it first. Otherwise it takes a new code from a counter kept in the
 * database, saves the mapping, then sets the alarm. cancelAlarm and setExactAlarm build the
 * PendingIntent from the same request code and the same intent call, so a later cancel matches an
 * earlier set.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import app.log.LogHelper;

import workmanager.WorkManagerContext;

import storage.Preference;
import storage.PreferenceDao;
import storage.PreferenceDatabase;
import storage.SystemIdInfo;
import storage.WorkSpecDao;

import util.AlarmIdLock;

public class AlarmScheduler {
   public static final String TAG = LogHelper.tag("Alarms");

   public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      int flags;
      // The flag value passed to getService differs on API 23 and later; the request code and
      // intent must match setExactAlarm's for the lookup to find its alarm.
      if (Build.VERSION.SDK_INT >= 23) {
         flags = 603979776;
      } else {
         flags = 536870912;
      }

      PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId), flags);
      // Does nothing when the lookup returns null or the alarm service is unavailable.
      if (pendingIntent != null && alarmManager != null) {
         LogHelper.getInstance().info(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId));
         alarmManager.cancel(pendingIntent);
      }
   }

   public static void scheduleAlarm(Context context, WorkManagerContext workManager, String workSpecId, long triggerAtMillis) {
      WorkDatabase database = workManager.workDatabase;
      WorkSpecDao idInfoDao = (WorkSpecDao)database.systemIdInfoDao();
      SystemIdInfo systemIdInfo = idInfoDao.getSystemIdInfo(workSpecId);
      if (systemIdInfo != null) {
         // The work spec already has a code, so any alarm pending under it is cancelled before the
         // new trigger time is set.
         cancelAlarm(context, workSpecId, systemIdInfo.systemId);
         setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
      } else {
         int alarmId;
         // Locking the shared class and running a transaction makes the read, increment and write
         // of the counter one step, so two callers in this process that take the same lock cannot
         // get the same code.
         synchronized(AlarmIdLock.class) {
            database.beginTransaction();
            try {
               Long storedId = ((PreferenceDao)database.preferenceDao()).getLongValue("next_alarm_manager_id");
               // With no stored counter yet, the first code handed out is 0.
               if (storedId != null) {
                  alarmId = storedId.intValue();
               } else {
                  alarmId = 0;
               }

               // the stored counter wraps back to 0 after Integer.MAX_VALUE
               int nextId;
               // For example, a stored counter of 5 gives this work spec code 5 and stores 6 for
               // the next caller.
               if (alarmId != Integer.MAX_VALUE) {
                  nextId = alarmId + 1;
               } else {
                  nextId = 0;
               }

               PreferenceDatabase preferences = database.preferenceDao();
               Preference preference = new Preference("next_alarm_manager_id", nextId);
               ((PreferenceDao)preferences).insertPreference(preference);
               // Without this call, endTransaction rolls back and the counter is not advanced.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         }

         // Saving the mapping lets later calls for this work spec reuse the code instead of
         // allocating another.
         idInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
         setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
      }
   }

   public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      boolean isApi23OrLater;
      if (Build.VERSION.SDK_INT >= 23) {
         isApi23OrLater = true;
      } else {
         isApi23OrLater = false;
      }

      int immutableFlag;
      if (isApi23OrLater) {
         immutableFlag = 67108864;
      } else {
         immutableFlag = 0;
      }

      PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId), 134217728 | immutableFlag);
      // If the alarm service is null, nothing is scheduled and the call returns without error.
      if (alarmManager != null) {
         alarmManager.setExact(0, triggerAtMillis, pendingIntent);
      }
   }
}
