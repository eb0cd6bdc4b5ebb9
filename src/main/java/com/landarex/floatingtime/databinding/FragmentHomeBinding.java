/*
 * Gives typed, null-checked references to five views of the fragment_home layout plus its
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves the
 * five child ids in order and returns a binding only when all are found, otherwise throwing
 * NullPointerException with the first missing id's name. Fields are final and set once.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar buttonLoading;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LinearLayout showFloatingWindowButton;

  @NonNull
  public final TextView timeDisplay;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Private; only bind constructs it, after every argument has passed its null check.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar buttonLoading, @NonNull TextView buttonText,
      @NonNull LinearLayout showFloatingWindowButton, @NonNull TextView timeDisplay,
      @NonNull ConstraintLayout toolbarContainer) {
    this.rootView = rootView;
    this.buttonLoading = buttonLoading;
    this.buttonText = buttonText;
    this.showFloatingWindowButton = showFloatingWindowButton;
    this.timeDisplay = timeDisplay;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with no parent and no attach, so the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params. attachToParent true needs a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Order matters for the report: if button_loading and time_display are both absent,
      // button_loading is the id named.
      id = R.id.button_loading;
      ProgressBar buttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.show_floating_window_button;
      LinearLayout showFloatingWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (showFloatingWindowButton == null) {
        break missingId;
      }

      id = R.id.time_display;
      TextView timeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (timeDisplay == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, buttonLoading, buttonText,
          showFloatingWindowButton, timeDisplay, toolbarContainer);
    }
    // Only reached via break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
