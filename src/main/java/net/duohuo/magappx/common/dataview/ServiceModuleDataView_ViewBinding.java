/*
 * Fills ServiceModuleDataView's two view fields by id from a source view, and fails if either is
 * missing or of the wrong type. unbind nulls both fields and can run only once.
 */
package net.duohuo.magappx.common.dataview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.tongling.R;

import net.duohuo.core.fresco.FrescoImageView;

public class ServiceModuleDataView_ViewBinding implements Unbinder {
  private ServiceModuleDataView target;

  @UiThread
  public ServiceModuleDataView_ViewBinding(ServiceModuleDataView target, View source) {
    this.target = target;

    target.bgV = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bgV'", FrescoImageView.class);
    target.layoutV = Utils.findRequiredViewAsType(source, com.haodanku.sdk.R.id.layout, "field 'layoutV'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ServiceModuleDataView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgV = null;
    target.layoutV = null;
  }
}
