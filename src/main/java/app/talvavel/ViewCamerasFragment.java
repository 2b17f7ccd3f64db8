/*
 * Shows event logs for remote cameras in a list, filtered by a camera spinner. onCreateView
 * creates the binding and the connectivity receiver, then init fills the spinner and builds the
 * adapter. A spinner selection or a refresh tap runs loadEventLogs, which asks EventLogRequest for
 * logs and passes the result to showEventLogs. The cameras list backs the spinner, so a spinner
 * position is an index into it, and eventLogs is cleared on each fetch and refilled from the
 * response. The connectivity receiver is registered only while the fragment is resumed.
 */
package app.talvavel;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.receivers.InternetConnectivityReceiver;
import com.ip_camera_monitor.R;
import com.veldalia.onvifclient.network.services.EventLogRequest;
import com.veldalia.onvifclient.network.services.SmpCameraRequest;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.EventLog;
import com.veldalia.pojo.SmpCamera;

import app.camera.scan.EventLogAdapter;
import app.ui.binding.EventLogScreenBinding;
import app.main.CameraRepository;
import com.pixplicity.easyprefs.library.Prefs;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class ViewCamerasFragment extends Fragment implements InternetConnectivityReceiver.InternetConnectivityListener {
   /**
    * True while the list is in scroll state SCROLL_STATE_DRAGGING; refresh taps are ignored while it is set.
    */
   private boolean loading;
   /**
    * Set when connectivity is lost, so that only the first reconnect afterwards calls onRetry.
    */
   private boolean wasOffline;
   private InternetConnectivityReceiver connectivityReceiver;
   private EventLogAdapter adapter;
   private List cameras;
   private List eventLogs;
   private SmpFeatureFragmentListener listener;
   /**
    * Assigned in onCreateView; every helper reads its views through it, so none of them may run
    * before that.
    */
   public EventLogScreenBinding binding;

   public ViewCamerasFragment(SmpFeatureFragmentListener smpFeatureFragmentListener) {
      super();
      this.listener = smpFeatureFragmentListener;
      this.cameras = new ArrayList();
      this.eventLogs = new ArrayList();
   }

   // For the framework, which recreates the fragment after a rotation
   public ViewCamerasFragment() {
      this(null);
   }

   public final EventLogScreenBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(EventLogScreenBinding binding) {
      this.binding = binding;
   }

   private final void loadEventLogs(int position) {
      // The first spinner entry stands for all cameras
      this.fetchEventLogs(position == 0, position);
   }

   /**
    * Appends the repository cameras flagged as Windows app cameras, in repository order, after the
    * all-cameras entry that init added. For example, a repository of [A windows, B not, C windows]
    * gives [All, A, C]. The adapter wraps this same list, so spinner positions match list indexes.
    */
   private final void populateCameraSpinner() {
      List savedCameras = CameraRepository.getCameras();
      int i = 0;

      for (int size = savedCameras.size(); i < size; ++i) {
         if (((SmpCamera) savedCameras.get(i)).isWindowsAppCamera()) {
            this.cameras.add(savedCameras.get(i));
         }
      }

      FragmentActivity activity = this.getActivity();
      ArrayAdapter spinnerAdapter = new ArrayAdapter(activity, R.layout.single_spinner_item_brand_model, this.cameras);
      spinnerAdapter.setDropDownViewResource(R.layout.single_spinner_item_brand_model_black);
      this.getBinding().spCamerasList.setAdapter(spinnerAdapter);
   }

   /**
    * init starts no fetch itself, so logs load only through this selection callback or the refresh
    * menu item.
    */
   private final void setupCameraSpinner() {
      this.getBinding().spCamerasList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onNothingSelected(AdapterView parent) {
         }

         @Override
         public void onItemSelected(AdapterView parent, View view, int position, long id) {
            ViewCamerasFragment.this.loadEventLogs(position);
         }
      });
   }

   /**
    * Clears the old logs first, so the success path appends only fresh results. For showAll the id
    * sent is "0", not the all_cameras id stored on the placeholder. Otherwise it is the id of
    * cameras.get(position); for example, position 2 in [All, A, C] sends C's id. Both callbacks
    * end in showEventLogs, which hides the progress bar again.
    */
   private final void fetchEventLogs(boolean showAll, int position) {
      this.eventLogs.clear();
      if (!this.cameras.isEmpty()) {
         String cameraId = null;
         this.getBinding().progressBar.setVisibility(View.VISIBLE);
         if (showAll) {
            cameraId = "0";
         } else {
            cameraId = ((SmpCamera) this.cameras.get(position)).getSmpCameraId();
         }

         String smpToken = Prefs.getString("SMP_TOKEN", null);
         EventLogRequest.INSTANCE.getAllEventLogs(showAll, smpToken, cameraId, new SmpCameraRequest.OnResultListener() {
            @Override
            public void onSuccess(Call call, Response response) {
               // A reply for a camera no longer selected is dropped; the newest reply replaces the logs
               if (position != ViewCamerasFragment.this.getBinding().spCamerasList.getSelectedItemPosition()) {
                  return;
               }
               ViewCamerasFragment.this.eventLogs.clear();
               // A null body leaves eventLogs empty, so the screen shows the no-events text.
               ArrayList eventLog = (ArrayList) response.body();
               if (eventLog != null) {
                  ViewCamerasFragment.this.eventLogs.addAll(eventLog);
               }

               ViewCamerasFragment.this.showEventLogs();
            }

            @Override
            public void onError(Call call, Throwable t) {
               ViewCamerasFragment.this.showEventLogs();
            }
         });
      }

   }

   /**
    * Switches between the list and the no-events text. When logs are present it orders them and
    * passes them, with the selected spinner label, to the adapter. The progress bar is hidden in
    * both branches.
    */
   private final void showEventLogs() {
      if (!this.eventLogs.isEmpty()) {
         this.getBinding().rcvEventLogs.setVisibility(View.VISIBLE);
         this.getBinding().tvNoEventsFound.setVisibility(View.GONE);

         // Newest events first
         final class NewestFirstComparator implements Comparator<EventLog> {
            public int compare(EventLog o1, EventLog o2) {
               // o1's time goes into firstTime and o2's into secondTime, so a later o1 returns -1 and is
               // placed ahead of o2.
               Date firstTime = new Date(o1.getTimestamp());
               Date secondTime = new Date(o2.getTimestamp());

               try {
                  if (firstTime.getTime() == secondTime.getTime()) {
                     return 0;
                  }
                  return firstTime.getTime() > secondTime.getTime() ? -1 : 1;
               } catch (Exception exception) {
                  return 0;
               }
            }
         }

         kotlin.collections.CollectionsKt.sortWith(this.eventLogs, new NewestFirstComparator());
         // The label is read when the results arrive, not when the fetch was started.
         String selectedCamera = this.getBinding().spCamerasList.getSelectedItem().toString();
         this.adapter.updateEvents(this.eventLogs, selectedCamera);
      } else {
         this.getBinding().tvNoEventsFound.setVisibility(View.VISIBLE);
         this.getBinding().rcvEventLogs.setVisibility(View.GONE);
      }

      this.getBinding().progressBar.setVisibility(View.GONE);
   }

   /**
    * Must run after the binding is set. It adds the all-cameras placeholder at index 0, then
    * populateCameraSpinner appends the real cameras, then the selection listener is attached. The
    * adapter is built over the eventLogs list itself, with the label initially selected in the
    * spinner.
    */
   private final void init() {
      RecyclerView recyclerView = this.getBinding().rcvEventLogs;
      FragmentActivity activity = this.getActivity();
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
      this.getBinding().progressBar.setVisibility(View.VISIBLE);
      SmpCamera defaultCamera = new SmpCamera(CameraType.SMP_WINDOWS_CAMERA);
      defaultCamera.setCameraName(this.getString(R.string.all_cameras));
      defaultCamera.setSmpCameraId("all_cameras");
      // Index 0 must hold this entry, because loadEventLogs treats position 0 as all cameras.
      this.cameras.clear();
      this.cameras.add(defaultCamera);
      this.populateCameraSpinner();
      this.setupCameraSpinner();
      EventLogAdapter eventLogAdapter = new EventLogAdapter(activity, this.eventLogs, this.getBinding().spCamerasList.getSelectedItem().toString());
      this.adapter = eventLogAdapter;
      this.getBinding().rcvEventLogs.setAdapter(eventLogAdapter);
      this.getBinding().rcvEventLogs.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // While the list is dragged, show progress and lock the camera spinner
            switch (newState) {
               case RecyclerView.SCROLL_STATE_IDLE:
                  ViewCamerasFragment.this.getBinding().progressBar.setVisibility(View.GONE);
                  ViewCamerasFragment.this.getBinding().spCamerasList.setEnabled(true);
                  ViewCamerasFragment.this.loading = false;
                  break;
               case RecyclerView.SCROLL_STATE_DRAGGING:
                  ViewCamerasFragment.this.getBinding().progressBar.setVisibility(View.VISIBLE);
                  ViewCamerasFragment.this.getBinding().spCamerasList.setEnabled(false);
                  ViewCamerasFragment.this.loading = true;
                  break;
            }

         }
      });
   }

   /**
    * Paired with unregisterInternetReceiver in onPause. Android throws IllegalArgumentException
    * when unregistering a receiver that is not registered, so the two calls must stay balanced.
    */
   private final void registerInternetReceiver() {
      this.requireActivity().registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
   }

   private final void unregisterInternetReceiver() {
      this.requireActivity().unregisterReceiver(this.connectivityReceiver);
   }

   /**
    * Retries only after a recorded outage, so repeated availability broadcasts do not call onRetry
    * again.
    */
   @Override
   public void onInternetAvailable() {
      if (this.wasOffline) {
         this.wasOffline = false;
         this.listener.onRetry();
      }

   }

   @Override
   public void onInternetUnAvailable() {
      this.wasOffline = true;
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.scan_for_cameras_menu, menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Refresh reloads the current spinner position, but is skipped while loading is true. Either
      // way the method returns the superclass result.
      if (item.getItemId() == R.id.menuItem_Refresh && !this.loading) {
         this.loadEventLogs(this.getBinding().spCamerasList.getSelectedItemPosition());
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      EventLogScreenBinding binding = EventLogScreenBinding.inflate(this.getLayoutInflater(), container, false);
      this.setBinding(binding);
      this.requireActivity().setTitle(R.string.event_logs);
      // Required for onCreateOptionsMenu to be called, so that the refresh item appears.
      this.setHasOptionsMenu(true);
      // Created here, before onResume registers it.
      this.connectivityReceiver = new InternetConnectivityReceiver(this);
      this.init();
      return this.getBinding().getRoot();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.registerInternetReceiver();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.unregisterInternetReceiver();
   }

}
