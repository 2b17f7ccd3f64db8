/*
 * Declares callbacks for first, next, last, previous and specific-page navigation requests.
 */
package ui.paging;

public interface PagingListener {
    void onFirstPage();

    void onNextPage();

    void onLastPage();

    void onPreviousPage();

    void onPageSelected(int pageNumber);
}
