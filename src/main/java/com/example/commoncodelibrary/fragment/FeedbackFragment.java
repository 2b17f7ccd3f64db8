/*
 * Builds the feedback form, checks it when Send is tapped, and posts one FeedbackPojo through the
 * Retrofit FeedbackService. newInstance stores the app id, version, build number and subscription
 * status as arguments, and the send handler reads them back with requireArguments, so the fragment
 * has to be created through newInstance. The send button stays disabled while a request is in
 * flight. Both callbacks re-enable it and report the result in a toast posted through the button.
 */
package com.example.commoncodelibrary.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import com.example.commoncodelibrary.model.FeedbackPojo;
import com.example.commoncodelibrary.services.ApiClient;
import com.example.commoncodelibrary.services.FeedbackService;
import com.ip_camera_monitor.R;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The feedback screen: a rating, a comment and an optional e-mail address, posted as FeedbackPojo to FeedbackService. */
public final class FeedbackFragment extends Fragment {

    /**
     * Arguments that are absent read back later as 0 for the ints and null for the strings.
     */
    public static FeedbackFragment newInstance(int appId, String appVer, int buildNo, String subStatus, String marketUri) {
        Bundle args = new Bundle();
        args.putInt("appId", appId);
        args.putString("appVer", appVer);
        args.putInt("buildNo", buildNo);
        args.putString("subStatus", subStatus);
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        EditText etFeedback = view.findViewById(ViewIds.etFeedback);
        EditText etEmail = view.findViewById(ViewIds.etEmailID);
        CheckBox cbEmail = view.findViewById(ViewIds.cbEmailRequired);
        View emailError = view.findViewById(ViewIds.txtEmailIdError);
        // The e-mail row is shown only while the box is checked; when unchecked its text is
        // ignored at send time.
        cbEmail.setOnCheckedChangeListener((b, checked) -> view.findViewById(ViewIds.llEmail).setVisibility(checked ? View.VISIBLE : View.GONE));
        view.findViewById(ViewIds.btnSendFeedback).setOnClickListener(v -> {
            String comment = etFeedback.getText().toString().trim();
            // With the box unchecked, the address sent is empty and counts as valid.
            String email = cbEmail.isChecked() ? etEmail.getText().toString().trim() : "";
            boolean emailOk = !cbEmail.isChecked() || Patterns.EMAIL_ADDRESS.matcher(email).matches();
            emailError.setVisibility(emailOk ? View.GONE : View.VISIBLE);
            // Both error displays are updated before returning, so one tap reports an empty
            // comment and a bad address together.
            if (comment.isEmpty()) etFeedback.setError("Please write your feedback.");
            if (comment.isEmpty() || !emailOk) return;
            Bundle args = requireArguments();
            float rating = ((RatingBar) view.findViewById(R.id.rbFeedback)).getRating();
            // The language comes from the default locale, with the OS release and the http.agent
            // property; String.valueOf turns a missing property into the text "null".
            FeedbackPojo feedback = new FeedbackPojo(rating, comment, args.getInt("appId"), args.getString("appVer"),
                    Locale.getDefault().getLanguage(), args.getString("subStatus"), Build.VERSION.RELEASE, args.getInt("buildNo"),
                    String.valueOf(System.getProperty("http.agent")), email);
            // Disabled before enqueue, so further taps cannot send a second copy until a callback
            // turns it back on.
            v.setEnabled(false);
            ((FeedbackService) ApiClient.instance.createService(FeedbackService.class)).postFeedback(feedback).enqueue(new Callback<FeedbackPojo>() {
                @Override
                public void onResponse(Call<FeedbackPojo> call, Response<FeedbackPojo> response) {
                    // Non-2xx replies arrive here and get the failure toast; network or parsing
                    // errors go to onFailure instead.
                    v.post(() -> {
                        v.setEnabled(true);
                        // The comment is cleared only after success, so a failed send keeps the
                        // text for another try; the rating and the address stay in either case.
                        if (response.isSuccessful()) etFeedback.setText("");
                        Toast.makeText(v.getContext(), response.isSuccessful() ? "Thank you for your feedback." : "Feedback could not be sent.", Toast.LENGTH_LONG).show();
                    });
                }

                @Override
                public void onFailure(Call<FeedbackPojo> call, Throwable t) {
                    v.post(() -> {
                        v.setEnabled(true);
                        Toast.makeText(v.getContext(), "Feedback could not be sent.", Toast.LENGTH_LONG).show();
                    });
                }
            });
        });
        return view;
    }
}
