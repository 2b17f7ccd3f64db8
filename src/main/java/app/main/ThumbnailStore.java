/*
 * Keeps thumbnails as Base64 text in the private SharedPreferences file "ThumbnailData", keyed by
 * a caller-chosen string. saveThumbnail compresses a Bitmap to JPEG and stores the encoded text,
 * loadThumbnail reverses both steps, and deleteThumbnail removes the key. Each call reopens the
 * preferences through the given Context and keeps the handle in a shared static field.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ThumbnailStore {
	
	public static final ThumbnailStore INSTANCE = new ThumbnailStore();
	
	private static SharedPreferences prefs;

	private ThumbnailStore() {
	}
	
	private final void putPrefString(Context context, String key, String value){
		prefs = context.getSharedPreferences("ThumbnailData", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    // apply updates the in-memory preferences at once and writes to disk in the background, so
	    // a loadThumbnail right after sees the new value.
	    editor.putString(key, value).apply();
	}
	
	private final String getPrefString(Context context, String key, String defValue){
		prefs = context.getSharedPreferences("ThumbnailData", Context.MODE_PRIVATE);
	    return prefs.getString(key, defValue);
	}
	
	public static final void saveThumbnail(Context context, String key, Bitmap mBitmap) {
	  Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(mBitmap, "mBitmap");
      
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Quality 100 keeps the most detail; Base64 then grows the data by about a third, so 30,000
      // JPEG bytes become 40,000 characters plus the line breaks Base64.DEFAULT inserts.
      mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
      byte[] imageByte = baos.toByteArray();
      String encodedImage = Base64.encodeToString(imageByte, Base64.DEFAULT);
      
      ThumbnailStore.INSTANCE.putPrefString(context, key, encodedImage);
	}  
	public static final void deleteThumbnail(Context context, String key){
	  Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(key, "key");
	  prefs = context.getSharedPreferences("ThumbnailData", Context.MODE_PRIVATE);
	  prefs.edit().remove(key).apply();
	}

	
	public static final Bitmap loadThumbnail(Context context, String key) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(key, "key");

		String encodedImage = INSTANCE.getPrefString(context, key, null);
		// A missing key or an empty stored value gives null; otherwise the text is decoded back to
		// bytes and then to a Bitmap.
		if (encodedImage == null || StringsKt.equals(encodedImage, "", true)) {
			return null;
		}
		byte[] encodeByte = Base64.decode(encodedImage, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
	}	

}
