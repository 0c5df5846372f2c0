/*
 * Builds indicator components for the rendering layer, passing each one the context and the raw
 * parameter list unchanged.
 */
package app.ui.pager.indicator;

import android.content.Context;

import java.util.List;

import app.render.core.component.ComponentFactory;

public class IndicatorFactory implements ComponentFactory<IndicatorComponent> {
  @Override
  public IndicatorComponent create(Context context, List<Object> params) {
    return new IndicatorComponent(context, params);
  }
}
