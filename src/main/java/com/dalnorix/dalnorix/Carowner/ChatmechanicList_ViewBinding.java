/*
 * Connects the chat list activity to its layout. The constructor fetches the RecyclerView and the
 * no-data ImageView from a root view into the activity's fields, and the root defaults to the
 * window's decor view. unbind clears both fields and may run once.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ChatmechanicList_ViewBinding implements Unbinder {
  private ChatmechanicList target;

  @UiThread
  public ChatmechanicList_ViewBinding(ChatmechanicList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatmechanicList_ViewBinding(ChatmechanicList target, View source) {
    this.target = target;

    // Either lookup throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chatList, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatmechanicList target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
  }
}
