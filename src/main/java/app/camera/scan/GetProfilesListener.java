/*
 * Handles the media-profiles reply and picks the profile token the camera will use. The first
 * profile whose PTZ configuration and configuration name are both non-null is chosen. If there is
 * none, the first profile in the list is used. The snapshot URL is then requested through
 * ScanCamerasAdapter whether or not a token was set. Errors are routed as in the other device
 * listeners, ending with the loading dialog dismissed.
 */
package app.camera.scan;

import android.util.Log;
import android.widget.Toast;

import com.ip_camera_monitor.R;
import com.veldalia.onvifclient.network.services.MediaRequests;
import com.veldalia.onvifclient.sonvif.getProfiles.GetProfilesResponse;
import com.veldalia.pojo.ErrorType;
import com.veldalia.pojo.SmpCamera;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class GetProfilesListener implements MediaRequests.OnResultListener {

    final SmpCamera camera;
    final ScanCamerasAdapter adapter;

    GetProfilesListener(SmpCamera camera, ScanCamerasAdapter adapter) {
        this.camera = camera;
        this.adapter = adapter;
    }

    @Override
    public void onError(Call call, Throwable t) {
        t.printStackTrace();
        Log.d("ScanCamerasAdapter", "onError: profile error " + t.getLocalizedMessage());

        // Authentication and bad-request failures skip the toasts and reopen the add-camera
        // screen.
        if (
                !Intrinsics.areEqual(ErrorType.HTTP_AUTHENTICATION_FAILED.toString(), t.getMessage()) && !Intrinsics.areEqual(ErrorType.BAD_REQUEST.toString(), t.getMessage())
        ) {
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
    public void onSuccess(Call call, Response response) {
        GetProfilesResponse responseBody = (GetProfilesResponse) response.body();
        Log.d("ScanCamerasAdapter", "onSuccess:profile error " + responseBody);
        if (responseBody == null) {
            responseBody = new GetProfilesResponse();
        }

        // Prefer the first profile that has a PTZ configuration
        int size = responseBody.getGetProfilesResponseBody().getProfiles().size();
        boolean profileFound = false;
        // Setting j to size ends the loop at the first match, so later PTZ profiles are ignored.
        // Example: for profiles [no PTZ, named PTZ, named PTZ], index 1 is chosen.
        for (int j = 0; j < size; j++) {
            if (
                    responseBody.getGetProfilesResponseBody().getProfiles().get(j).getPtzConfiguration() != null && responseBody.getGetProfilesResponseBody().getProfiles().get(j).getPtzConfiguration().getName() != null
            ) {
                this.camera.setProfileToken(responseBody.getGetProfilesResponseBody().getProfiles().get(j).getToken());
                profileFound = true;
                j = size;
            }
        }

        // Falls back to profile 0. With an empty list get(0) throws, the catch swallows it, and
        // the token keeps its earlier value.
        if (!profileFound) {
            try {
                this.camera.setProfileToken(responseBody.getGetProfilesResponseBody().getProfiles().get(0).getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after either outcome above, including when no token could be set.
        ScanCamerasAdapter.callFetchSnapshotUrl(this.adapter, this.camera);
    }
}
