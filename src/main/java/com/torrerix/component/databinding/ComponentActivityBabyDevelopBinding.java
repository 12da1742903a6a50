/*
 * Binds the baby-develop activity layout. inflate builds it and adds the root to a parent only if
 * asked. bind then looks up babyDate, babyName and save in that order and keeps them. The first id
 * that is absent stops the lookups and is named in a NullPointerException.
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
 * ViewBinding for {@code R.layout.component_activity_baby_develop}.
 */
public final class ComponentActivityBabyDevelopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText babyDate;

  @NonNull
  public final EditText babyName;

  @NonNull
  public final TextView save;

  private ComponentActivityBabyDevelopBinding(@NonNull LinearLayout rootView, @NonNull EditText babyDate,
      @NonNull EditText babyName, @NonNull TextView save) {
    this.rootView = rootView;
    this.babyDate = babyDate;
    this.babyName = babyName;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentActivityBabyDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActivityBabyDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so a given parent can supply layout params while the add below stays
    // under the caller's control; a true flag with no parent fails at addView.
    View root = inflater.inflate(R.layout.component_activity_baby_develop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentActivityBabyDevelopBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id that was missing.
    int id;
    missingId: {
      id = R.id.baby_date;
      EditText babyDate = rootView.findViewById(id);
      if (babyDate == null) {
        break missingId;
      }

      id = R.id.baby_name;
      EditText babyName = rootView.findViewById(id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ComponentActivityBabyDevelopBinding((LinearLayout) rootView, babyDate, babyName, save);
    }
    // Turns the number into a name such as com.torrerix.component:id/save for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
