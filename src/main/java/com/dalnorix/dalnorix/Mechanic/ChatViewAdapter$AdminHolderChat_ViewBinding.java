/*
 * Fills an AdminHolderChat's four view fields from the row view it is given, looking each one up
 * by id, and clears them again in unbind. The constructor runs first and unbind may run once; a
 * second unbind throws because target has already been set to null.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ChatViewAdapter$AdminHolderChat_ViewBinding implements Unbinder {
  private ChatViewAdapter.AdminHolderChat target;

  @UiThread
  public ChatViewAdapter$AdminHolderChat_ViewBinding(ChatViewAdapter.AdminHolderChat target,
      View source) {
    this.target = target;

    // AdminHolderChat rows are inflated from item_admin_chat or item_my_chat depending on the
    // adapter's flag, so both layouts need all four ids or this lookup throws.
    target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", TextView.class);
    target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
    target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
    target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewAdapter.AdminHolderChat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_chat = null;
    target.tv_time_chat = null;
    target.imgSingleTick = null;
    target.imgDoubleTick = null;
  }
}
