/*
 * Loads the event logs for one camera id through EventLogRepository and publishes the outcome on
 * two LiveData values: the list sorted newest first, or a message when the call fails or brings
 * back nothing. Callers observe getEventLogs and getNoDataMessage and then call loadEventLogs.
 * Both values are set with postValue, so the result callback may run on any thread.
 */
package eventlogs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.veldalia.onvifclient.network.services.SmpCameraRequest;
import com.veldalia.pojo.EventLog;

import java.util.ArrayList;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Response;

/** Event logs of one camera (or all), newest first; a message when there are none. */
public final class EventLogViewModel extends ViewModel {
    private final EventLogRepository repository;
    private final MutableLiveData<ArrayList<EventLog>> eventLogs = new MutableLiveData<>();
    private final MutableLiveData<String> noDataMessage = new MutableLiveData<>();

    public EventLogViewModel(EventLogRepository repository) {
        this.repository = repository;
    }

    public LiveData<ArrayList<EventLog>> getEventLogs() {
        return eventLogs;
    }

    public LiveData<String> getNoDataMessage() {
        return noDataMessage;
    }

    public void loadEventLogs(String smpCameraId) {
        repository.getEventLogs(smpCameraId, new SmpCameraRequest.OnResultListener() {
            @Override
            public void onSuccess(Call<?> call, Response<?> response) {
                ArrayList<EventLog> logs = (ArrayList<EventLog>) response.body();
                if (logs == null || logs.isEmpty()) {
                    // A null body sends response.message(), the HTTP reason phrase, while an empty
                    // list sends the fixed text. In both cases eventLogs keeps whatever it held
                    // before.
                    noDataMessage.postValue(logs == null ? response.message() : "No event logs");
                    return;
                }
                // Sorts the body list in place by timestamp, descending: timestamps 100, 300, 200
                // become 300, 200, 100.
                logs.sort(Comparator.comparingLong(EventLog::getTimestamp).reversed());
                eventLogs.postValue(logs);
            }

            @Override
            public void onError(Call<?> call, Throwable t) {
                noDataMessage.postValue(t.getMessage());
            }
        });
    }
}
