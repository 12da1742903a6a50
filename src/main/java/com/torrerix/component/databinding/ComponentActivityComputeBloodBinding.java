/*
 * Binds the compute_blood activity layout to ten typed child views: two EditTexts,
 * computeHeightMan and computeHeightMate, and eight TextViews. inflate creates the views and
 * passes the root to bind. bind looks each id up in field order, stops at the first one that is
 * absent and throws with its name. The views are kept in public final fields that never change
 * after construction, so callers read them directly without null checks.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.component_activity_compute_blood}.
 */
public final class ComponentActivityComputeBloodBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView computeBack;

  @NonNull
  public final TextView computeTitle;

  @NonNull
  public final TextView computeTv1;

  @NonNull
  public final TextView computeYoursBlood;

  @NonNull
  public final EditText computeHeightMan;

  @NonNull
  public final TextView computeTv2;

  @NonNull
  public final TextView computeMateBlood;

  @NonNull
  public final EditText computeHeightMate;

  @NonNull
  public final TextView computeCompute;

  @NonNull
  public final TextView computeStatement;

  /**
   * Private so instances come only from bind, which guarantees no view is null.
   */
  private ComponentActivityComputeBloodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView computeBack,
      @NonNull TextView computeTitle,
      @NonNull TextView computeTv1,
      @NonNull TextView computeYoursBlood,
      @NonNull EditText computeHeightMan,
      @NonNull TextView computeTv2,
      @NonNull TextView computeMateBlood,
      @NonNull EditText computeHeightMate,
      @NonNull TextView computeCompute,
      @NonNull TextView computeStatement) {
    this.rootView = rootView;
    this.computeBack = computeBack;
    this.computeTitle = computeTitle;
    this.computeTv1 = computeTv1;
    this.computeYoursBlood = computeYoursBlood;
    this.computeHeightMan = computeHeightMan;
    this.computeTv2 = computeTv2;
    this.computeMateBlood = computeMateBlood;
    this.computeHeightMate = computeHeightMate;
    this.computeCompute = computeCompute;
    this.computeStatement = computeStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentActivityComputeBloodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActivityComputeBloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root is added only by the check below, after inflation is complete; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.component_activity_compute_blood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the root was attached, so a missing id throws after the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ComponentActivityComputeBloodBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when one fails, break leaves the block with id still
    // naming that view; for example compute_tv2 when computeTv2 is absent.
    int id;
    // Apart from the return inside it, the only way out of this labelled block is a break, which
    // falls through to the throw.
    missingId: {
      id = R.id.compute_back;
      // findViewById also matches the root itself and searches every descendant, returning the
      // first view with that id.
      TextView computeBack = rootView.findViewById(id);
      if (computeBack == null) {
        break missingId;
      }

      id = R.id.compute_title;
      TextView computeTitle = rootView.findViewById(id);
      if (computeTitle == null) {
        break missingId;
      }

      id = R.id.compute_tv1;
      TextView computeTv1 = rootView.findViewById(id);
      if (computeTv1 == null) {
        break missingId;
      }

      id = R.id.compute_yours_blood;
      TextView computeYoursBlood = rootView.findViewById(id);
      if (computeYoursBlood == null) {
        break missingId;
      }

      id = R.id.compute_height_man;
      EditText computeHeightMan = rootView.findViewById(id);
      if (computeHeightMan == null) {
        break missingId;
      }

      id = R.id.compute_tv2;
      TextView computeTv2 = rootView.findViewById(id);
      if (computeTv2 == null) {
        break missingId;
      }

      id = R.id.compute_mate_blood;
      TextView computeMateBlood = rootView.findViewById(id);
      if (computeMateBlood == null) {
        break missingId;
      }

      id = R.id.compute_height_mate;
      EditText computeHeightMate = rootView.findViewById(id);
      if (computeHeightMate == null) {
        break missingId;
      }

      id = R.id.compute_compute;
      TextView computeCompute = rootView.findViewById(id);
      if (computeCompute == null) {
        break missingId;
      }

      id = R.id.compute_statement;
      TextView computeStatement = rootView.findViewById(id);
      if (computeStatement == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ComponentActivityComputeBloodBinding((LinearLayout) rootView,
          computeBack,
          computeTitle,
          computeTv1,
          computeYoursBlood,
          computeHeightMan,
          computeTv2,
          computeMateBlood,
          computeHeightMate,
          computeCompute,
          computeStatement);
    }
    // getResourceName turns the int into package:type/entry form, for example
    // com.torrerix.component:id/compute_statement, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
