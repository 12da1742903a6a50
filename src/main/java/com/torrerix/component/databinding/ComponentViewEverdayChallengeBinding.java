/*
 * Binds the component_view_everday_challenge layout: a LinearLayout root holding two text views, a
 * RecyclerView and a plain view with id top_bg. The inflate overloads only create the view tree
 * and call bind, while bind can also wrap a tree that was inflated elsewhere. The object holds
 * nothing but these view references.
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
 * ViewBinding for {@code R.layout.component_view_everday_challenge}.
 */
public final class ComponentViewEverdayChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengeCertain;

  @NonNull
  public final RecyclerView challengeRecycler;

  @NonNull
  public final TextView challengeTime;

  /**
   * Typed as plain View, so whatever element carries the top_bg id is accepted without a type
   * check.
   */
  @NonNull
  public final View topBg;

  /**
   * Private so instances come only from bind, which guarantees no view is null.
   */
  private ComponentViewEverdayChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeCertain,
      @NonNull RecyclerView challengeRecycler,
      @NonNull TextView challengeTime,
      @NonNull View topBg) {
    this.rootView = rootView;
    this.challengeCertain = challengeCertain;
    this.challengeRecycler = challengeRecycler;
    this.challengeTime = challengeTime;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentViewEverdayChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from its layout_
    // attributes; whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentViewEverdayChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root view is added below only when asked; passing
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.component_view_everday_challenge, parent, false);
    // A true flag with a null parent throws here, since addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentViewEverdayChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a found view returns from inside it, and breaking out falls through to the
    // failure path with id still holding the id that was not found.
    missingId: {
      // The ids are checked in field order, and the first one not found stops the search, so later
      // views are never looked up in that call.
      id = R.id.challenge_certain;
      // findViewById matches rootView itself as well as its descendants, and returns the first
      // match when an id repeats. A matching view that is not a TextView throws ClassCastException
      // on this assignment.
      TextView challengeCertain = rootView.findViewById(id);
      if (challengeCertain == null) {
        break missingId;
      }

      id = R.id.challenge_recycler;
      RecyclerView challengeRecycler = rootView.findViewById(id);
      if (challengeRecycler == null) {
        break missingId;
      }

      id = R.id.challenge_time;
      TextView challengeTime = rootView.findViewById(id);
      if (challengeTime == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ComponentViewEverdayChallengeBinding((LinearLayout) rootView,
          challengeCertain, challengeRecycler, challengeTime, topBg);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is the string
    // StringDecoder.decode returns followed by the resource name, a name of the form
    // package:id/challenge_time.
    throw new NullPointerException(StringDecoder.decode("CgcUMhgcHVMKDyhEWwg2UmcYDiQGUg0aDAJ5eHZAcw==").concat(missingId));
  }
}
