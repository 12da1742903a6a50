/*
 * Binds the fragment_driver_class_wrong_second layout to the same six fields and types as
 * FragmentDriverClassWrongBinding. It is a separate class over its own layout, so either layout
 * can change without affecting the other binding. Callers get the views through public final
 * fields and the LinearLayout root through getRoot; bind is the only path to an instance.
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
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.fragment_driver_class_wrong_second}.
 */
public final class FragmentDriverClassWrongSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView type;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDriverClassWrongSecondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView back,
      @NonNull TextView delete,
      @NonNull ImageView last,
      @NonNull ImageView next,
      @NonNull TextView type,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.last = last;
    this.next = next;
    this.type = type;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverClassWrongSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverClassWrongSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is added to parent only below, when attachToParent is
    // true; a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_driver_class_wrong_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverClassWrongSecondBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw after the block, keeping id at the id not found. If
    // both last and next are missing, only last is named.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Must resolve to a ViewPager2, because the generic findViewById casts at this assignment
      // and throws ClassCastException for another view type.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDriverClassWrongSecondBinding((LinearLayout) rootView, back, delete, last, next, type, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringDecoder.decode plus the resource name from just above.
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
