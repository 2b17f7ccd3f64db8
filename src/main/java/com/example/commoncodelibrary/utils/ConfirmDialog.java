package com.example.commoncodelibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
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
    private final ConfirmDialog.ConfirmListener listener;
    Context context;
    @Nullable
    Button yesButton;
    // Set by a yes or no tap, so the dismiss that follows is not reported as a cancel too
    private boolean answered;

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

    public ConfirmDialog(@NonNull Context context,
                         String title, @NotNull String message
                        ,String yesString  ,String noString, ConfirmDialog.ConfirmListener listener)
    {
        super(context);
        this.title = title;
        this.message = message;
        this.yesText = yesString;
        this.noText= noString;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(LayoutIds.custom_dialog);
        TextView tv_message = (TextView)this.findViewById(ViewIds.tv_message);
        TextView tv_title = (TextView)this.findViewById(ViewIds.tv_title);
        Button no_button = (Button)this.findViewById(ViewIds.btn_no);
        this.yesButton = (Button)this.findViewById(ViewIds.btn_yes);
        tv_message.setText(this.message);
        if (this.title != null && !"null".equals(this.title) && !"".equals(this.title)) {
            tv_title.setText(this.title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        this.yesButton.setText(this.yesText);
        no_button.setText(this.noText);
        tv_title.setGravity(8388611);
        tv_message.setGravity(8388611);
        ConfirmDialog instance = this;

        this.yesButton.setOnClickListener((e) ->
        {
            instance.onYesClicked(e);
        });

        no_button.setOnClickListener(
                (e) -> {
                    instance.onNoClicked(e);
                }
        );

        this.setOnDismissListener(this);

    }

    @Override
    public void onDismiss(@Nullable DialogInterface dialog)
    {
        ConfirmDialog.ConfirmListener callback = this.listener;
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
