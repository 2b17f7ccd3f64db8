/*
 * Callback contract with one method for a confirmed choice and one for a cancelled one.
 */
package com.example.commoncodelibrary.utils;

public interface ActionCallback
{
    void onConfirm();

    void onCancel();
}
