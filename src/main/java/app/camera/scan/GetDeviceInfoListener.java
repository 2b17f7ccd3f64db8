/*
 * Handles the device-information reply, the step after capabilities in the add-camera chain. On
 * success it copies manufacturer, model, firmware, hardware id and serial number into the
 * SmpCamera. Fixed labels are used when manufacturer or model is missing, and then the media
 * profiles are requested via ScanCamerasAdapter. Errors are routed as in GetCapabilitiesListener:
 * authentication or bad-request failures open the add-camera screen, camera-not-found and other
 * failures show their toasts, and the loading dialog is dismissed in every case.
 */
package app.camera.scan;

import android.util.Log;
import android.widget.Toast;

import com.ip_camera_monitor.R;
import com.veldalia.onvifclient.network.services.DeviceRequests;
import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationResponse;
import com.veldalia.pojo.ErrorType;
import com.veldalia.pojo.SmpCamera;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class GetDeviceInfoListener implements DeviceRequests.OnResultListener {

    final SmpCamera camera;
    final ScanCamerasAdapter adapter;

    GetDeviceInfoListener(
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
        Log.d("ScanCamerasAdapter", "onError: " + t.getLocalizedMessage());

        // Double negation: this branch covers every message except the authentication and
        // bad-request ones, which go to the else and reopen the add-camera screen.
        if (!Intrinsics.areEqual(ErrorType.HTTP_AUTHENTICATION_FAILED.toString(), t.getMessage()) && !Intrinsics.areEqual(ErrorType.BAD_REQUEST.toString(), t.getMessage())) {
            if (Intrinsics.areEqual(t.getMessage(), ErrorType.CAMERA_NOT_FOUND.toString())) {
                Toast.makeText(ScanCamerasAdapter.getActivity(this.adapter), R.string.camera_not_found_at_a_given_ip_address, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ScanCamerasAdapter.getActivity(this.adapter), R.string.connection_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            ScanCamerasAdapter.callOpenAddCameraScreen(this.adapter, this.camera);
        }

        ScanCamerasAdapter.getLoadingDialog(this.adapter).dismiss();
    }

    @Override
    public void onSuccess(
            Call call,
            Response response
    ) {
        GetDeviceInformationResponse responseBody = (GetDeviceInformationResponse) response.body();
        Log.d("TAG", "onSuccess: deviceInf " + responseBody);
        // An empty response object stands in for a missing body, so the null defaults below apply.
        if (responseBody == null) {
            responseBody = new GetDeviceInformationResponse();
        }

        String defaultManufacturer = "ONVIF Camera";
        // Only null triggers the default; an empty string from the camera is kept as it is.
        String manufacturer = responseBody.getManufacturer() == null ? defaultManufacturer : responseBody.getManufacturer();

        String defaultModel = "ONVIF Model";
        String model = (responseBody.getModel() == null) ? defaultModel : responseBody.getModel();

        this.camera.setManufacturer(manufacturer);
        // These three fields are copied without defaults, so they may be set to null.
        this.camera.setFirmwareVersion(responseBody.getFirmwareVersion());
        this.camera.setHardwareId(responseBody.getHardwareId());
        this.camera.setModel(model);
        this.camera.setSerialId(responseBody.getSerialNumber());

        // The next step in the chain; the loading dialog stays open.
        ScanCamerasAdapter.callFetchProfiles(this.adapter, this.camera);
    }
}
