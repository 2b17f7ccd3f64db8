/*
 * Handles the stream-URI reply, the last request of the add-camera chain. On success it marks the
 * SmpCamera as a private camera with no rotation and no authentication requirement. It then
 * rewrites the reported URI onto the camera's known host, stores it as the stream URL, and passes
 * the camera to ScanCamerasAdapter.callOnCameraAdded. Authentication and bad-request errors also
 * go to callOnCameraAdded, with no stream URL set here. Other errors show a toast and dismiss the
 * loading dialog, and an exception while rewriting the URI goes through that same error path.
 */
package app.camera.scan;

import android.util.Log;
import android.widget.Toast;

import com.ip_camera_monitor.R;
import com.veldalia.onvifclient.network.services.MediaRequests;
import com.veldalia.onvifclient.sonvif.getStreamUri.GetStreamUriResponse;
import com.veldalia.pojo.CameraConnectionType;
import com.veldalia.pojo.ErrorType;
import com.veldalia.pojo.SmpCamera;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Response;

public final class GetStreamUriListener implements MediaRequests.OnResultListener {

    final SmpCamera camera;
    final ScanCamerasAdapter adapter;

    GetStreamUriListener(
            SmpCamera camera,
            ScanCamerasAdapter adapter) {

        this.camera = camera;
        this.adapter = adapter;
    }

    @Override
    public void onError(
            Call call,
            Throwable t
    ) {
        t.printStackTrace();

        // Unlike the other listeners, the dialog is dismissed only in the toast branches and not
        // before callOnCameraAdded.
        if (!Intrinsics.areEqual(ErrorType.HTTP_AUTHENTICATION_FAILED.toString(), t.getMessage()) && !Intrinsics.areEqual(ErrorType.BAD_REQUEST.toString(), t.getMessage())) {
            if (Intrinsics.areEqual(t.getMessage(), ErrorType.CAMERA_NOT_FOUND.toString())) {
                ScanCamerasAdapter.getLoadingDialog(this.adapter).dismiss();
                Toast.makeText(ScanCamerasAdapter.getActivity(this.adapter), R.string.camera_not_found_at_a_given_ip_address, Toast.LENGTH_SHORT).show();
            } else {
                ScanCamerasAdapter.getLoadingDialog(this.adapter).dismiss();
                Toast.makeText(ScanCamerasAdapter.getActivity(this.adapter), R.string.connection_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            ScanCamerasAdapter.callOnCameraAdded(this.adapter, this.camera);
        }
    }

    @Override
    public void onSuccess(
            Call call,
            Response response
    ) {
        // This first read of the body is only logged; the try block reads the body again.
        Object responseBody = response.body();
        if (responseBody == null) {
            responseBody = new GetStreamUriResponse();
        }
        String streamUri = ((GetStreamUriResponse) responseBody).getUriImage();
        Log.d("ScanCamerasAdapter", "onSuccess: " + streamUri);

        try {
            // These values are set before any parsing, so they stay on the camera even if the
            // rewrite below throws.
            camera.setCameraConnectionType(CameraConnectionType.PRIVATE_CAMERA);
            camera.setRotateVideoBy("0");
            camera.setAuthenticationRequired(false);

            GetStreamUriResponse streamResponse = (GetStreamUriResponse) response.body();
            if (streamResponse == null) {
                streamResponse = new GetStreamUriResponse();
            }
            String streamUriStr = streamResponse.getUriImage();
            Log.d("ScanCamerasAdapter", "onSuccess:mysnapshot " + streamUriStr);

            // Replace the host reported by the camera with the known host address
            int colonIndex = StringsKt.indexOf(streamUriStr, ":", 7, false);
            String rtspPrefix = "rtsp://";

            String finalStreamUri;
            if (colonIndex != -1) {
                String partAfterColon = streamUriStr.substring(colonIndex);

                String protocol = rtspPrefix;
                String httpPrefix = "http://";
                if (StringsKt.startsWith(streamUriStr, httpPrefix, false)) {
                    protocol = httpPrefix;
                }

                finalStreamUri = protocol + camera.getHostIpAddress() + partAfterColon;
            } else {
                String lastSlash = "/";
                // Without a port, the path from the first slash after the scheme is kept. With no
                // slash either, the index becomes the length, the suffix is empty, and the result
                // is just the scheme plus the host.
                int lastSlashIndex = StringsKt.indexOf(streamUriStr, lastSlash, 7, false);
                if (lastSlashIndex == -1) {
                    lastSlashIndex = streamUriStr.length();
                }
                String partAfterLastSlash = streamUriStr.substring(lastSlashIndex);

                String httpPrefix = "http://";
                String protocolToUse = rtspPrefix;
                if (StringsKt.startsWith(streamUriStr, httpPrefix, false)) {
                    protocolToUse = httpPrefix;
                }

                finalStreamUri = protocolToUse + camera.getHostIpAddress() + partAfterLastSlash;
            }

            camera.setStreamUrl(finalStreamUri);
            Log.d("ScanCamerasAdapter", "onSuccess: " + finalStreamUri);

            ScanCamerasAdapter.callOnCameraAdded(this.adapter, this.camera);
        } catch (Exception e) {
            Log.d("ScanCamerasAdapter", "exception : " + e.getLocalizedMessage());
            // Unless the exception's message equals an ErrorType name, this ends in the
            // connection-failed toast and dismisses the dialog.
            onError(call, e);
        }
    }
}
