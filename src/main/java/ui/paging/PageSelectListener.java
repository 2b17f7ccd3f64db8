/*
 * Declares a callback that receives the page picked from the number list.
 */
package ui.paging;

public interface PageSelectListener {

     void onPageSelected(int position);
}
