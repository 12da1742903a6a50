/*
 * Binds the baby-develop fragment layout to five child views, babyAdd, bg, recyclerView, theme and
 * titleBt, each held in a public final field. inflate builds the views and calls bind. bind checks
 * the ids in that order and throws on the first one that is absent, so a binding never holds a
 * missing view.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.component_fragment_baby_develop}.
 */
public final class ComponentFragmentBabyDevelopBinding implements ViewBinding {
  /**
   * A FrameLayout, matching the cast in bind; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView babyAdd;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView theme;

  @NonNull
  public final ImageView titleBt;

  private ComponentFragmentBabyDevelopBinding(@NonNull FrameLayout rootView, @NonNull ImageView babyAdd,
      @NonNull ImageView bg, @NonNull RecyclerView recyclerView, @NonNull ImageView theme,
      @NonNull ImageView titleBt) {
    this.rootView = rootView;
    this.babyAdd = babyAdd;
    this.bg = bg;
    this.recyclerView = recyclerView;
    this.theme = theme;
    this.titleBt = titleBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFragmentBabyDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFragmentBabyDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root that parent's layout params without adding
    // it; the add happens only in the branch below, which throws if parent is null.
    View root = inflater.inflate(R.layout.component_fragment_baby_develop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFragmentBabyDevelopBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a failed lookup leaves it naming the missing view; for
    // example R.id.theme when theme is absent.
    int id;
    missingId: {
      id = R.id.baby_add;
      ImageView babyAdd = rootView.findViewById(id);
      if (babyAdd == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.theme;
      ImageView theme = rootView.findViewById(id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.title_bt;
      ImageView titleBt = rootView.findViewById(id);
      if (titleBt == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ComponentFragmentBabyDevelopBinding((FrameLayout) rootView, babyAdd, bg, recyclerView, theme,
          titleBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name from getResourceName, for example
    // com.torrerix.component:id/title_bt.
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
