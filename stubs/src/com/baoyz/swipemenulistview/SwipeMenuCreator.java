/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (SwipeMenuListView, baoyz), which no
 * registry serves: fills the menu of each row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
