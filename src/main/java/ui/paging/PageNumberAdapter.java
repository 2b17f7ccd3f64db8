/*
 * Feeds a RecyclerView one numbered cell per page, labeled one-based and highlighted when its
 * zero-based index matches the selected index. Each cell's click goes through its holder. When a
 * page-select listener is set, the one-based page is reported to it. Otherwise the adapter moves
 * the highlight itself and redraws the old and new cells.
 */
package ui.paging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ip_camera_monitor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PageNumberAdapter extends RecyclerView.Adapter {

    private final Context context;
    // Zero-based index of the highlighted page.
    private int selectedIndex;
    private final int pageCount;
    private PageSelectListener listener;

    /**
     * currentPage is one-based but stored zero-based, so page 3 highlights index 2. pageCount
     * fixes the item count for this adapter's lifetime.
     */
    public PageNumberAdapter(Context context, int currentPage, int pageCount) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.selectedIndex = currentPage - 1;
        this.pageCount = pageCount;
    }


    /**
     * Index 0 shows "1". The selected cell gets a solid background and the others get the border
     * drawable. Both branches set text color and background because recycled holders keep whatever
     * styling they had before.
     */
    public void bindPageNumber(PageNumberHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getPageNumberView().setText(String.valueOf(index + 1));
        if (this.selectedIndex == index) {
            holder.getPageNumberView().setTextColor(this.context.getResources().getColor(R.color.darkWhite));
            holder.getPageNumberView().setBackgroundColor(this.context.getResources().getColor(R.color.darkBlue));
        } else {
            holder.getPageNumberView().setTextColor(this.context.getResources().getColor(R.color.blue));
            holder.getPageNumberView().setBackground(this.context.getResources().getDrawable(R.drawable.border));
        }

    }

    @Override
    public PageNumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cutom_page_count_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PageNumberHolder(view);
    }

    public final void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only PageNumberHolder instances.
        this.bindPageNumber((PageNumberHolder) holder, position);
    }

    public final class PageNumberHolder extends RecyclerView.ViewHolder {
        private final TextView pageNumberView;

        /**
         * With a listener, reports the one-based page (position 4 becomes page 5) and leaves
         * selectedIndex unchanged, so the highlight here does not move.
         */
        private final void handleClick(PageNumberAdapter adapter, PageNumberHolder holder, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            if (adapter.listener != null) {
                PageSelectListener selectListener = adapter.listener;
                Intrinsics.checkNotNull(selectListener);
                selectListener.onPageSelected(holder.getAdapterPosition() + 1);
            } else {
                // Without a listener, only the highlight moves to the clicked page.
                int clickedIndex = holder.getAdapterPosition();
                // Clicking the page that is already highlighted does nothing.
                if (clickedIndex != adapter.selectedIndex) {
                    int lastSelectedIndex = adapter.selectedIndex;
                    adapter.selectedIndex = clickedIndex;
                    // Both rows are rebound so the old one loses its highlight and the new one
                    // gains it; moving from index 1 to 4 refreshes 1 and 4.
                    adapter.notifyItemChanged(lastSelectedIndex);
                    adapter.notifyItemChanged(adapter.selectedIndex);
                }
            }
        }

        public final TextView getPageNumberView() {
            return this.pageNumberView;
        }

        /**
         * Looks up the page_number TextView once, then installs a click listener that passes the
         * outer adapter and this holder to handleClick.
         */
        public PageNumberHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View pageNumber = itemView.findViewById(R.id.page_number);
            Intrinsics.checkNotNullExpressionValue(pageNumber, "itemView.findViewById(R.id.page_number)");
            this.pageNumberView = (TextView) pageNumber;
            final PageNumberAdapter adapter = PageNumberAdapter.this;
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PageNumberHolder.this.handleClick(adapter, PageNumberHolder.this, view);
                }
            });
        }
    }
}
