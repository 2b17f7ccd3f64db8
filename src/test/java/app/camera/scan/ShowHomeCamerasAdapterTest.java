/*
 * Robolectric tests of the home camera list that MainScreen shows. Cameras are saved through
 * CameraRepository, the activity is started, and each row's view holder is checked for its
 * snapshot, web page and message text. showHome starts the activity and waits for two rows. row
 * finds a view holder by adapter position, and pageShown and snapshotShown turn a row's state into
 * conditions for ScanForCamerasScreenTest.waitFor. One test covers snapshots, drag reorder and
 * delete against OnvifCameraStandIn, which is started by reflection. The other feeds page text and
 * WebView callbacks to two web-stream rows.
 */
package app.camera.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.main.CameraRepository;
import app.main.ThumbnailStore;
import app.resources.ViewIds;

import com.ip_camera_monitor.R;
import com.veldalia.activity.MainScreen;
import com.veldalia.activity.ScanForCamerasScreenTest;
import com.veldalia.pojo.CameraConnectionType;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowHomeCamerasAdapterTest {
    private ActivityController<MainScreen> controller;
    private AppCompatActivity activity;
    private RecyclerView list;

    @After
    public void stopCamera() throws Exception {
        // Runs after each test. stop is static, so invoke takes null as its target.
        Class.forName("OnvifCameraStandIn").getMethod("stop").invoke(null);
    }

    private static SmpCamera camera(String name, int port, boolean basic) {
        SmpCamera camera = new SmpCamera(CameraType.ONVIF_CAMERA);
        camera.setCameraName(name);
        camera.setHostIpAddress("127.0.0.1");
        camera.setPortNumber(String.valueOf(port));
        // The name in the query keeps the two cameras' snapshot URLs apart even though they share
        // a host and port.
        camera.setSnapshotUrl("http://127.0.0.1:" + port + "/snapshot.jpg?profile=" + name);
        camera.setCameraAuthBasic(basic);
        camera.setAuthenticationRequired(true);
        camera.setUsername("admin");
        camera.setPassword("secret");
        camera.setRotateVideoBy("0");
        camera.setCameraConnectionType(CameraConnectionType.PRIVATE_CAMERA);
        return camera;
    }

    /** The home list as the app shows it after a start: the saved cameras, one row each. */
    private ShowHomeCamerasAdapter showHome() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the list is built from
        // the cameras saved before this call.
        controller = Robolectric.buildActivity(MainScreen.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerCameras);
        // The fixed count of 2 means showHome fits only tests that saved exactly two cameras.
        ScanForCamerasScreenTest.waitFor(() -> list.getChildCount() == 2);
        return (ShowHomeCamerasAdapter) list.getAdapter();
    }

    private ShowHomeCamerasAdapter.CameraViewHolder row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why pageShown and snapshotShown check for null first.
        return (ShowHomeCamerasAdapter.CameraViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private boolean pageShown(int position) {
        // True once the adapter has given the row's WebView a HomeWebViewClient.
        return row(position) != null && shadowOf(row(position).getWebView()).getWebViewClient() instanceof HomeWebViewClient;
    }

    private boolean snapshotShown(int position) {
        // True once the row's image holds a BitmapDrawable rather than no drawable or another
        // type.
        return row(position) != null && row(position).getCameraImage().getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void rowsShowSnapshotsKeepTheirOrderAndAreDeleted() throws Exception {
        // The cast to Object makes invoke pass the String array as the single varargs argument
        // instead of spreading it. Element 0 of the returned int array is read as the port in use.
        int port = ((int[]) Class.forName("OnvifCameraStandIn").getMethod("start", String[].class)
                .invoke(null, (Object) new String[]{"port=0", "user=admin", "pass=secret"}))[0];
        SmpCamera digest = camera("Digest", port, false), basic = camera("Basic", port, true);
        CameraRepository.addCamera(digest);
        CameraRepository.addCamera(basic);
        ScanForCamerasScreenTest.wifi(true);
        ShowHomeCamerasAdapter adapter = showHome();
        ScanForCamerasScreenTest.waitFor(() -> snapshotShown(0) && snapshotShown(1));
        // The first snapshot leaves a thumbnail stored under the camera's Glide URL string. The
        // delete at the end checks that it is removed.
        assertNotNull(ThumbnailStore.loadThumbnail(activity, digest.getGlideUrlString()));

        adapter.onItemMove(0, 1); // a drag: the move is saved before the finger lifts
        // The move is checked in the repository, where Basic is now first, before the drag is
        // ended with onItemClear.
        ScanForCamerasScreenTest.waitFor(() -> "Basic".equals(CameraRepository.getCameras().get(0).getCameraName()));
        adapter.onItemClear(row(1));
        int decorations = list.getItemDecorationCount(); // the drag helper's
        // Pausing and resuming must not attach a second drag helper, so the decoration count has
        // to stay the same.
        controller.pause().resume();
        assertEquals(decorations, list.getItemDecorationCount());

        ScanForCamerasScreenTest.wifi(false);
        // Rebuilds the list with Wi-Fi off. After the move, row 1 is the Digest camera, which
        // should still show its snapshot together with a visible message.
        showHome();
        ScanForCamerasScreenTest.waitFor(() -> snapshotShown(1));
        assertEquals(View.VISIBLE, row(1).getMessageText().getVisibility());

        row(1).getDeleteButton().performClick();
        // Confirms the delete dialog. Only Basic should remain, and the Digest thumbnail should be
        // gone.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_yes).performClick();
        assertEquals(1, CameraRepository.getCameras().size());
        assertEquals("Basic", CameraRepository.getCameras().get(0).getCameraName());
        assertNull(ThumbnailStore.loadThumbnail(activity, digest.getGlideUrlString()));
    }

    /** Web-stream rows: each page's state shows on its own row; a page that fails keeps the not-connected message. */
    @Test
    public void webStreamRowsShowTheirOwnPageState() throws Exception {
        for (String name : new String[]{"Porch", "Yard"}) {
            SmpCamera camera = camera(name, 9, true);
            // Giving the camera a stream URL makes its row a web-stream row, which pageShown then
            // waits for.
            camera.setStreamUrl("http://127.0.0.1:9/" + name);
            CameraRepository.addCamera(camera);
        }
        ScanForCamerasScreenTest.wifi(true);
        showHome();
        ScanForCamerasScreenTest.waitFor(() -> pageShown(0) && pageShown(1));
        String notConnected = activity.getString(R.string.ippc_not_connected);
        // Row 0 gets the not-connected page text and row 1 gets a video element, so each row's
        // message must follow only its own page.
        bridge(0).processHTML("Invalid username or IP Phone Camera not connected.");
        bridge(1).processHTML("<video></video>");
        // Idling the main looper runs the work the bridge calls posted, before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(notConnected, row(0).getMessageText().getText().toString());
        assertEquals(View.VISIBLE, row(0).getMessageText().getVisibility());
        assertEquals(View.GONE, row(1).getMessageText().getVisibility());
        assertEquals(View.VISIBLE, row(1).getWebView().getVisibility());

        WebView page = row(1).getWebView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Replays a load of row 1 that starts, fails with ERROR_CONNECT and then finishes. The
        // error must still win after onPageFinished, so the message stays visible.
        client.onPageStarted(page, "http://127.0.0.1:9/Yard", null);
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", "http://127.0.0.1:9/Yard");
        client.onPageFinished(page, "http://127.0.0.1:9/Yard");
        assertEquals(View.VISIBLE, row(1).getMessageText().getVisibility());
        assertEquals(notConnected, row(1).getMessageText().getText().toString());
    }

    private ShowHomeCamerasAdapter.HtmlOutputBridge bridge(int position) {
        // Fetches the adapter's HtmlOutputBridge, registered on the row's WebView as the
        // JavaScript interface named HTMLOUT.
        return (ShowHomeCamerasAdapter.HtmlOutputBridge) shadowOf(row(position).getWebView()).getJavascriptInterface("HTMLOUT");
    }
}
