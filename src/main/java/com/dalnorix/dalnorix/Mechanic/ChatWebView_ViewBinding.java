/*
 * Connects ChatWebView's annotated fields and click handlers to its layout. The constructor finds
 * each required view by id, casting it to the field's type, and attaches debounced click listeners
 * that call relLayScroll and chatSend; unbind undoes all of it. The one-argument constructor uses
 * the activity window's decor view as the root for the lookups. unbind may run only once per
 * binding, because a second call finds target already null and throws.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ChatWebView_ViewBinding implements Unbinder {
  private ChatWebView target;

  /**
   * These keep the two clickable views so that unbind can remove their listeners. The send button
   * has no field in the activity, so ivBtnSendView is its only reference here.
   */
  private View relLayScrollView;

  private View ivBtnSendView;

  @UiThread
  public ChatWebView_ViewBinding(ChatWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatWebView_ViewBinding(final ChatWebView target, View source) {
    this.target = target;

    View view;
    target.recy_chat_quotation = Utils.findRequiredViewAsType(source, R.id.recy_chat_quotation, "field 'recy_chat_quotation'", RecyclerView.class);
    target.tv_stat_chat = Utils.findRequiredViewAsType(source, R.id.tv_stat_chat, "field 'tv_stat_chat'", TextView.class);
    target.tvSendingMsg = Utils.findRequiredViewAsType(source, R.id.tvSendingMsg, "field 'tvSendingMsg'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.scrollToTopBottom = Utils.findRequiredViewAsType(source, R.id.scrollToTopBottom, "field 'scrollToTopBottom'", TextView.class);
    target.et_msg_chat = Utils.findRequiredViewAsType(source, R.id.et_msg_chat, "field 'et_msg_chat'", AppCompatEditText.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rel_chat, "field 'root'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // relLayScroll is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.relLayScroll, "field 'relLayScroll' and method 'relLayScroll'");
    target.relLayScroll = Utils.castView(view, R.id.relLayScroll, "field 'relLayScroll'", RelativeLayout.class);
    relLayScrollView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after an earlier
    // one; otherwise it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relLayScroll();
      }
    });
    target.linLayMessage = Utils.findRequiredViewAsType(source, R.id.linLayMessage, "field 'linLayMessage'", LinearLayout.class);
    target.linEt = Utils.findRequiredViewAsType(source, R.id.lin13, "field 'linEt'", LinearLayout.class);
    target.lin_send = Utils.findRequiredViewAsType(source, R.id.lin_send, "field 'lin_send'", LinearLayout.class);
    target.swipeRefreshChat = Utils.findRequiredViewAsType(source, R.id.swipeRefreshChat, "field 'swipeRefreshChat'", SwipeRefreshLayout.class);
    // The send button is looked up only for its click method, but findRequiredView still throws if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_btn_send, "method 'chatSend'");
    ivBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields after target is set to null means the activity no longer holds views
    // from this binding.
    target.recy_chat_quotation = null;
    target.tv_stat_chat = null;
    target.tvSendingMsg = null;
    target.imgArrow = null;
    target.scrollToTopBottom = null;
    target.et_msg_chat = null;
    target.root = null;
    target.progressBar = null;
    target.relLayScroll = null;
    target.linLayMessage = null;
    target.linEt = null;
    target.lin_send = null;
    target.swipeRefreshChat = null;

    // Listeners are removed before the saved views are dropped, so later clicks no longer call
    // into the unbound activity.
    relLayScrollView.setOnClickListener(null);
    relLayScrollView = null;
    ivBtnSendView.setOnClickListener(null);
    ivBtnSendView = null;
  }
}
