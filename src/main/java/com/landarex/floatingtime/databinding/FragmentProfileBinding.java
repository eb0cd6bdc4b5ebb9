/*
 * Gives typed, null-checked references to the views of the fragment_profile layout: an ImageView,
 * a TextView and seven LinearLayouts. inflate builds the tree and hands its root to bind, which
 * resolves nine child ids in a fixed order. Either every lookup succeeds and a binding with all
 * fields non-null is returned, or the first failed lookup ends the block and a
 * NullPointerException names that id. The binding holds no state beyond these final references.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the tree bind was given, cast to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout menuAbout;

  @NonNull
  public final LinearLayout menuAppSettings;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final LinearLayout menuDonate;

  @NonNull
  public final LinearLayout menuSetting;

  @NonNull
  public final LinearLayout menuVersion;

  @NonNull
  public final LinearLayout userInfoContainer;

  @NonNull
  public final TextView userWelcomeText;

  /**
   * Private; bind is the sole caller and passes only views that passed their null checks.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull LinearLayout menuAbout,
      @NonNull LinearLayout menuAppSettings, @NonNull LinearLayout menuContainer,
      @NonNull LinearLayout menuDonate, @NonNull LinearLayout menuSetting,
      @NonNull LinearLayout menuVersion, @NonNull LinearLayout userInfoContainer,
      @NonNull TextView userWelcomeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.menuAbout = menuAbout;
    this.menuAppSettings = menuAppSettings;
    this.menuContainer = menuContainer;
    this.menuDonate = menuDonate;
    this.menuSetting = menuSetting;
    this.menuVersion = menuVersion;
    this.userInfoContainer = userInfoContainer;
    this.userWelcomeText = userWelcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, with no new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params for the root. addView below then attaches it,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookups stop at the first null, so with menu_about and menu_donate both missing, the
      // exception names only menu_about.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.menu_about;
      LinearLayout menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_app_settings;
      LinearLayout menuAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuAppSettings == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_donate;
      LinearLayout menuDonate = ViewBindings.findChildViewById(rootView, id);
      if (menuDonate == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_version;
      LinearLayout menuVersion = ViewBindings.findChildViewById(rootView, id);
      if (menuVersion == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_welcome_text;
      TextView userWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (userWelcomeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view of the tree is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, avatarImage, menuAbout,
          menuAppSettings, menuContainer, menuDonate, menuSetting, menuVersion, userInfoContainer,
          userWelcomeText);
    }
    // The message holds the full resource name, for example com.landarex.floatingtime:id/menu_about
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result always a complete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
