/*
 * Binds the fragment_driver_test_page layout: a LinearLayout root with seven text views and one
 * RecyclerView named optionList. Both inflate overloads end in bind, which resolves the eight ids
 * one after another. It builds the binding only when all of them are found; otherwise it throws
 * with the name of the first missing id.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.fragment_driver_test_page}.
 */
public final class FragmentDriverTestPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView correctQuestion;

  /**
   * Typed as TextView, so the element with id imageView6 must be a TextView or a subclass,
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final TextView imageView6;

  /**
   * optionList is the only field that is not a TextView; its element must be a RecyclerView.
   */
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView wrongQuestion;

  private FragmentDriverTestPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView back,
      @NonNull TextView correctQuestion,
      @NonNull TextView imageView6,
      @NonNull RecyclerView optionList,
      @NonNull TextView question,
      @NonNull TextView submit,
      @NonNull TextView time,
      @NonNull TextView wrongQuestion) {
    this.rootView = rootView;
    this.back = back;
    this.correctQuestion = correctQuestion;
    this.imageView6 = imageView6;
    this.optionList = optionList;
    this.question = question;
    this.submit = submit;
    this.time = time;
    this.wrongQuestion = wrongQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverTestPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverTestPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The flag below adds the view instead, and throws if
    // it is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_driver_test_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverTestPageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view jump straight to the throw, with id still holding
    // that view's id. There are up to eight lookups, stopping at the first gap.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.correct_question;
      TextView correctQuestion = rootView.findViewById(id);
      if (correctQuestion == null) {
        break missingId;
      }

      id = R.id.imageView6;
      TextView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.option_list;
      RecyclerView optionList = rootView.findViewById(id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wrong_question;
      TextView wrongQuestion = rootView.findViewById(id);
      if (wrongQuestion == null) {
        break missingId;
      }

      // Every local is non-null by now. The cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new FragmentDriverTestPageBinding((LinearLayout) rootView, back, correctQuestion, imageView6, optionList, question, submit, time, wrongQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result followed by the missing id's resource name.
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
