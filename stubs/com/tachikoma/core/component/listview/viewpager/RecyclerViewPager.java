// Stand-in for the Kuaishou Tachikoma SDK's pager list (com.tachikoma.core.component.listview.viewpager):
// a RecyclerView laid out in one direction (0 horizontal, 1 vertical).
package com.tachikoma.core.component.listview.viewpager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPager extends RecyclerView {
    public RecyclerViewPager(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setDirection(int direction) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(direction == 1 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }
}
