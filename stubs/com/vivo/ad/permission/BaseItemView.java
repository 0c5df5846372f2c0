// Stand-in for the vivo ad SDK's list item base com.vivo.ad.permission.BaseItemView.
package com.vivo.ad.permission;

import android.content.Context;
import android.view.View;

public abstract class BaseItemView<T> {

    protected final Context context;
    private T data;

    public BaseItemView(Context context) {
        this.context = context;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public abstract View createView();

    public abstract void bindData();
}
