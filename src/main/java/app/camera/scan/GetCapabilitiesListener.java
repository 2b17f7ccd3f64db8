/*
 * Handles the reply to a capabilities request for a camera being added from the scan screen, the
 * first of a chain of listeners. On success it copies the basic-auth flag and the device, media
 * and optional PTZ service addresses into the shared SmpCamera. It then starts the
 * device-information request through ScanCamerasAdapter. On failure it matches the error message
 * against ErrorType names to choose between reopening the add-camera screen and showing a toast,
 * and then dismisses the adapter's loading dialog.
 */
package app.camera.scan;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ip_camera_monitor.R;
import com.veldalia.onvifclient.network.services.DeviceRequests;
import com.veldalia.onvifclient.sonvif.getCapabilities.GetCapabilitiesResponse;
import com.veldalia.pojo.ErrorType;
import com.veldalia.pojo.SmpCamera;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class GetCapabilitiesListener implements DeviceRequests.OnResultListener {

    /**
     * The same instance is passed on to the next request, so later listeners see what is set here.
     */
    final SmpCamera camera;
    final ScanCamerasAdapter adapter;

    GetCapabilitiesListener(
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
        Log.d("TAG", "onError: " + t.getLocalizedMessage());
        // Intrinsics.areEqual is null-safe, so a throwable with no message falls through to the
        // connection-failed toast. Authentication and bad-request failures send this camera to the
        // add-camera screen instead of showing a toast.
        if (
                Intrinsics.areEqual(t.getMessage(), ErrorType.HTTP_AUTHENTICATION_FAILED.toString()) ||
                        Intrinsics.areEqual(t.getMessage(), ErrorType.BAD_REQUEST.toString())
        ) {
            ScanCamerasAdapter.callOpenAddCameraScreen(this.adapter, this.camera);
        } else if (
                Intrinsics.areEqual(t.getMessage(), ErrorType.CAMERA_NOT_FOUND.toString())
        ) {
            Toast.makeText(ScanCamerasAdapter.getActivity(this.adapter), R.string.camera_not_found_at_a_given_ip_address, Toast.LENGTH_SHORT).show();
        } else {
            Log.d("ScanCamerasAdapter", "onError: in getcaoabilites onerror");
            Toast.makeText(ScanCamerasAdapter.getActivity(this.adapter), R.string.connection_failed, Toast.LENGTH_SHORT).show();
        }
        // Runs after every error branch above.
        ScanCamerasAdapter.getLoadingDialog(this.adapter).dismiss();
    }

    @Override
    public void onSuccess(
            Call call,
            Response response
    ) {
        GetCapabilitiesResponse responseBody = (GetCapabilitiesResponse) response.body();
        Log.d("ScanCamerasAdapter", "callGetCapabilities: " + new Gson().toJson(responseBody));
        // A missing body becomes an empty response object, so the getters below are not called on
        // null.
        if (responseBody == null) {
            responseBody = new GetCapabilitiesResponse();
        }

        Log.d("ScanCamerasAdapter", "onSuccess: " + responseBody.isCameraBasicAuth());
        this.camera.setCameraAuthBasic(responseBody.isCameraBasicAuth());
        this.camera.setDeviceServiceUrl(responseBody.getDeviceAddress());
        this.camera.setMediaServiceUrl(responseBody.getMediaAddress());

        // PTZ is enabled only for a non-null, non-empty address. Otherwise the camera's PTZ fields
        // keep their earlier values.
        if (responseBody.getPtzAddress() != null) {
            if (responseBody.getPtzAddress().length() != 0) {
                camera.setPtzServiceUrl(responseBody.getPtzAddress());
                camera.setPtzSupported(true);
            }
        }

        // The loading dialog stays open while the chain continues.
        ScanCamerasAdapter.callFetchDeviceInformation(this.adapter, this.camera);
    }
}
