/*
 * Binds the bo_cai_readbook_view layout. inflate creates the views and hands the root to bind,
 * which looks up each child by id and keeps the views in final fields. A binding is built only
 * when every child is found; otherwise bind throws and names the id that is missing.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.bo_cai_readbook_view}.
 */
public final class BoCaiReadbookViewBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private so instances come only from bind, which guarantees no view is null.
   */
  private BoCaiReadbookViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.image = image;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoCaiReadbookViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoCaiReadbookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root view is added below only when asked; passing
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.bo_cai_readbook_view, parent, false);
    // A true flag with a null parent throws here, since addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static BoCaiReadbookViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a found view returns from inside it, and breaking out falls through to the
    // failure path with id still holding the id that was not found.
    missingId: {
      id = R.id.image;
      // findViewById checks the root itself and then all of its descendants, and returns the first
      // view whose id matches.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BoCaiReadbookViewBinding((LinearLayout) rootView,
          image, recycler);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name, for example
    // com.torrerix.component:id/recycler when recycler is absent.
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
