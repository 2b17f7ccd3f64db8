/*
 * Builds a scrollable list of other apps to promote, and the list's contents depend on an app
 * identifier passed in as a fragment argument. The companion's newInstance stores that identifier
 * in the arguments bundle under "appname". onCreateView inflates the layout, reads the identifier
 * back into appName, and hands the layout's RecyclerView to populateRecyclerView. That method
 * rebuilds the shared moreAppsModels list from scratch, switching on appName to pick a fixed
 * sequence of entries built from string, drawable and link resources. It then attaches a
 * MoreAppsAdapter over that list with a LinearLayoutManager. Every lookup goes through the
 * fragment's context, so the list can only be built while the fragment is attached.
 */
package com.example.commoncodelibrary.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.adapter.MoreAppsAdapter;
import com.example.commoncodelibrary.model.MoreAppsModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

/**
 * Final fragment that keeps two pieces of per-instance state: the identifier that selects which
 * entries to show, and the list built from it. Both are rewritten each time the view is created,
 * so nothing from an earlier view survives a recreation except the last list object, which is
 * replaced on the next population.
 */
public final class MoreAppsFragment extends Fragment {
    /**
     * Static handle to the factory holder. The holder's public constructor ignores its marker
     * argument and delegates to the private one, so passing null here is enough. Callers reach
     * newInstance through this field rather than through a constructor of the fragment itself.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Stays null until populateRecyclerView runs. That method assigns a brand-new ArrayList on
     * every call, so a second call never appends to the entries of the first. The same list object
     * is then passed to the adapter, which means the field and the adapter refer to one list after
     * population.
     */
    private List<MoreAppsModel> moreAppsModels;
    /**
     * The initial value matters only if populateRecyclerView is called before onCreateView,
     * because onCreateView overwrites the value from the arguments bundle before it populates. The
     * switch compares this value by exact String equality, so a value that differs from a case
     * label in case or spelling falls to the default branch.
     */
    private String appName = "com.call_for_help";

    /**
     * Fills moreAppsModels for the current appName and wires the result into recyclerView. Titles
     * and descriptions come from requireContext(), and links come from getResources(), getString()
     * or requireActivity(). Each of these throws IllegalStateException when the fragment is
     * detached, so the method must run between attach and detach, as it does from onCreateView.
     * Within a case, entries are appended in source order, and that is the order of the list the
     * adapter receives.
     */
    public final void populateRecyclerView(RecyclerView recyclerView) {
        // Rejects a null view by throwing before any list is built or any resource is read, so a
        // missing RecyclerView never leaves the field half-filled.
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // A fresh list on each call. Any list object produced by an earlier call is left untouched
        // rather than cleared, and the field now points only at this new one.
        moreAppsModels = new ArrayList();
        // The apps promoted here depend on which app hosts this screen; unknown apps get an empty list
        switch (appName) {
            // Seven entries: ipPhoneCamera, pcToMobile, ipCameraMonitor and callForHelp under the
            // android_apps header, then screenRecorder, autoFtp and securityMonitor under
            // windows_apps. Like every case here, it leaves out the entry whose package string
            // equals its own label, so the host never appears in its own list.
            case "com.screencast": {
                // Takes a local alias of the shared field. The guard below throws
                // UninitializedPropertyAccessException, naming moreAppsModels, if the field is
                // null. The null assignment after that call is never reached, because the call
                // always throws. The same alias-and-guard shape comes before every append in this
                // method.
                List<MoreAppsModel> ipPhoneCameraModels = moreAppsModels;
                if (ipPhoneCameraModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    ipPhoneCameraModels = null;
                }

                // Only the first entry of a group receives resolved header text as its first
                // argument. Every entry after it in the same group passes the literal
                // four-character string "null" in that position, so each group carries its header
                // in exactly one entry.
                String androidApps = requireContext().getString(StringResources.android_apps);
                // Throws if the looked-up text were null, so a missing value stops the build at
                // this point instead of being stored in a model. The message names the lookup
                // expression that produced the value.
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String ipPhoneCameraTitle = requireContext().getString(StringResources.ip_phone_camera);
                Intrinsics.checkNotNullExpressionValue(ipPhoneCameraTitle, "requireContext().getStri\u2026R.string.ip_phone_camera)");
                // The icon is kept as an int drawable resource id and passed straight into the
                // model. No image is loaded here, so resolving the id to a picture is left to
                // whatever reads the model.
                int ipPhoneCameraIcon = DrawableIds.ipphonecamera;
                String ipPhoneCameraDescription = requireContext().getString(StringResources.turn_your_mobile_phone_into_a_video_monitoring_system);
                Intrinsics.checkNotNullExpressionValue(ipPhoneCameraDescription, "requireContext().getStri\u2026_video_monitoring_system)");
                // The video address is formed by plain concatenation: a fixed prefix, then the
                // text of the iipc_link resource, then ".mp4". For example, a resource value of
                // abc makes the address end in abc.mp4. No trimming or encoding is applied, so the
                // resource text is inserted exactly as stored.
                String ipPhoneCameraVideoUrl = "https://www.vendor.example/Tutorials/IPPC/" + getResources().getString(StringResources.iipc_link) + ".mp4";

                // The arguments are, in order: header text, title, icon id, description, a target
                // string, an int, and the video address. Here the target is a literal package
                // string and the int is 1. In every entry of this method, a literal package target
                // pairs with 1 and a link read from resources pairs with 3.
                ipPhoneCameraModels.add(new MoreAppsModel(
                        androidApps,
                        ipPhoneCameraTitle,
                        ipPhoneCameraIcon,
                        ipPhoneCameraDescription,
                        "com.ipphonecamera",
                        1,
                        ipPhoneCameraVideoUrl
                ));

                // Second entry of the android group. It repeats the same build steps, but its
                // first argument is the literal "null" because the header already went to the
                // entry above.
                List<MoreAppsModel> pcToMobileModels = moreAppsModels;
                if (pcToMobileModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    pcToMobileModels = null;
                }

                String pcToMobileTitle = requireContext().getString(StringResources.pc_to_mobile_file_transfer);
                Intrinsics.checkNotNullExpressionValue(pcToMobileTitle, "requireContext().getStri\u2026_to_mobile_file_transfer)");
                int pcToMobileIcon = DrawableIds.pctomobile;
                String pcToMobileDescription = requireContext().getString(StringResources.easiest_way_to_transfer_files_between_your_android_device_and_a_windows_pc);
                Intrinsics.checkNotNullExpressionValue(pcToMobileDescription, "requireContext().getStri\u2026_device_and_a_windows_pc)");
                // This prefix already ends in a name stem followed by a dash, so pctm_video_link
                // supplies only the remainder of the file name. A resource value of 7 would
                // therefore produce a file named pctm-7.mp4 rather than 7.mp4.
                String pcToMobileVideoUrl = "https://www.vendor.example/tutorials/pctm/pctm-" + getResources().getString(StringResources.pctm_video_link) + ".mp4";

                // This target string is also one of the switch labels. The same identifier
                // therefore serves both to promote this app in other hosts' lists and, when it is
                // the host, to select its own eleven-entry list.
                pcToMobileModels.add(new MoreAppsModel(
                        "null",
                        pcToMobileTitle,
                        pcToMobileIcon,
                        pcToMobileDescription,
                        "deskshare.com.pctomobiletransfer",
                        1,
                        pcToMobileVideoUrl
                ));

                // Third android entry of this case. In the cases labelled com.ipphonecamera and
                // deskshare.com.pctomobiletransfer, this same entry comes first and carries the
                // header instead.
                List<MoreAppsModel> ipCameraMonitorModels = moreAppsModels;
                if (ipCameraMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    ipCameraMonitorModels = null;
                }

                String ipCameraMonitorTitle = requireContext().getString(StringResources.ip_camera_monitor);
                Intrinsics.checkNotNullExpressionValue(ipCameraMonitorTitle, "requireContext().getStri\u2026string.ip_camera_monitor)");
                int ipCameraMonitorIcon = DrawableIds.ipcamera;
                String ipCameraMonitorDescription = requireContext().getString(StringResources.control_your_ip_camera_using_ptz_access_live_video_from_anywhere_in_the_world);
                Intrinsics.checkNotNullExpressionValue(ipCameraMonitorDescription, "requireContext().getStri\u2026om_anywhere_in_the_world)");
                // Unlike most neighbouring entries, this address reads its middle part through the
                // fragment's own getString, which resolves against the same resources as
                // getResources().getString. Both calls need the fragment attached, so the
                // precondition is unchanged.
                String ipCameraMonitorVideoUrl = "https://www.vendor.example/tutorials/IPCM/" + getString(StringResources.IP_Camera_youtube_link_using_browser) + ".mp4";

                ipCameraMonitorModels.add(new MoreAppsModel(
                        "null",
                        ipCameraMonitorTitle,
                        ipCameraMonitorIcon,
                        ipCameraMonitorDescription,
                        "com.ip_camera_monitor",
                        1,
                        ipCameraMonitorVideoUrl
                ));

                // Last android entry of this case. Its tutorial address, further down, is a
                // complete literal with no resource lookup, so it comes out identical in every
                // case that lists this entry.
                List<MoreAppsModel> callForHelpModels = moreAppsModels;
                if (callForHelpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    callForHelpModels = null;
                }

                String callForHelpTitle = requireContext().getString(StringResources.call_for_help);
                Intrinsics.checkNotNullExpressionValue(callForHelpTitle, "requireContext().getString(R.string.call_for_help)");
                int callForHelpIcon = DrawableIds.call_for_help;
                String callForHelpDescription = requireContext().getString(StringResources.call_for_help_more_apps_content);
                Intrinsics.checkNotNullExpressionValue(callForHelpDescription, "requireContext().getStri\u2026r_help_more_apps_content)");

                // The target com.call_for_help matches both the field's initial value and a case
                // label. That makes this entry absent from the default host's own list, consistent
                // with the rule that a case omits its own package.
                callForHelpModels.add(new MoreAppsModel(
                        "null",
                        callForHelpTitle,
                        callForHelpIcon,
                        callForHelpDescription,
                        "com.call_for_help",
                        1,
                        "https://www.vendor.example/tutorials/cfh/CallForHelp.mp4"
                ));

                // Opens the second group. The windows_apps header is resolved here and given only
                // to the screenRecorder entry, the first of the three Windows entries in this
                // case.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                // Each case block declares its own locals, so this header text is looked up again
                // inside every case that has a Windows group. No resolved value is cached on the
                // fragment between calls.
                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                // The fifth argument comes from the msrp_link resource rather than a package
                // literal. That is why this entry passes 3 instead of 1, keeping the pairing
                // between resource-held targets and 3.
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                // The header goes into the first position because screenRecorder leads the Windows
                // group here. In the medical_reminder and call_for_help cases the same entry sits
                // second in its group and passes "null" instead.
                screenRecorderModels.add(new MoreAppsModel(
                        windowsApps,
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));

                // Second Windows entry of this case. The build has the same shape as
                // screenRecorder: four resource lookups, one drawable id and a fixed tutorial
                // literal.
                List<MoreAppsModel> autoFtpModels = moreAppsModels;
                if (autoFtpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    autoFtpModels = null;
                }

                String autoFtpTitle = requireContext().getString(StringResources.auto_ftp_manager);
                Intrinsics.checkNotNullExpressionValue(autoFtpTitle, "requireContext().getStri\u2026.string.auto_ftp_manager)");
                int autoFtpIcon = DrawableIds.afm;
                String autoFtpDescription = requireContext().getString(StringResources.advanced_ftp_client_to_automate_your_file_transfers);
                Intrinsics.checkNotNullExpressionValue(autoFtpDescription, "requireContext().getStri\u2026mate_your_file_transfers)");
                // afm_link works the same way as msrp_link. The target is held in resources and is
                // passed as the fifth argument together with 3.
                String autoFtpLink = getResources().getString(StringResources.afm_link);
                Intrinsics.checkNotNullExpressionValue(autoFtpLink, "resources.getString(R.string.afm_link)");

                autoFtpModels.add(new MoreAppsModel(
                        "null",
                        autoFtpTitle,
                        autoFtpIcon,
                        autoFtpDescription,
                        autoFtpLink,
                        3,
                        "https://www.vendor.example/tutorials/afm/afm_tut.mp4"
                ));

                // Final entry of the com.screencast list, bringing that list to seven entries.
                // securityMonitor is last here, while several other cases put it first in their
                // Windows group.
                List<MoreAppsModel> securityMonitorModels = moreAppsModels;
                if (securityMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    securityMonitorModels = null;
                }

                String securityMonitorTitle = requireContext().getString(StringResources.security_monitor_pro);
                Intrinsics.checkNotNullExpressionValue(securityMonitorTitle, "requireContext().getStri\u2026ing.security_monitor_pro)");
                int securityMonitorIcon = DrawableIds.smp;
                String securityMonitorDescription = requireContext().getString(StringResources.professional_video_surveillance_software_with_support_for_multiple_ip_cameras);
                Intrinsics.checkNotNullExpressionValue(securityMonitorDescription, "requireContext().getStri\u2026_for_multiple_ip_cameras)");
                // The smp_link target is read through getResources(), which throws if the fragment
                // is detached, just like the requireContext() lookups above it.
                String securityMonitorLink = getResources().getString(StringResources.smp_link);
                Intrinsics.checkNotNullExpressionValue(securityMonitorLink, "resources.getString(R.string.smp_link)");

                securityMonitorModels.add(new MoreAppsModel(
                        "null",
                        securityMonitorTitle,
                        securityMonitorIcon,
                        securityMonitorDescription,
                        securityMonitorLink,
                        3,
                        "https://www.vendor.example/tutorials/smp/smp_tut.mp4"
                ));
                // Leaves the switch after appending seven entries. Without this break, control
                // would fall through into the next case body and append that case's entries too,
                // mixing two hosts' lists.
                break;
            }

            // Six entries: callForHelp, visionEnhancer and seniorSafety under android_apps, then
            // securityMonitor, screenRecorder and autoFtp under windows_apps. This case leads its
            // Windows group with securityMonitor rather than screenRecorder.
            case "com.medical_reminder": {
                List<MoreAppsModel> callForHelpModels = moreAppsModels;
                if (callForHelpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    callForHelpModels = null;
                }

                // The header goes to callForHelp here because that entry is first in this case. In
                // cases where callForHelp comes later, such as com.screencast, it passes "null"
                // instead.
                String androidApps = requireContext().getString(StringResources.android_apps);
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String callForHelpTitle = requireContext().getString(StringResources.call_for_help);
                Intrinsics.checkNotNullExpressionValue(callForHelpTitle, "requireContext().getString(R.string.call_for_help)");
                int callForHelpIcon = DrawableIds.call_for_help;
                String callForHelpDescription = requireContext().getString(StringResources.call_for_help_more_apps_content);
                Intrinsics.checkNotNullExpressionValue(callForHelpDescription, "requireContext().getStri\u2026r_help_more_apps_content)");

                // The fifth argument is a package literal, so 1 follows. The tutorial argument is
                // the same fixed literal used wherever this entry appears.
                callForHelpModels.add(new MoreAppsModel(
                        androidApps,
                        callForHelpTitle,
                        callForHelpIcon,
                        callForHelpDescription,
                        "com.call_for_help",
                        1,
                        "https://www.vendor.example/tutorials/cfh/CallForHelp.mp4"
                ));

                // Second android entry. Its final argument, below, is an empty string, so this
                // entry carries no tutorial address in any case that lists it.
                List<MoreAppsModel> visionEnhancerModels = moreAppsModels;
                if (visionEnhancerModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    visionEnhancerModels = null;
                }

                String visionEnhancerTitle = requireContext().getString(StringResources.vision_enhancer);
                Intrinsics.checkNotNullExpressionValue(visionEnhancerTitle, "requireContext().getStri\u2026R.string.vision_enhancer)");
                int visionEnhancerIcon = DrawableIds.ve48;
                String visionEnhancerDescription = requireContext().getString(StringResources.turn_your_android_device_into_a_magnifying_glass);
                Intrinsics.checkNotNullExpressionValue(visionEnhancerDescription, "requireContext().getStri\u2026_into_a_magnifying_glass)");

                // Unlike entries whose address is built with a resource stem, this one gets no
                // address lookup at all. Only three string lookups and a drawable id feed it.
                visionEnhancerModels.add(new MoreAppsModel(
                        "null",
                        visionEnhancerTitle,
                        visionEnhancerIcon,
                        visionEnhancerDescription,
                        "com.vision_enhancer",
                        1,
                        ""
                ));

                // Third and last android entry of the medical_reminder case, closing that group
                // before the Windows header is resolved.
                List<MoreAppsModel> seniorSafetyModels = moreAppsModels;
                if (seniorSafetyModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    seniorSafetyModels = null;
                }

                String seniorSafetyTitle = requireContext().getString(StringResources.senior_safety_phone);
                Intrinsics.checkNotNullExpressionValue(seniorSafetyTitle, "requireContext().getStri\u2026ring.senior_safety_phone)");
                int seniorSafetyIcon = DrawableIds.ic_senior_safety1;
                String seniorSafetyDescription = requireContext().getString(StringResources.install_senior_safety_phone_on_an_elderly_person_s_phone_and_help_improve_lives);
                Intrinsics.checkNotNullExpressionValue(seniorSafetyDescription, "requireContext().getStri\u2026e_and_help_improve_lives)");
                // ssp_link supplies the file stem placed between the prefix and ".mp4". For
                // example, a value of s1 makes the address end in s1.mp4.
                String seniorSafetyVideoUrl = "https://www.vendor.example/tutorials/SSP/" + getResources().getString(StringResources.ssp_link) + ".mp4";

                seniorSafetyModels.add(new MoreAppsModel(
                        "null",
                        seniorSafetyTitle,
                        seniorSafetyIcon,
                        seniorSafetyDescription,
                        "com.senior_safety_phone",
                        1,
                        seniorSafetyVideoUrl
                ));

                // The Windows group starts here, so this securityMonitor entry is the one that
                // receives windowsApps as its first argument.
                List<MoreAppsModel> securityMonitorModels = moreAppsModels;
                if (securityMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    securityMonitorModels = null;
                }

                // Looked up inside this case body because each case declares its own locals. The
                // text is resolved exactly once per call that lands in this case.
                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String securityMonitorTitle = requireContext().getString(StringResources.security_monitor_pro);
                Intrinsics.checkNotNullExpressionValue(securityMonitorTitle, "requireContext().getStri\u2026ing.security_monitor_pro)");
                int securityMonitorIcon = DrawableIds.smp;
                String securityMonitorDescription = requireContext().getString(StringResources.professional_video_surveillance_software_with_support_for_multiple_ip_cameras);
                Intrinsics.checkNotNullExpressionValue(securityMonitorDescription, "requireContext().getStri\u2026_for_multiple_ip_cameras)");
                String securityMonitorLink = getResources().getString(StringResources.smp_link);
                Intrinsics.checkNotNullExpressionValue(securityMonitorLink, "resources.getString(R.string.smp_link)");

                // securityMonitor is first in its group here, so it takes the header and pairs its
                // smp_link target with 3, as in every case.
                securityMonitorModels.add(new MoreAppsModel(
                        windowsApps,
                        securityMonitorTitle,
                        securityMonitorIcon,
                        securityMonitorDescription,
                        securityMonitorLink,
                        3,
                        "https://www.vendor.example/tutorials/smp/smp_tut.mp4"
                ));

                // screenRecorder follows the header-bearing entry in this case, so it receives the
                // literal "null" rather than windowsApps.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                screenRecorderModels.add(new MoreAppsModel(
                        "null",
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));

                // Last entry of the medical_reminder list, giving six in total: three android and
                // three Windows.
                List<MoreAppsModel> autoFtpModels = moreAppsModels;
                if (autoFtpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    autoFtpModels = null;
                }

                String autoFtpTitle = requireContext().getString(StringResources.auto_ftp_manager);
                Intrinsics.checkNotNullExpressionValue(autoFtpTitle, "requireContext().getStri\u2026.string.auto_ftp_manager)");
                int autoFtpIcon = DrawableIds.afm;
                String autoFtpDescription = requireContext().getString(StringResources.advanced_ftp_client_to_automate_your_file_transfers);
                Intrinsics.checkNotNullExpressionValue(autoFtpDescription, "requireContext().getStri\u2026mate_your_file_transfers)");
                String autoFtpLink = getResources().getString(StringResources.afm_link);
                Intrinsics.checkNotNullExpressionValue(autoFtpLink, "resources.getString(R.string.afm_link)");

                autoFtpModels.add(new MoreAppsModel(
                        "null",
                        autoFtpTitle,
                        autoFtpIcon,
                        autoFtpDescription,
                        autoFtpLink,
                        3,
                        "https://www.vendor.example/tutorials/afm/afm_tut.mp4"
                ));
                // Ends this case with six entries appended in source order.
                break;
            }

            // Matches the field's initial value, so this list is produced if population runs
            // before onCreateView reads the argument. It has six entries and mirrors the
            // medical_reminder case, with medicalReminder in place of callForHelp at the head.
            case "com.call_for_help": {
                List<MoreAppsModel> medicalReminderModels = moreAppsModels;
                if (medicalReminderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    medicalReminderModels = null;
                }

                // The android header is fetched here and given to medicalReminder, the first entry
                // in this case.
                String androidApps = requireContext().getString(StringResources.android_apps);
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String medicalReminderTitle = requireContext().getString(StringResources.medical_reminder);
                Intrinsics.checkNotNullExpressionValue(medicalReminderTitle, "requireContext().getStri\u2026.string.medical_reminder)");
                int medicalReminderIcon = DrawableIds.medical_reminder_06;
                String medicalReminderDescription = requireContext().getString(StringResources.simple_all_in_one_easy_to_use_medicine_and_appointment_tracker);
                Intrinsics.checkNotNullExpressionValue(medicalReminderDescription, "requireContext().getStri\u2026_and_appointment_tracker)");
                // The youtube_video_id_mr resource supplies the file stem, which is inserted
                // between the fixed prefix and ".mp4" following the same concatenation pattern as
                // the other entries.
                String medicalReminderVideoUrl = "https://www.vendor.example/tutorials/mr/" + getResources().getString(StringResources.youtube_video_id_mr) + ".mp4";

                // The target com.medical_reminder is also a case label. So this entry appears in
                // the lists of other hosts but never in the list of the host it names.
                medicalReminderModels.add(new MoreAppsModel(
                        androidApps,
                        medicalReminderTitle,
                        medicalReminderIcon,
                        medicalReminderDescription,
                        "com.medical_reminder",
                        1,
                        medicalReminderVideoUrl
                ));

                // Second android entry, with the same empty tutorial argument that visionEnhancer
                // has everywhere.
                List<MoreAppsModel> visionEnhancerModels = moreAppsModels;
                if (visionEnhancerModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    visionEnhancerModels = null;
                }

                String visionEnhancerTitle = requireContext().getString(StringResources.vision_enhancer);
                Intrinsics.checkNotNullExpressionValue(visionEnhancerTitle, "requireContext().getStri\u2026R.string.vision_enhancer)");
                int visionEnhancerIcon = DrawableIds.ve48;
                String visionEnhancerDescription = requireContext().getString(StringResources.turn_your_android_device_into_a_magnifying_glass);
                Intrinsics.checkNotNullExpressionValue(visionEnhancerDescription, "requireContext().getStri\u2026_into_a_magnifying_glass)");

                visionEnhancerModels.add(new MoreAppsModel(
                        "null",
                        visionEnhancerTitle,
                        visionEnhancerIcon,
                        visionEnhancerDescription,
                        "com.vision_enhancer",
                        1,
                        ""
                ));

                // Third android entry. Its address is built from the ssp_link stem, just as in the
                // medical_reminder case.
                List<MoreAppsModel> seniorSafetyModels = moreAppsModels;
                if (seniorSafetyModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    seniorSafetyModels = null;
                }

                String seniorSafetyTitle = requireContext().getString(StringResources.senior_safety_phone);
                Intrinsics.checkNotNullExpressionValue(seniorSafetyTitle, "requireContext().getStri\u2026ring.senior_safety_phone)");
                int seniorSafetyIcon = DrawableIds.ic_senior_safety1;
                String seniorSafetyDescription = requireContext().getString(StringResources.install_senior_safety_phone_on_an_elderly_person_s_phone_and_help_improve_lives);
                Intrinsics.checkNotNullExpressionValue(seniorSafetyDescription, "requireContext().getStri\u2026e_and_help_improve_lives)");
                String seniorSafetyVideoUrl = "https://www.vendor.example/tutorials/SSP/" + getResources().getString(StringResources.ssp_link) + ".mp4";

                seniorSafetyModels.add(new MoreAppsModel(
                        "null",
                        seniorSafetyTitle,
                        seniorSafetyIcon,
                        seniorSafetyDescription,
                        "com.senior_safety_phone",
                        1,
                        seniorSafetyVideoUrl
                ));

                // Opens the Windows group of this case with securityMonitor, so this entry alone
                // takes the windows_apps text.
                List<MoreAppsModel> securityMonitorModels = moreAppsModels;
                if (securityMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    securityMonitorModels = null;
                }

                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String securityMonitorTitle = requireContext().getString(StringResources.security_monitor_pro);
                Intrinsics.checkNotNullExpressionValue(securityMonitorTitle, "requireContext().getStri\u2026ing.security_monitor_pro)");
                int securityMonitorIcon = DrawableIds.smp;
                String securityMonitorDescription = requireContext().getString(StringResources.professional_video_surveillance_software_with_support_for_multiple_ip_cameras);
                Intrinsics.checkNotNullExpressionValue(securityMonitorDescription, "requireContext().getStri\u2026_for_multiple_ip_cameras)");
                String securityMonitorLink = getResources().getString(StringResources.smp_link);
                Intrinsics.checkNotNullExpressionValue(securityMonitorLink, "resources.getString(R.string.smp_link)");

                // The header is in first position and the smp_link target is paired with 3.
                securityMonitorModels.add(new MoreAppsModel(
                        windowsApps,
                        securityMonitorTitle,
                        securityMonitorIcon,
                        securityMonitorDescription,
                        securityMonitorLink,
                        3,
                        "https://www.vendor.example/tutorials/smp/smp_tut.mp4"
                ));

                // The second Windows entry, so it passes "null" for the header.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                screenRecorderModels.add(new MoreAppsModel(
                        "null",
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));

                // The sixth and last entry appended for com.call_for_help.
                List<MoreAppsModel> autoFtpModels = moreAppsModels;
                if (autoFtpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    autoFtpModels = null;
                }

                String autoFtpTitle = requireContext().getString(StringResources.auto_ftp_manager);
                Intrinsics.checkNotNullExpressionValue(autoFtpTitle, "requireContext().getStri\u2026.string.auto_ftp_manager)");
                int autoFtpIcon = DrawableIds.afm;
                String autoFtpDescription = requireContext().getString(StringResources.advanced_ftp_client_to_automate_your_file_transfers);
                Intrinsics.checkNotNullExpressionValue(autoFtpDescription, "requireContext().getStri\u2026mate_your_file_transfers)");
                String autoFtpLink = getResources().getString(StringResources.afm_link);
                Intrinsics.checkNotNullExpressionValue(autoFtpLink, "resources.getString(R.string.afm_link)");

                autoFtpModels.add(new MoreAppsModel(
                        "null",
                        autoFtpTitle,
                        autoFtpIcon,
                        autoFtpDescription,
                        autoFtpLink,
                        3,
                        "https://www.vendor.example/tutorials/afm/afm_tut.mp4"
                ));
                // Stops the switch here so the following multi-label case does not add its entries
                // to this list.
                break;
            }

            // Two labels share one body, so the hosts com.ipphonecamera and
            // com.facialauthenticator get the same seven-entry list. The android group holds
            // ipCameraMonitor, pcToMobile, screenCast and callForHelp; the Windows group holds
            // securityMonitor, autoFtp and screenRecorder. Adding a label here gives that
            // identifier the identical list.
            case "com.ipphonecamera":
            case "com.facialauthenticator": {
                List<MoreAppsModel> ipCameraMonitorModels = moreAppsModels;
                if (ipCameraMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    ipCameraMonitorModels = null;
                }

                // The header text goes to ipCameraMonitor because it leads this case's android
                // group.
                String androidApps = requireContext().getString(StringResources.android_apps);
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String ipCameraMonitorTitle = requireContext().getString(StringResources.ip_camera_monitor);
                Intrinsics.checkNotNullExpressionValue(ipCameraMonitorTitle, "requireContext().getStri\u2026string.ip_camera_monitor)");
                int ipCameraMonitorIcon = DrawableIds.ipcamera;
                String ipCameraMonitorDescription = requireContext().getString(StringResources.control_your_ip_camera_using_ptz_access_live_video_from_anywhere_in_the_world);
                Intrinsics.checkNotNullExpressionValue(ipCameraMonitorDescription, "requireContext().getStri\u2026om_anywhere_in_the_world)");
                // Same address construction as the ipCameraMonitor entry in the com.screencast
                // case: prefix, the resource text read through getString, then ".mp4".
                String ipCameraMonitorVideoUrl = "https://www.vendor.example/tutorials/IPCM/" + getString(StringResources.IP_Camera_youtube_link_using_browser) + ".mp4";

                ipCameraMonitorModels.add(new MoreAppsModel(
                        androidApps,
                        ipCameraMonitorTitle,
                        ipCameraMonitorIcon,
                        ipCameraMonitorDescription,
                        "com.ip_camera_monitor",
                        1,
                        ipCameraMonitorVideoUrl
                ));

                // pcToMobile is second in this group and uses the literal "null" as its header
                // argument.
                List<MoreAppsModel> pcToMobileModels = moreAppsModels;
                if (pcToMobileModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    pcToMobileModels = null;
                }

                String pcToMobileTitle = requireContext().getString(StringResources.pc_to_mobile_file_transfer);
                Intrinsics.checkNotNullExpressionValue(pcToMobileTitle, "requireContext().getStri\u2026_to_mobile_file_transfer)");
                int pcToMobileIcon = DrawableIds.pctomobile;
                String pcToMobileDescription = requireContext().getString(StringResources.easiest_way_to_transfer_files_between_your_android_device_and_a_windows_pc);
                Intrinsics.checkNotNullExpressionValue(pcToMobileDescription, "requireContext().getStri\u2026_device_and_a_windows_pc)");
                String pcToMobileVideoUrl = "https://www.vendor.example/tutorials/pctm/pctm-" + getResources().getString(StringResources.pctm_video_link) + ".mp4";

                pcToMobileModels.add(new MoreAppsModel(
                        "null",
                        pcToMobileTitle,
                        pcToMobileIcon,
                        pcToMobileDescription,
                        "deskshare.com.pctomobiletransfer",
                        1,
                        pcToMobileVideoUrl
                ));

                // This case and two others promote screenCast. It is never listed when
                // com.screencast itself is the host.
                List<MoreAppsModel> screenCastModels = moreAppsModels;
                if (screenCastModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenCastModels = null;
                }

                String screenCastTitle = requireContext().getString(StringResources.screen_cast);
                Intrinsics.checkNotNullExpressionValue(screenCastTitle, "requireContext().getString(R.string.screen_cast)");
                int screenCastIcon = DrawableIds.screen_cast;
                String screenCastDescription = requireContext().getString(StringResources.screen_cast_message);
                Intrinsics.checkNotNullExpressionValue(screenCastDescription, "requireContext().getStri\u2026ring.screen_cast_message)");
                // This stem is read through requireActivity(), which throws IllegalStateException
                // when the fragment has no host activity. That is a narrower condition than the
                // requireContext() calls around it, which need only a context.
                String screenCastVideoUrl = "https://www.vendor.example/tutorials/sc/" + requireActivity().getString(StringResources.screen_cast_youtube_link_using_browser) + ".mp4";

                // The target com.screencast is the first case label. That is why the
                // com.screencast case is the one list where this entry does not appear.
                screenCastModels.add(new MoreAppsModel(
                        "null",
                        screenCastTitle,
                        screenCastIcon,
                        screenCastDescription,
                        "com.screencast",
                        1,
                        screenCastVideoUrl
                ));

                // Last android entry of this case. It passes the header placeholder "null" and the
                // same fixed tutorial literal it uses everywhere.
                List<MoreAppsModel> callForHelpModels = moreAppsModels;
                if (callForHelpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    callForHelpModels = null;
                }

                String callForHelpTitle = requireContext().getString(StringResources.call_for_help);
                Intrinsics.checkNotNullExpressionValue(callForHelpTitle, "requireContext().getString(R.string.call_for_help)");
                int callForHelpIcon = DrawableIds.call_for_help;
                String callForHelpDescription = requireContext().getString(StringResources.call_for_help_more_apps_content);
                Intrinsics.checkNotNullExpressionValue(callForHelpDescription, "requireContext().getStri\u2026r_help_more_apps_content)");

                callForHelpModels.add(new MoreAppsModel(
                        "null",
                        callForHelpTitle,
                        callForHelpIcon,
                        callForHelpDescription,
                        "com.call_for_help",
                        1,
                        "https://www.vendor.example/tutorials/cfh/CallForHelp.mp4"
                ));

                // Starts the Windows group of this case. securityMonitor takes the windows_apps
                // header here, as it does in the medical_reminder and call_for_help cases.
                List<MoreAppsModel> securityMonitorModels = moreAppsModels;
                if (securityMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    securityMonitorModels = null;
                }

                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String securityMonitorTitle = requireContext().getString(StringResources.security_monitor_pro);
                Intrinsics.checkNotNullExpressionValue(securityMonitorTitle, "requireContext().getStri\u2026ing.security_monitor_pro)");
                int securityMonitorIcon = DrawableIds.smp;
                String securityMonitorDescription = requireContext().getString(StringResources.professional_video_surveillance_software_with_support_for_multiple_ip_cameras);
                Intrinsics.checkNotNullExpressionValue(securityMonitorDescription, "requireContext().getStri\u2026_for_multiple_ip_cameras)");
                String securityMonitorLink = getResources().getString(StringResources.smp_link);
                Intrinsics.checkNotNullExpressionValue(securityMonitorLink, "resources.getString(R.string.smp_link)");

                securityMonitorModels.add(new MoreAppsModel(
                        windowsApps,
                        securityMonitorTitle,
                        securityMonitorIcon,
                        securityMonitorDescription,
                        securityMonitorLink,
                        3,
                        "https://www.vendor.example/tutorials/smp/smp_tut.mp4"
                ));

                // The second Windows entry. In this case autoFtp comes before screenRecorder, the
                // reverse of the order in com.screencast.
                List<MoreAppsModel> autoFtpModels = moreAppsModels;
                if (autoFtpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    autoFtpModels = null;
                }

                String autoFtpTitle = requireContext().getString(StringResources.auto_ftp_manager);
                Intrinsics.checkNotNullExpressionValue(autoFtpTitle, "requireContext().getStri\u2026.string.auto_ftp_manager)");
                int autoFtpIcon = DrawableIds.afm;
                String autoFtpDescription = requireContext().getString(StringResources.advanced_ftp_client_to_automate_your_file_transfers);
                Intrinsics.checkNotNullExpressionValue(autoFtpDescription, "requireContext().getStri\u2026mate_your_file_transfers)");
                String autoFtpLink = getResources().getString(StringResources.afm_link);
                Intrinsics.checkNotNullExpressionValue(autoFtpLink, "resources.getString(R.string.afm_link)");

                autoFtpModels.add(new MoreAppsModel(
                        "null",
                        autoFtpTitle,
                        autoFtpIcon,
                        autoFtpDescription,
                        autoFtpLink,
                        3,
                        "https://www.vendor.example/tutorials/afm/afm_tut.mp4"
                ));

                // Final entry of the shared com.ipphonecamera / com.facialauthenticator list,
                // bringing it to seven.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                screenRecorderModels.add(new MoreAppsModel(
                        "null",
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));
                // Ends the shared case body after seven appends.
                break;
            }

            // Six entries. The android group is ipPhoneCamera, pcToMobile, screenCast and
            // callForHelp. The Windows group is only securityMonitor and screenRecorder, because
            // this case adds no autoFtp entry.
            case "com.ip_camera_monitor": {
                List<MoreAppsModel> ipPhoneCameraModels = moreAppsModels;
                if (ipPhoneCameraModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    ipPhoneCameraModels = null;
                }

                // The header goes to ipPhoneCamera, first in this case. In the deskshare case the
                // same entry is second and gets "null".
                String androidApps = requireContext().getString(StringResources.android_apps);
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String ipPhoneCameraTitle = requireContext().getString(StringResources.ip_phone_camera);
                Intrinsics.checkNotNullExpressionValue(ipPhoneCameraTitle, "requireContext().getStri\u2026R.string.ip_phone_camera)");
                int ipPhoneCameraIcon = DrawableIds.ipphonecamera;
                String ipPhoneCameraDescription = requireContext().getString(StringResources.turn_your_mobile_phone_into_a_video_monitoring_system);
                Intrinsics.checkNotNullExpressionValue(ipPhoneCameraDescription, "requireContext().getStri\u2026_video_monitoring_system)");
                // Same construction as the other ipPhoneCamera addresses: this prefix, the
                // iipc_link text, then ".mp4".
                String ipPhoneCameraVideoUrl = "https://www.vendor.example/Tutorials/IPPC/" + getResources().getString(StringResources.iipc_link) + ".mp4";

                ipPhoneCameraModels.add(new MoreAppsModel(
                        androidApps,
                        ipPhoneCameraTitle,
                        ipPhoneCameraIcon,
                        ipPhoneCameraDescription,
                        "com.ipphonecamera",
                        1,
                        ipPhoneCameraVideoUrl
                ));

                // Second android entry. Its header argument is "null" and its target is the
                // package literal paired with 1.
                List<MoreAppsModel> pcToMobileModels = moreAppsModels;
                if (pcToMobileModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    pcToMobileModels = null;
                }

                String pcToMobileTitle = requireContext().getString(StringResources.pc_to_mobile_file_transfer);
                Intrinsics.checkNotNullExpressionValue(pcToMobileTitle, "requireContext().getStri\u2026_to_mobile_file_transfer)");
                int pcToMobileIcon = DrawableIds.pctomobile;
                String pcToMobileDescription = requireContext().getString(StringResources.easiest_way_to_transfer_files_between_your_android_device_and_a_windows_pc);
                Intrinsics.checkNotNullExpressionValue(pcToMobileDescription, "requireContext().getStri\u2026_device_and_a_windows_pc)");
                // The dash-terminated prefix again means the resource supplies only the tail of
                // the file name.
                String pcToMobileVideoUrl = "https://www.vendor.example/tutorials/pctm/pctm-" + getResources().getString(StringResources.pctm_video_link) + ".mp4";

                pcToMobileModels.add(new MoreAppsModel(
                        "null",
                        pcToMobileTitle,
                        pcToMobileIcon,
                        pcToMobileDescription,
                        "deskshare.com.pctomobiletransfer",
                        1,
                        pcToMobileVideoUrl
                ));

                // Third android entry. Its stem is read through requireActivity(), which needs a
                // host activity, not just a context.
                List<MoreAppsModel> screenCastModels = moreAppsModels;
                if (screenCastModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenCastModels = null;
                }

                String screenCastTitle = requireContext().getString(StringResources.screen_cast);
                Intrinsics.checkNotNullExpressionValue(screenCastTitle, "requireContext().getString(R.string.screen_cast)");
                int screenCastIcon = DrawableIds.screen_cast;
                String screenCastDescription = requireContext().getString(StringResources.screen_cast_message);
                Intrinsics.checkNotNullExpressionValue(screenCastDescription, "requireContext().getStri\u2026ring.screen_cast_message)");
                String screenCastVideoUrl = "https://www.vendor.example/tutorials/sc/" + requireActivity().getString(StringResources.screen_cast_youtube_link_using_browser) + ".mp4";

                screenCastModels.add(new MoreAppsModel(
                        "null",
                        screenCastTitle,
                        screenCastIcon,
                        screenCastDescription,
                        "com.screencast",
                        1,
                        screenCastVideoUrl
                ));

                // Closes the android group of this case with callForHelp, which uses the literal
                // tutorial address.
                List<MoreAppsModel> callForHelpModels = moreAppsModels;
                if (callForHelpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    callForHelpModels = null;
                }

                String callForHelpTitle = requireContext().getString(StringResources.call_for_help);
                Intrinsics.checkNotNullExpressionValue(callForHelpTitle, "requireContext().getString(R.string.call_for_help)");
                int callForHelpIcon = DrawableIds.call_for_help;
                String callForHelpDescription = requireContext().getString(StringResources.call_for_help_more_apps_content);
                Intrinsics.checkNotNullExpressionValue(callForHelpDescription, "requireContext().getStri\u2026r_help_more_apps_content)");

                callForHelpModels.add(new MoreAppsModel(
                        "null",
                        callForHelpTitle,
                        callForHelpIcon,
                        callForHelpDescription,
                        "com.call_for_help",
                        1,
                        "https://www.vendor.example/tutorials/cfh/CallForHelp.mp4"
                ));

                // The Windows group here has only two entries, and securityMonitor leads it, so it
                // receives the header.
                List<MoreAppsModel> securityMonitorModels = moreAppsModels;
                if (securityMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    securityMonitorModels = null;
                }

                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String securityMonitorTitle = requireContext().getString(StringResources.security_monitor_pro);
                Intrinsics.checkNotNullExpressionValue(securityMonitorTitle, "requireContext().getStri\u2026ing.security_monitor_pro)");
                int securityMonitorIcon = DrawableIds.smp;
                String securityMonitorDescription = requireContext().getString(StringResources.professional_video_surveillance_software_with_support_for_multiple_ip_cameras);
                Intrinsics.checkNotNullExpressionValue(securityMonitorDescription, "requireContext().getStri\u2026_for_multiple_ip_cameras)");
                String securityMonitorLink = getResources().getString(StringResources.smp_link);
                Intrinsics.checkNotNullExpressionValue(securityMonitorLink, "resources.getString(R.string.smp_link)");

                // Its header argument is the resolved windows_apps text, not the placeholder.
                securityMonitorModels.add(new MoreAppsModel(
                        windowsApps,
                        securityMonitorTitle,
                        securityMonitorIcon,
                        securityMonitorDescription,
                        securityMonitorLink,
                        3,
                        "https://www.vendor.example/tutorials/smp/smp_tut.mp4"
                ));

                // Second and last Windows entry for com.ip_camera_monitor.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                // Appends the sixth entry. This case ends without the autoFtp entry that most
                // other cases include.
                screenRecorderModels.add(new MoreAppsModel(
                        "null",
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));
                // Ends this case after six appends.
                break;
            }

            // Seven entries: callForHelp, seniorSafety and medicalReminder under android_apps,
            // then screenRecorder plus three resource-linked entries, dp, dt and psp, under
            // windows_apps. This case leads its Windows group with screenRecorder.
            case "com.vision_enhancer": {
                List<MoreAppsModel> callForHelpModels = moreAppsModels;
                if (callForHelpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    callForHelpModels = null;
                }

                // callForHelp leads this case's android group, so it is the entry that takes the
                // resolved header text.
                String androidApps = requireContext().getString(StringResources.android_apps);
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String callForHelpTitle = requireContext().getString(StringResources.call_for_help);
                Intrinsics.checkNotNullExpressionValue(callForHelpTitle, "requireContext().getString(R.string.call_for_help)");
                int callForHelpIcon = DrawableIds.call_for_help;
                String callForHelpDescription = requireContext().getString(StringResources.call_for_help_more_apps_content);
                Intrinsics.checkNotNullExpressionValue(callForHelpDescription, "requireContext().getStri\u2026r_help_more_apps_content)");

                callForHelpModels.add(new MoreAppsModel(
                        androidApps,
                        callForHelpTitle,
                        callForHelpIcon,
                        callForHelpDescription,
                        "com.call_for_help",
                        1,
                        "https://www.vendor.example/tutorials/cfh/CallForHelp.mp4"
                ));

                // seniorSafety is second here. In the senior_safety_phone case, visionEnhancer
                // takes this slot.
                List<MoreAppsModel> seniorSafetyModels = moreAppsModels;
                if (seniorSafetyModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    seniorSafetyModels = null;
                }

                String seniorSafetyTitle = requireContext().getString(StringResources.senior_safety_phone);
                Intrinsics.checkNotNullExpressionValue(seniorSafetyTitle, "requireContext().getStri\u2026ring.senior_safety_phone)");
                int seniorSafetyIcon = DrawableIds.ic_senior_safety1;
                String seniorSafetyDescription = requireContext().getString(StringResources.install_senior_safety_phone_on_an_elderly_person_s_phone_and_help_improve_lives);
                Intrinsics.checkNotNullExpressionValue(seniorSafetyDescription, "requireContext().getStri\u2026e_and_help_improve_lives)");
                String seniorSafetyVideoUrl = "https://www.vendor.example/tutorials/SSP/" + getResources().getString(StringResources.ssp_link) + ".mp4";

                seniorSafetyModels.add(new MoreAppsModel(
                        "null",
                        seniorSafetyTitle,
                        seniorSafetyIcon,
                        seniorSafetyDescription,
                        "com.senior_safety_phone",
                        1,
                        seniorSafetyVideoUrl
                ));

                // The third android entry. Its address is built from the youtube_video_id_mr stem,
                // and its header argument is the placeholder.
                List<MoreAppsModel> medicalReminderModels = moreAppsModels;
                if (medicalReminderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    medicalReminderModels = null;
                }

                String medicalReminderTitle = requireContext().getString(StringResources.medical_reminder);
                Intrinsics.checkNotNullExpressionValue(medicalReminderTitle, "requireContext().getStri\u2026.string.medical_reminder)");
                int medicalReminderIcon = DrawableIds.medical_reminder_06;
                String medicalReminderDescription = requireContext().getString(StringResources.simple_all_in_one_easy_to_use_medicine_and_appointment_tracker);
                Intrinsics.checkNotNullExpressionValue(medicalReminderDescription, "requireContext().getStri\u2026_and_appointment_tracker)");
                String medicalReminderVideoUrl = "https://www.vendor.example/tutorials/mr/" + getResources().getString(StringResources.youtube_video_id_mr) + ".mp4";

                medicalReminderModels.add(new MoreAppsModel(
                        "null",
                        medicalReminderTitle,
                        medicalReminderIcon,
                        medicalReminderDescription,
                        "com.medical_reminder",
                        1,
                        medicalReminderVideoUrl
                ));

                // The Windows group opens with screenRecorder in this case, so the windows_apps
                // text is resolved just below and handed to it.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                // It passes windowsApps as the header, which makes it the single header carrier
                // among the four Windows entries of this case.
                screenRecorderModels.add(new MoreAppsModel(
                        windowsApps,
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));

                // The dp, dt and psp entries take title, description and target entirely from
                // resources and pass an empty final argument, so none of the three has a tutorial
                // address.
                List<MoreAppsModel> dpModels = moreAppsModels;
                if (dpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    dpModels = null;
                }

                String dpTitle = requireContext().getString(StringResources.dp_title);
                Intrinsics.checkNotNullExpressionValue(dpTitle, "requireContext().getString(R.string.dp_title)");
                int dpIcon = DrawableIds.dp;
                String dpDescription = requireContext().getString(StringResources.more_apps_dp_desc);
                Intrinsics.checkNotNullExpressionValue(dpDescription, "requireContext().getStri\u2026string.more_apps_dp_desc)");
                // dp_url_link is a resource-held target, so this entry passes 3 like the other
                // link-based entries.
                String dpLink = getResources().getString(StringResources.dp_url_link);
                Intrinsics.checkNotNullExpressionValue(dpLink, "resources.getString(R.string.dp_url_link)");

                dpModels.add(new MoreAppsModel(
                        "null",
                        dpTitle,
                        dpIcon,
                        dpDescription,
                        dpLink,
                        3,
                        ""
                ));

                // The second resource-linked entry. Its build has the same shape as dp, with its
                // own title, description, icon and link keys.
                List<MoreAppsModel> dtModels = moreAppsModels;
                if (dtModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    dtModels = null;
                }

                String dtTitle = requireContext().getString(StringResources.dt_title);
                Intrinsics.checkNotNullExpressionValue(dtTitle, "requireContext().getString(R.string.dt_title)");
                int dtIcon = DrawableIds.dt;
                String dtDescription = requireContext().getString(StringResources.more_apps_dt_desc);
                Intrinsics.checkNotNullExpressionValue(dtDescription, "requireContext().getStri\u2026string.more_apps_dt_desc)");
                String dtLink = getResources().getString(StringResources.dt_url_link);
                Intrinsics.checkNotNullExpressionValue(dtLink, "resources.getString(R.string.dt_url_link)");

                // Its header argument is the placeholder, and its last argument is empty, so
                // neither header nor tutorial address is set.
                dtModels.add(new MoreAppsModel(
                        "null",
                        dtTitle,
                        dtIcon,
                        dtDescription,
                        dtLink,
                        3,
                        ""
                ));

                // The last entry of the vision_enhancer list. Its title and description are read
                // from the more_apps_uwp_psp_title and more_apps_uwp_psp_desc keys.
                List<MoreAppsModel> pspModels = moreAppsModels;
                if (pspModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    pspModels = null;
                }

                String pspTitle = requireContext().getString(StringResources.more_apps_uwp_psp_title);
                Intrinsics.checkNotNullExpressionValue(pspTitle, "requireContext().getStri\u2026.more_apps_uwp_psp_title)");
                int pspIcon = DrawableIds.psp;
                String pspDescription = requireContext().getString(StringResources.more_apps_uwp_psp_desc);
                Intrinsics.checkNotNullExpressionValue(pspDescription, "requireContext().getStri\u2026g.more_apps_uwp_psp_desc)");
                String pspLink = getResources().getString(StringResources.psp_url_link);
                Intrinsics.checkNotNullExpressionValue(pspLink, "resources.getString(R.string.psp_url_link)");

                // Completes seven appends for com.vision_enhancer, with the link from psp_url_link
                // paired with 3.
                pspModels.add(new MoreAppsModel(
                        "null",
                        pspTitle,
                        pspIcon,
                        pspDescription,
                        pspLink,
                        3,
                        ""
                ));
                // Ends this case so the senior_safety_phone entries below are not added as well.
                break;
            }

            // Seven entries, the same set as the vision_enhancer case except that visionEnhancer
            // replaces seniorSafety as the second android entry. The headers still go to
            // callForHelp and screenRecorder.
            case "com.senior_safety_phone": {
                List<MoreAppsModel> callForHelpModels = moreAppsModels;
                if (callForHelpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    callForHelpModels = null;
                }

                // The android header is resolved here for the callForHelp entry that leads this
                // case.
                String androidApps = requireContext().getString(StringResources.android_apps);
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String callForHelpTitle = requireContext().getString(StringResources.call_for_help);
                Intrinsics.checkNotNullExpressionValue(callForHelpTitle, "requireContext().getString(R.string.call_for_help)");
                int callForHelpIcon = DrawableIds.call_for_help;
                String callForHelpDescription = requireContext().getString(StringResources.call_for_help_more_apps_content);
                Intrinsics.checkNotNullExpressionValue(callForHelpDescription, "requireContext().getStri\u2026r_help_more_apps_content)");

                callForHelpModels.add(new MoreAppsModel(
                        androidApps,
                        callForHelpTitle,
                        callForHelpIcon,
                        callForHelpDescription,
                        "com.call_for_help",
                        1,
                        "https://www.vendor.example/tutorials/cfh/CallForHelp.mp4"
                ));

                // Second android entry. Here visionEnhancer takes the slot that seniorSafety holds
                // in the vision_enhancer case, again with an empty tutorial argument.
                List<MoreAppsModel> visionEnhancerModels = moreAppsModels;
                if (visionEnhancerModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    visionEnhancerModels = null;
                }

                String visionEnhancerTitle = requireContext().getString(StringResources.vision_enhancer);
                Intrinsics.checkNotNullExpressionValue(visionEnhancerTitle, "requireContext().getStri\u2026R.string.vision_enhancer)");
                int visionEnhancerIcon = DrawableIds.ve48;
                String visionEnhancerDescription = requireContext().getString(StringResources.turn_your_android_device_into_a_magnifying_glass);
                Intrinsics.checkNotNullExpressionValue(visionEnhancerDescription, "requireContext().getStri\u2026_into_a_magnifying_glass)");

                visionEnhancerModels.add(new MoreAppsModel(
                        "null",
                        visionEnhancerTitle,
                        visionEnhancerIcon,
                        visionEnhancerDescription,
                        "com.vision_enhancer",
                        1,
                        ""
                ));

                // Third android entry. Its address comes from the same youtube_video_id_mr stem
                // used in every medicalReminder entry.
                List<MoreAppsModel> medicalReminderModels = moreAppsModels;
                if (medicalReminderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    medicalReminderModels = null;
                }

                String medicalReminderTitle = requireContext().getString(StringResources.medical_reminder);
                Intrinsics.checkNotNullExpressionValue(medicalReminderTitle, "requireContext().getStri\u2026.string.medical_reminder)");
                int medicalReminderIcon = DrawableIds.medical_reminder_06;
                String medicalReminderDescription = requireContext().getString(StringResources.simple_all_in_one_easy_to_use_medicine_and_appointment_tracker);
                Intrinsics.checkNotNullExpressionValue(medicalReminderDescription, "requireContext().getStri\u2026_and_appointment_tracker)");
                String medicalReminderVideoUrl = "https://www.vendor.example/tutorials/mr/" + getResources().getString(StringResources.youtube_video_id_mr) + ".mp4";

                medicalReminderModels.add(new MoreAppsModel(
                        "null",
                        medicalReminderTitle,
                        medicalReminderIcon,
                        medicalReminderDescription,
                        "com.medical_reminder",
                        1,
                        medicalReminderVideoUrl
                ));

                // The Windows group opens here, and screenRecorder takes the windows_apps header.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                screenRecorderModels.add(new MoreAppsModel(
                        windowsApps,
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));

                // The dp entry comes second among the Windows entries, with a resource link and no
                // tutorial address.
                List<MoreAppsModel> dpModels = moreAppsModels;
                if (dpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    dpModels = null;
                }

                String dpTitle = requireContext().getString(StringResources.dp_title);
                Intrinsics.checkNotNullExpressionValue(dpTitle, "requireContext().getString(R.string.dp_title)");
                int dpIcon = DrawableIds.dp;
                String dpDescription = requireContext().getString(StringResources.more_apps_dp_desc);
                Intrinsics.checkNotNullExpressionValue(dpDescription, "requireContext().getStri\u2026string.more_apps_dp_desc)");
                String dpLink = getResources().getString(StringResources.dp_url_link);
                Intrinsics.checkNotNullExpressionValue(dpLink, "resources.getString(R.string.dp_url_link)");

                dpModels.add(new MoreAppsModel(
                        "null",
                        dpTitle,
                        dpIcon,
                        dpDescription,
                        dpLink,
                        3,
                        ""
                ));

                // The dt entry comes before psp here, the same order as in the vision_enhancer
                // case.
                List<MoreAppsModel> dtModels = moreAppsModels;
                if (dtModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    dtModels = null;
                }

                String dtTitle = requireContext().getString(StringResources.dt_title);
                Intrinsics.checkNotNullExpressionValue(dtTitle, "requireContext().getString(R.string.dt_title)");
                int dtIcon = DrawableIds.dt;
                String dtDescription = requireContext().getString(StringResources.more_apps_dt_desc);
                Intrinsics.checkNotNullExpressionValue(dtDescription, "requireContext().getStri\u2026string.more_apps_dt_desc)");
                String dtLink = getResources().getString(StringResources.dt_url_link);
                Intrinsics.checkNotNullExpressionValue(dtLink, "resources.getString(R.string.dt_url_link)");

                dtModels.add(new MoreAppsModel(
                        "null",
                        dtTitle,
                        dtIcon,
                        dtDescription,
                        dtLink,
                        3,
                        ""
                ));

                // The last of the seven appends for com.senior_safety_phone.
                List<MoreAppsModel> pspModels = moreAppsModels;
                if (pspModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    pspModels = null;
                }

                String pspTitle = requireContext().getString(StringResources.more_apps_uwp_psp_title);
                Intrinsics.checkNotNullExpressionValue(pspTitle, "requireContext().getStri\u2026.more_apps_uwp_psp_title)");
                int pspIcon = DrawableIds.psp;
                String pspDescription = requireContext().getString(StringResources.more_apps_uwp_psp_desc);
                Intrinsics.checkNotNullExpressionValue(pspDescription, "requireContext().getStri\u2026g.more_apps_uwp_psp_desc)");
                String pspLink = getResources().getString(StringResources.psp_url_link);
                Intrinsics.checkNotNullExpressionValue(pspLink, "resources.getString(R.string.psp_url_link)");

                pspModels.add(new MoreAppsModel(
                        "null",
                        pspTitle,
                        pspIcon,
                        pspDescription,
                        pspLink,
                        3,
                        ""
                ));
                // Ends this case before the two-label case that follows.
                break;
            }

            // Two labels share the longest list, eleven entries. ipCameraMonitor, ipPhoneCamera,
            // screenCast and callForHelp fall under android_apps. Seven Windows entries follow,
            // led by fmp, which no other case includes, then autoFtp, securityMonitor, dp, psp, dt
            // and screenRecorder.
            case "deskshare.com.pctomobiletransfer":
            case "com.pscandroid": {
                List<MoreAppsModel> ipCameraMonitorModels = moreAppsModels;
                if (ipCameraMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    ipCameraMonitorModels = null;
                }

                // The header goes to ipCameraMonitor because it leads this case, as it does in the
                // com.ipphonecamera case.
                String androidApps = requireContext().getString(StringResources.android_apps);
                Intrinsics.checkNotNullExpressionValue(androidApps, "requireContext().getString(R.string.android_apps)");
                String ipCameraMonitorTitle = requireContext().getString(StringResources.ip_camera_monitor);
                Intrinsics.checkNotNullExpressionValue(ipCameraMonitorTitle, "requireContext().getStri\u2026string.ip_camera_monitor)");
                int ipCameraMonitorIcon = DrawableIds.ipcamera;
                String ipCameraMonitorDescription = requireContext().getString(StringResources.control_your_ip_camera_using_ptz_access_live_video_from_anywhere_in_the_world);
                Intrinsics.checkNotNullExpressionValue(ipCameraMonitorDescription, "requireContext().getStri\u2026om_anywhere_in_the_world)");
                String ipCameraMonitorVideoUrl = "https://www.vendor.example/tutorials/IPCM/" + getString(StringResources.IP_Camera_youtube_link_using_browser) + ".mp4";

                ipCameraMonitorModels.add(new MoreAppsModel(
                        androidApps,
                        ipCameraMonitorTitle,
                        ipCameraMonitorIcon,
                        ipCameraMonitorDescription,
                        "com.ip_camera_monitor",
                        1,
                        ipCameraMonitorVideoUrl
                ));

                // In this case ipPhoneCamera is second, so its header argument is "null" rather
                // than the android text it gets in the com.screencast and com.ip_camera_monitor
                // cases.
                List<MoreAppsModel> ipPhoneCameraModels = moreAppsModels;
                if (ipPhoneCameraModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    ipPhoneCameraModels = null;
                }

                String ipPhoneCameraTitle = requireContext().getString(StringResources.ip_phone_camera);
                Intrinsics.checkNotNullExpressionValue(ipPhoneCameraTitle, "requireContext().getStri\u2026R.string.ip_phone_camera)");
                int ipPhoneCameraIcon = DrawableIds.ipphonecamera;
                String ipPhoneCameraDescription = requireContext().getString(StringResources.turn_your_mobile_phone_into_a_video_monitoring_system);
                Intrinsics.checkNotNullExpressionValue(ipPhoneCameraDescription, "requireContext().getStri\u2026_video_monitoring_system)");
                String ipPhoneCameraVideoUrl = "https://www.vendor.example/Tutorials/IPPC/" + getResources().getString(StringResources.iipc_link) + ".mp4";

                ipPhoneCameraModels.add(new MoreAppsModel(
                        "null",
                        ipPhoneCameraTitle,
                        ipPhoneCameraIcon,
                        ipPhoneCameraDescription,
                        "com.ipphonecamera",
                        1,
                        ipPhoneCameraVideoUrl
                ));

                // The third android entry. Its stem lookup through requireActivity() is the only
                // lookup in this case that needs an activity rather than a context.
                List<MoreAppsModel> screenCastModels = moreAppsModels;
                if (screenCastModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenCastModels = null;
                }

                String screenCastTitle = requireContext().getString(StringResources.screen_cast);
                Intrinsics.checkNotNullExpressionValue(screenCastTitle, "requireContext().getString(R.string.screen_cast)");
                int screenCastIcon = DrawableIds.screen_cast;
                String screenCastDescription = requireContext().getString(StringResources.screen_cast_message);
                Intrinsics.checkNotNullExpressionValue(screenCastDescription, "requireContext().getStri\u2026ring.screen_cast_message)");
                String screenCastVideoUrl = "https://www.vendor.example/tutorials/sc/" + requireActivity().getString(StringResources.screen_cast_youtube_link_using_browser) + ".mp4";

                screenCastModels.add(new MoreAppsModel(
                        "null",
                        screenCastTitle,
                        screenCastIcon,
                        screenCastDescription,
                        "com.screencast",
                        1,
                        screenCastVideoUrl
                ));

                // Closes the android group with callForHelp, whose tutorial address is the fixed
                // literal.
                List<MoreAppsModel> callForHelpModels = moreAppsModels;
                if (callForHelpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    callForHelpModels = null;
                }

                String callForHelpTitle = requireContext().getString(StringResources.call_for_help);
                Intrinsics.checkNotNullExpressionValue(callForHelpTitle, "requireContext().getString(R.string.call_for_help)");
                int callForHelpIcon = DrawableIds.call_for_help;
                String callForHelpDescription = requireContext().getString(StringResources.call_for_help_more_apps_content);
                Intrinsics.checkNotNullExpressionValue(callForHelpDescription, "requireContext().getStri\u2026r_help_more_apps_content)");

                callForHelpModels.add(new MoreAppsModel(
                        "null",
                        callForHelpTitle,
                        callForHelpIcon,
                        callForHelpDescription,
                        "com.call_for_help",
                        1,
                        "https://www.vendor.example/tutorials/cfh/CallForHelp.mp4"
                ));

                // The Windows group starts with fmp, so windowsApps is resolved here and given to
                // it. Its target comes from fmp_download_url, and its final argument is empty.
                List<MoreAppsModel> fmpModels = moreAppsModels;
                if (fmpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    fmpModels = null;
                }

                String windowsApps = requireContext().getString(StringResources.windows_apps);
                Intrinsics.checkNotNullExpressionValue(windowsApps, "requireContext().getString(R.string.windows_apps)");
                String fmpTitle = requireContext().getString(StringResources.more_apps_uwp_fmp_title);
                Intrinsics.checkNotNullExpressionValue(fmpTitle, "requireContext().getStri\u2026.more_apps_uwp_fmp_title)");
                int fmpIcon = DrawableIds.fmp;
                String fmpDescription = requireContext().getString(StringResources.more_apps_uwp_fmp_desc);
                Intrinsics.checkNotNullExpressionValue(fmpDescription, "requireContext().getStri\u2026g.more_apps_uwp_fmp_desc)");
                // A resource-held target, so this entry pairs with 3 even though it has no
                // tutorial address.
                String fmpLink = getResources().getString(StringResources.fmp_download_url);
                Intrinsics.checkNotNullExpressionValue(fmpLink, "resources.getString(R.string.fmp_download_url)");

                fmpModels.add(new MoreAppsModel(
                        windowsApps,
                        fmpTitle,
                        fmpIcon,
                        fmpDescription,
                        fmpLink,
                        3,
                        ""
                ));

                // Second Windows entry. It appears in this case with the placeholder header and
                // its fixed tutorial literal.
                List<MoreAppsModel> autoFtpModels = moreAppsModels;
                if (autoFtpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    autoFtpModels = null;
                }

                String autoFtpTitle = requireContext().getString(StringResources.auto_ftp_manager);
                Intrinsics.checkNotNullExpressionValue(autoFtpTitle, "requireContext().getStri\u2026.string.auto_ftp_manager)");
                int autoFtpIcon = DrawableIds.afm;
                String autoFtpDescription = requireContext().getString(StringResources.advanced_ftp_client_to_automate_your_file_transfers);
                Intrinsics.checkNotNullExpressionValue(autoFtpDescription, "requireContext().getStri\u2026mate_your_file_transfers)");
                String autoFtpLink = getResources().getString(StringResources.afm_link);
                Intrinsics.checkNotNullExpressionValue(autoFtpLink, "resources.getString(R.string.afm_link)");

                autoFtpModels.add(new MoreAppsModel(
                        "null",
                        autoFtpTitle,
                        autoFtpIcon,
                        autoFtpDescription,
                        autoFtpLink,
                        3,
                        "https://www.vendor.example/tutorials/afm/afm_tut.mp4"
                ));

                // securityMonitor takes "null" here because fmp leads the group, unlike the
                // several cases where securityMonitor opens the Windows section.
                List<MoreAppsModel> securityMonitorModels = moreAppsModels;
                if (securityMonitorModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    securityMonitorModels = null;
                }

                String securityMonitorTitle = requireContext().getString(StringResources.security_monitor_pro);
                Intrinsics.checkNotNullExpressionValue(securityMonitorTitle, "requireContext().getStri\u2026ing.security_monitor_pro)");
                int securityMonitorIcon = DrawableIds.smp;
                String securityMonitorDescription = requireContext().getString(StringResources.professional_video_surveillance_software_with_support_for_multiple_ip_cameras);
                Intrinsics.checkNotNullExpressionValue(securityMonitorDescription, "requireContext().getStri\u2026_for_multiple_ip_cameras)");
                String securityMonitorLink = getResources().getString(StringResources.smp_link);
                Intrinsics.checkNotNullExpressionValue(securityMonitorLink, "resources.getString(R.string.smp_link)");

                securityMonitorModels.add(new MoreAppsModel(
                        "null",
                        securityMonitorTitle,
                        securityMonitorIcon,
                        securityMonitorDescription,
                        securityMonitorLink,
                        3,
                        "https://www.vendor.example/tutorials/smp/smp_tut.mp4"
                ));

                // dp follows securityMonitor in this case's order. It is a resource link with an
                // empty tutorial argument.
                List<MoreAppsModel> dpModels = moreAppsModels;
                if (dpModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    dpModels = null;
                }

                String dpTitle = requireContext().getString(StringResources.dp_title);
                Intrinsics.checkNotNullExpressionValue(dpTitle, "requireContext().getString(R.string.dp_title)");
                int dpIcon = DrawableIds.dp;
                String dpDescription = requireContext().getString(StringResources.more_apps_dp_desc);
                Intrinsics.checkNotNullExpressionValue(dpDescription, "requireContext().getStri\u2026string.more_apps_dp_desc)");
                String dpLink = getResources().getString(StringResources.dp_url_link);
                Intrinsics.checkNotNullExpressionValue(dpLink, "resources.getString(R.string.dp_url_link)");

                dpModels.add(new MoreAppsModel(
                        "null",
                        dpTitle,
                        dpIcon,
                        dpDescription,
                        dpLink,
                        3,
                        ""
                ));

                // In this case psp comes before dt, the reverse of the vision_enhancer and
                // senior_safety_phone cases.
                List<MoreAppsModel> pspModels = moreAppsModels;
                if (pspModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    pspModels = null;
                }

                String pspTitle = requireContext().getString(StringResources.more_apps_uwp_psp_title);
                Intrinsics.checkNotNullExpressionValue(pspTitle, "requireContext().getStri\u2026.more_apps_uwp_psp_title)");
                int pspIcon = DrawableIds.psp;
                String pspDescription = requireContext().getString(StringResources.more_apps_uwp_psp_desc);
                Intrinsics.checkNotNullExpressionValue(pspDescription, "requireContext().getStri\u2026g.more_apps_uwp_psp_desc)");
                String pspLink = getResources().getString(StringResources.psp_url_link);
                Intrinsics.checkNotNullExpressionValue(pspLink, "resources.getString(R.string.psp_url_link)");

                pspModels.add(new MoreAppsModel(
                        "null",
                        pspTitle,
                        pspIcon,
                        pspDescription,
                        pspLink,
                        3,
                        ""
                ));

                // dt is placed after psp here. It has the same build shape as the other link-only
                // entries.
                List<MoreAppsModel> dtModels = moreAppsModels;
                if (dtModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    dtModels = null;
                }

                String dtTitle = requireContext().getString(StringResources.dt_title);
                Intrinsics.checkNotNullExpressionValue(dtTitle, "requireContext().getString(R.string.dt_title)");
                int dtIcon = DrawableIds.dt;
                String dtDescription = requireContext().getString(StringResources.more_apps_dt_desc);
                Intrinsics.checkNotNullExpressionValue(dtDescription, "requireContext().getStri\u2026string.more_apps_dt_desc)");
                String dtLink = getResources().getString(StringResources.dt_url_link);
                Intrinsics.checkNotNullExpressionValue(dtLink, "resources.getString(R.string.dt_url_link)");

                dtModels.add(new MoreAppsModel(
                        "null",
                        dtTitle,
                        dtIcon,
                        dtDescription,
                        dtLink,
                        3,
                        ""
                ));

                // The last entry of the eleven. screenRecorder closes this list, while it opens
                // the Windows group in the vision_enhancer and senior_safety_phone cases.
                List<MoreAppsModel> screenRecorderModels = moreAppsModels;
                if (screenRecorderModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
                    screenRecorderModels = null;
                }

                String screenRecorderTitle = requireContext().getString(StringResources.my_screen_recorder_pro);
                Intrinsics.checkNotNullExpressionValue(screenRecorderTitle, "requireContext().getStri\u2026g.my_screen_recorder_pro)");
                int screenRecorderIcon = DrawableIds.msp;
                String screenRecorderDescription = requireContext().getString(StringResources.professional_screen_recording_software_that_captures_your_pc_screen_and_makes_avi_wmv_webm_mp4_movies);
                Intrinsics.checkNotNullExpressionValue(screenRecorderDescription, "requireContext().getStri\u2026_avi_wmv_webm_mp4_movies)");
                String screenRecorderLink = getResources().getString(StringResources.msrp_link);
                Intrinsics.checkNotNullExpressionValue(screenRecorderLink, "resources.getString(R.string.msrp_link)");

                screenRecorderModels.add(new MoreAppsModel(
                        "null",
                        screenRecorderTitle,
                        screenRecorderIcon,
                        screenRecorderDescription,
                        screenRecorderLink,
                        3,
                        "https://www.vendor.example/tutorials/msr/msr_tut.mp4"
                ));
                // Ends the last named case.
                break;
            }

            // Any other identifier, including the "null" text produced from a missing argument,
            // matches no label and leaves the list empty. The code after the switch still builds
            // and attaches an adapter over that empty list.
            default:
                break;
        }

        // The adapter is built with requireContext(), which throws when the fragment is detached.
        // Reaching this point means every lookup in the chosen case succeeded, so the fragment is
        // attached.
        Context requiredContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requiredContext, "requireContext()");
        // At this point the field holds the list created at the start of this call, either filled
        // by a case or empty from the default branch.
        List<MoreAppsModel> adapterModels = moreAppsModels;
        if (adapterModels == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moreAppsModels");
            adapterModels = null;
        }
        // The adapter receives the field's own list object. No copy is made here, so the field and
        // the adapter hold the same list.
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(requiredContext, adapterModels);

        // getContext() returns the same context that requireContext() just confirmed is present,
        // so the layout manager gets a non-null context.
        Context context = getContext();
        // A LinearLayoutManager built from only a context lays its items out vertically. It is set
        // before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Replaces any adapter set on this view by an earlier call with the one built over the
        // freshly populated list.
        recyclerView.setAdapter(moreAppsAdapter);
    }

    /**
     * Builds the view and fills it in one pass, so the list is rebuilt every time the fragment's
     * view is recreated, not only once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if the framework passed a null inflater, before any layout is inflated.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the returned view is not added to container here, and the root
        // of the inflated layout is returned directly.
        View rootView = inflater.inflate(LayoutIds.frag_more_apps, container, false);
        // The cast assumes the view with id rvMoreapps is a RecyclerView. If the layout lacks that
        // id, findViewById returns null, the cast still succeeds, and the not-null check below
        // throws.
        RecyclerView rvMoreApps = (RecyclerView) rootView.findViewById(ViewIds.rvMoreapps);
        // requireArguments() throws IllegalStateException when no bundle was set, so the fragment
        // must be created through newInstance or otherwise given arguments. The key must match the
        // one newInstance writes.
        String appNameArgument = requireArguments().getString("appname");
        // String.valueOf turns a missing value into the four-letter text "null". That text matches
        // no case label and produces an empty list, where a null appName would make the String
        // switch throw NullPointerException.
        appName = String.valueOf(appNameArgument);

        // Fails here, with the variable's name in the message, if the layout had no matching
        // RecyclerView.
        Intrinsics.checkNotNullExpressionValue(rvMoreApps, "rvMoreApps");
        // appName must be assigned before this call, because populateRecyclerView reads it to
        // choose which entries to build.
        populateRecyclerView(rvMoreApps);

        return rootView;
    }

    /**
     * Stateless holder whose only job is the factory. It is reached through the static companion
     * field on the fragment.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor used by the companion field's initializer. The marker argument is
         * ignored, and the call delegates to the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment whose arguments carry appName under the "appname" key that
         * onCreateView reads back. A null appName throws immediately, so this path never stores a
         * missing value.
         */
        public final MoreAppsFragment newInstance(String appName) {
            Intrinsics.checkNotNullParameter(appName, "appName");
            Bundle bundle = new Bundle();
            // The key literal is repeated in onCreateView. Both copies must stay identical,
            // otherwise the value read back is missing and the screen falls to the empty default
            // list.
            bundle.putString("appname", appName);
            MoreAppsFragment moreAppsFragment = new MoreAppsFragment();
            // The arguments are attached before the fragment is returned, so every instance from
            // this factory already has them when the framework later calls onCreateView.
            moreAppsFragment.setArguments(bundle);
            return moreAppsFragment;
        }
    }
}
