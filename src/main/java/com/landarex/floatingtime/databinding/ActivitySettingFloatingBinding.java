/*
 * Gives an activity typed, final references to 45 views inside the activity_setting_floating
 * layout, plus its ConstraintLayout root, so the seek bars, radio groups, spinner and preview can
 * be used without repeated id lookups. Control runs from inflate to LayoutInflater, then to bind,
 * then to the private constructor: inflate builds the view tree, bind finds each required id
 * beneath the root, and the constructor only stores what bind found. Binding is all or nothing,
 * because the first id that cannot be found stops the process with an exception naming it. As a
 * result, no instance ever has a null field. An instance holds no state beyond these references
 * into one view tree.
 */
package com.landarex.floatingtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.floatingtime.R;

/**
 * ActivitySettingFloatingBinding
 * View Binding类（用于XML的绑定）
 * 为activity_setting_floating.xml创建绑定类
 * 
 */
public final class ActivitySettingFloatingBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts the view it
   * receives to ConstraintLayout, so this is always that exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once by the constructor from a lookup in bind,
   * so it cannot be null or change after binding; it can only be read or used to mutate the view
   * it points at.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout backgroundAlphaContainer;

  @NonNull
  public final TextView backgroundAlphaLabel;

  @NonNull
  public final SeekBar backgroundAlphaSeekbar;

  @NonNull
  public final TextView backgroundAlphaValue;

  @NonNull
  public final ConstraintLayout floatingWindowPreview;

  @NonNull
  public final LinearLayout fontColorContainer;

  @NonNull
  public final TextView fontColorLabel;

  @NonNull
  public final Spinner fontColorSpinner;

  @NonNull
  public final RadioButton fontStyleBold;

  @NonNull
  public final LinearLayout fontStyleContainer;

  @NonNull
  public final RadioGroup fontStyleGroup;

  @NonNull
  public final RadioButton fontStyleItalic;

  @NonNull
  public final TextView fontStyleLabel;

  @NonNull
  public final RadioButton fontStyleNormal;

  @NonNull
  public final RadioButton msDisplay1;

  @NonNull
  public final RadioButton msDisplay2;

  @NonNull
  public final RadioButton msDisplay3;

  @NonNull
  public final LinearLayout msDisplayContainer;

  @NonNull
  public final RadioGroup msDisplayGroup;

  @NonNull
  public final TextView msDisplayLabel;

  @NonNull
  public final RadioButton msDisplayNone;

  @NonNull
  public final ImageButton previewCloseButton;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final TextView previewTimeText;

  @NonNull
  public final LinearLayout showCloseContainer;

  @NonNull
  public final RadioGroup showCloseGroup;

  @NonNull
  public final TextView showCloseLabel;

  @NonNull
  public final RadioButton showCloseNo;

  @NonNull
  public final RadioButton showCloseYes;

  @NonNull
  public final LinearLayout showTimeSourceContainer;

  @NonNull
  public final RadioGroup showTimeSourceGroup;

  @NonNull
  public final TextView showTimeSourceLabel;

  @NonNull
  public final RadioButton showTimeSourceNo;

  @NonNull
  public final RadioButton showTimeSourceYes;

  @NonNull
  public final LinearLayout textSizeContainer;

  @NonNull
  public final TextView textSizeLabel;

  @NonNull
  public final SeekBar textSizeSeekbar;

  @NonNull
  public final TextView textSizeValue;

  @NonNull
  public final LinearLayout timeSourceContainer;

  @NonNull
  public final RadioGroup timeSourceGroup;

  @NonNull
  public final TextView timeSourceLabel;

  @NonNull
  public final RadioButton timeSourceNtp;

  @NonNull
  public final RadioButton timeSourceSuning;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Private, so the only way to obtain an instance is bind, called directly or through inflate,
   * which reaches this constructor only after every lookup succeeded. Many parameters share a
   * type, such as 13 RadioButton and 11 TextView parameters, so swapping two of them in the call
   * inside bind would still compile but wire the wrong view to a field.
   */
  private ActivitySettingFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout backgroundAlphaContainer,
      @NonNull TextView backgroundAlphaLabel, @NonNull SeekBar backgroundAlphaSeekbar,
      @NonNull TextView backgroundAlphaValue, @NonNull ConstraintLayout floatingWindowPreview,
      @NonNull LinearLayout fontColorContainer, @NonNull TextView fontColorLabel,
      @NonNull Spinner fontColorSpinner, @NonNull RadioButton fontStyleBold,
      @NonNull LinearLayout fontStyleContainer, @NonNull RadioGroup fontStyleGroup,
      @NonNull RadioButton fontStyleItalic, @NonNull TextView fontStyleLabel,
      @NonNull RadioButton fontStyleNormal, @NonNull RadioButton msDisplay1,
      @NonNull RadioButton msDisplay2, @NonNull RadioButton msDisplay3,
      @NonNull LinearLayout msDisplayContainer, @NonNull RadioGroup msDisplayGroup,
      @NonNull TextView msDisplayLabel, @NonNull RadioButton msDisplayNone,
      @NonNull ImageButton previewCloseButton,
      @NonNull ConstraintLayout previewContainer, @NonNull TextView previewTimeText,
      @NonNull LinearLayout showCloseContainer, @NonNull RadioGroup showCloseGroup,
      @NonNull TextView showCloseLabel, @NonNull RadioButton showCloseNo,
      @NonNull RadioButton showCloseYes, @NonNull LinearLayout showTimeSourceContainer,
      @NonNull RadioGroup showTimeSourceGroup, @NonNull TextView showTimeSourceLabel,
      @NonNull RadioButton showTimeSourceNo, @NonNull RadioButton showTimeSourceYes,
      @NonNull LinearLayout textSizeContainer, @NonNull TextView textSizeLabel,
      @NonNull SeekBar textSizeSeekbar, @NonNull TextView textSizeValue,
      @NonNull LinearLayout timeSourceContainer, @NonNull RadioGroup timeSourceGroup,
      @NonNull TextView timeSourceLabel, @NonNull RadioButton timeSourceNtp,
      @NonNull RadioButton timeSourceSuning, @NonNull ConstraintLayout toolbarContainer) {
    // Plain assignments with no checks of their own; the non-null guarantee holds only because
    // bind stops before construction whenever a lookup returns null.
    this.rootView = rootView;
    this.backButton = backButton;
    this.backgroundAlphaContainer = backgroundAlphaContainer;
    this.backgroundAlphaLabel = backgroundAlphaLabel;
    this.backgroundAlphaSeekbar = backgroundAlphaSeekbar;
    this.backgroundAlphaValue = backgroundAlphaValue;
    this.floatingWindowPreview = floatingWindowPreview;
    this.fontColorContainer = fontColorContainer;
    this.fontColorLabel = fontColorLabel;
    this.fontColorSpinner = fontColorSpinner;
    this.fontStyleBold = fontStyleBold;
    this.fontStyleContainer = fontStyleContainer;
    this.fontStyleGroup = fontStyleGroup;
    this.fontStyleItalic = fontStyleItalic;
    this.fontStyleLabel = fontStyleLabel;
    this.fontStyleNormal = fontStyleNormal;
    this.msDisplay1 = msDisplay1;
    this.msDisplay2 = msDisplay2;
    this.msDisplay3 = msDisplay3;
    this.msDisplayContainer = msDisplayContainer;
    this.msDisplayGroup = msDisplayGroup;
    this.msDisplayLabel = msDisplayLabel;
    this.msDisplayNone = msDisplayNone;
    this.previewCloseButton = previewCloseButton;
    this.previewContainer = previewContainer;
    this.previewTimeText = previewTimeText;
    this.showCloseContainer = showCloseContainer;
    this.showCloseGroup = showCloseGroup;
    this.showCloseLabel = showCloseLabel;
    this.showCloseNo = showCloseNo;
    this.showCloseYes = showCloseYes;
    this.showTimeSourceContainer = showTimeSourceContainer;
    this.showTimeSourceGroup = showTimeSourceGroup;
    this.showTimeSourceLabel = showTimeSourceLabel;
    this.showTimeSourceNo = showTimeSourceNo;
    this.showTimeSourceYes = showTimeSourceYes;
    this.textSizeContainer = textSizeContainer;
    this.textSizeLabel = textSizeLabel;
    this.textSizeSeekbar = textSizeSeekbar;
    this.textSizeValue = textSizeValue;
    this.timeSourceContainer = timeSourceContainer;
    this.timeSourceGroup = timeSourceGroup;
    this.timeSourceLabel = timeSourceLabel;
    this.timeSourceNtp = timeSourceNtp;
    this.timeSourceSuning = timeSourceSuning;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the ConstraintLayout that bind received; every bound field is a view below it, so this
   * single view is what a caller adds to a window or parent to show the whole screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); with no parent, the root's layout_ attributes get
   * no parent LayoutParams, and the tree stays detached until the caller places getRoot()
   * somewhere.
   */
  @NonNull
  public static ActivitySettingFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds and binds in one step; when attachToParent is true, parent must be non-null because
   * parent.addView is called on it.
   */
  @NonNull
  public static ActivitySettingFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create LayoutParams that suit
    // parent while still returning the new root itself; with attachToRoot true it would return
    // parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_setting_floating, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws, root has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id below rootView in the fixed order written here, from back_button to
   * toolbar_container. The first lookup that returns null ends the search, so when several views
   * are absent only the earliest in this order is named. rootView must also be a ConstraintLayout,
   * or the cast at construction throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivitySettingFloatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A labeled block used as a forward jump: break missingId skips the return and falls through
    // to the code after the block, with id still holding the resource id whose lookup failed.
    missingId: {
      id = R.id.back_button;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this id. The result is typed by the assignment, so a view of a different class
      // under this id fails here with ClassCastException rather than producing null.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_alpha_container;
      LinearLayout backgroundAlphaContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaContainer == null) {
        break missingId;
      }

      id = R.id.background_alpha_label;
      TextView backgroundAlphaLabel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaLabel == null) {
        break missingId;
      }

      id = R.id.background_alpha_seekbar;
      SeekBar backgroundAlphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaSeekbar == null) {
        break missingId;
      }

      id = R.id.background_alpha_value;
      TextView backgroundAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaValue == null) {
        break missingId;
      }

      id = R.id.floating_window_preview;
      ConstraintLayout floatingWindowPreview = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowPreview == null) {
        break missingId;
      }

      id = R.id.font_color_container;
      LinearLayout fontColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontColorContainer == null) {
        break missingId;
      }

      id = R.id.font_color_label;
      TextView fontColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (fontColorLabel == null) {
        break missingId;
      }

      id = R.id.font_color_spinner;
      Spinner fontColorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fontColorSpinner == null) {
        break missingId;
      }

      id = R.id.font_style_bold;
      RadioButton fontStyleBold = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleBold == null) {
        break missingId;
      }

      id = R.id.font_style_container;
      LinearLayout fontStyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleContainer == null) {
        break missingId;
      }

      id = R.id.font_style_group;
      RadioGroup fontStyleGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleGroup == null) {
        break missingId;
      }

      id = R.id.font_style_italic;
      RadioButton fontStyleItalic = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleItalic == null) {
        break missingId;
      }

      id = R.id.font_style_label;
      TextView fontStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleLabel == null) {
        break missingId;
      }

      id = R.id.font_style_normal;
      RadioButton fontStyleNormal = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleNormal == null) {
        break missingId;
      }

      // The three numbered buttons and msDisplayNone are each required on their own, so the tree
      // must contain all four ids for binding to succeed.
      id = R.id.ms_display_1;
      RadioButton msDisplay1 = ViewBindings.findChildViewById(rootView, id);
      if (msDisplay1 == null) {
        break missingId;
      }

      id = R.id.ms_display_2;
      RadioButton msDisplay2 = ViewBindings.findChildViewById(rootView, id);
      if (msDisplay2 == null) {
        break missingId;
      }

      id = R.id.ms_display_3;
      RadioButton msDisplay3 = ViewBindings.findChildViewById(rootView, id);
      if (msDisplay3 == null) {
        break missingId;
      }

      id = R.id.ms_display_container;
      LinearLayout msDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (msDisplayContainer == null) {
        break missingId;
      }

      id = R.id.ms_display_group;
      RadioGroup msDisplayGroup = ViewBindings.findChildViewById(rootView, id);
      if (msDisplayGroup == null) {
        break missingId;
      }

      id = R.id.ms_display_label;
      TextView msDisplayLabel = ViewBindings.findChildViewById(rootView, id);
      if (msDisplayLabel == null) {
        break missingId;
      }

      id = R.id.ms_display_none;
      RadioButton msDisplayNone = ViewBindings.findChildViewById(rootView, id);
      if (msDisplayNone == null) {
        break missingId;
      }

      id = R.id.preview_close_button;
      ImageButton previewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (previewCloseButton == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_time_text;
      TextView previewTimeText = ViewBindings.findChildViewById(rootView, id);
      if (previewTimeText == null) {
        break missingId;
      }

      id = R.id.show_close_container;
      LinearLayout showCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (showCloseContainer == null) {
        break missingId;
      }

      id = R.id.show_close_group;
      RadioGroup showCloseGroup = ViewBindings.findChildViewById(rootView, id);
      if (showCloseGroup == null) {
        break missingId;
      }

      id = R.id.show_close_label;
      TextView showCloseLabel = ViewBindings.findChildViewById(rootView, id);
      if (showCloseLabel == null) {
        break missingId;
      }

      id = R.id.show_close_no;
      RadioButton showCloseNo = ViewBindings.findChildViewById(rootView, id);
      if (showCloseNo == null) {
        break missingId;
      }

      id = R.id.show_close_yes;
      RadioButton showCloseYes = ViewBindings.findChildViewById(rootView, id);
      if (showCloseYes == null) {
        break missingId;
      }

      id = R.id.show_time_source_container;
      LinearLayout showTimeSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (showTimeSourceContainer == null) {
        break missingId;
      }

      id = R.id.show_time_source_group;
      RadioGroup showTimeSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (showTimeSourceGroup == null) {
        break missingId;
      }

      id = R.id.show_time_source_label;
      TextView showTimeSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (showTimeSourceLabel == null) {
        break missingId;
      }

      id = R.id.show_time_source_no;
      RadioButton showTimeSourceNo = ViewBindings.findChildViewById(rootView, id);
      if (showTimeSourceNo == null) {
        break missingId;
      }

      id = R.id.show_time_source_yes;
      RadioButton showTimeSourceYes = ViewBindings.findChildViewById(rootView, id);
      if (showTimeSourceYes == null) {
        break missingId;
      }

      id = R.id.text_size_container;
      LinearLayout textSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (textSizeContainer == null) {
        break missingId;
      }

      id = R.id.text_size_label;
      TextView textSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSizeLabel == null) {
        break missingId;
      }

      id = R.id.text_size_seekbar;
      SeekBar textSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.text_size_value;
      TextView textSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (textSizeValue == null) {
        break missingId;
      }

      id = R.id.time_source_container;
      LinearLayout timeSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeSourceContainer == null) {
        break missingId;
      }

      id = R.id.time_source_group;
      RadioGroup timeSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeSourceGroup == null) {
        break missingId;
      }

      id = R.id.time_source_label;
      TextView timeSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeSourceLabel == null) {
        break missingId;
      }

      id = R.id.time_source_ntp;
      RadioButton timeSourceNtp = ViewBindings.findChildViewById(rootView, id);
      if (timeSourceNtp == null) {
        break missingId;
      }

      id = R.id.time_source_suning;
      RadioButton timeSourceSuning = ViewBindings.findChildViewById(rootView, id);
      if (timeSourceSuning == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 45 views were found.
      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Arguments match constructor parameters purely by position, in the same order as the
      // lookups above; adding a view means inserting it consistently in the field list, the
      // constructor and this call.
      return new ActivitySettingFloatingBinding((ConstraintLayout) rootView, backButton,
          backgroundAlphaContainer, backgroundAlphaLabel, backgroundAlphaSeekbar,
          backgroundAlphaValue, floatingWindowPreview, fontColorContainer, fontColorLabel,
          fontColorSpinner, fontStyleBold, fontStyleContainer, fontStyleGroup, fontStyleItalic,
          fontStyleLabel, fontStyleNormal, msDisplay1, msDisplay2, msDisplay3, msDisplayContainer,
          msDisplayGroup, msDisplayLabel, msDisplayNone, previewCloseButton, previewContainer,
          previewTimeText,
          showCloseContainer, showCloseGroup, showCloseLabel, showCloseNo, showCloseYes,
          showTimeSourceContainer, showTimeSourceGroup, showTimeSourceLabel, showTimeSourceNo,
          showTimeSourceYes, textSizeContainer, textSizeLabel, textSizeSeekbar, textSizeValue,
          timeSourceContainer, timeSourceGroup, timeSourceLabel, timeSourceNtp, timeSourceSuning,
          toolbarContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, an
    // absent back_button is reported as the resource package followed by :id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException rather than a null return, so neither inflate
    // nor bind ever returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
