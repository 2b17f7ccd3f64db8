/*
 * Gathers the views of the media filter and list layout into typed fields whose root is a
 * LinearLayout. inflate builds the layout, can add it to a parent, and passes the root to bind.
 * bind finds each child by id and either returns a complete binding or throws, naming the first
 * required view it could not find. Only llDateGroup and llMedia are optional and may be null; all
 * other view fields are non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ip_camera_monitor.R;

public final class TalvaVelScreenBinding {
    /**
     * Root returned by getRoot. bind casts it to LinearLayout only after every required view has
     * been found, so another root type fails there with ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button btnResetFilter;

    public final Button btnTryAgain;

    public final ImageView ivMediaNotFound;

    /**
     * May be null, as may llMedia, because bind stores both without a null check.
     */
    public final LinearLayout llDateGroup;

    public final LinearLayout llEndDate;

    public final LinearLayout llMedia;

    public final LinearLayout llPaging;

    public final LinearLayout llShowMediaFor;

    public final LinearLayout llStartDate;

    public final RecyclerView recyclerView;

    public final RelativeLayout rlFilter;

    public final Spinner spCamName;

    public final Spinner spMedia;

    public final TextView tvEndDate;

    public final TextView tvEndMonth;

    public final TextView tvEndWeekDay;

    public final TextView tvNoMediaMessage;

    /**
     * Declared as a LinearLayout, and bind looks up tv_no_photos_msg with that type, so the view
     * with that id must be a LinearLayout.
     */
    public final LinearLayout tvNoPhotosMsg;

    public final TextView tvStartDate;

    public final TextView tvStartMonth;

    public final TextView tvStartWeekDay;

    /**
     * Private, so instances come only from bind after its checks have passed. Arguments arrive in
     * the same order as the fields are declared.
     */
    private TalvaVelScreenBinding(LinearLayout rootView, Button btnResetFilter, Button btnTryAgain,
            ImageView ivMediaNotFound, LinearLayout llDateGroup, LinearLayout llEndDate,
            LinearLayout llMedia, LinearLayout llPaging, LinearLayout llShowMediaFor,
            LinearLayout llStartDate, RecyclerView recyclerView, RelativeLayout rlFilter,
            Spinner spCamName, Spinner spMedia, TextView tvEndDate, TextView tvEndMonth,
            TextView tvEndWeekDay, TextView tvNoMediaMessage, LinearLayout tvNoPhotosMsg,
            TextView tvStartDate, TextView tvStartMonth, TextView tvStartWeekDay) {
        this.rootView = rootView;
        this.btnResetFilter = btnResetFilter;
        this.btnTryAgain = btnTryAgain;
        this.ivMediaNotFound = ivMediaNotFound;
        this.llDateGroup = llDateGroup;
        this.llEndDate = llEndDate;
        this.llMedia = llMedia;
        this.llPaging = llPaging;
        this.llShowMediaFor = llShowMediaFor;
        this.llStartDate = llStartDate;
        this.recyclerView = recyclerView;
        this.rlFilter = rlFilter;
        this.spCamName = spCamName;
        this.spMedia = spMedia;
        this.tvEndDate = tvEndDate;
        this.tvEndMonth = tvEndMonth;
        this.tvEndWeekDay = tvEndWeekDay;
        this.tvNoMediaMessage = tvNoMediaMessage;
        this.tvNoPhotosMsg = tvNoPhotosMsg;
        this.tvStartDate = tvStartDate;
        this.tvStartMonth = tvStartMonth;
        this.tvStartWeekDay = tvStartWeekDay;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only the three-argument inflate, so callers with no parent pass null and
     * false. With null and true, addView throws.
     */
    public static TalvaVelScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, and parent only supplies layout params. The
        // manual addView that follows lets bind always get the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_media_analyzer_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TalvaVelScreenBinding bind(View rootView) {
        // id holds the last required view looked up, so the error names the missing one.
        int id;
        // Each required lookup first stores its id, and a null result breaks out of this labelled
        // block to the throw below. For example, if sp_media is absent, the ten earlier required
        // views are found, id holds R.id.sp_media, and sp_media is the one named in the error. The
        // return at the end is reached only when all nineteen required views exist.
        missingId: {
            id = R.id.btn_reset_filter;
            Button btnResetFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnResetFilter == null) {
                break missingId;
            }

            id = R.id.btn_try_again;
            Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = R.id.iv_media_not_found;
            ImageView ivMediaNotFound = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaNotFound == null) {
                break missingId;
            }

            // Optional lookup with the id passed inline. No break follows, so id is not updated
            // and a null result is kept.
            LinearLayout llDateGroup = ViewBindings.findChildViewById(rootView, R.id.ll_date_group);

            id = R.id.ll_end_date;
            LinearLayout llEndDate = ViewBindings.findChildViewById(rootView, id);
            if (llEndDate == null) {
                break missingId;
            }

            // Also optional, so llMedia can be null in a returned binding.
            LinearLayout llMedia = ViewBindings.findChildViewById(rootView, R.id.ll_media);

            id = R.id.ll_Paging;
            LinearLayout llPaging = ViewBindings.findChildViewById(rootView, id);
            if (llPaging == null) {
                break missingId;
            }

            id = R.id.ll_show_media_for;
            LinearLayout llShowMediaFor = ViewBindings.findChildViewById(rootView, id);
            if (llShowMediaFor == null) {
                break missingId;
            }

            id = R.id.ll_start_date;
            LinearLayout llStartDate = ViewBindings.findChildViewById(rootView, id);
            if (llStartDate == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_filter;
            RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
            if (rlFilter == null) {
                break missingId;
            }

            id = R.id.sp_cam_name;
            Spinner spCamName = ViewBindings.findChildViewById(rootView, id);
            if (spCamName == null) {
                break missingId;
            }

            id = R.id.sp_media;
            Spinner spMedia = ViewBindings.findChildViewById(rootView, id);
            if (spMedia == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tv_end_month;
            TextView tvEndMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvEndMonth == null) {
                break missingId;
            }

            id = R.id.tv_end_week_day;
            TextView tvEndWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (tvEndWeekDay == null) {
                break missingId;
            }

            id = R.id.tv_no_media_message;
            TextView tvNoMediaMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMediaMessage == null) {
                break missingId;
            }

            id = R.id.tv_no_photos_msg;
            // Looked up as a LinearLayout, matching the field's declared type.
            LinearLayout tvNoPhotosMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPhotosMsg == null) {
                break missingId;
            }

            id = R.id.tv_start_date;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tv_start_month;
            TextView tvStartMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvStartMonth == null) {
                break missingId;
            }

            id = R.id.tv_start_week_day;
            TextView tvStartWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (tvStartWeekDay == null) {
                break missingId;
            }

            // The cast of the root happens only here, after every required lookup has passed.
            return new TalvaVelScreenBinding((LinearLayout) rootView, btnResetFilter, btnTryAgain,
                    ivMediaNotFound, llDateGroup, llEndDate, llMedia, llPaging, llShowMediaFor,
                    llStartDate, recyclerView, rlFilter, spCamName, spMedia, tvEndDate,
                    tvEndMonth, tvEndWeekDay, tvNoMediaMessage, tvNoPhotosMsg, tvStartDate,
                    tvStartMonth, tvStartWeekDay);
        }
        // The numeric id becomes a package:id/entry name from the root view's resources. An id
        // those resources do not know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
