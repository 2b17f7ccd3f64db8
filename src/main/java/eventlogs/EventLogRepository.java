package eventlogs;

import com.pixplicity.easyprefs.library.Prefs;
import com.veldalia.onvifclient.network.services.EventLogRequest;
import com.veldalia.onvifclient.network.services.SmpCameraRequest;

/** The SMP event logs through EventLogRequest with the saved SMP token; an empty camera id asks for every camera. */
public final class EventLogRepository {

    public void getEventLogs(String smpCameraId, SmpCameraRequest.OnResultListener listener) {
        EventLogRequest.INSTANCE.getAllEventLogs(smpCameraId.isEmpty(), Prefs.getString("SMP_TOKEN", ""), smpCameraId, listener);
    }
}
