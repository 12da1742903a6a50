/*
 * Keeps typed references to the close and confirm text views and the PictureEditView of the
 * component_fragment_search_clip layout, whose root must be a FrameLayout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind finds every view by id before it builds the
 * object, so a returned binding never holds a missing view.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.PictureEditView;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.component_fragment_search_clip}.
 */
public final class ComponentFragmentSearchClipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final PictureEditView pictureEditView;

  private ComponentFragmentSearchClipBinding(@NonNull FrameLayout rootView, @NonNull TextView close,
      @NonNull TextView confirm, @NonNull PictureEditView pictureEditView) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.pictureEditView = pictureEditView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFragmentSearchClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFragmentSearchClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is added just below when attachToParent is
    // true, and a null parent with a true flag throws on addView.
    View root = inflater.inflate(R.layout.component_fragment_search_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFragmentSearchClipBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves the block with the missing id still
    // set for the message below. Lookups run in field order, so if both confirm and
    // picture_edit_view are absent, only confirm is reported.
    missingId: {
      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.picture_edit_view;
      PictureEditView pictureEditView = rootView.findViewById(id);
      if (pictureEditView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a FrameLayout.
      return new ComponentFragmentSearchClipBinding((FrameLayout) rootView, close, confirm, pictureEditView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
