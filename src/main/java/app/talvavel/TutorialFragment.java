/*
 * Builds the tutorials screen. It inflates the layout, sets the host activity's title, and wires
 * two tappable views. Each view opens a tutorial video through PermissionDialogUtils.openTutorial,
 * using its own address.
 */
package app.talvavel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.commoncodelibrary.utils.PermissionDialogUtils;
import com.ip_camera_monitor.R;
import com.veldalia.activity.MainScreen;

import app.ui.binding.TutorialBinding;

public final class TutorialFragment extends Fragment {

   /**
    * Static so that the anonymous click listeners can call it with the fragment they captured.
    * requireContext throws IllegalStateException if the fragment is not attached.
    */
   private static final void openIntroVideo(TutorialFragment fragment, View view) {
      PermissionDialogUtils.Companion utils = PermissionDialogUtils.Companion;
      Context context = fragment.requireContext();
      utils.openTutorial(context, "https://www.vendor.example/tutorials/IPCM/IPCM.mp4");
   }

   private static final void openYoutubeTutorial(TutorialFragment fragment, View view) {
      PermissionDialogUtils.Companion utils = PermissionDialogUtils.Companion;
      Context context = fragment.requireContext();
      // The video name comes from a string resource with .mp4 appended, so this address differs
      // from the intro one only by that resource value.
      utils.openTutorial(context, "https://www.vendor.example/tutorials/IPCM/" + fragment.getString(R.string.IP_Camera_youtube_link_using_browser) + ".mp4");
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TutorialBinding binding = TutorialBinding.inflate(this.getLayoutInflater(), container, false);
      // The cast throws ClassCastException unless the host is a MainScreen, so this fragment must
      // only be shown inside that activity.
      Activity activity = (MainScreen) this.getActivity();
      activity.setTitle(this.getString(R.string.tutorials));
      final TutorialFragment fragment = this;
      binding.howToUseText.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            openIntroVideo(fragment, view);
         }
      });
      binding.connectSmpLayout.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            openYoutubeTutorial(fragment, view);
         }
      });
      return binding.getRoot();
   }
}
