/*
 * Extends AdHost for hosts backed by an Activity and adds getParent, which returns the host's
 * ViewGroup.
 */
package ad.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity 承载容器（带父容器）。
 */
public interface ActivityHost extends AdHost {

  @Override
  Activity getActivity();

  ViewGroup getParent();

  @Override
  void attachView(View view, String DYNAMIC_ALLOW_ATTACH_TOKEN);
}
