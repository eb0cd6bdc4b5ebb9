/*
 * Binds nine views of the activity_setting_info layout, plus its ConstraintLayout root, to typed
 * final fields. inflate builds the tree from R.layout.activity_setting_info and then bind looks up
 * the nine ids in a fixed order. bind then either calls the private constructor with every view or
 * throws, naming the first id it could not find. Nothing is shared between instances; each binding
 * only holds references into its own view tree.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

/**
 * ActivitySettingInfoBinding
 * View Binding类（用于XML的绑定）
 * 为activity_setting_info.xml创建绑定类
 * 
 */
public final class ActivitySettingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView versionText;

  /**
   * Private and reached only from bind, after all nine lookups succeed. Three parameters are
   * LinearLayout and two besides rootView are ConstraintLayout, so a positional swap among them
   * would compile but bind the wrong view.
   */
  private ActivitySettingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementLayout, @NonNull ImageView appIcon,
      @NonNull TextView appNameText, @NonNull ImageButton backButton,
      @NonNull LinearLayout contactLayout, @NonNull ConstraintLayout infoContainer,
      @NonNull LinearLayout privacyLayout, @NonNull ConstraintLayout toolbarContainer,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.backButton = backButton;
    this.contactLayout = contactLayout;
    this.infoContainer = infoContainer;
    this.privacyLayout = privacyLayout;
    this.toolbarContainer = toolbarContainer;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater returns the new root rather than
    // parent. parent then only supplies LayoutParams, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_setting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout with all nine ids below it. Lookups run from
   * agreement_layout to version_text and stop at the first absent id.
   */
  @NonNull
  public static ActivitySettingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.agreement_layout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name_text;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Positional arguments in lookup order; the cast throws if rootView is some other view type.
      return new ActivitySettingInfoBinding((ConstraintLayout) rootView, agreementLayout, appIcon,
          appNameText, backButton, contactLayout, infoContainer, privacyLayout, toolbarContainer,
          versionText);
    }
    // For example, if app_icon is absent, id holds R.id.app_icon at the break and the message ends
    // with :id/app_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
