/*
 * Renders a paging bar of first, previous, next and last buttons around a horizontal list of page
 * numbers, and turns clicks into PagingListener requests. setPaging stores the one-based current
 * page and the page count, then rebuilds the whole bar. With one page or fewer, the bar is
 * emptied. Buttons and number clicks report only when they would leave the current page.
 * currentPage changes only in setPaging, so a new page shows only after setPaging is called again.
 */
package ui.paging;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ip_camera_monitor.R;

public class PagingView extends RelativeLayout implements View.OnClickListener, PageSelectListener {

    private final Context context;
    private RecyclerView pageList;
    private int currentPage;

    private int pageCount;

    private PagingListener pagingListener;

    public PagingView(Context context)
    {
        super(context);
        this.context = context;
    }

    private void buildPagingLayout()
    {
        // Each call inflates a fresh layout and adapter, replacing any earlier bar; a pageCount of
        // 1 or 0 leaves the view empty.
        if (pageCount > 1 )
        {
            View pagingView = View.inflate(getContext(), R.layout.custom_paging_view, null);
            pageList = pagingView.findViewById(R.id.rv_pages);
            ImageView imgFirst = pagingView.findViewById(R.id.iv_first_page);
            ImageView imgLast = pagingView.findViewById(R.id.iv_last_page);
            ImageView imgNext = pagingView.findViewById(R.id.iv_next_page);
            ImageView imgPrevious = pagingView.findViewById(R.id.iv_previous_page);
            imgFirst.setOnClickListener(this);
            imgLast.setOnClickListener(this);
            imgNext.setOnClickListener(this);
            imgPrevious.setOnClickListener(this);
            PageNumberAdapter pageNumberAdapter = new PageNumberAdapter(context, currentPage, pageCount);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            pageList.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(pageList.getContext(), linearLayoutManager.getOrientation());
            pageList.addItemDecoration(dividerItemDecoration);
            // With this view as listener, number clicks go through onPageSelected instead of the
            // adapter moving its own highlight.
            pageNumberAdapter.setListener(this);
            pageList.setAdapter(pageNumberAdapter);
            // The scroll runs 200 ms later, after this method has swapped in the new bar.
            scheduleScroll();
            this.removeAllViews();
            addView(pagingView);
        }
        else
        {
            this.removeAllViews();
        }
    }

    private void scrollToCurrentPage()
    {
        // The one-based page is used as a zero-based position, which targets the item after the
        // current one. On the last page that is out of range, so pageCount - 1 is used instead:
        // page 3 of 5 scrolls to index 3, and page 5 of 5 to index 4.
        if (currentPage != pageCount)
            pageList.scrollToPosition(currentPage);
        else
            pageList.scrollToPosition(currentPage - 1);

    }

    private void scheduleScroll()
    {
        new Handler().postDelayed(this::scrollToCurrentPage, 200);
    }

    @Override
    public void onPageSelected(int pageNumber)
    {
        // A click on the page already shown is ignored.
        if (pagingListener != null && pageNumber != currentPage)
        {
            pagingListener.onPageSelected(pageNumber);
        }
    }

    @Override
    public void onClick(View view)
    {
        // First and previous are ignored on page 1; last and next are ignored on the final page.
        switch (view.getId())
        {
            case R.id.iv_first_page:
            {
                if ((pagingListener != null) && (currentPage != 1))
                    pagingListener.onFirstPage();
                break;
            }

            case R.id.iv_last_page:
            {
                if ((pagingListener != null) && (currentPage != pageCount))
                    pagingListener.onLastPage();
                break;
            }

            case R.id.iv_next_page:
            {
                if ((pagingListener != null) && (currentPage != pageCount))
                    pagingListener.onNextPage();
                break;
            }

            case R.id.iv_previous_page:
            {
                if ((pagingListener != null) && (currentPage != 1))
                    pagingListener.onPreviousPage();
            }
        }
    }

    /**
     * The constructor builds no layout, so nothing shows until this is called.
     */
    public void setPaging(int currentPage, int pageCount)
    {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        buildPagingLayout();
    }

    /**
     * The listener is read at click time, so it can be set before or after setPaging.
     */
    public void setOnPagingListener(PagingListener pagingListener)
    {
        this.pagingListener = pagingListener;
    }

}
