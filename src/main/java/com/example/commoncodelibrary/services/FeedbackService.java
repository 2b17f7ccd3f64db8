package com.example.commoncodelibrary.services;

import com.example.commoncodelibrary.model.FeedbackPojo;

import org.jetbrains.annotations.NotNull;

import pf.b_2;

import tf.o_2;

public interface FeedbackService
{
    @NotNull
    @o_2("android")
    b_2<FeedbackPojo> postFeedback(@tf.a_2 @NotNull FeedbackPojo feedback_pojo);
}
