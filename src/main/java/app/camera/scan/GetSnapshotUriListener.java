/*
 * Handles the snapshot-URI reply. It rebuilds the URI on the camera's known host and port, keeps
 * only the path the camera reported, and stores the result on the SmpCamera. Cameras flagged as IP
 * phone cameras get no snapshot URL and set the adapter's static mode to 2. Success and error both
 * move on to the stream-URI request, so a snapshot failure does not stop the chain.
 */
package app.camera.scan;

import android.util.Log;

import com.veldalia.onvifclient.network.services.MediaRequests;
import com.veldalia.onvifclient.sonvif.getSnapshotUriResponse.GetSnapshotUriResponse;
import com.veldalia.pojo.SmpCamera;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Response;

public final class GetSnapshotUriListener implements MediaRequests.OnResultListener {

    final SmpCamera camera;
    final ScanCamerasAdapter adapter;

    GetSnapshotUriListener(
            SmpCamera camera,
            ScanCamerasAdapter adapter
    ) {
        this.camera = camera;
        this.adapter = adapter;
    }

    @Override
    public void onError(
            Call call,
            Throwable t
    ) {
        t.printStackTrace();
        // The failure is not shown to the user. The chain moves on to the stream URI, and the
        // loading dialog is dismissed right after that call.
        ScanCamerasAdapter.callFetchStreamUri(this.adapter, this.camera);
        ScanCamerasAdapter.getLoadingDialog(this.adapter).dismiss();
    }

    @Override
    public void onSuccess(
            Call call,
            Response response
    ) {
        try {
            GetSnapshotUriResponse snapshotResponse = (GetSnapshotUriResponse) response.body();
            if (snapshotResponse == null) {
                snapshotResponse = new GetSnapshotUriResponse();
            }

            String snapshotUrl = snapshotResponse.getUriImage();

            // Keep only the path, skipping the "http://" or "https://" scheme
            String searchStr = "/";
            int startIndex = 7;
            if (StringsKt.startsWith(snapshotUrl, "https://", false)) {
                startIndex = 8;
            }
            // If no slash follows the host, indexOf gives -1, substring(-1) throws, and the catch
            // leaves the snapshot URL unchanged.
            int startIndexFound = StringsKt.indexOf(snapshotUrl, searchStr, startIndex, false);

            snapshotUrl = snapshotUrl.substring(startIndexFound);

            String finalUrl = "http://" + this.camera.getHostIpAddress() + ":" + this.camera.getPortNumber() + snapshotUrl;
            this.camera.setSnapshotUrl(finalUrl);

            if (this.camera.isIPPhoneCamera()) {
                this.camera.setSnapshotUrl(null);
                ScanCamerasAdapter.setMode(2);
            }

            Log.d("SnapshotUrlIssue", "onSuccess: snapshotUrl scan screen = " + this.camera.getSnapshotUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so it runs even after an exception above.
        ScanCamerasAdapter.callFetchStreamUri(this.adapter, this.camera);
    }
}
