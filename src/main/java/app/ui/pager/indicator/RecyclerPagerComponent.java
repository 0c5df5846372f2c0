/*
 * Wraps a recycler view pager as an animatable component. Direction and the optional decoration
 * config are applied when the view attaches, and on destroy the held disposable and script object
 * are released.
 */
package app.ui.pager.indicator;

import android.content.Context;

import com.kwad.v8.V8Object;
import com.tachikoma.core.component.listview.viewpager.RecyclerViewPager;

import java.util.List;

import app.render.core.util.V8Utils;
import app.render.core.component.AnimationTarget;
import app.render.core.lifecycle.Disposables.Disposable;

public class RecyclerPagerComponent extends AnimationTarget<RecyclerViewPager> {
  public int direction = 0;
  public DecorationConfig decorationConfig;

  public V8Object scriptObject;
  public Disposable disposable;

  public RecyclerPagerComponent(Context context, List<Object> params) {
    super(context, params);
  }

  @Override
  public RecyclerViewPager createViewInstance(Context context) {
    return new RecyclerViewPager(context);
  }
  
  @Override
  public void onAttach() {
    super.onAttach();
    getView().setDirection(direction);
    // Without a config no indicator is drawn, and the decoration is built from the config's style
    // at attach time.
    if (decorationConfig != null) {
      getView().addItemDecoration(new IndicatorDecoration(decorationConfig.getStyle()));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Nulling after dispose keeps a second destroy from disposing it again.
    if (disposable != null) {
      disposable.dispose();
      disposable = null;
    }
    V8Utils.release(scriptObject);
  }
}
