/*
 * Spinner that shows a hint entry until the user makes a first pick, and opens a searchable list
 * dialog instead of the normal dropdown. A touch refills the item list that was handed to the
 * dialog at creation from the caller's adapter, then shows the dialog. The dialog reports back
 * through onItemSelected. The first pick swaps the hint adapter for the caller's adapter, and
 * until then the selection getters report nothing. The ignoreNextAdapter and itemSelected flags
 * decide which adapter setAdapter actually installs.
 */
package com.veldalia.customlib.spinners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ip_camera_monitor.R;

import attrs.Styleable;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinner extends AppCompatSpinner implements View.OnTouchListener, SearchableListDialog.ItemSelectionListener {
    /**
     * Kept for building adapters, showing toasts and walking up to the hosting Activity.
     */
    private final Context context;
    private SearchableListDialog dialog;
    private String hintText;
    /**
     * Set only by initialize, so the hint adapter it installs is not recorded as originalAdapter;
     * setAdapter clears it after one use.
     */
    private boolean ignoreNextAdapter;
    /**
     * Becomes true on the first pick from the dialog and is never reset. From then on, adapters
     * are installed as given and the selection getters stop masking.
     */
    private boolean itemSelected;
    private List items;
    /**
     * Last adapter passed in by callers, never the hint adapter. Touches read the dialog's items
     * from it, and the cast means callers must pass an ArrayAdapter.
     */
    private ArrayAdapter originalAdapter;
    /**
     * Milliseconds from SystemClock.elapsedRealtime of the last accepted touch release.
     */
    private long lastClickTime = 0;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Only the styled attribute at index 1 of this set is read, and it becomes the hint text;
        // any other attribute is ignored.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.SearchableSpinner, 0, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SearchableSpinner_hintText) {
                this.hintText = typedArray.getString(attr);
            }
        }
        typedArray.recycle();
        // Runs after hintText is read, so the hint adapter can be installed during construction.
        initialize();
    }

    /**
     * Example: with hint "Select" and nothing picked yet, a caller's three-camera adapter is
     * stored as originalAdapter, but the view shows a one-entry adapter holding "Select".
     */
    public void setAdapter(SpinnerAdapter adapter) {
        if (!this.ignoreNextAdapter) {
            this.originalAdapter = (ArrayAdapter)adapter;
            // Until an item is picked, only the hint is shown
            if (TextUtils.isEmpty(this.hintText) || this.itemSelected) {
                super.setAdapter(adapter);
            } else {
                super.setAdapter(new ArrayAdapter(this.context, R.layout.spinner_textview_layout, new String[]{this.hintText}));
            }
        } else {
            this.ignoreNextAdapter = false;
            super.setAdapter(adapter);
        }
    }

    private void initialize() {
        this.items = new ArrayList();
        this.dialog = SearchableListDialog.newInstance(this.items);
        this.dialog.setListener(this);
        this.setOnTouchListener(this);
        // Captures whatever adapter the spinner already has before the hint adapter replaces it.
        this.originalAdapter = (ArrayAdapter)this.getAdapter();
        if (!TextUtils.isEmpty(this.hintText)) {
            ArrayAdapter adapter = new ArrayAdapter(this.context, R.layout.spinner_textview_layout, new String[]{this.hintText});
            // The flag must be set before the call so this adapter is shown as is and not stored
            // as originalAdapter.
            this.ignoreNextAdapter = true;
            this.setAdapter(adapter);
        }

    }

    /**
     * Unwraps nested ContextWrappers recursively until it reaches an Activity; returns null on a
     * null context or a non-wrapper.
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity)context;
        } else {
            return context instanceof ContextWrapper ? this.findActivity(((ContextWrapper)context).getBaseContext()) : null;
        }
    }

    /**
     * Does nothing when the fragment currently has no dialog.
     */
    public void dismissDialog() {
        if (this.dialog.getDialog() != null) {
            this.dialog.getDialog().dismiss();
        }

    }

    /**
     * Returns null while the hint is still shown, so callers never see the hint text as a
     * selection.
     */
    public Object getSelectedItem() {
        return !TextUtils.isEmpty(this.hintText) && !this.itemSelected ? null : super.getSelectedItem();
    }

    public int getSelectedItemPosition() {
        return !TextUtils.isEmpty(this.hintText) && !this.itemSelected ? -1 : super.getSelectedItemPosition();
    }

    /**
     * The dialog's position is ignored; the index is found by equality in items, which keep the
     * header that the dialog leaves out of its own copy, so the index is the adapter's.
     */
    public void onItemSelected(Object selection, int position, boolean hasHeader) {
        int index = this.items.indexOf(selection);

        this.setSelection(index);
        // On the first pick the hint adapter is replaced, and the selection is applied again
        // because the earlier setSelection landed on the hint adapter.
        if (!this.itemSelected) {
            this.itemSelected = true;
            this.setAdapter(this.originalAdapter);
            this.setSelection(index);
        }

    }

    /**
     * Always consumes the touch, so the built-in dropdown never opens. The exception is a release
     * within 2000 ms of the last accepted one, which returns false. For example, a release at
     * 10000 ms after one at 9000 ms gives 1000 < 2000 and is dropped.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // prevent double click
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return false;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (this.originalAdapter != null) {
                // Items are rebuilt from originalAdapter on every accepted release, so the dialog
                // reflects the current adapter contents.
                this.items.clear();

                for(int i = 0; i < this.originalAdapter.getCount(); ++i) {
                    this.items.add(this.originalAdapter.getItem(i));
                }
                // When the adapter holds a single entry that matches the select_model text (case
                // ignored), a toast is shown and the dialog stays closed.
                if (items.size() == 1 && items.get(0).toString().equalsIgnoreCase(this.context.getString(R.string.select_model))) {
                    Toast.makeText(this.context, this.context.getString(R.string.please_select_a_camera_brand), Toast.LENGTH_SHORT).show();
                }else{
                    // Shows the dialog through the framework FragmentManager of the Activity found
                    // by unwrapping the context.
                    this.dialog.show(this.findActivity(this.context).getFragmentManager(), "TAG");
                }

            }
        }
        return true;
    }

    public void setTitle(String title) {
        this.dialog.setTitle(title);
    }
}
