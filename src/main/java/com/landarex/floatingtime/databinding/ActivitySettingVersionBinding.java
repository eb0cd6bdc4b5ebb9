/*
 * Gives typed, null-checked references to the views of the activity_setting_version layout,
 * including a RecyclerView and a ProgressBar. inflate builds the tree and hands its root to bind.
 * bind resolves four child ids in order and either returns a binding with every field set or
 * throws NullPointerException naming the first id not found. Instances hold only these view
 * references.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

public final class ActivitySettingVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final RecyclerView versionLogRecycler;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private ActivitySettingVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ProgressBar loadingProgress,
      @NonNull ConstraintLayout toolbarContainer, @NonNull RecyclerView versionLogRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingProgress = loadingProgress;
    this.toolbarContainer = toolbarContainer;
    this.versionLogRecycler = versionLogRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build layout params, and the add happens below. That add needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingVersionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // With both back_button and loading_progress missing, id still holds back_button at the
      // break, so that one is reported.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.version_log_recycler;
      RecyclerView versionLogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (versionLogRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ActivitySettingVersionBinding((ConstraintLayout) rootView, backButton,
          loadingProgress, toolbarContainer, versionLogRecycler);
    }
    // getResourceName gives the package-qualified name, so the message identifies the exact id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
