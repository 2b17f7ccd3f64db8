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

    public PageNumberAdapter(Context context, int currentPage, int pageCount) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.selectedIndex = currentPage - 1;
        this.pageCount = pageCount;
    }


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
        this.bindPageNumber((PageNumberHolder) holder, position);
    }

    public final class PageNumberHolder extends RecyclerView.ViewHolder {
        private final TextView pageNumberView;

        private final void handleClick(PageNumberAdapter this$0, PageNumberHolder this$1, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            if (this$0.listener != null) {
                PageSelectListener selectListener = this$0.listener;
                Intrinsics.checkNotNull(selectListener);
                selectListener.onPageSelected(this$1.getAdapterPosition() + 1);
            } else {
                // Without a listener, only the highlight moves to the clicked page.
                int lastIndex = this$1.getAdapterPosition();
                if (lastIndex != this$0.selectedIndex) {
                    int lastSelectedIndex = this$0.selectedIndex;
                    this$0.selectedIndex = lastIndex;
                    this$0.notifyItemChanged(lastSelectedIndex);
                    this$0.notifyItemChanged(this$0.selectedIndex);
                }
            }
        }

        public final TextView getPageNumberView() {
            return this.pageNumberView;
        }

        public PageNumberHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View pageNumber = itemView.findViewById(R.id.page_number);
            Intrinsics.checkNotNullExpressionValue(pageNumber, "itemView.findViewById(R.id.page_number)");
            this.pageNumberView = (TextView) pageNumber;
            final PageNumberAdapter adapter = PageNumberAdapter.this;
            itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    PageNumberHolder.this.handleClick(adapter, PageNumberHolder.this, it);
                }
            }));
        }
    }
}
