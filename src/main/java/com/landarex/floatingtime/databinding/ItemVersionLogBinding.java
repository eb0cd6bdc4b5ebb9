/*
 * Gives typed, null-checked references to the three TextViews of the item_version_log layout,
 * whose root is a LinearLayout rather than a ConstraintLayout. inflate builds one such tree, and
 * bind resolves the three child ids in order. bind returns a complete binding or throws
 * NullPointerException naming the first id not found.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

public final class ItemVersionLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionItemDate;

  @NonNull
  public final TextView versionItemLogs;

  @NonNull
  public final TextView versionItemVersion;

  private ItemVersionLogBinding(@NonNull LinearLayout rootView, @NonNull TextView versionItemDate,
      @NonNull TextView versionItemLogs, @NonNull TextView versionItemVersion) {
    this.rootView = rootView;
    this.versionItemDate = versionItemDate;
    this.versionItemLogs = versionItemLogs;
    this.versionItemVersion = versionItemVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. attachToParent true needs a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.item_version_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionLogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // If version_item_date and version_item_logs are both missing, only version_item_date
      // appears in the exception.
      id = R.id.version_item_date;
      TextView versionItemDate = ViewBindings.findChildViewById(rootView, id);
      if (versionItemDate == null) {
        break missingId;
      }

      id = R.id.version_item_logs;
      TextView versionItemLogs = ViewBindings.findChildViewById(rootView, id);
      if (versionItemLogs == null) {
        break missingId;
      }

      id = R.id.version_item_version;
      TextView versionItemVersion = ViewBindings.findChildViewById(rootView, id);
      if (versionItemVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemVersionLogBinding((LinearLayout) rootView, versionItemDate, versionItemLogs,
          versionItemVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
