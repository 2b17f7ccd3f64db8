/*
 * Wraps Google Drive API calls in play-services Tasks, all run on one single-thread executor.
 * Every request therefore runs off the caller's thread, one at a time, in the order it was
 * submitted. Callers attach listeners to the returned Task to get the Drive result, such as the
 * storage quota, a new folder's id or a file listing. Downloads always go to one "restoreFile" in
 * the app cache directory, and uploads are sent with an SQLite MIME type.
 */
package app.main;

import android.util.Log;

import kotlin.collections.CollectionsKt;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import com.google.api.client.http.FileContent;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DriveRepository {
   private final Executor mExecutor;
   private final Drive mDriveService;

   public DriveRepository(Drive mDriveService) {
      Intrinsics.checkNotNullParameter(mDriveService, "mDriveService");
      this.mDriveService = mDriveService;
      // With only one thread, a download cannot overlap a following upload or delete queued on
      // this repository.
      ExecutorService service = Executors.newSingleThreadExecutor();
      Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadExecutor()");
      this.mExecutor = service;
   }

   public final Task fetchStorageQuota() {
      return Tasks.call(this.mExecutor, () -> {
         // setFields limits the About response to its storageQuota part.
         return this.mDriveService.about().get().setFields("storageQuota").execute();
      });
   }

   public final Task createFolder(final String folderName) {
      return Tasks.call(this.mExecutor, () -> {
         // The "root" parent puts the folder at the top level, and the folder MIME type makes
         // Drive create a folder rather than a plain file. Drive allows duplicate names, so two
         // calls with the same name create two folders.
         File metaData = (new File()).setParents(CollectionsKt.listOf("root")).setMimeType("application/vnd.google-apps.folder").setName(folderName);
         // Only the id is requested back, since that is all this task returns.
         File folder = this.mDriveService.files().create(metaData).setFields("id").execute();
         Intrinsics.checkNotNull(folder);
         Log.d("TAG", "createFolder: " + folder.getId());
         return folder.getId();
      });
   }

   public final Task deleteFile(final String fileId) {
      return Tasks.call(this.mExecutor, () -> {
         return this.mDriveService.files().delete(fileId).execute();
      });
   }

   /**
    * The output file is opened on the caller's thread before the task is queued. A
    * FileNotFoundException therefore surfaces at once, rethrown unchecked through sneakyThrow,
    * rather than as a failed Task. Each call truncates and rewrites the same cache file.
    */
   public final Task downloadFile(final String fileId) {
      try {
         final OutputStream outputStream = new FileOutputStream(new java.io.File(com.veldalia.MyApplication.Companion.getInstance().getCacheDir(), "restoreFile"));
         return Tasks.call(this.mExecutor, () -> {
            try {
               this.mDriveService.files().get(fileId).executeMediaAndDownloadTo(outputStream);
            } finally {
               // Closing in finally releases the file even when the download throws, and the Task
               // then fails with that exception.
               outputStream.close();
            }
            return null;
         });
      } catch (FileNotFoundException e) {
         throw sneakyThrow(e);
      }
   }

   public final Task listFiles(final String folderId) {
      Intrinsics.checkNotNullParameter(folderId, "folderId");
      return Tasks.call(this.mExecutor, () -> {
         // The response holds one page of at most 1000 items. nextPageToken is requested but not
         // followed here, so a larger folder yields only its first page.
         Drive.Files.List list = this.mDriveService.files().list()
                 .setFields("nextPageToken, files(id, name, modifiedTime, size, createdTime, parents, appProperties)");
         // Escape the id so it cannot break out of the quoted query literal
         String escapedId = folderId.replace("\\", "\\\\").replace("'", "\\'");
         // Excludes subfolders and trashed items, keeping only files directly inside the folder.
         list.setQ("'" + escapedId + "' in parents and mimeType != 'application/vnd.google-apps.folder' and trashed = false");
         list.setPageSize(1000);
         // With no "desc" suffix, the sort is ascending, so the least recently modified files come
         // first.
         list.setOrderBy("modifiedByMeTime");
         return list.execute();
      });
   }

   public final Task listFolders() {
      return Tasks.call(this.mExecutor, () -> {
         Drive.Files.List list = this.mDriveService.files().list();
         // No parent or trashed filter is set, so every visible folder matches, trashed ones
         // included, and only the default first page is returned.
         list.setQ("mimeType = 'application/vnd.google-apps.folder'");
         return list.execute();
      });
   }

   public final Task uploadFile(final String fileName, final String folderId, final java.io.File file) {
      Intrinsics.checkNotNullParameter(folderId, "folderId");
      return Tasks.call(this.mExecutor, () -> {
         File fileMetadata = new File();
         fileMetadata.setName(fileName);
         fileMetadata.setParents(CollectionsKt.listOf(folderId));

         // The SQLite MIME type is sent whatever the file actually contains.
         FileContent mediaContent = new FileContent("application/vnd.sqlite3", file);
         File uploadedFile = this.mDriveService.files().create(fileMetadata, mediaContent).setFields("id").execute();
         System.out.println("File ID: " + uploadedFile.getId());
         return null;
      });
   }

   // Rethrows a checked exception without wrapping or declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
