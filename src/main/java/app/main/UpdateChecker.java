/*
 * Checks for an in-app update through the Play update service and starts an immediate update flow
 * at most once per day. checkForUpdate must run first. It creates the prefs store and the
 * AppUpdateManager that the listener and getSharedPrefs rely on, registers the install-state
 * listener, and then requests update info. When an update is available and immediate updates are
 * allowed, the last display time is compared with one day ago before the flow starts. A downloaded
 * update is completed with completeUpdate, either in that callback or in the listener.
 */
package app.main;

import android.app.Activity;
import android.content.IntentSender;
import android.text.format.DateUtils;
import android.util.Log;

import com.example.commoncodelibrary.utils.PrefsStore;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateChecker {
   /**
    * Null until checkForUpdate runs, and each call to it replaces this with a new manager.
    */
   private AppUpdateManager appUpdateManager;
   /**
    * Completes a downloaded update and unregisters itself once installation is reported.
    */
   private InstallStateUpdatedListener installStateListener;
   public PrefsStore sharedPrefs;

   public UpdateChecker() {
      this.installStateListener = new InstallStateUpdatedListener() {
         @Override
         public void onStateUpdate(InstallState state) {
            this.handleState(state);
         }

         public void handleState(InstallState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            // On DOWNLOADED, completeUpdate installs the downloaded update and restarts the app.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
               if (appUpdateManager != null) {
                  AppUpdateManager manager = appUpdateManager;
                  Intrinsics.checkNotNull(manager);
                  manager.completeUpdate();
               }
            } else if (state.installStatus() == InstallStatus.INSTALLED && appUpdateManager != null) {
               AppUpdateManager manager = appUpdateManager;
               Intrinsics.checkNotNull(manager);
               manager.unregisterListener(this);
            }

         }
      };
   }

   /**
    * Throws the uninitialized-property exception if read before checkForUpdate has set the store.
    */
   public final PrefsStore getSharedPrefs() {
      PrefsStore prefs = this.sharedPrefs;
      if (prefs != null) return prefs;
      Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
      return null;
   }

   public final void setSharedPrefs(PrefsStore prefs) {
      Intrinsics.checkNotNullParameter(prefs, "<set-?>");
      this.sharedPrefs = prefs;
   }

   public final void checkForUpdate(final Activity activity) {

      // A new store is made on every call, and it must exist before the success callback reads
      // displayedTime_.
      this.setSharedPrefs(new PrefsStore("com.ip_camera_monitor"));

      Intrinsics.checkNotNull(activity);
      appUpdateManager = AppUpdateManagerFactory.create(activity);
      Intrinsics.checkNotNull(appUpdateManager);
      appUpdateManager.registerListener(installStateListener);
      Intrinsics.checkNotNull(appUpdateManager);
      Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
      Function1 handleUpdateInfo = new Function1() {
         @Override
         public Object invoke(Object info) {
            this.invoke((AppUpdateInfo) info);
            return Unit.INSTANCE;
         }

         public final void invoke(AppUpdateInfo appUpdateInfo) {
            Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
            Log.d("TAG", "checkForUpdate: " + appUpdateInfo.updateAvailability());
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
               if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                  // Limits the flow to once per DAY_IN_MILLIS (86,400,000 ms). For example, the
                  // stored default of 0 on first run is below now minus one day, so the flow
                  // starts. A stored value of now minus 2 h is above that bound, so nothing
                  // happens for about 22 more hours.
                  if (getSharedPrefs().getLong(activity, "displayedTime_", 0L) < System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) {
                     // The timestamp is saved before the flow starts, so a start that throws still
                     // counts as that day's display.
                     getSharedPrefs().putLong(activity, "displayedTime_", System.currentTimeMillis());

                     try {
                        AppUpdateManager manager = appUpdateManager;
                        Intrinsics.checkNotNull(manager);
                        // 1115 is the request code passed back to the activity's result callback
                        // for this flow.
                        manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1115);
                     } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        Log.d("TAG", "checkForUpdate: " + e.getLocalizedMessage());
                     }
                  }
               } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED && appUpdateManager != null) {
                  AppUpdateManager manager = appUpdateManager;
                  Intrinsics.checkNotNull(manager);
                  manager.completeUpdate();
               }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED && appUpdateManager != null) {
               AppUpdateManager manager = appUpdateManager;
               Intrinsics.checkNotNull(manager);
               manager.completeUpdate();
            }

         }
      };
      // Only the success result is handled; a failed info request triggers nothing here.
      appUpdateInfoTask.addOnSuccessListener(result -> handleUpdateInfo.invoke(result));

   }
}
