/*
 * One callback that reports a chosen item by its int position.
 */
package com.example.commoncodelibrary.interfaces;

public interface OnItemClickListener {
  void goToPage(int page);
}
