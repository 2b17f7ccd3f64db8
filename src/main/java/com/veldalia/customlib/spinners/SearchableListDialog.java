/*
 * DialogFragment that shows the items from its arguments in a filterable list with a search box,
 * and reports the tapped entry to an ItemSelectionListener. newInstance stores the items, and
 * onCreateDialog inflates the layout and builds the list in setupViews. It then wraps the list in
 * an AlertDialog with a close button, plus a reset button when AppState.subscriptionCount is above
 * zero. Typing filters the adapter and, a second later, shows the no-results label if nothing
 * matched. setListener must be called before any tap, and the listener is also saved to and
 * restored from instance state, which is why the interface is Serializable.
 */
package com.veldalia.customlib.spinners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.main.AppState;

import com.ip_camera_monitor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchableListDialog extends DialogFragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {
    private ArrayAdapter adapter;
    /**
     * Set to true whenever setupViews finds at least one item, because the first item is always
     * treated as a header.
     */
    private boolean hasHeader = false;
    /**
     * Holds the first item's text after setupViews, or the title from setTitle; whichever of the
     * two runs later wins.
     */
    private String header;
    private ListView listView;
    private SearchableListDialog.ItemSelectionListener listener;
    private TextView noResultsView;
    private DialogInterface.OnClickListener positiveListener;
    private String positiveText;
    private SearchView searchView;

    /**
     * Sends the header text with position 0 so the listener can return to the first entry, then
     * closes the dialog.
     */
    private void onResetClicked(DialogInterface dialog, int which) {
        listener.onItemSelected(header, 0, hasHeader);
        Objects.requireNonNull(getDialog()).dismiss();
    }

    /**
     * Called from the show listener, because AlertDialog buttons are only available once the
     * dialog is shown. Both buttons get the same color and a 16sp text size.
     */
    private void styleButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(ContextCompat.getColor(getContext(), R.color.darkBlack));
        positive.setTextSize(16F);
        TextView reset = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        reset.setTextColor(ContextCompat.getColor(getContext(), R.color.darkBlack));
        reset.setTextSize(16F);
    }

    /**
     * Counts the list's current adapter, which reflects the latest completed filter.
     */
    private void updateNoResultsVisibility() {
        int filteredCount = listView.getAdapter().getCount();
        noResultsView.setVisibility(filteredCount == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * ArrayAdapter.getItem reads the filtered list, so the tapped row maps to the right item. For
     * example, a query that leaves two rows passes the second match and position 1 when the second
     * row is tapped.
     */
    private void onListItemClicked(AdapterView adapterView, View view, int position, long id) {
        listener.onItemSelected(this.adapter.getItem(position), position, hasHeader);
        Objects.requireNonNull(getDialog()).dismiss();
    }

    /**
     * The cast requires the list to be Serializable at runtime; the spinner's ArrayList satisfies
     * this.
     */
    public static SearchableListDialog newInstance(List items) {
        SearchableListDialog dialog = new SearchableListDialog();
        Bundle args = new Bundle();
        args.putSerializable("items", (Serializable)items);
        dialog.setArguments(args);
        return dialog;
    }

    private void setupViews(View rootView) {
        // The search box takes its searchable configuration from the hosting Activity's component,
        // and the keyboard is hidden so the list is visible on open.
        SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
        this.searchView = rootView.findViewById(R.id.search);
        Objects.requireNonNull(searchManager);
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        this.searchView.setIconifiedByDefault(false);
        this.searchView.setOnQueryTextListener(this);
        this.searchView.setOnCloseListener(this);
        this.searchView.clearFocus();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm);
        imm.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
        List items = (List)getArguments().getSerializable("items");
        this.listView = rootView.findViewById(R.id.listItems);
        this.noResultsView = rootView.findViewById(R.id.tv_no_result_found);
        // Looks up the platform's search_plate view by name inside the SearchView and tints its
        // background.
        int id = this.getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = this.searchView.findViewById(id);
        searchPlate.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
        Objects.requireNonNull(items);
        // The first item is always taken as the header. If it matches the select_brand text (case
        // ignored), the brand query hint is used; otherwise the model hint is used.
        if (items.size() > 0) {
            if (items.get(0).toString().equalsIgnoreCase(getString(R.string.select_brand))) {
                searchView.setQueryHint(getString(R.string.search_camera_brand));
            }else {
                searchView.setQueryHint(getString(R.string.search_camera_model));
            }
            this.header = items.get(0).toString();
            // Removes the header from the list read back from the arguments, so the adapter below
            // lists only selectable entries.
            items = new ArrayList(items); // a copy: the arguments and the spinner's list keep the header
            items.remove(0);
            this.hasHeader = true;
        }

        this.adapter = new ArrayAdapter(getActivity(), R.layout.spinner_textview_layout, items);
        this.listView.setAdapter(this.adapter);
        // Enables filtering by the list's typed text in addition to the SearchView-driven filter.
        this.listView.setTextFilterEnabled(true);
        this.listView.setOnItemClickListener((parent, view, position, rowId) -> onListItemClicked(parent, view, position, rowId));
    }

    public void setListener(SearchableListDialog.ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.header = title;
    }

    public boolean onClose() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Dialog onCreateDialog(Bundle savedInstance) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (savedInstance != null) {
            // Restores the listener saved under the "item" key, because a recreated fragment has
            // lost the one given by setListener.
            this.listener = (SearchableListDialog.ItemSelectionListener)savedInstance.getSerializable("item");
        }

        View rootView = inflater.inflate(R.layout.searchable_list_dialog, null);
        this.setupViews(rootView);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setView(rootView);
        // The label falls back to the close string when positiveText is null; the click listener
        // is whatever positiveListener holds.
        builder.setPositiveButton(this.positiveText == null ? getString(R.string.close) : this.positiveText, this.positiveListener);
        // The reset button is added only when AppState.subscriptionCount is positive.
        if (AppState.subscriptionCount > 0) {
            builder.setNegativeButton(getString(R.string.reset), (dialog, which) -> onResetClicked(dialog, which));
        }

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_corner_background);
        // The show listener delays button styling until the buttons exist.
        dialog.setOnShowListener(dialogInterface -> styleButtons(dialog, dialogInterface));
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is non-null here because a DialogFragment builds its dialog in onCreateDialog
        // before onCreateView.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Filtering runs asynchronously, so the label is hidden at once and rechecked 1000 ms later.
     * An empty query passes null, which clears the filter.
     */
    public boolean onQueryTextChange(String newText) {
        this.noResultsView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(newText)) {
            ((ArrayAdapter)this.listView.getAdapter()).getFilter().filter((CharSequence)null);
        } else {
            ((ArrayAdapter)this.listView.getAdapter()).getFilter().filter(newText);
        }

        this.listView.postDelayed(() -> this.updateNoResultsVisibility(), 1000L);
        return true;
    }

    public boolean onQueryTextSubmit(String query) {
        // Clears focus on submit, hiding the keyboard, and consumes the event.
        this.searchView.clearFocus();
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Uses the same "item" key that onCreateDialog reads back.
        outState.putSerializable("item", this.listener);
        super.onSaveInstanceState(outState);
    }

    public interface ItemSelectionListener extends Serializable {
        void onItemSelected(Object item, int position, boolean hasHeader);
    }
}
