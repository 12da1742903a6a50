/*
 * Binds the ruler activity layout by wrapping its root view; that root, reached through getRoot,
 * is the only view the binding exposes.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

/**
 * ViewBinding for {@code R.layout.component_activity_ruler}.
 */
public final class ComponentActivityRulerBinding implements ViewBinding {
  /**
   * The only stored view; it is final and set once in the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private so instances come only from bind, which guarantees no view is null.
   */
  private ComponentActivityRulerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call, typed as its real class rather than as View.
    return rootView;
  }

  @NonNull
  public static ComponentActivityRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActivityRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root view is added below only when asked; passing
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.component_activity_ruler, parent, false);
    // A true flag with a null parent throws here, since addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind here cannot fail on a missing id, only on a root that is not a FrameLayout.
    return bind(root);
  }

  @NonNull
  public static ComponentActivityRulerBinding bind(@NonNull View rootView) {
    // The layout has no views with ids; the cast requires the layout root to be a FrameLayout.
    return new ComponentActivityRulerBinding((FrameLayout) rootView);
  }
}
