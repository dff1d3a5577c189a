/*
 * Fills ChatcarOwnerList's two view fields, recyclerView and nodata, from a view tree, and clears
 * them again on unbind.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ChatcarOwnerList_ViewBinding implements Unbinder {
  private ChatcarOwnerList target;

  @UiThread
  public ChatcarOwnerList_ViewBinding(ChatcarOwnerList target) {
    // Uses the window's decor view as the search root, so a bound view can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatcarOwnerList_ViewBinding(ChatcarOwnerList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only labels that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.carownerList, "field 'recyclerView'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatcarOwnerList target = this.target;
    // The first unbind nulls target, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nodata = null;
  }
}
