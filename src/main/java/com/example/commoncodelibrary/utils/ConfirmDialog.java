/*
 * Yes/no dialog that shows a message, an optional title and two labelled buttons from a custom
 * layout, and reports the outcome to a ConfirmListener. A tap on yes calls onConfirm and a tap on
 * no calls onCancel. A dismissal with no tap before it, such as a back press, also calls onCancel.
 * The answered flag links the button handlers to onDismiss so that one answer is reported only
 * once.
 */
package com.example.commoncodelibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public  class ConfirmDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {
    private final String message;
    private final String title;
    private final String yesText;
    private final String noText;
    /**
     * May be null; every callback is then skipped and the dialog still shows and closes normally.
     */
    private final ConfirmDialog.ConfirmListener listener;
    Context context;
    @Nullable
    Button yesButton;
    // Set by a yes or no tap, so the dismiss that follows is not reported as a cancel too
    private boolean answered;

    /**
     * Only records the answer and notifies the listener; nothing here dismisses the dialog.
     */
    private void onYesClicked(View view)
    {
        ConfirmDialog.ConfirmListener callback = this.listener;
        this.answered = true;

        if (callback != null)
        {
            callback.onConfirm();
        }
    }

    private void onNoClicked(View view)
    {
        ConfirmDialog.ConfirmListener callback = this.listener;
        this.answered = true;

        if (callback != null) {
            callback.onCancel();
        }
    }

    public interface ConfirmListener
    {
        void onConfirm();
        void onCancel();
    }

    /**
     * Stores the texts and the listener; no views exist until onCreate runs.
     */
    public ConfirmDialog(@NonNull Context context,
                         String title, @NotNull String message
                        ,String yesText  ,String noText, ConfirmDialog.ConfirmListener listener)
    {
        super(context);
        this.title = title;
        this.message = message;
        this.yesText = yesText;
        this.noText= noText;
        this.listener = listener;
        this.context = context;
    }


    /**
     * Views are bound here because they exist only after setContentView. The no-title feature has
     * to be requested before that call, or the window throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(LayoutIds.custom_dialog);
        TextView tvMessage = this.findViewById(ViewIds.tv_message);
        TextView tvTitle = this.findViewById(ViewIds.tv_title);
        Button noButton = this.findViewById(ViewIds.btn_no);
        this.yesButton = this.findViewById(ViewIds.btn_yes);
        tvMessage.setText(this.message);
        // A title that is null, the literal text null or an empty string hides the title view, so
        // only the message shows.
        if (this.title != null && !"null".equals(this.title) && !"".equals(this.title)) {
            tvTitle.setText(this.title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        this.yesButton.setText(this.yesText);
        noButton.setText(this.noText);
        tvTitle.setGravity(Gravity.START);
        tvMessage.setGravity(Gravity.START);

        this.yesButton.setOnClickListener((e) ->
        {
            this.onYesClicked(e);
        });

        noButton.setOnClickListener(
                (e) -> {
                    this.onNoClicked(e);
                }
        );

        // The dialog is its own dismiss listener; another setOnDismissListener call would replace
        // it and stop the cancel-on-dismiss report.
        this.setOnDismissListener(this);

    }

    @Override
    public void onDismiss(@Nullable DialogInterface dialog)
    {
        ConfirmDialog.ConfirmListener callback = this.listener;
        // After a button tap the flag is cleared and nothing more is reported, so the dialog can
        // be shown and answered again. Without a tap, for example after dismiss() is called from
        // code, onCancel is called.
        if (this.answered)
        {
            this.answered = false;
            return;
        }

        if (callback != null)
        {
            callback.onCancel();
        }

    }


}
