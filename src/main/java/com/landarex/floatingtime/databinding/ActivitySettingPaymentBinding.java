/*
 * Gives typed, null-checked references to the views of the activity_setting_payment layout.
 * inflate builds the tree from that layout and passes its root to bind, and bind can also be
 * called on a tree that already exists. bind looks up five child ids in a fixed order. It either
 * returns a binding whose public fields are all non-null or throws, so no half-filled instance is
 * ever made.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

public final class ActivitySettingPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alipayImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final ImageView wechatpayImage;

  /**
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private ActivitySettingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alipayImage, @NonNull ImageButton backButton,
      @NonNull LinearLayout paymentContainer, @NonNull ConstraintLayout toolbarContainer,
      @NonNull ImageView wechatpayImage) {
    this.rootView = rootView;
    this.alipayImage = alipayImage;
    this.backButton = backButton;
    this.paymentContainer = paymentContainer;
    this.toolbarContainer = toolbarContainer;
    this.wechatpayImage = wechatpayImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // adding it. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_setting_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // The first miss stops the lookups, so if alipay_image and back_button are both absent, only
      // alipay_image is named in the exception.
      id = R.id.alipay_image;
      ImageView alipayImage = ViewBindings.findChildViewById(rootView, id);
      if (alipayImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.payment_container;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.wechatpay_image;
      ImageView wechatpayImage = ViewBindings.findChildViewById(rootView, id);
      if (wechatpayImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ActivitySettingPaymentBinding((ConstraintLayout) rootView, alipayImage, backButton,
          paymentContainer, toolbarContainer, wechatpayImage);
    }
    // Reached only through a break; turns the int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
