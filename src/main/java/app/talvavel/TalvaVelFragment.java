/*
 * Shows a paged grid of media fetched from a server, filtered by camera, media type and a date
 * range. All filters live in one shared query map. The spinners, the pager, the date dialog and
 * the buttons each change one key and then call fetchMedia. A successful response sets the page
 * counters from the "page" header and, when present, the selectable date bounds from the
 * media-date headers. populateAdapter and updateView then redraw the grid and the empty or error
 * state. onCreateView must run its steps in order, because init and resetQueryParams create the
 * state that later callbacks read.
 */
package app.talvavel;

import kotlin.collections.CollectionsKt;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;

import com.example.commoncodelibrary.receivers.InternetConnectivityReceiver;
import com.ip_camera_monitor.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.veldalia.onvifclient.network.services.TalvaVelRequests;
import com.veldalia.onvifclient.network.services.SmpCameraRequest;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.TalvaVel;
import com.veldalia.pojo.SmpCamera;
import com.veldalia.pojo.SmpTimeStamp;

import app.camera.scan.MediaGalleryAdapter;

import ui.paging.PagingListener;
import ui.paging.PagingView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.ui.binding.TalvaVelScreenBinding;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import app.main.AppState;
import app.main.CameraRepository;
import app.main.InternetChecker;
import app.main.LayoutVariantChecker;
import app.main.ProgressHelper;
import app.main.TimeState;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import kotlin.Unit;

/**
 * Implements spinner, pager, click, progress-cancel and connectivity listeners, so this one
 * instance receives all of those callbacks.
 */
public final class TalvaVelFragment extends Fragment implements AdapterView.OnItemSelectedListener, PagingListener,
  View.OnClickListener, ProgressHelper.CancelListener, InternetConnectivityReceiver.InternetConnectivityListener {
    /**
     * Assigned in onCreateView through setBinding; getBinding throws if it is read before then.
     */
    public TalvaVelScreenBinding binding;
    private GridLayoutManager gridManager;
    private MediaGalleryAdapter mediaAdapter;
    /**
     * Refreshed by updateView and onItemSelected; onNothingSelected refetches only when more than
     * five seconds have passed since then.
     */
    private long lastInteractionMillis = System.currentTimeMillis();
    private InternetConnectivityReceiver internetReceiver;
    /**
     * Work calendars: the range listener in the dialog writes into them and Done reads them back.
     * Both are created at the end of init.
     */
    private Calendar startCalendar, endCalendar;
    /**
     * startDate and endDate are the range shown when the dialog opens. minDate and maxDate bound
     * the calendar and come only from the media-date response headers.
     */
    private Date startDate, endDate, minDate, maxDate;
    /**
     * Epoch milliseconds of the applied range. Done compares against them to detect a change and
     * widens endMillis to the last millisecond of its day.
     */
    private long startMillis, endMillis;
    private boolean hasMedia;
    private ProgressHelper progressHelper;
    private Date currentDate;
    /**
     * Starts as device time in init. fetchSmpTimestamp later replaces it with the server day's
     * 23:59:59 or a cached copy of it.
     */
    private long smpTimestamp;
    /**
     * filterOpen starts true to match the visible panel. startPicking is a one-shot flag: the
     * end-date click sets it and showDatePicker clears it.
     */
    private boolean filterOpen = true, loading, startPicking;
    /**
     * page is 1-based; both values are overwritten from the "page" response header on each
     * successful fetch.
     */
    private int page = 1, totalPages;
    private boolean internetUnavailable;
    private MenuItem filterMenuItem;
    /**
     * Sent with every request. Holds "Connection", "page", "page-length", and optionally
     * "camera-id", "media-type" and "start-date"/"end-date" (in seconds). A filter is put with a
     * null value when "all" is chosen.
     */
    private HashMap queryParams;
    private ArrayList<TalvaVel> mediaList;
    private ArrayList<SmpCamera> cameraList;
    /**
     * Only ever added to in this class: each populateAdapter call appends one entry per camera,
     * plus two blanks per camera in landscape.
     */
    private final ArrayList analyzerItems = new ArrayList<>();
    /**
     * Replaced with an empty list by resetDateRange; after Done it holds exactly the applied start
     * and end dates.
     */
    private List selectedDates;
    private PagingView pagingView;
    /**
     * Seconds since the epoch, read from the response headers; they are multiplied by 1000
     * wherever a Date is built.
     */
    private long firstMediaDate, lastMediaDate;
    /**
     * Shared by both spinners, so it holds the last position chosen in either one. updateView
     * relabels the empty-state button when it is nonzero.
     */
    private int filterPosition;
    /**
     * Stays null when the framework uses the no-argument constructor.
     */
    private SmpFeatureFragmentListener smpFeatureListener;

    public TalvaVelFragment(SmpFeatureFragmentListener smpFeatureFragmentListener) {
        smpFeatureListener = smpFeatureFragmentListener;
    }

    // For the framework, which recreates the fragment after a rotation
    public TalvaVelFragment() {
        // Leaves the connection listener null.
        this(null);
    }

    /**
     * Jumps straight to the chosen page; putQueryParam triggers the fetch.
     */
    @Override
    public void onPageSelected(int pageNumber) {
        putQueryParam("page", String.valueOf(pageNumber));
    }

    @Override
    public void onFirstPage() {
        putQueryParam("page", "1");
    }

    /**
     * Swaps the arguments when they are reversed, so the earlier date is always shown as the
     * start. For example, (Mar 10, Mar 3) is shown as Mar 3 to Mar 10.
     */
    private void updateDateLabels(Date start, Date end) {
        if (start.getTime() > end.getTime()) {
            Date temp = start;
            start = end;
            end = temp;
        }

        binding.tvStartDate.setText(DateFormat.format("dd", start));
        binding.tvStartMonth.setText(DateFormat.format("MMM yyyy", start));
        binding.tvStartWeekDay.setText(DateFormat.format("EEEE", start));
        binding.tvEndDate.setText(DateFormat.format("dd", end));
        binding.tvEndMonth.setText(DateFormat.format("MMM yyyy", end));
        binding.tvEndWeekDay.setText(DateFormat.format("EEEE", end));
    }

    private void showDatePicker() {
        // The range comes from the media's date headers; without them there is none to pick from
        if (startDate == null || minDate == null) return;
        // hasMedia is only ever set true, and only after a fetch returned at least one item, so
        // until then the dialog does not open.
        if (hasMedia) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.calenderlayout, null);

            MaterialCalendarView calendarView = view.findViewById(R.id.calendarView);
            calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);

            TextView tv_start_date = view.findViewById(R.id.tv_start_date);
            TextView tv_start_month = view.findViewById(R.id.tv_start_month);
            TextView tv_start_week_day = view.findViewById(R.id.tv_start_week_day);

            TextView tv_end_date = view.findViewById(R.id.tv_end_date);
            TextView tv_end_month = view.findViewById(R.id.tv_end_month);
            TextView tv_end_week_day = view.findViewById(R.id.tv_end_week_day);

            Button btnCancel = view.findViewById(R.id.tnCancel);
            Button btnDone = view.findViewById(R.id.btnDone);


            // Day and month use the default locale; the weekday formats below are fixed to
            // English.
            final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd");

            if (startDate != null) {
                tv_start_date.setText(dateFormat.format(startDate.getTime()));
                tv_start_month.setText(monthFormat.format(startDate.getTime()));
                SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                tv_start_week_day.setText(weekDayFormat.format(startDate.getTime()));
            }

            if (endDate != null) {
                tv_end_date.setText(dateFormat.format(endDate.getTime()).toString());
                tv_end_month.setText(monthFormat.format(endDate.getTime()));
                SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                tv_end_week_day.setText(weekDayFormat.format(endDate.getTime()));
            }

            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(startDate.getTime());

            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(endDate.getTime());

            Calendar minStart = Calendar.getInstance();
            minStart.setTimeInMillis(minDate.getTime());

            Calendar maxEnd = Calendar.getInstance();
            maxEnd.setTimeInMillis(maxDate.getTime());
            // Limits selection to the span the server reported between the first and last media
            // dates.
            calendarView.state().edit().setMinimumDate(minStart).setMaximumDate(maxEnd).commit();

            // Opened from the end date: focus the calendar on the end of the range
            if (startPicking) {
                // Cleared so that a later start-date click focuses on the start again.
                startPicking = false;
                calendarView.selectRange(CalendarDay.from(start), CalendarDay.from(end));
                calendarView.setCurrentDate(CalendarDay.from(end), true);
            } else {
                calendarView.selectRange(CalendarDay.from(start), CalendarDay.from(end));
                calendarView.setCurrentDate(CalendarDay.from(start), true);
            }

            // The first and last entries of the selected range become the start and end, each set
            // to midnight. For a single tapped day, both come from the same entry.
            calendarView.setOnRangeSelectedListener((widget, dates) -> {

                if (dates.size() > 0) {

                    // Only the field calendars change here; startDate, startMillis and the query
                    // map stay untouched until Done is pressed.
                    startCalendar.set(Calendar.YEAR, dates.get(0).getYear());
                    startCalendar.set(Calendar.MONTH, dates.get(0).getMonth());
                    startCalendar.set(Calendar.DATE, dates.get(0).getDay());
                    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    startCalendar.set(Calendar.MINUTE, 0);
                    startCalendar.set(Calendar.SECOND, 0);

                    int startDay = dates.get(0).getDay();
                    String startMonth = monthFormat.format(startCalendar.getTime());

                    tv_start_date.setText(String.valueOf(startDay));
                    tv_start_month.setText(startMonth);
                    SimpleDateFormat startDayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                    tv_start_week_day.setText(startDayFormat.format(startCalendar.getTime()));

                    endCalendar.set(Calendar.YEAR, dates.get(CollectionsKt.getLastIndex(dates)).getYear());
                    endCalendar.set(Calendar.MONTH, dates.get(CollectionsKt.getLastIndex(dates)).getMonth());
                    endCalendar.set(Calendar.DATE, dates.get(CollectionsKt.getLastIndex(dates)).getDay());
                    endCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    endCalendar.set(Calendar.MINUTE, 0);
                    endCalendar.set(Calendar.SECOND, 0);

                    tv_end_date.setText(String.valueOf(dates.get(CollectionsKt.getLastIndex(dates)).getDay()));
                    tv_end_month.setText(monthFormat.format(endCalendar.getTime()));
                    SimpleDateFormat endDayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                    tv_end_week_day.setText(endDayFormat.format(endCalendar.getTime()));


                }

            });

            final AlertDialog dialog = builder.create();
            btnDone.setOnClickListener(v -> {
                try {
                    // If no range was picked since the dialog opened, these calendars still hold
                    // whatever was set before. That is the header range from onSuccess, or their
                    // creation time in init.
                    startDate = startCalendar.getTime();
                    endDate = endCalendar.getTime();

                    long startTimestamp = startCalendar.getTimeInMillis();
                    long endTimestamp = endCalendar.getTimeInMillis();

                    // Acts only on a real change. It returns to page 1, stores the new bounds and
                    // extends the end to the end of its day. For example, an end of Mar 10
                    // 00:00:00 becomes Mar 10 23:59:59.999, and "end-date" is that value divided
                    // by 1000.
                    if (startTimestamp != startMillis || endTimestamp != endMillis) {

                        resetPage();

                        startMillis = startTimestamp;
                        endMillis = endTimestamp;
                        Calendar endOfDay = Calendar.getInstance();
                        endOfDay.setTime(new Date(endMillis));
                        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
                        endOfDay.set(Calendar.MINUTE, 59);
                        endOfDay.set(Calendar.SECOND, 59);
                        endOfDay.set(Calendar.MILLISECOND, 999);
                        endMillis = endOfDay.getTime().getTime();

                        queryParams.put("start-date", String.valueOf(startMillis / 1000));
                        queryParams.put("end-date", String.valueOf(endMillis / 1000));

                        selectedDates.clear();
                        selectedDates.add(new Date(startMillis));
                        selectedDates.add(new Date(endMillis));

                        updateDateLabels(new Date(startMillis), new Date(endMillis));

                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when nothing changed or an exception was thrown. cameraList always
                    // holds the "all cameras" entry, so this needs at least one loaded camera.
                    if (cameraList.size() > 1) fetchMedia(queryParams);
                }
                dialog.dismiss();
            });

            // Cancel discards the picked range; the field calendars keep it, but nothing is
            // applied or fetched.
            btnCancel.setOnClickListener(v -> dialog.dismiss());

            dialog.setView(view);
            dialog.show();
        }
    }

    /**
     * Keeps the first visible item in place while the list and filter bar slide down. The caller
     * makes the bar visible first.
     */
    private void showFilterPanel() {
        filterOpen = true;
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager).scrollToPosition(gridManager.findFirstVisibleItemPosition());
        binding.recyclerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_animation));
        binding.rlFilter.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_animation));
    }

    /**
     * The caller hides the filter bar right after these animations start.
     */
    private void hideFilterPanel() {
        filterOpen = false;
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager).scrollToPosition(gridManager.findFirstVisibleItemPosition());
        binding.rlFilter.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_animation));
        binding.recyclerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_for_recycler));
    }

    /**
     * Every filter or page change goes through here, so each one triggers an immediate request.
     * The value may be null.
     */
    private void putQueryParam(String key, String value) {
        queryParams.put(key, value);
        fetchMedia(queryParams);
    }

    /**
     * With items and no connectivity issue, the grid shows, and the pager shows only when there is
     * more than one page. Otherwise the empty state shows: with connectivity true, "try again" is
     * visible and reset is hidden; without it, the reverse. For example, an empty result with no
     * issue and filterPosition 0 shows the button labelled "refresh".
     */
    private void updateView(ArrayList items, boolean connectivityIssue, boolean cancelled) {
        if (!items.isEmpty() && !connectivityIssue) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvNoPhotosMsg.setVisibility(View.GONE);
            binding.llPaging.setVisibility(totalPages > 1 ? View.VISIBLE : View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llPaging.setVisibility(View.GONE);
            binding.tvNoPhotosMsg.setVisibility(View.VISIBLE);
            if (cancelled) {
                binding.tvNoMediaMessage.setText(getString(R.string.media_files_could_not_be_loaded));
            } else {
                binding.tvNoMediaMessage.setText(getString(connectivityIssue ? R.string.media_files_could_not_be_loaded_security_monitor_pro_not_connected : R.string.there_is_no_media_available));
            }

            binding.btnTryAgain.setVisibility(connectivityIssue ? View.VISIBLE : View.GONE);
            binding.btnResetFilter.setVisibility(connectivityIssue ? View.GONE : View.VISIBLE);
            binding.ivMediaNotFound.setImageResource(connectivityIssue ? R.drawable.ic_connection_lost : R.drawable.ic_no_media);
            // A nonzero filterPosition means a filter narrowed the result, so the button offers to
            // reset the filters instead.
            if (!connectivityIssue && items.size() == 0 && filterPosition != 0) {
                binding.btnResetFilter.setText(requireContext().getString(R.string.reset_filters));
            } else {
                binding.btnResetFilter.setText(requireContext().getString(R.string.refresh));
            }
        }

        lastInteractionMillis = System.currentTimeMillis();
    }

    /**
     * Returns Unit to match Kotlin callers. It is called after onSuccess has refilled mediaList
     * and the page counters.
     */
    private Unit populateAdapter() {
        for (SmpCamera smpCamera : cameraList) {
            TalvaVel talvaVel = new TalvaVel();

            talvaVel.setCameraName(smpCamera.getCameraName());
            analyzerItems.add(talvaVel);

            try {
                // Wrapped in try because requireActivity throws when the fragment is no longer
                // attached.
                if (LayoutVariantChecker.isLandscape(requireActivity())) {
                    analyzerItems.add(new TalvaVel());
                    analyzerItems.add(new TalvaVel());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        mediaAdapter.setMediaItems(mediaList);

        // Removing the previous pager first keeps exactly one in llPaging; without it, a pager
        // would be added on every fetch.
        pagingView.setPaging(page, totalPages);
        if (binding.llPaging.getChildCount() > 0) binding.llPaging.removeViewAt(0);
        binding.llPaging.addView(pagingView);

        updateView(mediaList, false, false);

        return Unit.INSTANCE;
    }

    /**
     * Appends only cameras for which isWindowsAppCamera is true, after the "all cameras" entry, so
     * spinner position i maps to cameraList.get(i).
     */
    private Unit loadCameras() {
        List list = CameraRepository.getCameras();
        if (list.size() > 0) {
            for (int i = 0, listSize = list.size(); i < listSize; i++) {
                SmpCamera cam = (SmpCamera) list.get(i);
                if (cam.isWindowsAppCamera()) {
                    cameraList.add((SmpCamera) list.get(i));
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Offline it does nothing at all: no progress indicator, no view change and no request.
     */
    private void fetchMedia(HashMap params) {
        if (InternetChecker.Companion.isNetworkAvailable(requireContext())) {
            progressHelper.setOutsideCancelable(false);
            progressHelper.showProgress(getString(R.string.fetching_media), true);
            TalvaVelRequests.INSTANCE.getAllMedias(getSmpTokenString(), params,
              new SmpCameraRequest.OnResultListener() {


                  @Override
                  public void onError(Call call, Throwable t) {
                      try {
                          progressHelper.dismissProgress();
                          updateView(mediaList, true, call.isCanceled());
                          loading = false;
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }

                  @Override
                  public void onSuccess(Call call, Response response) {

                      try {

                          ArrayList<TalvaVel> items = (ArrayList<TalvaVel>) response.body();

                          // The "page" header holds "current/total"
                          String pageHeader = Objects.requireNonNull(response.headers().get("page"));
                          // Splits "current/total". For example, "2/5" gives page 2 and totalPages
                          // 5. A missing header throws from requireNonNull, and the outer catch
                          // turns that into the error state.
                          String[] pageParts = (String[]) ((Collection) StringsKt.split(pageHeader, new String[]{"/"}, false, 0)).toArray(new String[0]);
                          page = Integer.parseInt(pageParts[0]);
                          totalPages = Integer.parseInt(pageParts[1]);

                          // Only NumberFormatException is caught here. A missing date header
                          // throws NullPointerException from requireNonNull, which falls to the
                          // outer catch instead.
                          try {
                              String firstDateHeader = Objects.requireNonNull(response.headers().get("Media-First-Date"));
                              firstMediaDate = Long.parseLong(firstDateHeader);
                              String lastDateHeader = Objects.requireNonNull(response.headers().get("Media-Last-Date"));
                              lastMediaDate = Long.parseLong(lastDateHeader);
                              // The headers carry seconds. For example, 1700000000 becomes the
                              // Date at 1700000000000 ms.
                              setMinDate(new Date(firstMediaDate * 1000));
                              setMaxDate(new Date(lastMediaDate * 1000));
                              // Global flag read by resetDateRange and below; it decides whether
                              // the date labels come from the headers or from the first item.
                              AppState.mediaDatesInHeaders = true;
                          } catch (NumberFormatException e) {
                              AppState.mediaDatesInHeaders = false;
                              e.printStackTrace();
                          }

                          if (items != null) {
                              mediaList.clear();
                              // Installs a new adapter over the same mediaList on every successful
                              // response, before the list is refilled.
                              binding.recyclerView.setAdapter(new MediaGalleryAdapter(mediaList, requireActivity(), getSmpTokenString()));
                              // Null entries in the response body are skipped.
                              for (TalvaVel m : items) if (m != null) mediaList.add(m);

                              if (mediaList.size() > 0) setHasMedia(true);
                              // Seeds the date labels only on page 1 of a query with no date
                              // filter. Once a range has been applied, its labels stay as they
                              // are.
                              if (page == 1 && mediaList != null && !params.containsKey("start-date") && !params.containsKey("end-date")) {
                                  try {
                                      // Without the headers, the first item's timestamp string
                                      // (seconds) is used. With an empty list the lookup throws,
                                      // and startMillis keeps its previous value.
                                      startMillis = (!AppState.mediaDatesInHeaders ? Long.parseLong(mediaList.get(0).getTimeStamp()) : firstMediaDate) * 1000;
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }

                                  if (!AppState.mediaDatesInHeaders) {
                                      // The label's end is the later of the server timestamp and
                                      // the device date captured in onCreateView.
                                      if (currentDate.before(new Date(smpTimestamp))) {
                                          updateDateLabels(new Date(startMillis), new Date(smpTimestamp));
                                      } else {
                                          updateDateLabels(new Date(startMillis), currentDate);
                                      }
                                  } else {
                                      // These locals shadow the fields. The setters store the
                                      // header range, and the calendars are synced so that Done
                                      // without a new selection reapplies it.
                                      Date startDate = new Date(firstMediaDate * 1000);
                                      Date endDate = new Date(lastMediaDate * 1000);
                                      setStartDate(startDate);
                                      setEndDate(endDate);
                                      Calendar startCalendar = getStartCalendar();
                                      Date rangeStart = getStartDate();
                                      startCalendar.setTimeInMillis(rangeStart.getTime());
                                      Calendar endCalendar = getEndCalendar();
                                      Date rangeEnd = getEndDate();
                                      endCalendar.setTimeInMillis(rangeEnd.getTime());
                                      updateDateLabels(startDate, endDate);
                                  }

                                  // lastShownMillis is set only once, while it is still 0;
                                  // lastCheckedMillis is refreshed on every unfiltered first page.
                                  if (TimeState.lastShownMillis == 0)
                                      TimeState.lastShownMillis = startMillis;
                                  TimeState.lastCheckedMillis = smpTimestamp;
                              }

                              populateAdapter();
                          } else {
                              mediaList.clear();
                              mediaAdapter.notifyDataSetChanged();

                              String errorResponseString = "";
                              ResponseBody errorBody = response.errorBody();
                              if (errorBody != null) {
                                  try {
                                      errorResponseString = errorBody.string();
                                  } catch (IOException e) {
                                      e.printStackTrace();
                                  }
                              }
                              try {
                                  updateView(mediaList, StringsKt.contains(errorResponseString, "Security Monitor Pro not connected", false), false);
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                          progressHelper.dismissProgress();
                          loading = false;
                      } catch (Exception ex) {
                          ex.printStackTrace();
                          totalPages = 0;
                          progressHelper.dismissProgress();
                          loading = false;
                          updateView(mediaList, true, true);
                      }
                  }
              });
        }
    }

    private void init() {
        // Two columns on tablets or in landscape, otherwise one.
        if (LayoutVariantChecker.isTablet(requireContext())) {
            gridManager = new GridLayoutManager(getActivity(), 2);
        } else if (LayoutVariantChecker.isLandscape(requireActivity())) {
            gridManager = new GridLayoutManager(getActivity(), 2);
        } else {
            gridManager = new GridLayoutManager(getActivity(), 1);
        }
        binding.recyclerView.setLayoutManager(gridManager);

        progressHelper = new ProgressHelper(requireActivity());
        progressHelper.setCancelListener(this);

        pagingView = new PagingView(requireActivity());
        pagingView.setOnPagingListener(this);

        mediaList = new ArrayList<>();
        cameraList = new ArrayList<>();

        // Synthetic entry kept at position 0. Its non-numeric id is never parsed, because
        // onItemSelected skips position 0.
        SmpCamera smpCamera = new SmpCamera(CameraType.SMP_WINDOWS_CAMERA);
        smpCamera.setCameraName(getString(R.string.all_cameras));
        smpCamera.setSmpCameraId("allcameras");
        cameraList.add(smpCamera);
        loadCameras();

        // Provisional value until the callback from fetchSmpTimestamp replaces it.
        smpTimestamp = System.currentTimeMillis();

        // Must follow the currentDate assignment in onCreateView, since resetDateRange reads it.
        resetDateRange();

        ArrayAdapter camAdapter = new ArrayAdapter<>(requireActivity(), R.layout.single_spinner_item_brand_model, cameraList);
        camAdapter.setDropDownViewResource(R.layout.single_spinner_item_brand_model_black);
        binding.spCamName.setAdapter(camAdapter);

        // The order matters: onItemSelected maps position 0 to no filter, 1 to "image" and any
        // higher position to "video".
        ArrayList mediaTypes = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.media)));
        ArrayAdapter mediaTypeAdapter = new ArrayAdapter<>(requireActivity(), R.layout.single_spinner_item_brand_model, mediaTypes);
        mediaTypeAdapter.setDropDownViewResource(R.layout.single_spinner_item_brand_model_black);
        binding.spMedia.setAdapter(mediaTypeAdapter);

        binding.spCamName.setOnItemSelectedListener(this);
        binding.spMedia.setOnItemSelectedListener(this);
        binding.btnTryAgain.setOnClickListener(this);
        binding.btnResetFilter.setOnClickListener(this);

        // Marks the click as coming from the end date, so the calendar opens on the end of the
        // range.
        binding.llEndDate.setOnClickListener(view -> {
            startPicking = true;
            showDatePicker();
        });

        binding.llStartDate.setOnClickListener(view -> showDatePicker());

        // Created last, but before any dialog or response can touch them.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
    }

    /**
     * The server returns seconds. They are converted to milliseconds, moved to 23:59:59 of that
     * local day and cached in Prefs. On error the cached value is used if it is positive;
     * otherwise the current value stays.
     */
    private Unit fetchSmpTimestamp() {
        SmpCameraRequest.INSTANCE.getTimeStamp(Prefs.getString("SMP_TOKEN", ""), new SmpCameraRequest.OnResultListener() {
            @Override
            public void onError(Call call, Throwable t) {
                long lastSmpDate = Prefs.getLong("last_smp_date", 0L);
                if (lastSmpDate > 0) smpTimestamp = lastSmpDate;
            }

            @Override
            public void onSuccess(Call call, Response response) {
                SmpTimeStamp smpTime = (SmpTimeStamp) response.body();
                if (smpTime != null) {
                    smpTimestamp = smpTime.getTimestamp() * 1000;

                    Calendar endOfDay = Calendar.getInstance();
                    endOfDay.setTimeInMillis(smpTimestamp);
                    endOfDay.set(Calendar.HOUR_OF_DAY, 23);
                    endOfDay.set(Calendar.MINUTE, 59);
                    endOfDay.set(Calendar.SECOND, 59);
                    smpTimestamp = endOfDay.getTimeInMillis();

                    Prefs.putLong("last_smp_date", smpTimestamp);
                }
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Returns null when no token is stored; fetchSmpTimestamp passes an empty string instead.
     */
    private String getSmpTokenString() {
        return Prefs.getString("SMP_TOKEN", null);
    }

    /**
     * Only updates the map; the caller's next fetch sends page 1.
     */
    private void resetPage() {
        page = 1;
        queryParams.put("page", String.valueOf(page));
    }

    private void registerInternetReceiver() {
        requireActivity().registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Both bounds start at now. When the header flag is set, both labels instead show the first
     * media date.
     */
    private void resetDateRange() {
        startMillis = System.currentTimeMillis();
        endMillis = System.currentTimeMillis();
        selectedDates = new ArrayList<>();

        if (!AppState.mediaDatesInHeaders) {
            if (currentDate.before(new Date(smpTimestamp))) {
                updateDateLabels(new Date(startMillis), new Date(smpTimestamp));
            } else {
                updateDateLabels(new Date(startMillis), currentDate);
            }
        } else {
            updateDateLabels(new Date(firstMediaDate * 1000), new Date(firstMediaDate * 1000));
        }
    }

    /**
     * Drops every filter. The page entry copies the page field as it stands, page-length is fixed
     * at 30, and "Connection" travels as an ordinary parameter.
     */
    private void resetQueryParams() {
        if (queryParams == null) queryParams = new HashMap<>();
        else queryParams.clear();
        queryParams.put("Connection", "close");
        queryParams.put("page", String.valueOf(page));
        queryParams.put("page-length", String.valueOf(30));
    }

    private void unregisterInternetReceiver() {
        requireActivity().unregisterReceiver(internetReceiver);
    }

    /**
     * Kotlin-style lateinit accessor: it throws rather than returning null while binding is unset.
     */
    public final TalvaVelScreenBinding getBinding() {
        TalvaVelScreenBinding talvaVelScreenBinding = this.binding;
        if (talvaVelScreenBinding != null) {
            return talvaVelScreenBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final Calendar getEndCalendar() {
        return this.endCalendar;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final Calendar getStartCalendar() {
        return this.startCalendar;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    @Override
    public void onClick(@NotNull View view) {
        switch (view.getId()) {
            // Clears the map and the dates, returns both spinners to "all" without animation, then
            // fetches with the cleared filters.
            case R.id.btn_reset_filter: {
                resetQueryParams();
                resetDateRange();
                binding.spCamName.setSelection(0, false);
                binding.spMedia.setSelection(0, false);
                fetchMedia(queryParams);
                break;
            }
            // Repeats the last request with unchanged filters.
            case R.id.btn_try_again: {
                fetchMedia(queryParams);
                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.filter_for_camera_menu, menu);
        // filterMenuItem stays null until the menu is created, which setHasOptionsMenu in
        // onCreateView enables.
        filterMenuItem = menu.findItem(R.id.menu_item_filter_media);
    }

    /**
     * The order matters. currentDate is set before init, because resetDateRange reads it. init
     * creates mediaList before it is cleared. resetQueryParams comes last and creates the map that
     * every later fetch uses.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        TalvaVelScreenBinding screenBinding = TalvaVelScreenBinding.inflate(getLayoutInflater(), viewGroup, false);
        setBinding(screenBinding);
        fetchSmpTimestamp();
        currentDate = Calendar.getInstance().getTime();
        internetReceiver = new InternetConnectivityReceiver(this);
        init();
        requireActivity().setTitle(R.string.media_analyzer);
        setHasOptionsMenu(true);
        mediaList.clear();
        mediaAdapter = new MediaGalleryAdapter(mediaList, requireActivity(), getSmpTokenString());
        binding.recyclerView.setAdapter(mediaAdapter);
        resetQueryParams();
        return binding.getRoot();
    }

    /**
     * Notifies the listener only on a change from unavailable to available, not on each repeated
     * broadcast.
     */
    @Override
    public void onInternetAvailable() {
        if (internetUnavailable) {
            internetUnavailable = false;
            smpFeatureListener.onSmpConnectionRestored();
        }
    }

    @Override
    public void onInternetUnAvailable() {
        internetUnavailable = true;
    }

    /**
     * Every selection returns to page 1 first, so the fetch in putQueryParam asks for page 1. For
     * example, camera position 2 with id "14" sends "camera-id"="14". A non-numeric id leaves
     * smpId at 0, which clears the filter.
     */
    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        filterPosition = position;
        resetPage();
        switch (adapterView.getId()) {
            case R.id.sp_cam_name: {
                int smpId = 0;
                if (position > 0)
                    try {
                        smpId = Integer.parseInt(cameraList.get(position).getSmpCameraId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                putQueryParam("camera-id", smpId != 0 ? String.valueOf(smpId) : null);
                break;
            }
            case R.id.sp_media: {
                String mediaType = null;
                if (position > 0) {
                    mediaType = position == 1 ? "image" : "video";
                }
                putQueryParam("media-type", mediaType);
                break;
            }
        }
        lastInteractionMillis = System.currentTimeMillis();
    }

    /**
     * toSeconds truncates, so 5.9 seconds counts as 5 and does not refetch; the gap must reach 6
     * seconds.
     */
    @Override
    public void onNothingSelected(AdapterView adapterView) {
        if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastInteractionMillis) > 5) {
            fetchMedia(queryParams);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_filter_media) {
            // Hiding animates first and then sets GONE. Showing sets VISIBLE first so the
            // slide-down animation can be seen.
            if (filterOpen) {
                hideFilterPanel();
                binding.rlFilter.setVisibility(View.GONE);
                filterMenuItem.setIcon(R.drawable.showfilter);
            } else {
                filterMenuItem.setIcon(R.drawable.hide_filter);
                binding.rlFilter.setVisibility(View.VISIBLE);
                showFilterPanel();
            }
            return true;
        } else if (menuItem.getItemId() == android.R.id.home) {
            return false;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Paired with onResume, so the receiver is registered only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterInternetReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerInternetReceiver();
    }

    /**
     * Asks the request layer to cancel, empties the grid and shows the failed-load message with
     * "try again".
     */
    @Override
    public void onCancelled() {
        TalvaVelRequests.INSTANCE.setCancelRequest();
        mediaList.clear();
        mediaAdapter.notifyDataSetChanged();
        updateView(mediaList, true, true);
    }

    /**
     * Counts from the last page the server reported; no bounds check is done here.
     */
    @Override
    public void onNextPage() {
        putQueryParam("page", String.valueOf(page + 1));
    }

    @Override
    public void onLastPage() {
        // totalPages comes from the last "page" header.
        putQueryParam("page", String.valueOf(totalPages));
    }

    public final void setBinding(TalvaVelScreenBinding talvaVelScreenBinding) {
        this.binding = talvaVelScreenBinding;
    }

    @Override
    public void onPreviousPage() {
        putQueryParam("page", String.valueOf(page - 1));
    }

    /**
     * Only ever set true, after a response with media; it gates showDatePicker.
     */
    public final void setHasMedia(boolean hasMedia) {
        this.hasMedia = hasMedia;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public final void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public final void setStartDate(Date date) {
        this.startDate = date;
    }

}
