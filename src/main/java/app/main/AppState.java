/*
 * Holds process-wide app state in static fields behind a single INSTANCE, so every caller going
 * through its getters and setters sees the same selected camera, flags and status text. Besides
 * plain accessors, it builds the two feature lists for the intro and subscription screens from
 * string and drawable resources looked up through a Context. Nothing here is persisted: on each
 * process start every field begins at its Java default (false, 0 or null), except the status text,
 * which starts empty. Some accessor pairs share one field, so a value written under one name is
 * read back under another.
 */
package app.main;

import android.content.Context;

import com.example.commoncodelibrary.model.IntroPojo;
import com.example.commoncodelibrary.model.SubscriptionPojo;
import com.ip_camera_monitor.R;
import com.veldalia.pojo.SmpCamera;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** App-wide state. Kotlin callers use the instance: import app.main.AppState.INSTANCE as AppState. */
public final class AppState {
	
	public static int introCount, subscriptionCount;
	public static int layoutMode;
	public static boolean syncFlag;	
	public static boolean mediaDatesInHeaders;	
	/**
	 * premiumFlag and trialFlag are public fields with no accessor here, so callers read and write
	 * them directly; both start false on each process start.
	 */
	public static boolean premiumFlag;
	public static boolean trialFlag;
	/**
	 * Private, so it is reached only through isLoggedIn and setLoggedIn.
	 */
	private static boolean loggedInFlag;
	/**
	 * backupFlag is also the field behind isFromMainScreen and setFromMainScreen, so those two
	 * names and the backup accessors read and write one value.
	 */
	private static boolean motionFlag, recordFlag, monitorFlag, backupFlag;
	private static int cameraIndex;	
	/**
	 * selectedCamera and selectedCameraId are set by separate calls and nothing here keeps them in
	 * step; the boxed Integer id stays null until setSelectedCameraId is called.
	 */
	private static SmpCamera selectedCamera;
	private static Integer selectedCameraId;
	
    /**
     * Instance methods touch only static fields, so this object and the static fields are one
     * shared state; the private constructor below sets nothing and keeps INSTANCE the only object.
     */
    public static final AppState INSTANCE = new AppState();
    
	private static final String BACKUP_NAME = "IP Camera Monitor Backup";

	/**
	 * Player option strings built once through Kotlin's arrayListOf into a raw ArrayList: audio is
	 * off, every caching option is 0, and RTSP goes over TCP as the inline comments note.
	 */
	private static final ArrayList DEFAULT_PLAYER_OPTIONS = CollectionsKt.arrayListOf(new String[]{
			"--no-audio",
			"--network-caching=0",
			"--file-caching=0",
			"-vvv" , /* verbosity */
			"--swscale-mode=0",
			"--rtsp-tcp", /* Force RTSP over TCP */
			"--rtsp-frame-buffer-size=0",
			"--live-caching=0",
			"--rtsp-caching=0",
	});
	
	private AppState() {
	
		
    }
    
    /**
     * Builds a new list on each call with ten IntroPojo entries in a fixed order, each titled from
     * a string resource through the given context, so titles follow the app's current resources.
     * The other two arguments are the literals "free" or "premium"; the fourth, fifth and seventh
     * to tenth entries pass "premium" in both, the rest pass "free" then "premium".
     */
    public final ArrayList buildIntroItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList list = new ArrayList();
        String manualTitle = context.getString(R.string.add_ip_cameras_manually);
        // Each Intrinsics check throws, with the quoted text in its message, if a lookup yields
        // null, so no null title ever reaches a POJO.
        Intrinsics.checkNotNullExpressionValue(manualTitle, "context.getString(R.stri\u2026.add_ip_cameras_manually)");
        list.add(new IntroPojo(manualTitle, "free", "premium"));
        String onvifTitle = context.getString(R.string.search_onvif_cameras);
        Intrinsics.checkNotNullExpressionValue(onvifTitle, "context.getString(R.string.search_onvif_cameras)");
        list.add(new IntroPojo(onvifTitle, "free", "premium"));
        String ptzTitle = context.getString(R.string.pan_tilt_and_zoom_controls);
        Intrinsics.checkNotNullExpressionValue(ptzTitle, "context.getString(R.stri\u2026n_tilt_and_zoom_controls)");
        list.add(new IntroPojo(ptzTitle, "free", "premium"));
        String smpTitle = context.getString(R.string.view_cameras_from_security_monitor_pro);
        Intrinsics.checkNotNullExpressionValue(smpTitle, "context.getString(R.stri\u2026rom_security_monitor_pro)");
        list.add(new IntroPojo(smpTitle, "premium", "premium"));
        String backupTitle = context.getString(R.string.backup_and_restore_your_ip_cameras);
        Intrinsics.checkNotNullExpressionValue(backupTitle, "context.getString(R.stri\u2026_restore_your_ip_cameras)");
        list.add(new IntroPojo(backupTitle, "premium", "premium"));
        String photoTitle = context.getString(R.string.take_photo);
        Intrinsics.checkNotNullExpressionValue(photoTitle, "context.getString(R.string.take_photo)");
        list.add(new IntroPojo(photoTitle, "free", "premium"));
        String recordTitle = context.getString(R.string.record_videos);
        Intrinsics.checkNotNullExpressionValue(recordTitle, "context.getString(R.string.record_videos)");
        list.add(new IntroPojo(recordTitle, "premium", "premium"));
        String monitoringTitle = context.getString(R.string.monitoring_actions);
        Intrinsics.checkNotNullExpressionValue(monitoringTitle, "context.getString(R.string.monitoring_actions)");
        list.add(new IntroPojo(monitoringTitle, "premium", "premium"));
        String mediaTitle = context.getString(R.string.view_captured_media_files);
        Intrinsics.checkNotNullExpressionValue(mediaTitle, "context.getString(R.stri\u2026iew_captured_media_files)");
        list.add(new IntroPojo(mediaTitle, "premium", "premium"));
        String noAdsTitle = context.getString(R.string.no_ads);
        Intrinsics.checkNotNullExpressionValue(noAdsTitle, "context.getString(R.string.no_ads)");
        list.add(new IntroPojo(noAdsTitle, "premium", "premium"));
        return list;
    }
    
	/**
	 * Starts as an empty string, and setStatusText rejects null, so getStatusText never returns
	 * null.
	 */
	private static String statusText = "";
	public final String getStatusText() {
		return statusText;
	}
	
	public final Integer getSelectedCameraId() {
		return selectedCameraId;
	}
	
	public final SmpCamera getSelectedCamera() {
		return selectedCamera;
	}
	
	/**
	 * Builds a new list on each call with eleven SubscriptionPojo entries, each pairing an icon
	 * drawable with a title and a description string from resources plus a boolean. The boolean is
	 * true for the fifth, sixth and eighth to eleventh entries and false for the others.
	 */
	public final ArrayList buildSubscriptionItems(Context context) {
        
		Intrinsics.checkNotNullParameter(context, "context");
        ArrayList list = new ArrayList();
        String manualTitle = context.getString(R.string.add_ip_cameras_manually);
        Intrinsics.checkNotNullExpressionValue(manualTitle, "context.getString(R.stri\u2026.add_ip_cameras_manually)");
        String manualText = context.getString(R.string.ip_camera_is_a_type_of_digital_video_camera_that_sends_video_over_network_in_real_time_add_any_cameras_by_its_ip_address_and_other_details);
        Intrinsics.checkNotNullExpressionValue(manualText, "context.getString(R.stri\u2026ddress_and_other_details)");
        list.add(new SubscriptionPojo(R.drawable.ic_add_camera_manully, manualTitle, manualText, false));
        String manualTitleAgain = context.getString(R.string.add_ip_cameras_manually);
        Intrinsics.checkNotNullExpressionValue(manualTitleAgain, "context.getString(R.stri\u2026.add_ip_cameras_manually)");
        String manualTextAgain = context.getString(R.string.ip_camera_is_a_type_of_digital_video_camera_that_sends_video_over_network_in_real_time_add_any_cameras_by_its_ip_address_and_other_details);
        Intrinsics.checkNotNullExpressionValue(manualTextAgain, "context.getString(R.stri\u2026ddress_and_other_details)");
        list.add(new SubscriptionPojo(R.drawable.ic_add_camera_manully, manualTitleAgain, manualTextAgain, false));
        String onvifTitle = context.getString(R.string.search_onvif_cameras);
        Intrinsics.checkNotNullExpressionValue(onvifTitle, "context.getString(R.string.search_onvif_cameras)");
        String onvifText = context.getString(R.string.onvif_is_a_standard_for_auto_detecting_network_cameras_find_cameras_with_onvif_compatibility_on_your_network_and_add_them);
        Intrinsics.checkNotNullExpressionValue(onvifText, "context.getString(R.stri\u2026our_network_and_add_them)");
        list.add(new SubscriptionPojo(R.drawable.ic_search_onvif, onvifTitle, onvifText, false));
        String ptzTitle = context.getString(R.string.pan_tilt_and_zoom_controls);
        Intrinsics.checkNotNullExpressionValue(ptzTitle, "context.getString(R.stri\u2026n_tilt_and_zoom_controls)");
        String ptzText = context.getString(R.string.many_cameras_have_an_integrated_mechanical_system_for_adjusting_the_viewing_angle_and_lens_for_zooming_preview_this_way_you_can_control_movements_of_your_ip_camera);
        Intrinsics.checkNotNullExpressionValue(ptzText, "context.getString(R.stri\u2026ements_of_your_ip_camera)");
        list.add(new SubscriptionPojo(R.drawable.ic_pan_tild_zoom, ptzTitle, ptzText, false));
        String smpTitle = context.getString(R.string.view_cameras_from_security_monitor_pro);
        Intrinsics.checkNotNullExpressionValue(smpTitle, "context.getString(R.stri\u2026rom_security_monitor_pro)");
        String smpText = context.getString(R.string.access_and_monitor_security_monitor_pro_cameras_from_your_mobile_device);
        Intrinsics.checkNotNullExpressionValue(smpText, "context.getString(R.stri\u2026_from_your_mobile_device)");
        list.add(new SubscriptionPojo(R.drawable.ic_view_in_smp, smpTitle, smpText, true));
        String backupTitle = context.getString(R.string.backup_and_restore_your_ip_cameras);
        Intrinsics.checkNotNullExpressionValue(backupTitle, "context.getString(R.stri\u2026_restore_your_ip_cameras)");
        String backupText = context.getString(R.string.backup_restore_description);
        Intrinsics.checkNotNullExpressionValue(backupText, "context.getString(R.stri\u2026ckup_restore_description)");
        list.add(new SubscriptionPojo(R.drawable.backup_restore_icon, backupTitle, backupText, true));
        String photoTitle = context.getString(R.string.take_photo);
        Intrinsics.checkNotNullExpressionValue(photoTitle, "context.getString(R.string.take_photo)");
        String photoText = context.getString(R.string.capture_pictures_manually_from_your_camera_at_any_time);
        Intrinsics.checkNotNullExpressionValue(photoText, "context.getString(R.stri\u2026_your_camera_at_any_time)");
        list.add(new SubscriptionPojo(R.drawable.ic_take_photo_subscription, photoTitle, photoText, false));
        String recordTitle = context.getString(R.string.record_videos);
        Intrinsics.checkNotNullExpressionValue(recordTitle, "context.getString(R.string.record_videos)");
        String recordText = context.getString(R.string.record_videos_from_your_cameras_nthis_options_allows_you_to_record_an_important_event_when_it_occurs_and_play_it_later_at_any_time);
        Intrinsics.checkNotNullExpressionValue(recordText, "context.getString(R.stri\u2026lay_it_later_at_any_time)");
        list.add(new SubscriptionPojo(R.drawable.ic_record_videos, recordTitle, recordText, true));
        String monitoringTitle = context.getString(R.string.monitoring_actions);
        Intrinsics.checkNotNullExpressionValue(monitoringTitle, "context.getString(R.string.monitoring_actions)");
        String monitoringText = context.getString(R.string.start_monitoring_for_motion_or_start_regular_interval_for_cameras_accessed_from_security_monitor_pro);
        Intrinsics.checkNotNullExpressionValue(monitoringText, "context.getString(R.stri\u2026rom_security_monitor_pro)");
        list.add(new SubscriptionPojo(R.drawable.ic_monitoring_actions, monitoringTitle, monitoringText, true));
        String mediaTitle = context.getString(R.string.view_capture_media_files);
        Intrinsics.checkNotNullExpressionValue(mediaTitle, "context.getString(R.stri\u2026view_capture_media_files)");
        String mediaText = context.getString(R.string.this_allows_you_to_have_a_quick_view_of_the_captured_media_files_of_all_the_cameras_which_are_connected_to_security_monitor_pro);
        Intrinsics.checkNotNullExpressionValue(mediaText, "context.getString(R.stri\u2026_to_security_monitor_pro)");
        list.add(new SubscriptionPojo(R.drawable.ic_view_captuer_media_files, mediaTitle, mediaText, true));
        String noAdsTitle = context.getString(R.string.no_ads);
        Intrinsics.checkNotNullExpressionValue(noAdsTitle, "context.getString(R.string.no_ads)");
        String noAdsText = context.getString(R.string.no_ads_content);
        Intrinsics.checkNotNullExpressionValue(noAdsText, "context.getString(R.string.no_ads_content)");
        list.add(new SubscriptionPojo(R.drawable.ic_no_ads, noAdsTitle, noAdsText, true));
        return list;
    }
    
	public final boolean isLoggedIn() {
		return loggedInFlag;
	}
	
	public final boolean isMotionEnabled() {
		return motionFlag;
	}
	
	public final boolean isRecordEnabled() {
		return recordFlag;
	}

	public final boolean isMonitorEnabled() {
		return monitorFlag;
	}

	public final boolean isBackupEnabled() {
		return backupFlag;
	}

	public final void setLoggedIn(boolean loggedIn) {
		loggedInFlag = loggedIn;
	}
	
	/**
	 * A null argument throws before the assignment, so the previous status text stays in place.
	 */
	public final void setStatusText(String text) {
		Intrinsics.checkNotNullParameter(text, "<set-?>");
		statusText = text;
	}
	
	public final void setMotionEnabled(boolean enabled) {
		motionFlag = enabled;
	}
	
	/**
	 * Accepts null, which returns the selection to its start state.
	 */
	public final void setSelectedCameraId(Integer cameraId) {
		selectedCameraId = cameraId;
	}
	
	public final void setRecordEnabled(boolean enabled) {
		recordFlag = enabled;
	}
	
	public final void setSelectedCamera(SmpCamera camera) {
		selectedCamera = camera;
	}

	public final void setMonitorEnabled(boolean enabled) {
		monitorFlag = enabled;
	}

	public final void setBackupEnabled(boolean enabled) {
		backupFlag = enabled;
	}

	public final void setCameraIndex(int index){
    	cameraIndex = index;
	}
	
	
	private static boolean connectedFlag;

	/** Whether the SMP websocket is connected. */
	public final void setConnected(boolean connected) {
		connectedFlag = connected;
	}

	private static boolean fromFullScreen;
	/**
	 * lastCamera and lastCameraPosition are stored separately, so a caller restoring a view must
	 * set both; the position is a boxed Integer and stays null until set.
	 */
	private static SmpCamera lastCamera;
	private static Integer lastCameraPosition;

	/** The full-screen view that opened the upgrade screen, to return to it. */
	public final boolean isFromFullScreen() {
		return fromFullScreen;
	}

	public final void setFromFullScreen(boolean value) {
		fromFullScreen = value;
	}

	/** MainScreen opened the upgrade screen: the backup flag that MainScreen.openUpgrade sets. */
	public final boolean isFromMainScreen() {
		// Reads backupFlag, so it also turns true whenever setBackupEnabled(true) runs.
		return isBackupEnabled();
	}

	public final void setFromMainScreen(boolean value) {
		// Writes backupFlag, so isBackupEnabled returns the same value afterwards.
		setBackupEnabled(value);
	}

	public final SmpCamera getLastCamera() {
		return lastCamera;
	}

	public final void setLastCamera(SmpCamera camera) {
		lastCamera = camera;
	}

	public final Integer getLastCameraPosition() {
		return lastCameraPosition;
	}

	public final void setLastCameraPosition(Integer position) {
		lastCameraPosition = position;
	}
}
