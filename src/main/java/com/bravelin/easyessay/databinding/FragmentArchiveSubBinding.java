/*
 * Binds the fragment_archive_sub layout to its LinearLayout root, a RecyclerView and a
 * SwipeRefreshLayout, found under the root by id. Both inflate overloads route through bind, which
 * either returns a binding with all three fields non-null or throws.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class FragmentArchiveSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mListRv;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  private FragmentArchiveSubBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mListRv,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout) {
    this.rootView = rootView;
    this.mListRv = mListRv;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, the root's layout_ attributes are not turned into
    // params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_archive_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveSubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.mListRv;
      // Checked before mSwipeRefreshLayout, so with both missing the error names mListRv.
      RecyclerView mListRv = ViewBindings.findChildViewById(rootView, id);
      if (mListRv == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentArchiveSubBinding((LinearLayout) rootView, mListRv, mSwipeRefreshLayout);
    }
    // Turns the failing int id into its resource name, so the exception message shows the id's
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
