/*
 * Binds the component_view_search_questions layout: a LinearLayout root with three image views,
 * exposed as public final fields. inflate creates the tree and delegates to bind, which finds the
 * three views by id and wraps them along with the root. Callers work on the fields directly; the
 * binding keeps no other state.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.component_view_search_questions}.
 */
public final class ComponentViewSearchQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields are ImageView, so the elements carrying these ids must be ImageView or a
   * subclass. Any other type makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView captureSearchRoot;

  @NonNull
  public final ImageView moreSearchRoot;

  @NonNull
  public final ImageView textSearchRoot;

  /**
   * Private so instances come only from bind, which guarantees no view is null.
   */
  private ComponentViewSearchQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView captureSearchRoot,
      @NonNull ImageView moreSearchRoot,
      @NonNull ImageView textSearchRoot) {
    this.rootView = rootView;
    this.captureSearchRoot = captureSearchRoot;
    this.moreSearchRoot = moreSearchRoot;
    this.textSearchRoot = textSearchRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentViewSearchQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root is created
    // detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentViewSearchQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root view is added below only when asked; passing
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.component_view_search_questions, parent, false);
    // A true flag with a null parent throws here, since addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentViewSearchQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a found view returns from inside it, and breaking out falls through to the
    // failure path with id still holding the id that was not found.
    missingId: {
      // A missing capture_search_root ends the search at once. more_search_root and
      // text_search_root are then not looked up, and only the first gap shows in the exception.
      id = R.id.capture_search_root;
      ImageView captureSearchRoot = rootView.findViewById(id);
      if (captureSearchRoot == null) {
        break missingId;
      }

      id = R.id.more_search_root;
      ImageView moreSearchRoot = rootView.findViewById(id);
      if (moreSearchRoot == null) {
        break missingId;
      }

      id = R.id.text_search_root;
      ImageView textSearchRoot = rootView.findViewById(id);
      if (textSearchRoot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ComponentViewSearchQuestionsBinding((LinearLayout) rootView,
          captureSearchRoot, moreSearchRoot, textSearchRoot);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by a NullPointerException rather than a null return, so callers
    // never have to check the fields. The message is the StringDecoder.decode result with the
    // resource name appended.
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
