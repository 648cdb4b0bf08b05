/*
 * Binds the item_article_header_progress layout, whose LinearLayout root holds three plain views,
 * mProgress0 to mProgress2. inflate creates the tree and calls bind. bind requires all three ids
 * and throws a NullPointerException naming the first one it does not find.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class ItemArticleHeaderProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mProgress0;

  @NonNull
  public final View mProgress1;

  @NonNull
  public final View mProgress2;

  /**
   * Private, and reached only from bind after all three views are found.
   */
  private ItemArticleHeaderProgressBinding(@NonNull LinearLayout rootView,
      @NonNull View mProgress0, @NonNull View mProgress1, @NonNull View mProgress2) {
    this.rootView = rootView;
    this.mProgress0 = mProgress0;
    this.mProgress1 = mProgress1;
    this.mProgress2 = mProgress2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHeaderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleHeaderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; adding to the parent is done by hand below, and bind runs after
    // that.
    View root = inflater.inflate(R.layout.item_article_header_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleHeaderProgressBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // The progress views are kept as plain View, so no narrower type is required of them.
      id = R.id.mProgress0;
      View mProgress0 = ViewBindings.findChildViewById(rootView, id);
      if (mProgress0 == null) {
        break missingId;
      }

      id = R.id.mProgress1;
      View mProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (mProgress1 == null) {
        break missingId;
      }

      id = R.id.mProgress2;
      View mProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (mProgress2 == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException.
      return new ItemArticleHeaderProgressBinding((LinearLayout) rootView, mProgress0, mProgress1,
          mProgress2);
    }
    // If only mProgress2 is absent, the first two lookups pass and its resource name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
