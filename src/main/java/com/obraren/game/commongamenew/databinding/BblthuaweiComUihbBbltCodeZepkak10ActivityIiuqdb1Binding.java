/*
 * Gives typed access to the views of one inflated layout: a LinearLayout root holding a TextView
 * with id tv_text. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and pass the root to bind. bind looks up tv_text and either builds the
 * binding or throws with the resource name of the missing id.
 */
package com.obraren.game.commongamenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.game.commongamenew.R;

import unnamed.StringDecoder;

/**
 * ViewBinding for {@code R.layout.bblthuawei_com_uihb_bblt_code_zepkak10_activity_iiuqdb1}.
 */
public final class BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root rather than
    // the parent; attachToParent true therefore requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.bblthuawei_com_uihb_bblt_code_zepkak10_activity_iiuqdb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; calling bind on any other view type
      // throws ClassCastException.
      return new BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding((LinearLayout) rootView,
          tvText);
    }
    // The exception message ends with the full resource name of the missing id, read from the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
