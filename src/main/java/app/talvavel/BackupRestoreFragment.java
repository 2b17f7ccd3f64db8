/*
 * Backs up the camera list to a folder in the user's Google Drive and restores it, re-linking
 * remote cameras by logging in to the SMP service. Signing in with Google asks for full Drive
 * scope. initGoogleDriveService then builds the only Drive client, driveServiceHelper, loads the
 * storage quota and finds the backup folder, whose id is cached in Prefs under driveIdKey. A
 * backup writes the cameras as text to a cache file, makes sure the folder exists, uploads the
 * file and deletes the local copy. On the SMP path the calls run in a fixed order: sendSmpLogin,
 * then fetchCamerasWithToken, then getAllCamerasListFromSmp, then syncCamerasFromSmp, which merges
 * the service's cameras into CameraRepository. State shared between steps lives in Prefs, in
 * instance fields and in the static restoreFolderId and restoreSourceName, which other classes set
 * through Companion.
 */
package app.talvavel;

import kotlin.collections.CollectionsKt;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.CameraRepository;
import app.main.DriveRepository;
import app.main.ThumbnailStore;
import app.main.TimeFormatter;
import app.main.UrlUtils;

import app.ui.binding.BackupAndRestoreBinding;

import com.example.commoncodelibrary.receivers.InternetConnectivityReceiver;
import com.example.commoncodelibrary.utils.PermissionDialogUtils;
import com.example.commoncodelibrary.utils.NetworkChecker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.ip_camera_monitor.R;
import com.veldalia.MyApplication;
import com.veldalia.activity.MainScreen;
import com.veldalia.activity.UpgradeActivity;
import com.veldalia.onvifclient.network.services.SmpCameraRequest;
import com.veldalia.pojo.CameraConnectionType;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.LoginRequest;
import com.veldalia.pojo.LoginResponse;
import com.veldalia.pojo.SmpCamera;
import com.veldalia.pojo.SmpCamerasList;
import com.veldalia.pojo.SmpSampleCamera;

import java.io.FileOutputStream;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.google.api.client.http.HttpTransport;

import com.pixplicity.easyprefs.library.Prefs;

import app.main.AppState;

public final class BackupRestoreFragment extends Fragment implements View.OnClickListener, InternetConnectivityReceiver.InternetConnectivityListener {

   /**
    * Single holder through which other classes read the Prefs key names and read or write the two
    * static restore fields.
    */
   public static final Companion Companion = new Companion();

   /**
    * Prefs key names. They are static, so every instance and every caller of the Companion getters
    * reads and writes the same Prefs entries.
    */
   private static String lastBackupDateKey = "last_backup_date";
   private static String driveIdKey = "driveId";
   /**
    * These two hold restore targets rather than keys: Companion setters fill them,
    * onRestoreClicked downloads the Drive file whose id is restoreFolderId, and syncCamerasFromSmp
    * shows restoreSourceName in the completion dialog. Both stay empty until set.
    */
   private static String restoreFolderId = "";
   private static String restoreSourceName = "";
   private static String emailKey = "user_email";
   private static String signedInKey = "is_signin_to_drive";
   private static String availableSpaceKey = "available_space";
   private static String usedSpaceKey = "used_space";
   private static String usedSpaceProgressKey = "used_space_progress";

   /**
    * Set to false when a restore download starts; other classes read and write it through
    * isRestoring and setRestoring.
    */
   private boolean restoring;
   /**
    * Counts showSmpErrorDialog calls over the fragment's lifetime. It is only incremented, so from
    * the second dialog on the password error line can appear.
    */
   private int errorDialogCount;
   /**
    * Holds the most recent no-internet dialog so onInternetAvailable and the settings button can
    * dismiss it; each showNoInternetDialog call replaces it.
    */
   private AlertDialog noInternetDialog;
   /**
    * Null until initGoogleDriveService runs. Every folder, file and quota call goes through this
    * helper, so Drive work is only possible once the user is signed in.
    */
   private DriveRepository driveServiceHelper;
   /**
    * True once a backup knows its Drive folder id; onUploadFailed resets it. createDriveFolder
    * does nothing while it is true, which keeps a second folder from being created.
    */
   private boolean folderCreated;
   /**
    * Read from Prefs once in onCreateView. Later sign-in or sign-out changes only the Prefs entry,
    * so onInternetAvailable acts on the value from view creation.
    */
   private boolean signedIn;
   private NetworkChecker connectionDetector;
   private Activity activity;
   private BackupAndRestoreBinding binding;
   private InternetConnectivityReceiver internetReceiver;
   /**
    * Fallback for folder-id reads from Prefs. An empty folder id means no backup folder is known,
    * and every caller tests for that.
    */
   private String defaultFolderId = "";
   /**
    * Computed in onCreateView from CameraRepository. The backup click only goes ahead while it is
    * true, so cameras added later count only after the view is recreated.
    */
   private boolean hasCameras = true;
   /**
    * SMP credentials used by sendSmpLogin and written into every SMP camera. onRestoreClicked
    * clears them, setters fill them, and the retry dialog can replace the password.
    */
   private String smpUsername = "";
   private String smpPassword = "";

   /**
    * Shared completion dialog for both backup and restore. The title string decides what the
    * Finish button does, and fileName is shown under it (the backup time, or the restore source
    * name).
    */
   private final void showCompleteDialog(String title, String fileName, Activity context) {
      AlertDialog dialogComplete = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
      View view = context.getLayoutInflater().inflate(R.layout.dialog_backup_restore_complete, null);
      dialogComplete.setView(view);
      Window window = dialogComplete.getWindow();
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvFileName = view.findViewById(R.id.tvFileName);
      TextView finishButton = view.findViewById(R.id.tvFinish);
      tvTitle.setText(title);
      tvFileName.setText(fileName);
      finishButton.setOnClickListener((v) -> onRestoreCompleteFinish(dialogComplete, title, context, this, v));
      dialogComplete.show();
   }

   /**
    * Finish always dismisses the dialog. Only when the title equals the restore_completed string
    * does it open MainScreen and finish the host activity, so a finished backup leaves the user on
    * this screen.
    */
   private static final void onRestoreCompleteFinish(AlertDialog dialogComplete, String title, Activity context, BackupRestoreFragment fragment, View view) {
      dialogComplete.dismiss();
      // Only a finished restore sends the user back to the main screen
      if (Objects.equals(title, context.getString(R.string.restore_completed))) {
         fragment.startActivity(new Intent(fragment.requireActivity(), MainScreen.class));
         fragment.requireActivity().finish();
      }
   }

   /**
    * Returns the screen to its signed-out state. It zeroes the cached quota values so the next
    * onCreateView shows 0, and it signs out of the Google client. driveIdKey, emailKey and
    * lastBackupDateKey stay in Prefs.
    */
   private final void resetDriveUi() {
      binding.disconnectScrollView.setVisibility(View.GONE);
      binding.connectLayout.setVisibility(View.VISIBLE);
      binding.loginFailedText.setVisibility(View.GONE);
      Prefs.putBoolean(signedInKey, false);
      Prefs.putString(availableSpaceKey, "0");
      Prefs.putString(usedSpaceKey, "0");
      Prefs.putInt(usedSpaceProgressKey, 0);
      this.buildSignInClient().signOut();
   }

   /**
    * Builds one new SmpCamera from the service sample at index and appends it to CameraRepository.
    * Host, port path and rotation are fixed, the token comes from the current login, and the
    * username is lowercased with Locale.ROOT. Tested is false and authentication is required, so
    * the camera starts untested.
    */
   private final void addCameraFromSample(ArrayList smpSampleCameras, String token, int index) {
      SmpSampleCamera smpSampleCamera = (SmpSampleCamera) smpSampleCameras.get(index);
      SmpCamera smpCamera = new SmpCamera(CameraType.SMP_WINDOWS_CAMERA);
      smpCamera.setCameraConnectionType(CameraConnectionType.PUBLIC_CAMERA);
      smpCamera.setCameraTested(false);
      smpCamera.setAuthenticationRequired(true);
      smpCamera.setToken(token);
      smpCamera.setUsername(this.smpUsername.toLowerCase(Locale.ROOT));
      smpCamera.setPassword(this.smpPassword);
      smpCamera.setHostIpAddress("remoteaccess.camrelay.example");
      smpCamera.setPortNumber("80/wcapi");
      smpCamera.setRotateVideoBy("0");
      smpCamera.setPtzSupported(smpSampleCamera.isSupportsPan());
      // Preview stays off only when the capture status is exactly "Stopped". Any other value,
      // including null, turns it on, because Objects.equals(null, "Stopped") is false.
      smpCamera.setCameraPreviewOn(!Objects.equals(((SmpSampleCamera) smpSampleCameras.get(index)).getCaptureStatus(), "Stopped"));
      smpCamera.setCameraName(smpSampleCamera.getCameraName());
      smpCamera.setCameraDisabled(smpSampleCamera.isCameraDisabled());
      // Stream and snapshot URLs are the https API base joined by plain string concatenation to
      // the sample's relative URIs, with no separator added. If the URI is "/s/1", the URL is the
      // base followed directly by "/s/1".
      smpCamera.setStreamUrl(UrlUtils.Companion.buildHttpsApiUrl("remoteaccess.camrelay.example") + smpSampleCamera.getStreamUri());
      smpCamera.setSnapshotUrl(UrlUtils.Companion.buildHttpsApiUrl("remoteaccess.camrelay.example") + smpSampleCamera.getSnapshotUri());
      smpCamera.setSmpCameraId(smpSampleCamera.getCameraId());
      CameraRepository.addCamera(smpCamera);
   }

   /**
    * Creates and shows a new dialog on each call. An earlier dialog is not dismissed here, only
    * the reference to it is replaced.
    */
   private final void showNoInternetDialog(Activity context) {
      this.noInternetDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
      View view = context.getLayoutInflater().inflate(R.layout.dialog_no_internet_connection, null);
      this.noInternetDialog.setView(view);
      Window window = this.noInternetDialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      Button openSettingsButton = view.findViewById(R.id.btnOpenConnectionSettings);
      openSettingsButton.setOnClickListener((v) -> onOpenConnectionSettings(this, context, v));
      this.noInternetDialog.show();
   }

   /**
    * Current time as the date line, two spaces, then the clock time, both formatted for the host
    * activity. A backup passes this text to uploadFile and also stores it as the last backup date.
    */
   private final String currentDateTimeText() {
      long millis = System.currentTimeMillis();
      return TimeFormatter.formatDateLine(millis, this.activity) + "  " + TimeFormatter.formatClockTime(millis, this.activity);
   }

   /**
    * Dismisses the dialog first. From Android Q on, it opens the system internet connectivity
    * panel; on older releases, which lack that panel, it opens wireless settings.
    */
   private static final void onOpenConnectionSettings(BackupRestoreFragment fragment, Activity context, View view) {
      fragment.noInternetDialog.dismiss();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         context.startActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"));
      } else {
         context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
      }
   }

   /**
    * Sign-in options ask for the email plus the full Drive scope that the Drive credential later
    * relies on. Returns null when the activity is not yet cached, that is before onCreateView.
    */
   private final GoogleSignInClient buildSignInClient() {
      GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
            .requestScopes(new Scope("https://www.googleapis.com/auth/drive")).build();
      return this.activity != null ? GoogleSignIn.getClient(this.activity, signInOptions) : null;
   }

   /**
    * When the password row was shown, the typed password replaces smpPassword, trimmed of leading
    * and trailing whitespace. The username stays as it was, and the login is sent again with the
    * progress bar visible.
    */
   private static final void onTryAgainClicked(AlertDialog dialog, LinearLayout llPassword, BackupRestoreFragment fragment, EditText etPassword, View view) {
      dialog.dismiss();
      if (llPassword.getVisibility() == View.VISIBLE) {
         fragment.smpPassword = StringsKt.trim(fragment.getTrimmedText(etPassword)).toString();
      }

      fragment.binding.progressBar.setVisibility(View.VISIBLE);
      fragment.sendSmpLogin();
   }

   /**
    * Reads the whole error body as text; OkHttp's string() consumes the body, so each caller reads
    * it once. A null body or an IOException gives an empty string.
    */
   private static String bodyText(okhttp3.ResponseBody body) {
      try {
         return body != null ? body.string() : "";
      } catch (java.io.IOException e) {
         return "";
      }
   }

   /**
    * Picks the dialog text from the JSON "reason" field, ignoring case. UserNotFound and
    * WrongPassword give the pass_updated message, which makes showSmpErrorDialog show the password
    * field. Any other reason, a missing key or a body that is not JSON (JSONException) gives the
    * remote-access message without that field. For example, {"reason":"wrongpassword"} leads to
    * the password prompt.
    */
   private final void handleSmpLoginError(Response response) {
      binding.progressBar.setVisibility(View.GONE);
      okhttp3.ResponseBody errorBody = response.errorBody();
      String errorString = bodyText(errorBody);
      Log.d("TAG", "onError: " + errorBody);

      try {
         String reason = new JSONObject(errorString).getString("reason");
         if (StringsKt.equals(reason, "UserNotFound", true)) {
            String message = this.getString(R.string.backup_restore_when_pass_updated);
            this.showSmpErrorDialog(this.requireActivity(), message);
         } else if (StringsKt.equals(reason, "WrongPassword", true)) {
            String message = this.getString(R.string.backup_restore_when_pass_updated);
            this.showSmpErrorDialog(this.requireActivity(), message);
         } else {
            String message = this.getString(R.string.backup_restore_when_remote_access_not_enabled);
            this.showSmpErrorDialog(this.requireActivity(), message);
         }
      } catch (JSONException e) {
         e.printStackTrace();
         String message = this.getString(R.string.backup_restore_when_remote_access_not_enabled);
         this.showSmpErrorDialog(this.requireActivity(), message);
      }
   }

   private static final void onCancelSmpDialog(AlertDialog dialog, View view) {
      dialog.dismiss();
   }

   /**
    * With no cached folder id, it lists the Drive folders to find one. Otherwise it skips the
    * lookup. Both the success and failure paths end in updateLastBackupDate, so the last-backup
    * line is always refreshed.
    */
   private final void checkBackupFolderOnDrive() {
      if (Objects.equals(Prefs.getString(driveIdKey, this.defaultFolderId), "")) {
         binding.progressBar.setVisibility(View.VISIBLE);
         Task foldersTask = this.driveServiceHelper.listFolders();
         foldersTask.addOnSuccessListener((result) -> onDriveFolderListed((FileList) result)).addOnFailureListener((e) -> onFolderLookupFailed(this, e));
      } else {
         binding.progressBar.setVisibility(View.GONE);
         this.updateLastBackupDate();
      }
   }

   /**
    * Caches the id of the first folder whose name equals a fixed literal. This lookup does not use
    * the app_name resource that createDriveFolder and onBackupFolderSearched use. With no match,
    * driveIdKey stays empty.
    */
   private final void onDriveFolderListed(FileList result) {
      for (File file : result.getFiles()) {
         if (Objects.equals(file.getName(), "IP Camera Monitor")) {
            Prefs.putString(driveIdKey, file.getId());
            break;
         }
      }

      binding.progressBar.setVisibility(View.GONE);
      this.updateLastBackupDate();
   }

   /**
    * A failed lookup still calls updateLastBackupDate, which shows the cached date or falls back
    * to loading it, so the screen does not keep waiting.
    */
   private static final void onFolderLookupFailed(BackupRestoreFragment fragment, Exception e) {
      fragment.binding.progressBar.setVisibility(View.GONE);
      fragment.updateLastBackupDate();
   }

   /**
    * First step of a backup. It always lists the folders, even when an id is cached;
    * onBackupFolderSearched then decides whether to upload at once or create the folder first.
    */
   private final void findBackupFile() {
      Task foldersTask = this.driveServiceHelper.listFolders();
      foldersTask.addOnSuccessListener((result) -> onBackupFolderSearched((FileList) result)).addOnFailureListener((e) -> onFindBackupFileFailed(this, e));
   }

   /**
    * There are three outcomes. With a cached id, it uploads at once. With no cached id but a
    * folder named after app_name, it caches that id and uploads. With no match, folderCreated
    * stays false and createDriveFolder makes the folder, then uploads. Example: on a fresh install
    * with an existing folder, that folder's id is cached and reused.
    */
   private final void onBackupFolderSearched(FileList result) {
      if (Objects.equals(Prefs.getString(driveIdKey, ""), "")) {
         for (File file : result.getFiles()) {
            if (Objects.equals(file.getName(), this.requireActivity().getString(R.string.app_name))) {
               this.folderCreated = true;
               Prefs.putString(driveIdKey, file.getId());
               if (this.folderCreated) {
                  this.createBackupFile();
               }
               break;
            }
         }
      } else {
         this.folderCreated = true;
         this.createBackupFile();
      }

      if (!this.folderCreated) {
         this.createDriveFolder();
      }
   }

   /**
    * Re-enables the backup button that onClick disabled, so the user can try again after a failed
    * folder listing.
    */
   private static final void onFindBackupFileFailed(BackupRestoreFragment fragment, Exception e) {
      fragment.binding.backupLayout.setEnabled(true);
      fragment.binding.progressBar.setVisibility(View.GONE);
      Log.d("TAG", "onClick: " + e.getLocalizedMessage());
   }

   /**
    * Writes the backup to cache/backup.txt and uploads it. The content is "smpCameras:" plus the
    * Gson JSON of SmpCamerasList and a newline. When the SMP flag is set, "isConnectedToSMP:true"
    * and a newline follow, then "smpId:" with the Base64 of SMP_USERNAME and no trailing newline.
    */
   private final void createBackupFile() {
      try {
         String now = this.currentDateTimeText();
         String folderId = Prefs.getString(driveIdKey, this.defaultFolderId);
         // Without a folder id nothing is written or uploaded; only the progress bar is hidden.
         if (Objects.equals(folderId, "")) {
            binding.progressBar.setVisibility(View.GONE);
         } else {
            // Any earlier cache file of the same name is deleted and recreated, so each backup
            // starts from an empty file.
            java.io.File backupFile = new java.io.File(this.requireActivity().getCacheDir(), "backup.txt");
            if (backupFile.exists()) {
               backupFile.delete();
               backupFile.createNewFile();
            } else {
               backupFile.createNewFile();
            }

            List cameras = CameraRepository.getCameras();
            List<SmpCamera> filterList = new ArrayList<>();
            // Cameras whose isWindowsAppCamera is true are left out of the file. That kind of
            // camera is rebuilt from the service by addCameraFromSample during the SMP sync.
            for (SmpCamera camera : (List<SmpCamera>) cameras) {
               if (!camera.isWindowsAppCamera()) {
                  filterList.add(camera);
               }
            }

            SmpCamerasList camList = new SmpCamerasList(filterList);
            String text = "smpCameras:" + MyApplication.Companion.getGson().toJson(camList) + "\n";
            // getAllCamerasListFromSmp sets this flag once a camera list has been fetched from the
            // service, so only devices that have synced with it add the SMP lines.
            if (Prefs.getBoolean("is_connect_to_smp1_shown", false)) {
               String textWithFlag = text + "isConnectedToSMP:true\n";
               String id = Prefs.getString("SMP_USERNAME", "");
               // Standard Base64 of the UTF-8 bytes. For example, the id "ab" becomes "YWI=".
               Base64.Encoder encoder = Base64.getEncoder();
               Charset charset = Charsets.UTF_8;
               byte[] idBytes = id.getBytes(charset);
               String encodedId = encoder.encodeToString(idBytes);
               // The SMP password stays out of the cloud file: the restore's login asks for it
               text = textWithFlag + "smpId:" + encodedId;
            }

            // try-with-resources closes the stream before the upload starts, so the full text is
            // on disk when it is read.
            try (FileOutputStream fileOutputStream = new FileOutputStream(backupFile)) {
               byte[] bytes = text.getBytes(Charsets.UTF_8);
               fileOutputStream.write(bytes);
            } catch (Exception e) {
               e.printStackTrace();
               // A file that could not be written is not uploaded
               binding.backupLayout.setEnabled(true);
               binding.progressBar.setVisibility(View.GONE);
               backupFile.delete();
               return;
            }

            // The same time text names the upload and is captured by the success handler, so the
            // dialog, the label and Prefs all show the upload's own time.
            Task uploadTask = this.driveServiceHelper.uploadFile(now, folderId, backupFile);
            uploadTask.addOnSuccessListener((result) -> onBackupUploaded(now, backupFile)).addOnFailureListener((e) -> onUploadFailed(this, backupFile, e));
         }
      } catch (Throwable thrown) {
         // sneakyThrow passes checked IO exceptions from file creation through unchanged, without
         // wrapping them, to whoever called this method, which is often a Drive task listener.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Shows the label with a colon separator, stores the time under lastBackupDateKey, re-enables
    * backup and deletes the local file. The completion dialog is posted to the UI thread.
    */
   private final void onBackupUploaded(String now, java.io.File backupFile) {
      binding.lastBackupDateText.setText(this.requireActivity().getString(R.string.last_backup) + ": " + now);
      binding.lastBackupDateText.setVisibility(View.VISIBLE);
      Prefs.putString(lastBackupDateKey, now);
      binding.backupLayout.setEnabled(true);
      backupFile.delete();
      this.requireActivity().runOnUiThread(() -> showBackupDoneMessage(this, now));
   }

   private static final void showBackupDoneMessage(BackupRestoreFragment fragment, String now) {
      fragment.binding.progressBar.setVisibility(View.GONE);
      String msg = fragment.requireActivity().getString(R.string.backup_completed);
      fragment.showCompleteDialog(msg, now, fragment.requireActivity());
   }

   /**
    * Clears the cached folder id and folderCreated, so the next backup lists the folders again and
    * can create a new folder if the old one is gone. It also re-enables backup and deletes the
    * local file.
    */
   private static final void onUploadFailed(BackupRestoreFragment fragment, java.io.File file, Exception e) {
      fragment.binding.backupLayout.setEnabled(true);
      fragment.binding.progressBar.setVisibility(View.GONE);
      Log.d("BackupAndRestoreFragment", "createBackupFile: " + e.getMessage());
      fragment.folderCreated = false;
      Prefs.putString(driveIdKey, "");
      if (Objects.equals(e.getMessage(), "404 Not Found")) {
         Log.d("BackupAndRestoreFragment", "createBackupFile:");
      }

      file.delete();
   }

   /**
    * Runs only while no folder is known. It creates a folder named from the app_name resource; on
    * success onFolderCreated caches the new id and goes on to upload.
    */
   private final void createDriveFolder() {
      if (!this.folderCreated) {
         Task folderTask = this.driveServiceHelper.createFolder(this.requireActivity().getString(R.string.app_name));
         Task driveFolderTask = folderTask.addOnSuccessListener((result) -> onFolderCreated((String) result)).addOnFailureListener((e) -> onCreateFolderFailed(this, e));
         Log.d("TAG", "createFolder: " + driveFolderTask);
      }
   }

   /**
    * Caches the id returned for the new folder before calling createBackupFile, which reads that
    * id back from Prefs.
    */
   private final void onFolderCreated(String folderId) {
      Log.d("TAG", "createFolderIfotExists: " + driveIdKey);
      Prefs.putString(driveIdKey, folderId.toString());
      this.createBackupFile();
   }

   /**
    * A failed folder creation only hides the progress bar; nothing is uploaded.
    */
   private static final void onCreateFolderFailed(BackupRestoreFragment fragment, Exception e) {
      fragment.binding.progressBar.setVisibility(View.GONE);
   }

   /**
    * Trims characters with code at most ' ' (space and control characters) from both ends, the
    * same rule as String.trim. The start index moves right first, then the end index moves left.
    * Trace for "  ab ": start goes 0 to 2, end goes 4 to 3, result "ab". For "   ", start passes
    * end and the result is "".
    */
   private final String getTrimmedText(EditText editText) {
      CharSequence value = editText.getText().toString();
      int endIndex = value.length() - 1;
      int startIndex = 0;
      boolean startFound = false;

      while (startIndex <= endIndex) {
         int index = !startFound ? startIndex : endIndex;
         boolean match = value.charAt(index) <= ' ';
         if (!startFound) {
            if (!match) {
               startFound = true;
               continue;
            }

            ++startIndex;
            continue;
         }

         if (!match) {
            break;
         }

         --endIndex;
      }

      return value.subSequence(startIndex, endIndex + 1).toString();
   }

   /**
    * Reads the signed-in account out of the intent returned by the Google sign-in activity.
    */
   private final void handleSignInResult(Intent data) {
      Task taskResult = GoogleSignIn.getSignedInAccountFromIntent(data);
      taskResult.addOnSuccessListener((account) -> onSignedIn((GoogleSignInAccount) account)).addOnFailureListener((e) -> onSignInFailed(this, e));
   }

   /**
    * Switches to the connected layout and stores the signed-in flag, the account name and the
    * account type. initGoogleDriveService reads that type back to build the Account. The label
    * shows getEmail, while Prefs keeps getAccount().name.
    */
   private final void onSignedIn(GoogleSignInAccount account) {
      binding.disconnectScrollView.setVisibility(View.VISIBLE);
      binding.connectLayout.setVisibility(View.GONE);
      binding.emailAddressText.setText(account.getEmail());
      Prefs.putBoolean(signedInKey, true);
      Prefs.putString(emailKey, account.getAccount().name);
      Prefs.putString("type", account.getAccount().type);
      this.initGoogleDriveService(account.getAccount().name.toString());
   }

   /**
    * Shows the error text and calls resetDriveUi, which also signs the Google client out.
    */
   private static final void onSignInFailed(BackupRestoreFragment fragment, Exception e) {
      Log.d("BackupAndRestoreFragment", "handleSignInResult: " + e.getLocalizedMessage());
      Toast.makeText(fragment.activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
      fragment.resetDriveUi();
   }

   /**
    * A failed listing of backup files is only logged.
    */
   private static final void onListBackupsFailure(Exception e) {
      Log.d("TAG", "onClick: " + e.getLocalizedMessage());
   }

   /**
    * Collects the cameras whose isWindowsAppCamera is true and checks the first one's username and
    * password against the current fields, case-sensitively. If either differs, it removes every
    * camera with a token whose username, password and SMP id match a collected camera, deleting
    * its thumbnail. It then saves the list and clears SMP_USERNAME, SMP_PASSWORD and SMP_TOKEN.
    * Example: stored cameras for "user1" while smpUsername is "user2" are all removed.
    */
   private final void deleteOldSMPIfAvailable() {
      List smpCameras = CameraRepository.getCameras();
      List smpAppCameras = new ArrayList<>();
      int size = smpCameras.size();

      for (int i = 0; i < size; ++i) {
         SmpCamera smpCamera = (SmpCamera) smpCameras.get(i);
         if (smpCamera.isWindowsAppCamera()) {
            smpAppCameras.add(smpCamera);
         }
      }

      // Drop the stored SMP cameras when they belong to other credentials
      if (smpAppCameras.size() > 0 && (!StringsKt.equals(((SmpCamera) smpAppCameras.get(0)).getUsername(), this.smpUsername, false)
            || !StringsKt.equals(((SmpCamera) smpAppCameras.get(0)).getPassword(), this.smpPassword, false))) {
         // Removes through the iterator of the list that getCameras returned, then writes that
         // same list as JSON under the connected-cameras Prefs key.
         Iterator iterator = smpCameras.iterator();

         while (iterator.hasNext()) {
            SmpCamera camera = (SmpCamera) iterator.next();
            int appCameraCount = smpAppCameras.size();

            for (int i = 0; i < appCameraCount; ++i) {
               if (camera.getToken() != null
                     && Objects.equals(camera.getUsername(), ((SmpCamera) smpAppCameras.get(i)).getUsername())
                     && Objects.equals(camera.getPassword(), ((SmpCamera) smpAppCameras.get(i)).getPassword())
                     && Objects.equals(camera.getSmpCameraId(), ((SmpCamera) smpAppCameras.get(i)).getSmpCameraId())) {
                  ThumbnailStore.deleteThumbnail(this.requireActivity(), camera.getGlideUrlString());
                  iterator.remove();
                  break;
               }
            }
         }

         smpAppCameras.clear();
         Prefs.putString("shared_data_all_connected_cameras ", MyApplication.Companion.getGson().toJson(new SmpCamerasList(smpCameras)));
         Prefs.putString("SMP_USERNAME", "");
         Prefs.putString("SMP_PASSWORD", "");
         Prefs.putString("SMP_TOKEN", "");
      }
   }

   /**
    * An empty list, either no files or the OK button shown when no folder exists, just closes the
    * dialog. Otherwise it clears the credentials and the restoring flag, downloads the file whose
    * id is in the static restoreFolderId, and passes the result to RestoreFilesCallback. The
    * dialog closes in both cases.
    */
   private static final void onRestoreClicked(ArrayList backupFilesList, BackupRestoreFragment fragment, AlertDialog fileSelectDialog, View view) {
      if (backupFilesList.size() == 0) {
         fragment.binding.progressBar.setVisibility(View.GONE);
         fileSelectDialog.dismiss();
         fileSelectDialog.cancel();
      } else {
         fragment.binding.progressBar.setVisibility(View.VISIBLE);
         // Clearing the fields keeps the credentials of an earlier restore from carrying into this
         // download.
         fragment.restoring = false;
         fragment.smpUsername = "";
         fragment.smpPassword = "";
         Task restoreTask = fragment.driveServiceHelper.downloadFile(restoreFolderId);
         Function1 callback = new RestoreFilesCallback(fragment);
         restoreTask.addOnSuccessListener((result) -> callback.invoke(result)).addOnFailureListener((e) -> onRestoreFailed(fragment, e));
      }

      fileSelectDialog.dismiss();
      fileSelectDialog.cancel();
   }

   private static final void onRestoreFailed(BackupRestoreFragment fragment, Exception e) {
      fragment.binding.progressBar.setVisibility(View.GONE);
      Log.d("BackupAndRestoreFragment", "restore: " + e.getLocalizedMessage());
      fragment.binding.progressBar.setVisibility(View.GONE);
   }

   /**
    * Asks the service for the cameras of this token. A non-null list sets the SMP flag that
    * createBackupFile checks and merges the list through syncCamerasFromSmp. A null body or a
    * request error shows the remote-access dialog.
    */
   private final void getAllCamerasListFromSmp(String token) {
      SmpCameraRequest request = SmpCameraRequest.INSTANCE;
      request.getAllCamerasList(token, new SmpCameraRequest.OnResultListener() {
         @Override
         public void onError(retrofit2.Call call, Throwable t) {
            binding.progressBar.setVisibility(View.GONE);
            t.printStackTrace();
            String message = requireActivity().getString(R.string.backup_restore_when_remote_access_not_enabled);
            BackupRestoreFragment.this.showSmpErrorDialog(requireActivity(), message);
         }

         @Override
         public void onSuccess(retrofit2.Call call, Response response) {
            ArrayList smpSampleCameras = (ArrayList) response.body();
            if (smpSampleCameras != null) {
               Prefs.putBoolean("is_connect_to_smp1_shown", true);
               BackupRestoreFragment.this.syncCamerasFromSmp(smpSampleCameras, token);
            } else {
               binding.progressBar.setVisibility(View.GONE);
               okhttp3.ResponseBody errorBody = response.errorBody();
               if (StringsKt.contains(bodyText(errorBody), "SMP not connected.", false)) {
                  String message = requireActivity().getString(R.string.backup_restore_when_remote_access_not_enabled);
                  BackupRestoreFragment.this.showSmpErrorDialog(requireActivity(), message);
               } else {
                  String message = requireActivity().getString(R.string.backup_restore_when_remote_access_not_enabled);
                  BackupRestoreFragment.this.showSmpErrorDialog(requireActivity(), message);
               }
            }
         }
      });
   }

   /**
    * Closing the file dialog starts no download and leaves the Drive state unchanged.
    */
   private static final void onCancelRestore(AlertDialog fileSelectDialog, View view) {
      fileSelectDialog.dismiss();
      fileSelectDialog.hide();
   }

   /**
    * Signing out needs the network. Offline, the status lines are hidden and the no-internet
    * dialog appears instead of resetDriveUi.
    */
   private static final void onDisconnectClicked(BackupRestoreFragment fragment, View view) {
      if (fragment.connectionDetector.isNetworkAvailable()) {
         fragment.resetDriveUi();
      } else {
         fragment.binding.backupMsgText.setVisibility(View.GONE);
         fragment.binding.restoreMsgText.setVisibility(View.GONE);
         fragment.showNoInternetDialog(fragment.requireActivity());
      }
   }

   /**
    * Without a subscription the upgrade screen opens and the network is not checked. With one,
    * sign-in starts only when online.
    */
   private static final void onConnectClicked(BackupRestoreFragment fragment, View view) {
      fragment.binding.loginFailedText.setVisibility(View.GONE);
      if (CameraRepository.isSubscribed()) {
         if (fragment.connectionDetector.isNetworkAvailable()) {
            fragment.startDriveSignIn();
         } else {
            fragment.showNoInternetDialog(fragment.requireActivity());
         }
      } else {
         fragment.openUpgradeScreen();
      }
   }

   private final void openUpgradeScreen() {
      this.startActivity(new Intent(this.activity, UpgradeActivity.class));
   }

   /**
    * Request code 1 is the value onActivityResult checks to route the result to
    * handleSignInResult.
    */
   private final void startDriveSignIn() {
      this.startActivityForResult(this.buildSignInClient().getSignInIntent(), 1);
   }

   /**
    * Formats with at most two decimals, rounding toward positive infinity, using Locale.ROOT
    * symbols so the separator is always a dot, then parses the text back. Example: 3.141 becomes
    * "3.15", which is 3.15; 2.0 becomes "2", which is 2.0.
    */
   private final double roundToTwoDecimals(double number) {
      double parsed;
      try {
         DecimalFormat df = new DecimalFormat("#.##");
         df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
         df.setRoundingMode(RoundingMode.CEILING);
         parsed = Double.parseDouble(df.format(number));
      } catch (Exception e) {
         DecimalFormat df = new DecimalFormat("#,##");
         df.setRoundingMode(RoundingMode.CEILING);
         parsed = Double.parseDouble(df.format(number));
      }
      return parsed;
   }

   /**
    * Logs in with the current fields. A body whose message equals "OK" (ignoring case) passes the
    * whole response to fetchCamerasWithToken. A body with any other message, or none, only hides
    * the progress bar. A null body goes to handleSmpLoginError, which reads the error body. A
    * failed call only hides the progress bar.
    */
   private final void sendSmpLogin() {
      LoginRequest request = new LoginRequest();
      request.setUsername(this.smpUsername);
      request.setPassword(this.smpPassword);
      SmpCameraRequest.INSTANCE.sendLoginRequest(request, new SmpCameraRequest.OnResultListener() {
         @Override
         public void onError(retrofit2.Call call, Throwable t) {
            binding.progressBar.setVisibility(View.GONE);
         }

         @Override
         public void onSuccess(retrofit2.Call call, Response response) {
            LoginResponse loginResponse = (LoginResponse) response.body();
            if (loginResponse != null) {
               String message = loginResponse.getMessage();
               if (message != null) {
                  if (StringsKt.equals(loginResponse.getMessage(), "OK", true)) {
                     BackupRestoreFragment.this.fetchCamerasWithToken(response);
                  } else {
                     binding.progressBar.setVisibility(View.GONE);
                  }
               } else {
                  binding.progressBar.setVisibility(View.GONE);
               }
            } else {
               BackupRestoreFragment.this.handleSmpLoginError(response);
            }
         }
      });
   }

   /**
    * Registered in onResume and removed in onPause, so connectivity callbacks arrive only while
    * the fragment is resumed.
    */
   private final void registerInternetReceiver() {
      this.requireActivity().registerReceiver(this.internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
   }

   /**
    * Builds a Drive client for the stored account name and account type, defaulting to
    * "com.google", with full Drive scope. The root URL comes from the system property
    * "drive.root.url" or the library default. It then starts the quota fetch and the folder check
    * separately. Each call replaces driveServiceHelper; onCreateView, onSignedIn and
    * onInternetAvailable all call it.
    */
   private final void initGoogleDriveService(String gmail) {
      Log.d("BackupAndRestoreFragment", "setGoogleDriveService: ");
      GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this.activity, (Collection) CollectionsKt.listOf("https://www.googleapis.com/auth/drive"));
      String accountType = Prefs.getString("type", "com.google");
      credential.setSelectedAccount(new Account(gmail, accountType));
      HttpTransport transport = AndroidHttp.newCompatibleTransport();
      GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
      Drive googleDriveService = new Drive.Builder(transport, jsonFactory, credential)
            .setRootUrl(System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL))
            .setApplicationName(this.requireActivity().getString(R.string.app_name)).build();
      this.driveServiceHelper = new DriveRepository(googleDriveService);
      Task aboutTask = this.driveServiceHelper.fetchStorageQuota();
      aboutTask.addOnSuccessListener((result) -> onStorageQuotaLoaded((About) result)).addOnFailureListener((e) -> onStorageQuotaFailed(this, e));
      this.checkBackupFolderOnDrive();
   }

   /**
    * Converts bytes to gigabytes and stores the results for the next onCreateView. Example: a
    * limit of 16106127360 with usage 5368709120 gives available "10.0", used "5.0" and a ratio of
    * 0.333..., so the progress is 33. The int cast truncates the percentage.
    */
   private final void onStorageQuotaLoaded(About about) {
      Log.d("BackupAndRestoreFragment", "setGoogleDriveService: settings the avail space values");
      // Unlimited storage has no limit, so there is no available space or share to show
      if (about.getStorageQuota().getLimit() == null) {
         return;
      }
      float availableBytes = (float) about.getStorageQuota().getLimit() - about.getStorageQuota().getUsage().longValue();
      // Bytes per gigabyte
      float gigabyte = 1073741824;
      String available = String.valueOf(this.roundToTwoDecimals(availableBytes / gigabyte));
      String used = String.valueOf(this.roundToTwoDecimals(about.getStorageQuota().getUsage().longValue() / gigabyte));
      float usedRatio = (float) about.getStorageQuota().getUsage() / about.getStorageQuota().getLimit().longValue();
      try {
         float usedPercent = usedRatio * 100;
         binding.usedSpaceText.setText(used);
         binding.availableSpaceText.setText(available);
         int progress = (int) usedPercent;
         binding.availableSpaceProgress.setProgress(progress);
         Prefs.putString(availableSpaceKey, available);
         Prefs.putString(usedSpaceKey, used);
         Prefs.putInt(usedSpaceProgressKey, progress);
      } catch (IllegalStateException e) {
         e.printStackTrace();
      }
   }

   /**
    * On failure the labels and progress show zero, but the Prefs values are left unchanged, so the
    * next view creation shows the last stored quota.
    */
   private static final void onStorageQuotaFailed(BackupRestoreFragment fragment, Exception e) {
      Log.d("BackupAndRestoreFragment", "setGoogleDriveService: exception = " + e.getLocalizedMessage());
      fragment.binding.availableSpaceText.setText("0");
      fragment.binding.usedSpaceText.setText("0");
      fragment.binding.availableSpaceProgress.setProgress(0);
   }

   private final void unregisterInternetReceiver() {
      this.requireActivity().unregisterReceiver(this.internetReceiver);
   }

   /**
    * A cached date is shown at once, joined to the label by a space. Without one, the progress bar
    * shows and loadLastBackupDate asks Drive one second later on the main looper.
    */
   private final void updateLastBackupDate() {
      String lastBackupDate = Prefs.getString(lastBackupDateKey, "");
      if (!Objects.equals(lastBackupDate, "")) {
         Log.d("BackupAndRestoreFragment", "setLastBackupDate: in addOnSuccessListener");
         binding.lastBackupDateText.setText(this.requireActivity().getString(R.string.last_backup) + " " + lastBackupDate);
         binding.lastBackupDateText.setVisibility(View.VISIBLE);
      } else {
         binding.progressBar.setVisibility(View.VISIBLE);
         new Handler(Looper.getMainLooper()).postDelayed(() -> loadLastBackupDate(this), 1000L);
      }
   }

   /**
    * Reads the folder id again when the delay ends. With no folder, it hides the label and
    * progress bar. Otherwise it lists the folder's files and passes them, with an empty list and
    * this fragment, to LastBackupFilesCallback.
    */
   private static final void loadLastBackupDate(BackupRestoreFragment fragment) {
      Log.d("BackupAndRestoreFragment", "setLastBackupDate: in handler");
      String folderId = Prefs.getString(driveIdKey, fragment.defaultFolderId);
      ArrayList backupFiles = new ArrayList<>();
      if (!Objects.equals(folderId, "")) {
         Task filesTask = fragment.driveServiceHelper.listFiles(folderId);
         Function1 callback = new LastBackupFilesCallback(backupFiles, fragment);
         filesTask.addOnSuccessListener((result) -> callback.invoke(result)).addOnFailureListener((e) -> onLastBackupListFailed(fragment, e));
      } else {
         Log.d("BackupAndRestoreFragment", "setLastBackupDate: folder not found");
         fragment.binding.lastBackupDateText.setVisibility(View.GONE);
         fragment.binding.progressBar.setVisibility(View.GONE);
      }
   }

   /**
    * A failed listing hides both the label and the progress bar, so no stale date stays on screen.
    */
   private static final void onLastBackupListFailed(BackupRestoreFragment fragment, Exception e) {
      Log.d("BackupAndRestoreFragment", "setLastBackupDate: in addOnFailureListener");
      fragment.binding.lastBackupDateText.setVisibility(View.GONE);
      fragment.binding.progressBar.setVisibility(View.GONE);
   }

   /**
    * Makes the given text view visible, red for errors and green otherwise, and sets the message.
    */
   private final void showStatusText(boolean isError, String msg, TextView textView) {
      textView.setVisibility(View.VISIBLE);
      if (isError) {
         textView.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.colorRed));
      } else {
         textView.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.greenText));
      }
      textView.setText(msg);
   }

   public final void setRestoring(boolean restoring) {
      this.restoring = restoring;
   }

   /**
    * The password row appears only when the description equals the pass_updated string, so callers
    * choose the layout by the message they pass. Typing hides the error line, and four or more
    * characters also hide the keyboard.
    */
   public final void showSmpErrorDialog(Activity context, String description) {
      binding.progressBar.setVisibility(View.GONE);
      AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
      View view = context.getLayoutInflater().inflate(R.layout.dialog_smp_backup, null);
      dialog.setView(view);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      TextView tvDescription = view.findViewById(R.id.tvDescription);
      LinearLayout llPassword = view.findViewById(R.id.llPassword);
      EditText etPassword = view.findViewById(R.id.etPassword);
      TextView tvTryAgain = view.findViewById(R.id.tvTryAgain);
      TextView tvCancelRestore = view.findViewById(R.id.tvCancelRestore);
      TextView tvErrorMessage = view.findViewById(R.id.tvErrorMessage);
      etPassword.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            if (s.length() >= 4) {
               PermissionDialogUtils.Companion.hideKeyboard(requireActivity());
            }
            tvErrorMessage.setVisibility(View.GONE);
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      if (Objects.equals(description, context.getString(R.string.backup_restore_when_pass_updated))) {
         llPassword.setVisibility(View.VISIBLE);
      } else {
         llPassword.setVisibility(View.GONE);
      }

      // The error line appears from the second dialog on, only with the password field
      if (++this.errorDialogCount > 1) {
         if (llPassword.getVisibility() == View.VISIBLE) {
            tvErrorMessage.setVisibility(View.VISIBLE);
         } else {
            tvErrorMessage.setVisibility(View.GONE);
         }
      } else {
         tvErrorMessage.setVisibility(View.GONE);
      }

      tvDescription.setText(description);
      // Try again sends the login again, with the typed password if the row was shown; cancel only
      // closes the dialog.
      tvTryAgain.setOnClickListener((v) -> onTryAgainClicked(dialog, llPassword, this, etPassword, v));
      tvCancelRestore.setOnClickListener((v) -> onCancelSmpDialog(dialog, v));
      dialog.show();
   }

   /**
    * Takes the token from the login body; a null token is sent as the text "null" by
    * String.valueOf. On success it marks the app connected, opens the web socket and removes
    * cameras of other credentials. deleteOldSMPIfAvailable runs before the new token and
    * credentials are stored, because it clears those Prefs keys. Only this response's success
    * status is checked; the cameras come from the second request in getAllCamerasListFromSmp.
    */
   public final void fetchCamerasWithToken(Response loginResult) {
      LoginResponse loginResponse = (LoginResponse) loginResult.body();
      String token = loginResponse != null ? loginResponse.getToken() : null;
      SmpCameraRequest.INSTANCE.getAllCamerasList(String.valueOf(token), new SmpCameraRequest.OnResultListener() {
         @Override
         public void onError(retrofit2.Call call, Throwable t) {
            Log.d("TAG", "onError: " + t.getLocalizedMessage());
            binding.progressBar.setVisibility(View.GONE);
            String message = requireActivity().getString(R.string.backup_restore_when_remote_access_not_enabled);
            BackupRestoreFragment.this.showSmpErrorDialog(requireActivity(), message);
         }

         @Override
         public void onSuccess(retrofit2.Call call, Response response) {
            if (response.isSuccessful()) {
               AppState.INSTANCE.setConnected(true);
               MyApplication.Companion.getInstance().connectWebSocket();
               BackupRestoreFragment.this.deleteOldSMPIfAvailable();
               Prefs.putString("SMP_TOKEN", token);
               BackupRestoreFragment.this.getAllCamerasListFromSmp(token);
               Prefs.putString("SMP_USERNAME", BackupRestoreFragment.this.getSmpUsername());
               Prefs.putString("SMP_PASSWORD", BackupRestoreFragment.this.getSmpPassword());
            } else {
               BackupRestoreFragment.this.handleSmpLoginError(response);
            }
         }
      });
   }

   public final String getSmpUsername() {
      return this.smpUsername;
   }

   public final String getSmpPassword() {
      return this.smpPassword;
   }

   public final boolean isRestoring() {
      return this.restoring;
   }

   /**
    * Merges the service's camera list into the cache. The cached cameras compared are those whose
    * isWindowsAppCamera is true and whose username and password equal the current fields. Each is
    * matched by SMP id: one missing from the service is deleted, one whose name changed is rebuilt
    * in place and saved, and an unchanged one is left alone. Service cameras with no match are
    * then added. Example: cached {A, B}, service {B renamed, C}: A is deleted, B is updated and C
    * is added.
    */
   public final void syncCamerasFromSmp(ArrayList smpSampleCameras, String token) {
      List smpCamerasListCache = CameraRepository.getCameras();
      List filteredSmpCameras = new ArrayList<>();
      List camerasToDelete = new ArrayList<>();
      List camerasToUpdate = new ArrayList<>();
      int cacheSize = smpCamerasListCache.size();
      int i = 0;

      for (int j = 0; j < cacheSize; ++j) {
         SmpCamera cachedCamera = (SmpCamera) smpCamerasListCache.get(j);
         if (cachedCamera.isWindowsAppCamera() && StringsKt.equals(cachedCamera.getUsername(), this.smpUsername, false)
               && StringsKt.equals(cachedCamera.getPassword(), this.smpPassword, false)) {
            filteredSmpCameras.add(cachedCamera);
         }
      }

      // The merge runs when any matching camera is cached, or when the service list is empty. The
      // other branch, with nothing cached and a non-empty list, simply adds every service camera.
      if (filteredSmpCameras.size() != 0 || smpSampleCameras.size() <= 0) {
         int filteredSize = filteredSmpCameras.size();

         for (int j = 0; j < filteredSize; ++j) {
            // 0: gone from SMP, 1: unchanged, 2: updated from SMP
            int matchState = 0;
            int sampleSize = smpSampleCameras.size();

            for (int k = 0; k < sampleSize; ++k) {
               if (!Objects.equals(((SmpCamera) filteredSmpCameras.get(j)).getSmpCameraId(), ((SmpSampleCamera) smpSampleCameras.get(k)).getCameraId())) {
                  continue;
               }

               matchState = 1;
               // Only a name change triggers the refresh. A new capture status or disabled flag
               // under the same name is not copied.
               if (!Objects.equals(((SmpCamera) filteredSmpCameras.get(j)).getCameraName(), ((SmpSampleCamera) smpSampleCameras.get(k)).getCameraName())) {
                  ((SmpCamera) filteredSmpCameras.get(j)).setCameraName(((SmpSampleCamera) smpSampleCameras.get(k)).getCameraName());
                  ((SmpCamera) filteredSmpCameras.get(j)).setCameraTested(false);
                  ((SmpCamera) filteredSmpCameras.get(j)).setAuthenticationRequired(true);
                  ((SmpCamera) filteredSmpCameras.get(j)).setCameraDisabled(((SmpSampleCamera) smpSampleCameras.get(k)).isCameraDisabled());
                  ((SmpCamera) filteredSmpCameras.get(j)).setToken(token);
                  ((SmpCamera) filteredSmpCameras.get(j)).setCameraPreviewOn(!Objects.equals(((SmpSampleCamera) smpSampleCameras.get(k)).getCaptureStatus(), "Stopped"));
                  ((SmpCamera) filteredSmpCameras.get(j)).setUsername(this.smpUsername.toLowerCase());
                  ((SmpCamera) filteredSmpCameras.get(j)).setPassword(this.smpPassword);
                  ((SmpCamera) filteredSmpCameras.get(j)).setHostIpAddress("remoteaccess.camrelay.example");
                  ((SmpCamera) filteredSmpCameras.get(j)).setPortNumber("80/wcapi");
                  ((SmpCamera) filteredSmpCameras.get(j)).setRotateVideoBy("0");
                  ((SmpCamera) filteredSmpCameras.get(j)).setPtzSupported(((SmpSampleCamera) smpSampleCameras.get(k)).isSupportsPan());
                  ((SmpCamera) filteredSmpCameras.get(j)).setStreamUrl(UrlUtils.Companion.buildHttpsApiUrl("remoteaccess.camrelay.example") + ((SmpSampleCamera) smpSampleCameras.get(k)).getStreamUri());
                  ((SmpCamera) filteredSmpCameras.get(j)).setSnapshotUrl(UrlUtils.Companion.buildHttpsApiUrl("remoteaccess.camrelay.example") + ((SmpSampleCamera) smpSampleCameras.get(k)).getSnapshotUri());
                  matchState = 2;
               }
               break;
            }

            switch (matchState) {
               case 0:
                  camerasToDelete.add(filteredSmpCameras.get(j));
                  break;
               case 2:
                  camerasToUpdate.add(filteredSmpCameras.get(j));
                  break;
               default:
                  break;
            }
         }

         // Removes cache entries that have a token and match a deleted camera on username,
         // password and SMP id, then saves the shortened list.
         if (camerasToDelete.size() > 0) {
            Iterator iterator = smpCamerasListCache.listIterator();

            while (iterator.hasNext()) {
               SmpCamera camera = (SmpCamera) iterator.next();
               int deleteCount = camerasToDelete.size();

               for (int k = 0; k < deleteCount; ++k) {
                  if (camera.getToken() != null && Objects.equals(camera.getUsername(), ((SmpCamera) camerasToDelete.get(k)).getUsername())
                        && Objects.equals(camera.getPassword(), ((SmpCamera) camerasToDelete.get(k)).getPassword())
                        && Objects.equals(camera.getSmpCameraId(), ((SmpCamera) camerasToDelete.get(k)).getSmpCameraId())) {
                     iterator.remove();
                  }
               }
            }

            camerasToDelete.clear();
            Prefs.putString("shared_data_all_connected_cameras ", MyApplication.Companion.getGson().toJson(new SmpCamerasList(smpCamerasListCache)));
         }

         // Writes each refreshed camera back at the index of the cache entry that matches it on
         // token, username, password and SMP id, then saves the list.
         if (camerasToUpdate.size() > 0) {
            int listSize = smpCamerasListCache.size();

            for (int j = 0; j < listSize; ++j) {
               int updateCount = camerasToUpdate.size();

               for (int k = 0; k < updateCount; ++k) {
                  if (((SmpCamera) smpCamerasListCache.get(j)).getToken() != null
                        && Objects.equals(((SmpCamera) smpCamerasListCache.get(j)).getUsername(), ((SmpCamera) camerasToUpdate.get(k)).getUsername())
                        && Objects.equals(((SmpCamera) smpCamerasListCache.get(j)).getPassword(), ((SmpCamera) camerasToUpdate.get(k)).getPassword())
                        && Objects.equals(((SmpCamera) smpCamerasListCache.get(j)).getSmpCameraId(), ((SmpCamera) camerasToUpdate.get(k)).getSmpCameraId())) {
                     smpCamerasListCache.set(j, camerasToUpdate.get(k));
                  }
               }
            }

            camerasToUpdate.clear();
            Prefs.putString("shared_data_all_connected_cameras ", MyApplication.Companion.getGson().toJson(new SmpCamerasList(smpCamerasListCache)));
         }

         int sampleSize = smpSampleCameras.size();

         // A service camera counts as present only when its id matches one of the cameras selected
         // above, not anywhere in the whole cache.
         for (int j = 0; j < sampleSize; ++j) {
            boolean alreadyAdded = false;
            int filteredCount = filteredSmpCameras.size();

            for (int k = 0; k < filteredCount; ++k) {
               if (Objects.equals(((SmpSampleCamera) smpSampleCameras.get(j)).getCameraId(), ((SmpCamera) filteredSmpCameras.get(k)).getSmpCameraId())) {
                  alreadyAdded = true;
                  break;
               }
            }

            if (!alreadyAdded) {
               this.addCameraFromSample(smpSampleCameras, token, j);
            }
         }
      } else {
         int sampleSize = smpSampleCameras.size();

         for (; i < sampleSize; ++i) {
            this.addCameraFromSample(smpSampleCameras, token, i);
         }
      }

      // The merge finishes by showing the restore dialog. Its Finish button restarts MainScreen
      // because the title is restore_completed.
      binding.progressBar.setVisibility(View.GONE);
      String msg = this.requireActivity().getString(R.string.restore_completed);
      this.showCompleteDialog(msg, restoreSourceName, this.requireActivity());
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Code 1 is the Drive sign-in started by startDriveSignIn. A cancelled result or a missing
      // intent shows the login-failed text.
      if (requestCode == 1) {
         if (resultCode == Activity.RESULT_OK && data != null) {
            this.handleSignInResult(data);
         } else {
            binding.loginFailedText.setVisibility(View.VISIBLE);
         }
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onClick(@Nullable View v) {
      int id = v.getId();
      // Backup and restore share this listener. Backup needs cameras and the network; restore
      // needs only the network.
      if (id != R.id.rlBackup) {
         if (id == R.id.rlRestore) {
            if (this.connectionDetector.isNetworkAvailable()) {
               binding.progressBar.setVisibility(View.VISIBLE);
               binding.backupMsgText.setVisibility(View.GONE);
               binding.restoreMsgText.setVisibility(View.GONE);
               AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom);
               View view = View.inflate(this.activity, R.layout.restore_backup_layout_file, null);
               dialogBuilder.setView(view);
               AlertDialog fileSelectDialog = dialogBuilder.create();
               Window window = fileSelectDialog.getWindow();
               if (window != null) {
                  window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               }

               TextView tvNoBackup = view.findViewById(R.id.tvNoBackup);
               LinearLayoutManager showFileLayoutManager = new LinearLayoutManager(this.activity);
               TextView tvRestoreBackup = view.findViewById(R.id.tvRestoreBackup);
               TextView tvCancel = view.findViewById(R.id.tvCancelBackup);
               RecyclerView lvBackupFiles = view.findViewById(R.id.lVShowBackupFiles);
               lvBackupFiles.setLayoutManager(showFileLayoutManager);
               ArrayList backupFilesList = new ArrayList<>();
               ProgressBar pgBackup = view.findViewById(R.id.showProgress);
               pgBackup.setVisibility(View.VISIBLE);
               String folderId = Prefs.getString(driveIdKey, this.defaultFolderId);
               // With a folder id, ListBackupFilesCallback fills the list and views inside the
               // dialog. Without one, the dialog shows the no-backup text and an OK button; with
               // the list empty, onRestoreClicked then only closes the dialog.
               if (!Objects.equals(folderId, "")) {
                  Task filesTask = this.driveServiceHelper.listFiles(folderId);
                  Function1 callback = new ListBackupFilesCallback(backupFilesList, this, lvBackupFiles, pgBackup, tvNoBackup, tvRestoreBackup, tvCancel);
                  filesTask.addOnSuccessListener((result) -> callback.invoke(result)).addOnFailureListener((e) -> onListBackupsFailure(e));
               } else {
                  lvBackupFiles.setVisibility(View.GONE);
                  pgBackup.setVisibility(View.GONE);
                  tvNoBackup.setVisibility(View.VISIBLE);
                  tvRestoreBackup.setText(this.requireActivity().getString(R.string.ok));
                  tvCancel.setVisibility(View.GONE);
               }

               tvRestoreBackup.setOnClickListener((v1) -> onRestoreClicked(backupFilesList, this, fileSelectDialog, v1));
               tvCancel.setOnClickListener((v1) -> onCancelRestore(fileSelectDialog, v1));
               // The screen's progress bar hides at once, and the dialog's own progress bar shows
               // the listing.
               binding.progressBar.setVisibility(View.GONE);
               fileSelectDialog.show();
            } else {
               binding.backupMsgText.setVisibility(View.GONE);
               binding.restoreMsgText.setVisibility(View.GONE);
               this.showNoInternetDialog(this.requireActivity());
            }
         }
      } else if (this.hasCameras) {
         if (this.connectionDetector.isNetworkAvailable()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            // Backup stays disabled until an upload success, an upload failure, a write failure or
            // a failed folder listing re-enables it, so a second backup cannot start meanwhile.
            binding.backupLayout.setEnabled(false);
            binding.backupMsgText.setVisibility(View.GONE);
            binding.restoreMsgText.setVisibility(View.GONE);
            this.findBackupFile();
         } else {
            binding.backupMsgText.setVisibility(View.GONE);
            binding.restoreMsgText.setVisibility(View.GONE);
            this.showNoInternetDialog(this.requireActivity());
         }
      } else {
         // With no cameras, a red status line is shown and nothing is sent to Drive.
         String msg = this.requireActivity().getString(R.string.no_data_found);
         this.showStatusText(true, msg, binding.backupMsgText);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Sets up the binding, activity, network helpers and signed-in state that every later
      // handler uses, so this must run before any click or callback.
      this.binding = BackupAndRestoreBinding.inflate(this.getLayoutInflater(), container, false);
      this.activity = this.getActivity();
      this.activity.setTitle(this.getString(R.string.backup_and_restore));
      this.connectionDetector = new NetworkChecker(this.activity);
      this.internetReceiver = new InternetConnectivityReceiver(this);
      this.signedIn = Prefs.getBoolean(signedInKey, false);
      binding.progressBar.setVisibility(View.GONE);
      boolean camerasAvailable;
      if (CameraRepository.getCameras() != null) {
         camerasAvailable = CameraRepository.getCameras().size() > 0;
      } else {
         camerasAvailable = false;
      }

      this.hasCameras = camerasAvailable;
      // When signed in, it builds the Drive client from the stored email and shows the quota
      // values cached in Prefs until onStorageQuotaLoaded replaces them.
      if (this.signedIn) {
         String email = Prefs.getString(emailKey, "");
         this.initGoogleDriveService(email);
         if (email.length() > 0) {
            binding.emailAddressText.setText(email);
         } else {
            binding.disconnectScrollView.setVisibility(View.GONE);
            binding.connectLayout.setVisibility(View.VISIBLE);
         }

         binding.availableSpaceText.setText(Prefs.getString(availableSpaceKey, "0"));
         binding.usedSpaceText.setText(Prefs.getString(usedSpaceKey, "0"));
         binding.availableSpaceProgress.setProgress(Prefs.getInt(usedSpaceProgressKey, 0));
         binding.disconnectScrollView.setVisibility(View.VISIBLE);
         binding.connectLayout.setVisibility(View.GONE);
         this.checkBackupFolderOnDrive();
      } else {
         binding.disconnectScrollView.setVisibility(View.GONE);
         binding.connectLayout.setVisibility(View.VISIBLE);
      }

      binding.backupLayout.setOnClickListener(this);
      binding.restoreLayout.setOnClickListener(this);
      binding.disconnectGDriveButton.setOnClickListener((v) -> onDisconnectClicked(this, v));
      binding.connectGDriveButton.setOnClickListener((v) -> onConnectClicked(this, v));
      return binding.getRoot();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onInternetAvailable() {
      // When connectivity returns, the Drive client is rebuilt and quota and folder are fetched
      // again if signed in at view creation; any open no-internet dialog is dismissed.
      if (this.signedIn) {
         String email = Prefs.getString(emailKey, "");
         this.initGoogleDriveService(email);
      }

      if (this.noInternetDialog != null) {
         if (this.noInternetDialog.isShowing()) {
            this.noInternetDialog.dismiss();
         }
      }
   }

   @Override
   public void onInternetUnAvailable() {
      // Each loss of connectivity shows a new no-internet dialog.
      this.showNoInternetDialog(this.requireActivity());
   }

   @Override
   public void onPause() {
      // Unregistering pairs with the registration in onResume; unregistering a receiver that is
      // not registered throws, so the two must stay matched.
      this.unregisterInternetReceiver();
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.registerInternetReceiver();
      // Without a subscription, every resume signs out and zeroes the cached quota values.
      if (!CameraRepository.isSubscribed()) {
         this.resetDriveUi();
      }
   }

   public final void setSmpUsername(String smpUsername) {
      this.smpUsername = smpUsername;
   }

   public final void setSmpPassword(String smpPassword) {
      this.smpPassword = smpPassword;
   }

   /**
    * Package-level static accessors give the callback classes in this package access to private
    * state and methods.
    */
   static BackupAndRestoreBinding getBindingFor(BackupRestoreFragment fragment) {
      return fragment.binding;
   }

   static DriveRepository getDriveServiceHelperFor(BackupRestoreFragment fragment) {
      return fragment.driveServiceHelper;
   }

   static Activity getHostActivity(BackupRestoreFragment fragment) {
      return fragment.activity;
   }

   static void loginToSmpFor(BackupRestoreFragment fragment) {
      fragment.sendSmpLogin();
   }

   static void showCompleteDialogFor(BackupRestoreFragment fragment, String title, String fileName, Activity context) {
      fragment.showCompleteDialog(title, fileName, context);
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original exception object is thrown as it is. The
      // RuntimeException return type is never produced; it only lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }

   /**
    * Mirrors the static fields. The two setters must run before a restore click, because
    * onRestoreClicked and syncCamerasFromSmp read them.
    */
   public static final class Companion {
      private Companion() {
      }

      public final String getAvailableSpaceKey() {
         return BackupRestoreFragment.availableSpaceKey;
      }

      public final String getDriveIdKey() {
         return BackupRestoreFragment.driveIdKey;
      }

      public final String getRestoreFolderId() {
         return BackupRestoreFragment.restoreFolderId;
      }

      public final String getSignedInKey() {
         return BackupRestoreFragment.signedInKey;
      }

      /**
       * Returns the same key as getLastBackupDateKey, so both getters read one Prefs entry.
       */
      public final String getLastBackupKey() {
         return BackupRestoreFragment.lastBackupDateKey;
      }

      public final String getRestoreSourceName() {
         return BackupRestoreFragment.restoreSourceName;
      }

      public final String getLastBackupDateKey() {
         return BackupRestoreFragment.lastBackupDateKey;
      }

      public final String getUsedSpaceKey() {
         return BackupRestoreFragment.usedSpaceKey;
      }

      public final String getUsedSpaceProgressKey() {
         return BackupRestoreFragment.usedSpaceProgressKey;
      }

      public final String getEmailKey() {
         return BackupRestoreFragment.emailKey;
      }

      public final void setRestoreFolderId(String restoreFolderId) {
         BackupRestoreFragment.restoreFolderId = restoreFolderId;
      }

      public final void setRestoreSourceName(String restoreSourceName) {
         BackupRestoreFragment.restoreSourceName = restoreSourceName;
      }
   }
}
