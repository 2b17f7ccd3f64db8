/*
 * Activity that shows event logs in a RecyclerView and lets the user narrow them to one camera
 * chosen from a spinner. onCreate binds the layout, fills the spinner with Windows-app cameras and
 * creates the EventLogViewModel through its factory. It then observes the view model's event list
 * and no-data message, and finally requests logs with an empty camera id. Each spinner selection
 * asks the view model to load logs for that camera. Each event-list update installs a new adapter
 * and hides the progress bar and empty label.
 */
package com.veldalia.eventLog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.camera.scan.EventLogAdapter;
import app.main.CameraRepository;
import app.ui.binding.EventLogsBinding;

import com.ip_camera_monitor.R;
import com.veldalia.pojo.EventLog;
import com.veldalia.pojo.SmpCamera;

import eventlogs.EventLogRepository;
import eventlogs.EventLogViewModel;
import eventlogs.EventLogViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class EventLogsActivity extends AppCompatActivity {
    /**
     * Set in onCreate; reading it through getBinding before then throws.
     */
    public EventLogsBinding binding;
    public EventLogViewModel viewModel;
     /**
      * Holds only the filtered cameras, in the spinner adapter's order, so a spinner position
      * indexes this list directly. It is only ever appended to.
      */
     private final ArrayList cameraList = new ArrayList();

    public EventLogsActivity() {
        super(R.layout.activity_event_logs);
    }

    /**
     * used to load cameras in spinner on evetlogs screen only windows app cameras can be used
     * for this
     */
    private final void loadCameraSpinner() {
        List<SmpCamera> list = CameraRepository.getCameras();
        // Kotlin's checkNotNull throws if the repository returned null.
        Intrinsics.checkNotNull(list);
        int length = list.size();
        for (int i = 0; i < length; i++) {
            // Checking that only windows cameras should be added;
            if (list.get(i).isWindowsAppCamera()) {
                cameraList.add(list.get(i));
            }
        }
        // ArrayAdapter renders each SmpCamera with its toString.
        ArrayAdapter cameraSpinnerAdapter = new ArrayAdapter<SmpCamera>(EventLogsActivity.this, R.layout.single_spinner_item_brand_model, cameraList);
        cameraSpinnerAdapter.setDropDownViewResource(R.layout.single_spinner_item_brand_model_black);
        getBinding().spCamerasList.setAdapter(cameraSpinnerAdapter);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(EventLogsBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // Will onLy show Windows camera in spinner
        loadCameraSpinner();
        // The callback reads getViewModel, which throws until setViewModel runs further down in
        // onCreate.
        getBinding().spCamerasList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                EventLogViewModel viewModel = getViewModel();
                // The position is valid for cameraList because the adapter wraps that same list.
                String smpCameraId = ((SmpCamera) cameraList.get(position)).getSmpCameraId();
                Intrinsics.checkNotNull(smpCameraId);
                viewModel.loadEventLogs(smpCameraId);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        });
        getBinding().rcvEventLogs.setLayoutManager(new LinearLayoutManager(this));
        // ViewModelProvider returns the same view model for this Activity across configuration
        // changes, and the factory supplies its repository.
        this.setViewModel(new ViewModelProvider(EventLogsActivity.this, new EventLogViewModelFactory(new EventLogRepository())).get(EventLogViewModel.class));
        LiveData<ArrayList<EventLog>> eventLogs = getViewModel().getEventLogs();
        // Wraps the update handling as a Function1 so FunctionObserver can forward LiveData values
        // to it.
        final class DataUpdateHandler extends Lambda implements Function1 {
            DataUpdateHandler() {
                super(1);
            }

            public Object invoke(Object value) {
                this.onDataUpdated((ArrayList) value);
                return Unit.INSTANCE;
            }

            public final void onDataUpdated(ArrayList list) {
                String TAG = "TAG";
                String msg = "onCreate: Data Updated pls cehck";
                Log.d(TAG, msg);
                // Builds a fresh adapter with the fixed label "all Cameras" on every update, and
                // hides the loading and empty views.
                getBinding().rcvEventLogs.setAdapter(new EventLogAdapter(EventLogsActivity.this, list, "all Cameras"));
                getBinding().progressBar.setVisibility(View.GONE);
                getBinding().tvNoEventsFound.setVisibility(View.GONE);
                for (EventLog event : (ArrayList<EventLog>) list) {
                    Log.d(TAG, "onCreate: " + event.getDescription() + " \t " + event.getTimestamp());
                }

            }
        }
        DataUpdateHandler dataUpdateHandler = new DataUpdateHandler();
        // Bound to the Activity's lifecycle like the no-data message, so it goes with the Activity.
        eventLogs.observe(EventLogsActivity.this, new FunctionObserver(dataUpdateHandler));

        LiveData<String> noDataMessage = getViewModel().getNoDataMessage();
        noDataMessage.observe(EventLogsActivity.this, new FunctionObserver(NoDataObserver.INSTANCE));

        // Requests the initial load with an empty camera id, before any camera is chosen.
        getViewModel().loadEventLogs("");

    }

    /**
     * Throws UninitializedPropertyAccessException when the binding is unset; the null return after
     * it is never reached.
     */
    public final EventLogsBinding getBinding() {
        EventLogsBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final EventLogViewModel getViewModel() {
        EventLogViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventLogViewModel");
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final ArrayList getCameraList() {
        return this.cameraList;
    }

    public final void setBinding(EventLogsBinding binding) {
        this.binding = binding;
    }

    public final void setViewModel(EventLogViewModel eventLogViewModel) {
        this.viewModel = eventLogViewModel;
    }
}
