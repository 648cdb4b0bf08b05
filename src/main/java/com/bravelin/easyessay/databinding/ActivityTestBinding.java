/*
 * Binds the activity_test layout's single RecyclerView, mListRv, and its LinearLayout root;
 * inflate delegates to bind.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mListRv;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mListRv) {
    this.rootView = rootView;
    this.mListRv = mListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If mListRv is absent, id still holds R.id.mListRv at the break, so the exception names it.
      id = R.id.mListRv;
      RecyclerView mListRv = ViewBindings.findChildViewById(rootView, id);
      if (mListRv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, mListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
