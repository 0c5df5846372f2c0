/*
 * Shows one permission entry as a vertical pair of text views, a 15 dp title above an 11 dp
 * description. bindData writes into the views that createView makes, so createView must run first.
 * bindData fills them from getData() and does nothing when the data is null.
 */
package com.vivo.ad.permission;

import app.strings.StringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 权限说明
 */
public class PermissionView extends BaseItemView<Permission> {

    private LinearLayout container;
    private TextView titleView;
    private TextView describeView;

    public PermissionView(Context context) {
        super(context);
    }


    @Override
    public void bindData() {
        // 获取权限数据
        Permission data = getData();
        if (data != null) {
            titleView.setText(data.getTitle());
            // A fixed suffix from the string table follows the description text.
            describeView.setText(data.getDescribe() + StringDecoder.decode(new byte[]{}, 114));
        }
    }

    @Override
    public View createView() {
        // Without a context nothing is built and null is returned.
        if (context != null) {
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 173)));
            describeView = new TextView(context);
            describeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            describeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 190)));
            int leftMargin = DensityUtils.dp2px(context, 20);
            int topMargin = DensityUtils.dp2px(context, 10);
            int titlePadding = DensityUtils.dp2px(context, 38.33f);
            int describePadding = DensityUtils.dp2px(context, 23);
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(titleView);
            container.addView(describeView);
            // Only left and top padding are set, 20 dp and 10 dp converted to pixels for the
            // device density.
            container.setPadding(leftMargin, topMargin, 0, 0);
            return container;
        }
        return null;
    }

}
