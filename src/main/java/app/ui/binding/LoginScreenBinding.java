/*
 * Gathers the views of the login layout into typed fields in one pass, so callers reach each view
 * without searching the tree again. Both inflate methods build the layout from its resource, can
 * add it to a parent, and hand the root to bind. bind looks up each child by id and either returns
 * a fully built binding or throws, naming the first required view it could not find. Four of the
 * views are optional and may be null, and every field is final once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.ip_camera_monitor.R;

public final class LoginScreenBinding {
    /**
     * Root of the inflated layout, reached only through getRoot. bind casts it to ConstraintLayout
     * only after every required view has been found, so a layout with a different root type fails
     * there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final Button btnConnect;

    public final Button btnScanQrFromSmp;

    public final RelativeLayout clAppBar;

    public final EditText etPassword;

    public final EditText etUsername;

    /**
     * May be null. bind stores this view, expandVideo, internetError and ivPlayVideo without a
     * null check, so callers must check them before use. Every other view field is non-null once
     * bind returns.
     */
    public final PlayerView exoplayerView;

    public final ImageView expandVideo;

    public final TextView internetError;

    public final TextView LoginError;

    public final ImageView ivBackPress;

    public final ImageView ivPlayVideo;

    public final TextView or;

    public final ProgressBar pbar;

    public final TextView smpLink;

    public final TextView tvScanNetworkTitle;

    public final TextView tvShowVideo;

    /**
     * Private, so instances come only from bind, which has already checked every required view.
     * The parameter order follows bind's call, not the field order; for example LoginError comes
     * second here.
     */
    private LoginScreenBinding(ConstraintLayout rootView, TextView LoginError, Button btnConnect,
            Button btnScanQrFromSmp, RelativeLayout clAppBar, EditText etPassword,
            EditText etUsername, PlayerView exoplayerView, ImageView expandVideo,
            TextView internetError, ImageView ivBackPress, ImageView ivPlayVideo, TextView or,
            ProgressBar pbar, TextView smpLink, TextView tvScanNetworkTitle,
            TextView tvShowVideo) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnScanQrFromSmp = btnScanQrFromSmp;
        this.clAppBar = clAppBar;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.exoplayerView = exoplayerView;
        this.expandVideo = expandVideo;
        this.internetError = internetError;
        this.LoginError = LoginError;
        this.ivBackPress = ivBackPress;
        this.ivPlayVideo = ivPlayVideo;
        this.or = or;
        this.pbar = pbar;
        this.smpLink = smpLink;
        this.tvScanNetworkTitle = tvScanNetworkTitle;
        this.tvShowVideo = tvShowVideo;
    }

    /**
     * Returns the same object as the public LoginError field, just as getProgressBar returns pbar.
     */
    public TextView getLoginError() { return LoginError; }

    public ProgressBar getProgressBar() { return pbar; }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent until
     * it is added to one.
     */
    public static LoginScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater uses parent only to build
        // layout params. The view is then added by hand, and bind receives the layout's own root
        // rather than the parent. parent must be non-null when attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_login_into_security_monitor_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginScreenBinding bind(View rootView) {
        // id holds the last required view looked up, so the error names the missing one.
        int id;
        // A missing required view breaks out of this labelled block with id still set to its id,
        // and reaching the return means all were found. For example, if etPassword is absent, the
        // five earlier lookups succeed, id is left as R.id.etPassword, and the message ends with a
        // name of the form package:id/etPassword.
        missingId: {
            id = R.id.LoginError;
            TextView LoginError = ViewBindings.findChildViewById(rootView, id);
            if (LoginError == null) {
                break missingId;
            }

            id = R.id.btnConnect;
            Button btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.btnScanQRFromSmp;
            Button btnScanQrFromSmp = ViewBindings.findChildViewById(rootView, id);
            if (btnScanQrFromSmp == null) {
                break missingId;
            }

            id = R.id.clAppBar;
            RelativeLayout clAppBar = ViewBindings.findChildViewById(rootView, id);
            if (clAppBar == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etUsername;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            // Optional lookups pass the id inline and leave id unchanged, because no break follows
            // them and a null result is stored as it is.
            PlayerView exoplayerView = ViewBindings.findChildViewById(rootView, R.id.exoplayerView);

            ImageView expandVideo = ViewBindings.findChildViewById(rootView, R.id.expandVideo);

            TextView internetError = ViewBindings.findChildViewById(rootView, R.id.internetError);

            id = R.id.ivBackPress;
            ImageView ivBackPress = ViewBindings.findChildViewById(rootView, id);
            if (ivBackPress == null) {
                break missingId;
            }

            ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, R.id.ivPlayVideo);

            id = R.id.or;
            TextView or = ViewBindings.findChildViewById(rootView, id);
            if (or == null) {
                break missingId;
            }

            id = R.id.pbar;
            ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
            if (pbar == null) {
                break missingId;
            }

            id = R.id.smpLink;
            TextView smpLink = ViewBindings.findChildViewById(rootView, id);
            if (smpLink == null) {
                break missingId;
            }

            id = R.id.tvScanNetworkTitle;
            TextView tvScanNetworkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvScanNetworkTitle == null) {
                break missingId;
            }

            id = R.id.tvShowVideo;
            TextView tvShowVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvShowVideo == null) {
                break missingId;
            }

            return new LoginScreenBinding((ConstraintLayout) rootView, LoginError, btnConnect,
                    btnScanQrFromSmp, clAppBar, etPassword, etUsername, exoplayerView,
                    expandVideo, internetError, ivBackPress, ivPlayVideo, or, pbar, smpLink,
                    tvScanNetworkTitle, tvShowVideo);
        }
        // getResourceName turns the numeric id into its package:type/entry name. If the id is
        // unknown to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
