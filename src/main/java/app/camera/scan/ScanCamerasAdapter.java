/*
 * Lists cameras found by network discovery in a RecyclerView and takes a tapped camera through
 * connecting and saving it. Tapping a row that is not saved yet either asks an IP-phone camera on
 * port 6677 whether a password is needed, or starts an ONVIF request chain that begins with a
 * capabilities request; the request listeners receive this adapter, and package-level static
 * helpers expose the next fetch steps, the add screen and onCameraAdded to code holding an
 * adapter. onCameraAdded gives the camera a unique name and, one second later, opens a dialog that
 * previews it through a WebView, a Glide snapshot or a background authenticated fetch. Both dialog
 * buttons store the camera in CameraRepository and move to another screen. Saved rows show a
 * disconnect button instead, and the VLC player fields and surface callbacks share releasePlayer
 * for teardown.
 */
package app.camera.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.main.AppState;
import app.main.CameraRepository;
import app.main.ConfirmDialogs;
import app.main.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.DispatchingAuthenticator;
import com.burgstaller.okhttp.basic.BasicAuthenticator;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.example.commoncodelibrary.utils.NetworkChecker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ip_camera_monitor.R;
import com.veldalia.MyApplication;
import com.veldalia.activity.AddOnvifCameraScreen;
import com.veldalia.activity.MainScreen;
import com.veldalia.activity.ShowCameraInFullScreenMode;
import com.veldalia.ipphone.isPasswordRequired;
import com.veldalia.onvifclient.network.services.DeviceRequests;
import com.veldalia.onvifclient.network.services.MediaRequests;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;
import com.veldalia.pojo.SmpCamerasList;

import io.evercam.network.discovery.DiscoveredCamera;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCObject;
import org.videolan.libvlc.interfaces.IVLCVout;

import retrofit2.Response;
import retrofit2.Retrofit;

import com.pixplicity.easyprefs.library.Prefs;

import kotlin.text.StringsKt;

import com.bumptech.glide.load.model.LazyHeaders;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.Credentials;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ScanCamerasAdapter extends RecyclerView.Adapter<ScanCamerasAdapter.ViewHolder> implements SurfaceHolder.Callback, IVLCVout.Callback {
    /**
     * Context for dialogs, Glide, strings and colours, and the screen that is started from and
     * finished when the flow leaves this list.
     */
    final Activity activity;
    /**
     * Discovery results behind the rows; the position in onBindViewHolder indexes straight into
     * this list, and this class only reads it.
     */
    private final List<DiscoveredCamera> cameras;
    /**
     * Shown with the checking-authentication message while a tapped camera is probed, and
     * dismissed when the connection dialog opens or the network is unavailable.
     */
    final LoadingDialog loadingDialog;
    // 2 shows the stream in a WebView in the connection dialog instead of a snapshot
    static int mode = 1;
    /**
     * VLC event listener, built once per adapter in the constructor, holding only a weak
     * back-reference to the adapter.
     */
    private final MediaPlayer.EventListener eventListener;
    /**
     * Set on the first PositionChanged event while the player is playing, and cleared on Buffering
     * or when the position changes while not playing, so message 2 is sent once per start of
     * playback.
     */
    boolean playing;


    /**
     * duplicateCount starts at 1, so the first suffix that generateUniqueName appends to a plain
     * duplicate name is " (2)"; the handler is bound to the main looper, so its messages are
     * handled on the UI thread.
     */
    public ScanCamerasAdapter(Activity activity, List<DiscoveredCamera> cameras) {
        this.activity = activity;
        this.cameras = cameras;
        loadingDialog = new LoadingDialog(activity);
        eventListener = new PlayerEventListener(this);
        duplicateCount = 1;
        handler = new MainThreadHandler(Looper.getMainLooper());
    }

    /**
     * Shared by every generateUniqueName call on this adapter and set only in the constructor, so
     * suffixes keep counting up across cameras named during the adapter's life.
     */
    private int duplicateCount;

    /**
     * Compares the trimmed name, case-sensitively, with each saved camera's trimmed name. Example:
     * with "Axis M10" saved, "Axis M10" bumps the counter to 2 and retries as "Axis M10 (2)"; if
     * that is saved too, the counter goes to 3, the name now ends in "(2)", and "Axis M10 (3)" is
     * returned. A name with no match is returned trimmed, and an empty saved list returns it at
     * once.
     */
    private String generateUniqueName(String name) {
        name = StringsKt.trim(name).toString();
        List<SmpCamera> cameras = CameraRepository.getCameras();
        Objects.requireNonNull(cameras);
        if (cameras.size() != 0) {
            for (SmpCamera camera : cameras) {
                String itemName = camera.getCameraName();
                Objects.requireNonNull(itemName);
                itemName = StringsKt.trim(itemName).toString();
                if (StringsKt.equals(itemName, name, false)) {
                    duplicateCount++;
                    // String.matches needs the whole name to be text without parentheses followed
                    // by "(digits)", so a name like "Cam (a)" or "A (1) B" falls to the append
                    // branch.
                    if (name.matches("[^()]*\\(\\d+\\)")) {
                        String number = name.substring(name.indexOf("(") + 1, name.indexOf(")"));
                        int num = Integer.parseInt(number);
                        num = num + 1;
                        // The incremented name is returned directly, with no further pass over the
                        // saved list.
                        return StringsKt.trim(name.substring(0, name.indexOf("("))).toString() + " (" + num + ")";
                    } else {
                        // Appends the shared counter and recurses, so the new name is checked
                        // against the whole list again from its start.
                        name = name + " (" + duplicateCount + ")";
                        return generateUniqueName(name);
                    }
                }
            }
        }
        return name;
    }

    @Override
    public int getItemCount() {
        // Any exception while reading the list size yields 0 rows instead of failing the layout
        // pass.
        int count = 0;
        try {
            count = cameras.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Caches the row's views, looked up once when the row layout is inflated, so binding does not
     * search the view tree again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView ipAddressView;
        private TextView connectedView;
        private ImageView iconView;
        private Button disconnectButton;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvCameraName);
            ipAddressView = itemView.findViewById(R.id.tvCameraIpAddress);
            connectedView = itemView.findViewById(R.id.tvIsConnected);
            iconView = itemView.findViewById(R.id.imgIcon);
            disconnectButton = itemView.findViewById(R.id.disconnect_button);
        }

        public final Button getDisconnectButton() {
            return disconnectButton;
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getIpAddressView() {
            return ipAddressView;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final TextView getConnectedView() {
            return connectedView;
        }
    }

    /**
     * Entry point when a camera has been probed: the name is made unique against saved cameras
     * before the dialog shows it, and the dialog is posted on the main looper after 1000 ms.
     */
    void onCameraAdded(final SmpCamera smpCamera) {
        String name = smpCamera.getCameraName();
        Objects.requireNonNull(name);
        smpCamera.setCameraName(generateUniqueName(name));
        new Handler(Looper.getMainLooper()).postDelayed(() -> showConnectionDialog(smpCamera), 1000);
    }

    private void showConnectionDialog(final SmpCamera smpCamera) {
        // Removes the checking-authentication spinner before the result dialog is built.
        loadingDialog.dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Dialog dialog;
        View dialogView = View.inflate(activity, R.layout.show_connection_successful_dialog, null);
        builder.setView(dialogView);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        Button btnAddCamera = dialogView.findViewById(R.id.btnAddCamera);
        ImageView imageView = dialogView.findViewById(R.id.imageView);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
        RelativeLayout relativeImageProgress = dialogView.findViewById(R.id.relativeImageProgress);
        WebView webView = dialogView.findViewById(R.id.webView);
        Log.d("ScanCamerasAdapter", "connectionSuccessful: " + smpCamera.getCameraName());
        Log.d("ScanCamerasAdapter", "connectionSuccessful: " + smpCamera.getSnapshotUrl());
        Log.d("ScanCamerasAdapter", "connectionSuccessful: " + smpCamera.getStreamUrl());

        // With no id yet, the unique name from onCameraAdded doubles as the id.
        if (smpCamera.getSmpCameraId() == null) {
            smpCamera.setSmpCameraId(smpCamera.getCameraName());
        }
        // Every camera added through this dialog starts with rotation "0".
        smpCamera.setRotateVideoBy("0");

        // Live preview path: the stream URL is loaded straight into the WebView, and mode goes
        // back to 1 so only this dialog uses the WebView unless setMode is called again.
        if (mode == 2 || smpCamera.isIPPhoneCamera()) {
            Log.d("ScanCamerasAdapter", "onvifcam in if ippccamera 425");
            Log.d("ScanCamerasAdapter", "connectionSuccessful: called");
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setBackgroundColor(Color.BLACK);
            webView.loadUrl(Objects.requireNonNull(smpCamera.getStreamUrl()));
            progressBar.setVisibility(View.GONE);
            mode = 1;

        } else {

            // With no snapshot URL, the preview area and WebView are hidden and the dialog shows
            // only its buttons.
            if (smpCamera.getSnapshotUrl() == null) {
                Log.d("ScanCamerasAdapter", "onvifcam in if snapshot null 1699");
                Log.d("OtherCam", "connectionSuccessful: else if snapshoturl null");
                relativeImageProgress.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);

            } else {
                Log.d("ScanCamerasAdapter", "onvifcam in else snapshot not null 1705");

                Log.d("OtherCam", "connectionSuccessful: else camera");
                relativeImageProgress.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                GlideUrl request;
                // A null username becomes an empty string, so Credentials.basic gets a non-null
                // user name.
                if (smpCamera.getUsername() == null) smpCamera.setUsername("");
                try {
                    if (smpCamera.getUsername() != null) {
                        // Builds a Basic Authorization header; a null password makes
                        // requireNonNull throw, which the catch below turns into a null request.
                        request = new GlideUrl(smpCamera.getSnapshotUrl(),
                                new LazyHeaders.Builder()
                                        .addHeader("Authorization", Credentials.basic(Objects.requireNonNull(smpCamera.getUsername()), Objects.requireNonNull(smpCamera.getPassword())))
                                        .build());

                    } else {
                        request = new GlideUrl(smpCamera.getSnapshotUrl());
                    }
                    Log.d("ScanCamerasAdapter", "connectionSuccessful: in else smpCamera.isCameraAuthBasic false");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null request here leads the Basic-auth branch to fall back to the stream
                    // URL.
                    request = null;
                }

                webView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Basic-auth cameras load through Glide with the header built above; others fetch
                // in LoadSnapshotTask, whose client answers either a digest or a basic challenge.
                if (smpCamera.isCameraAuthBasic()) {
                    Log.d("ScanCamerasAdapter", "connectionSuccessful: in if smpCamera.isCameraAuthBasic");
                    try {
                        if (request == null)
                            request = new GlideUrl(smpCamera.getStreamUrl());
                        // Any exception from building the fallback URL or starting Glide is
                        // logged, and the preview stays in its loading state.
                        loadSnapshotWithGlide(imageView, progressBar, relativeImageProgress, request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("ScanCamerasAdapter", "connectionSuccessful: -" + smpCamera.getSnapshotUrl() + "-");
                    // requireNonNull throws here if the password is null, before the task is
                    // created.
                    LoadSnapshotTask task = new LoadSnapshotTask(imageView, progressBar, relativeImageProgress, Objects.requireNonNull(smpCamera.getSnapshotUrl()), Objects.requireNonNull(smpCamera.getUsername()), Objects.requireNonNull(smpCamera.getPassword()));
                    task.execute();
                }
            }
        }

        Log.d("ScanCamerasAdapter", "onvifcam showing dialog 458");

        // The dialog is created and shown only when the network check passes; otherwise the
        // loading dialog is dismissed again and nothing is shown.
        if (new NetworkChecker(activity).isNetworkAvailable()) {

            dialog = builder.create();
            dialog.getWindow();
            // A transparent window background lets only the inflated layout's own background show.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside do not dismiss the dialog, but back does; no cancel listener is set,
            // so dismissing with back saves nothing.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
            // Cancel still stores the camera: launchCameraScreen with 2 adds or replaces it, then
            // opens MainScreen and finishes this screen.
            btnCancel.setOnClickListener(view -> {
                dialog.dismiss();
                releasePlayer();
                launchCameraScreen(smpCamera, 2);
            });
            // Add stores the camera the same way and then opens it full screen at its list index.
            btnAddCamera.setOnClickListener(view -> {
                dialog.dismiss();
                releasePlayer();
                launchCameraScreen(smpCamera, 1);
            });

        } else {
            try {
                loadingDialog.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isAuthenticationRequired(SmpCamera smpCamera) {
        return smpCamera.getAuthenticationRequired();
    }

    /**
     * First request of the ONVIF probe chain, called from a row tap and from the IP-phone
     * fallback; the listener gets both the camera and this adapter.
     */
    void fetchCapabilities(SmpCamera smpCamera) {
        DeviceRequests.INSTANCE.getCapabilities(smpCamera, new GetCapabilitiesListener(smpCamera, this));
    }

    void fetchDeviceInformation(SmpCamera smpCamera) {
        DeviceRequests.INSTANCE.getDeviceInformation(smpCamera, new GetDeviceInfoListener(smpCamera, this));
    }

    void fetchProfiles(SmpCamera smpCamera) {
        MediaRequests.INSTANCE.getProfiles(smpCamera, new GetProfilesListener(smpCamera, this));
    }

    void fetchSnapshotUrl(SmpCamera smpCamera) {
        MediaRequests.INSTANCE.getSnapshotUrl(smpCamera, new GetSnapshotUriListener(smpCamera, this));
    }

    void fetchStreamUrl(SmpCamera smpCamera) {
        MediaRequests.INSTANCE.getStreamUrl(smpCamera, new GetStreamUriListener(smpCamera, this));
    }

    /**
     * Passes the camera as the "onvifCameraDetails" extra; unlike the dialog buttons, this does
     * not finish the current screen.
     */
    void openAddCameraScreen(SmpCamera smpCamera) {
        Intent intent = new Intent(activity, AddOnvifCameraScreen.class);
        intent.putExtra("onvifCameraDetails", smpCamera);
        activity.startActivity(intent);
    }

    /**
     * Stores cameraEntry in CameraRepository and chooses the next screen: 1 opens full screen, any
     * other value opens MainScreen.
     */
    private void launchCameraScreen(SmpCamera cameraEntry, int screen) {
        int index = 0;
        boolean found = false;
        List<SmpCamera> cameras = CameraRepository.getCameras();
        Objects.requireNonNull(cameras);
        for (int j = 0; j < cameras.size(); j++) {
            // Host IPs are compared ignoring case, and only the first match is replaced in place,
            // keeping its index.
            if (StringsKt.equals(cameras.get(j).getHostIpAddress(), cameraEntry.getHostIpAddress(), true)) {
                found = true;
                index = j;
                CameraRepository.replaceCamera(j, cameraEntry);
                break;
            }
        }


        if (!found) {
            Log.d("SnapshotUrlIssue", "launchSingleCameraScreen: 821 " + cameraEntry.getSnapshotUrl());
            CameraRepository.addCamera(cameraEntry);
            cameras = CameraRepository.getCameras();
            Objects.requireNonNull(cameras);
            // The appended entry is last, so with 3 saved cameras the new one gets index 3.
            index = cameras.size() - 1;
        }
        if (screen == 1)
            openFullScreenCamera(cameraEntry, index);
        else {
            activity.startActivity(new Intent(activity, MainScreen.class));
            activity.finish();
        }
    }

    /**
     * Disk and memory caches are both skipped, so each dialog fetches a fresh frame instead of
     * showing a stored snapshot.
     */
    private void loadSnapshotWithGlide(ImageView imageView, ProgressBar progressBar, RelativeLayout relativeImageProgress, GlideUrl request) {
        BaseRequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .dontTransform();

        Glide.with(activity).asBitmap().load(request).apply(requestOptions).into(new ImageLoadTarget(imageView, progressBar, relativeImageProgress));
    }

    /**
     * The index tells the full-screen screen which CameraRepository entry it shows; CLEAR_TASK
     * with NEW_TASK starts it in a new task that replaces the current back stack.
     */
    private void openFullScreenCamera(SmpCamera smpCamera, int index) {
        Intent intent = new Intent(activity, ShowCameraInFullScreenMode.class);
        Bundle extras = new Bundle();
        extras.putSerializable("onvifCameraDetails", smpCamera);
        extras.putInt("onvifCameraDetailsPosition", index);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Motion is switched on in the shared app state before the full-screen screen starts.
        AppState.INSTANCE.setMotionEnabled(true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Main-looper handler that receives the player messages 2 and 4 sent from PlayerEventListener.
     */
    private Handler handler;

    private LibVLC libVlc;
    MediaPlayer mediaPlayer;

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {
        // Losing the VLC surfaces tears the player down.
        releasePlayer();
    }

    /**
     * Although it holds a weak reference to the adapter, this inner class also reads playing,
     * mediaPlayer and getHandler() from its enclosing instance.
     */
    private final class PlayerEventListener implements MediaPlayer.EventListener {
        private final WeakReference<ScanCamerasAdapter> ownerRef;

        PlayerEventListener(ScanCamerasAdapter owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onEvent(MediaPlayer.Event event) {
            ScanCamerasAdapter adapter = ownerRef.get();
            switch (event.type) {
                case MediaPlayer.Event.Buffering:
                    // Buffering clears playing so the next PositionChanged during playback sends
                    // message 2 again.
                    playing = false;
                    break;

                case MediaPlayer.Event.EndReached:
                    Log.d("ScanCamerasAdapter", "onEvent: ");
                    // Removing before sending keeps at most one pending message 4 in the queue.
                    getHandler().removeMessages(4);
                    getHandler().sendEmptyMessage(4);
                    // requireNonNull throws if the adapter behind the weak reference has been
                    // collected.
                    Objects.requireNonNull(adapter).releasePlayer();
                    break;

                case MediaPlayer.Event.EncounteredError:
                    getHandler().removeMessages(4);
                    getHandler().sendEmptyMessage(4);
                    break;

                case MediaPlayer.Event.PositionChanged:

                    // requireNonNull throws if the player is already null when this event arrives.
                    if (Objects.requireNonNull(mediaPlayer).isPlaying()) {
                        if (!playing) {
                            playing = true;
                            getHandler().removeMessages(2);
                            getHandler().sendEmptyMessage(2);

                        }
                    } else playing = false;
                    break;
            }
        }
    }

    /**
     * Tears down the player in a fixed order: detach output, free the media, stop and release the
     * player, then release the library instance.
     */
    void releasePlayer() {

        // Without a library instance there is nothing to release, which also makes repeated calls
        // return early.
        if (libVlc == null) {
            return;
        }
        try {

            IVLCVout vout = mediaPlayer != null ? mediaPlayer.getVLCVout() : null;
            if (vout != null) {
                // The callback is removed before detaching views, so a surfaces-destroyed
                // notification raised by detaching cannot call releasePlayer again in the middle
                // of this one.
                vout.removeCallback(this);
            }

            if (vout != null) {
                vout.detachViews();
            }

            if (mediaPlayer != null) {
                IVLCObject media = mediaPlayer.getMedia();
                if (media != null) {

                    media.release();
                }
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Fields are cleared only after every release step succeeds; an exception earlier
            // leaves them set, so a later call tries again.
            mediaPlayer = null;
            Objects.requireNonNull(libVlc);
            libVlc.release();
            libVlc = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.single_scan_camera_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Destroying the SurfaceHolder surface releases the player the same way the VLC surface
        // callback does.
        releasePlayer();
    }

    /**
     * Fetches one snapshot off the UI thread with an OkHttp client that answers digest or basic
     * challenges with the given credentials, and shows it in the dialog's image view.
     */
    public static final class LoadSnapshotTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageView imageView;
        private final ProgressBar progressBar;
        private final RelativeLayout relativeLayout;
        private final String url;
        private final String username;
        private final String password;

        public LoadSnapshotTask(ImageView imageView,
                                ProgressBar progressBar,
                                RelativeLayout relativeImageProgress,
                                String url,
                                String username,
                                String password) {
            this.imageView = imageView;
            this.progressBar = progressBar;
            this.relativeLayout = relativeImageProgress;
            this.url = url;
            this.username = username;
            this.password = password;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                com.burgstaller.okhttp.digest.Credentials credentials = new com.burgstaller.okhttp.digest.Credentials(username, password);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The same auth cache is shared by the caching authenticator and the interceptor,
                // so a challenge answered once is reused on later requests from this client.
                ConcurrentHashMap authCache = new ConcurrentHashMap<>();
                BasicAuthenticator basicAuthenticator = new BasicAuthenticator(credentials);
                DigestAuthenticator digestAuthenticator = new DigestAuthenticator(credentials);
                // The dispatching authenticator picks the digest or basic authenticator by the
                // scheme the server's challenge names.
                DispatchingAuthenticator authenticator = new DispatchingAuthenticator.Builder()
                        .with("digest", digestAuthenticator)
                        .with("basic", basicAuthenticator)
                        .build();
                OkHttpClient client = builder
                        .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                        .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                        .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .connectTimeout(30000, TimeUnit.MILLISECONDS).build();
                Request request = new Request.Builder().url(url).get().build();
                okhttp3.Response response = client.newCall(request).execute();
                // Only status 200 is decoded; any other code, or an exception, leaves the bitmap
                // null.
                if (response.code() == 200) {
                    ResponseBody body = response.body();
                    Objects.requireNonNull(body);
                    InputStream imageStream = body.byteStream();
                    // decodeStream returns null for bytes it cannot decode, which onPostExecute
                    // treats like a failed request.
                    bitmap = BitmapFactory.decodeStream(imageStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // On success the image is shown and the spinner hidden; on a null bitmap the whole
            // preview container is hidden.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            } else
                relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Binding resets the shared mode to 1, so a mode set before the list redraws does not
        // reach the next dialog.
        mode = 1;
        DiscoveredCamera discoveredCamera = cameras.get(position);
        List<SmpCamera> allCameras = CameraRepository.getCameras();
        // The temporary camera copied from the discovery data has authentication set to required
        // by copyDiscoveredCamera, so the row starts with the secure-connection label.
        SmpCamera camera = new SmpCamera(CameraType.ONVIF_CAMERA);
        copyDiscoveredCamera(camera, discoveredCamera);
        if (isAuthenticationRequired(camera))
            holder.connectedView.setText(activity.getString(R.string.secure_connection));

        holder.disconnectButton.setVisibility(View.GONE);

        holder.connectedView.setTextColor(activity.getResources().getColor(R.color.darkBlack));

        holder.iconView.setVisibility(View.GONE);
        Objects.requireNonNull(allCameras);
        // A saved camera that is not a Windows-app camera and has the same IP, ignoring case,
        // turns the row into a connected row with a disconnect button.
        for (int i = 0; i < allCameras.size(); i++) {
            SmpCamera savedCamera = allCameras.get(i);
            if (!savedCamera.isWindowsAppCamera()) {
                String ip = savedCamera.getHostIpAddress();
                if (StringsKt.equals(discoveredCamera.getIP(), ip, true)) {
                    if (savedCamera.getAuthenticationRequired())
                        holder.connectedView.setText(activity.getString(R.string.connected_secured));
                    else holder.connectedView.setText(activity.getString(R.string.connected));
                    holder.connectedView.setTextColor(activity.getResources().getColor(R.color.blueOrange));
                    holder.iconView.setVisibility(View.GONE);
                    holder.disconnectButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if (holder.disconnectButton.getVisibility() == View.VISIBLE) {
            // The listener is set only on rows that show the button at bind time.
            holder.disconnectButton.setOnClickListener(v -> {
                int listSize = allCameras.size();
                for (int i = 0; i < listSize; i++) {
                    SmpCamera cameraEntry = allCameras.get(i);
                    // Here IPs are compared with Objects.equals, which is case-sensitive, and only
                    // the first match is removed.
                    if (!cameraEntry.isWindowsAppCamera() && Objects.equals(discoveredCamera.getIP(), cameraEntry.getHostIpAddress())) {
                        allCameras.remove(i);
                        // The remaining list is saved as JSON under this preference key exactly as
                        // written, trailing space included, so code reading it must use the same
                        // key.
                        Prefs.putString("shared_data_all_connected_cameras ", MyApplication.Companion.getGson().toJson(new SmpCamerasList(allCameras)));
                        holder.disconnectButton.setVisibility(View.GONE);
                        // A full data-set change rebinds every row, so all connected labels are
                        // recomputed from the repository.
                        notifyDataSetChanged();
                        break;
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(v -> {
            // Taps on a connected row do nothing; only rows without the disconnect button start a
            // probe.
            if (holder.disconnectButton.getVisibility() != View.VISIBLE) {
                Log.d("ScanCamerasAdapter", "onBindViewHolder: " + camera.isIPPhoneCamera());
                SmpCamera smpCamera = new SmpCamera(CameraType.ONVIF_CAMERA);
                if (camera.isIPPhoneCamera()) {
                    // IP-phone cameras are asked on port 6677 of their host whether a password is
                    // needed, using a fresh camera object.
                    sendIpPhoneRequest("http://" + camera.getHostIpAddress() + ":6677/", discoveredCamera, smpCamera);
                } else {
                    // Other cameras go straight into the ONVIF chain, starting with capabilities
                    // on a fresh camera filled from the discovery data.
                    loadingDialog.showMessage(activity.getString(R.string.checking_authentication), false);
                    copyDiscoveredCamera(smpCamera, discoveredCamera);
                    fetchCapabilities(smpCamera);
                }
            }
        });

        holder.ipAddressView.setText(discoveredCamera.getIP());
        // The row title is vendor and model in upper case, while the stored camera name keeps
        // their original case.
        holder.nameView.setText(String.format("%1$s %2$s", discoveredCamera.getVendor().toUpperCase(), discoveredCamera.getModel().toUpperCase()));
    }

    /**
     * Asks the IP-phone endpoint at url whether a password is required, then opens the add screen
     * or falls back to the ONVIF probe.
     */
    private void sendIpPhoneRequest(String url, DiscoveredCamera discoveredCamera, SmpCamera smpCamera) {
        OkHttpClient client;
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .client(client)
                .build();
        isPasswordRequired passwordService = retrofit.create(isPasswordRequired.class);
        // Logging builds a separate Call only to print its request; the call that is enqueued on
        // the next line is a new one.
        Log.d("ScanCamerasAdapter", "sendIpPhoneRequest: " + passwordService.getPasswordRequired().request());
        passwordService.getPasswordRequired().enqueue(new retrofit2.Callback() {
            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                Log.d("ScanCamerasAdapter", "onFailure: " + t.getLocalizedMessage());
                // Failure shows the connection-failed dialog with a NoOpCallback, posted through
                // runOnUiThread.
                activity.runOnUiThread(() -> ConfirmDialogs.Companion.showConnectionFailed(activity, false, false, new NoOpCallback(), true));
            }

            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // Only a body equal to the string "true" opens the add screen with discovery data
                // and empty credentials; any other body, including null, starts the ONVIF
                // capabilities chain.
                if (Objects.equals(response.body(), "true")) {
                    copyDiscoveredCamera(smpCamera, discoveredCamera);
                    openAddCameraScreen(smpCamera);
                } else {
                    loadingDialog.showMessage(activity.getString(R.string.checking_authentication), false);
                    SmpCamera onvifCamera = new SmpCamera(CameraType.ONVIF_CAMERA);
                    copyDiscoveredCamera(onvifCamera, discoveredCamera);
                    fetchCapabilities(onvifCamera);
                }
            }
        });
    }

    /**
     * Static helpers that take the adapter explicitly, giving code in this package a way to reach
     * the instance steps and fields.
     */
    static void callOpenAddCameraScreen(ScanCamerasAdapter adapter, SmpCamera smpCamera) {
        adapter.openAddCameraScreen(smpCamera);
    }

    static void callFetchDeviceInformation(ScanCamerasAdapter adapter, SmpCamera smpCamera) {
        adapter.fetchDeviceInformation(smpCamera);
    }

    static void callFetchProfiles(ScanCamerasAdapter adapter, SmpCamera smpCamera) {
        adapter.fetchProfiles(smpCamera);
    }

    static void callFetchSnapshotUrl(ScanCamerasAdapter adapter, SmpCamera smpCamera) {
        adapter.fetchSnapshotUrl(smpCamera);
    }

    static void callFetchStreamUri(ScanCamerasAdapter adapter, SmpCamera smpCamera) {
        adapter.fetchStreamUrl(smpCamera);
    }

    static void callOnCameraAdded(ScanCamerasAdapter adapter, SmpCamera smpCamera) {
        adapter.onCameraAdded(smpCamera);
    }

    static Activity getActivity(ScanCamerasAdapter adapter) {
        return adapter.activity;
    }

    static LoadingDialog getLoadingDialog(ScanCamerasAdapter adapter) {
        return adapter.loadingDialog;
    }

    /**
     * mode is static, so this affects every adapter instance until showConnectionDialog or
     * onBindViewHolder sets it back to 1.
     */
    static void setMode(int newMode) {
        mode = newMode;
    }

    /**
     * Overwrites the target's discovery-based fields and clears its credentials to empty strings;
     * the port comes from the discovered HTTP port and the name is "vendor model".
     */
    void copyDiscoveredCamera(SmpCamera smpCamera, DiscoveredCamera discoveredCamera) {
        // Every copied camera is marked as needing authentication, whatever the discovery found.
        smpCamera.setAuthenticationRequired(true);
        smpCamera.setHostIpAddress(discoveredCamera.getIP());
        smpCamera.setPortNumber(String.valueOf(discoveredCamera.getHttp()));
        smpCamera.setManufacturer(discoveredCamera.getVendor());
        smpCamera.setModel(discoveredCamera.getModel());
        smpCamera.setCameraName(String.format("%s %s", discoveredCamera.getVendor(), discoveredCamera.getModel()));
        smpCamera.setUsername("");
        smpCamera.setPassword("");
    }
}
