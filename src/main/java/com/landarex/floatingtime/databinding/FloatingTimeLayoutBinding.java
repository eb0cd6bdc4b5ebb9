/*
 * Gives typed, null-checked references to the views of the floating_time_layout layout: one
 * ImageButton and eight TextViews. inflate builds the tree and passes its root to bind. bind
 * checks nine child ids in a fixed order and either returns a binding with every field non-null or
 * throws NullPointerException naming the first missing id. Unlike the other fields, rootLayout is
 * not looked up but is the root view itself, so it and getRoot() return the same object.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

public final class FloatingTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Same object as rootView; set from a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final TextView timeMillisecond;

  @NonNull
  public final TextView timeMinute;

  @NonNull
  public final TextView timePrefix;

  @NonNull
  public final TextView timeSecond;

  @NonNull
  public final TextView timeSeparator1;

  @NonNull
  public final TextView timeSeparator2;

  @NonNull
  public final TextView timeSeparator3;

  /**
   * Private; bind is the only caller and has null-checked every view it passes.
   */
  private FloatingTimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView timeHour, @NonNull TextView timeMillisecond, @NonNull TextView timeMinute,
      @NonNull TextView timePrefix, @NonNull TextView timeSecond, @NonNull TextView timeSeparator1,
      @NonNull TextView timeSeparator2, @NonNull TextView timeSeparator3) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.timeHour = timeHour;
    this.timeMillisecond = timeMillisecond;
    this.timeMinute = timeMinute;
    this.timePrefix = timePrefix;
    this.timeSecond = timeSecond;
    this.timeSeparator1 = timeSeparator1;
    this.timeSeparator2 = timeSeparator2;
    this.timeSeparator3 = timeSeparator3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, and parent only shapes the root's layout params.
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.floating_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingTimeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // If close_button and time_hour are both missing, the first break leaves id at close_button,
      // and only that is reported.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root gets no id check. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any of the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.time_hour;
      TextView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.time_millisecond;
      TextView timeMillisecond = ViewBindings.findChildViewById(rootView, id);
      if (timeMillisecond == null) {
        break missingId;
      }

      id = R.id.time_minute;
      TextView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      id = R.id.time_prefix;
      TextView timePrefix = ViewBindings.findChildViewById(rootView, id);
      if (timePrefix == null) {
        break missingId;
      }

      id = R.id.time_second;
      TextView timeSecond = ViewBindings.findChildViewById(rootView, id);
      if (timeSecond == null) {
        break missingId;
      }

      id = R.id.time_separator1;
      TextView timeSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator1 == null) {
        break missingId;
      }

      id = R.id.time_separator2;
      TextView timeSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator2 == null) {
        break missingId;
      }

      id = R.id.time_separator3;
      TextView timeSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator3 == null) {
        break missingId;
      }

      // rootView and rootLayout are the same reference, passed twice under two field names.
      return new FloatingTimeLayoutBinding((ConstraintLayout) rootView, closeButton, rootLayout,
          timeHour, timeMillisecond, timeMinute, timePrefix, timeSecond, timeSeparator1,
          timeSeparator2, timeSeparator3);
    }
    // Reached only by a break; the message names the id that was current at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
