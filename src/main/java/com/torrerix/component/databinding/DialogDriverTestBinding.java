/*
 * Binds the dialog_driver_test layout, whose root must be a LinearLayout, to three image views
 * (think, confirm, confirmLong) and three text views (unDone, wrong, score). Inflation funnels
 * into bind, which resolves all six ids before calling the private constructor, so a returned
 * binding always has every field set.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.dialog_driver_test}.
 */
public final class DialogDriverTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView think;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ImageView confirmLong;

  @NonNull
  public final TextView unDone;

  @NonNull
  public final TextView wrong;

  @NonNull
  public final TextView score;

  private DialogDriverTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView think,
      @NonNull ImageView confirm,
      @NonNull ImageView confirmLong,
      @NonNull TextView unDone,
      @NonNull TextView wrong,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.think = think;
    this.confirm = confirm;
    this.confirmLong = confirmLong;
    this.unDone = unDone;
    this.wrong = wrong;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the check below does it instead, and a true flag with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_driver_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverTestBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id left at
    // the lookup that failed.
    missingId: {
      id = R.id.think;
      ImageView think = rootView.findViewById(id);
      if (think == null) {
        break missingId;
      }

      id = R.id.confirm;
      // Here confirm must be an ImageView, while ComponentFragmentSearchClipBinding reads the same
      // R.id.confirm as a TextView. The type comes from each layout, and a mismatch throws
      // ClassCastException on assignment.
      ImageView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_long;
      ImageView confirmLong = rootView.findViewById(id);
      if (confirmLong == null) {
        break missingId;
      }

      id = R.id.un_done;
      TextView unDone = rootView.findViewById(id);
      if (unDone == null) {
        break missingId;
      }

      id = R.id.wrong;
      TextView wrong = rootView.findViewById(id);
      if (wrong == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new DialogDriverTestBinding((LinearLayout) rootView, think, confirm, confirmLong, unDone, wrong, score);
    }
    // getResourceName turns the id into a readable name such as package:id/score. The exception
    // message is the StringDecoder.decode result followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
