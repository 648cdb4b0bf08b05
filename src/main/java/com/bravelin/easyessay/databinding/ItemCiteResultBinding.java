/*
 * Binds the item_cite_result layout, rooted at a LinearLayoutCompat, to three child views. inflate
 * creates the tree, and bind resolves mApplyBtn, mContentTv and mReferenceTv by id before it casts
 * the root. mReferenceTv is typed as a plain TextView while mContentTv is a CustomTextView, so
 * only mContentTv exposes CustomTextView's own members through this binding.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemCiteResultBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayoutCompat, so callers can use it without casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView mApplyBtn;

  @NonNull
  public final CustomTextView mContentTv;

  @NonNull
  public final TextView mReferenceTv;

  private ItemCiteResultBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView mApplyBtn,
      @NonNull CustomTextView mContentTv, @NonNull TextView mReferenceTv) {
    this.rootView = rootView;
    this.mApplyBtn = mApplyBtn;
    this.mContentTv = mContentTv;
    this.mReferenceTv = mReferenceTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCiteResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes from the XML are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCiteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the value passed to bind as
    // the item root even when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cite_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCiteResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step overwrites id before its lookup, so a break leaves id naming the view that failed;
    // for example, a layout lacking only mReferenceTv passes the first two checks and reports
    // mReferenceTv.
    missingId: {
      id = R.id.mApplyBtn;
      CardView mApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mApplyBtn == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      CustomTextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mReferenceTv;
      TextView mReferenceTv = ViewBindings.findChildViewById(rootView, id);
      if (mReferenceTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so no field of the new binding is
      // null.
      return new ItemCiteResultBinding((LinearLayoutCompat) rootView, mApplyBtn, mContentTv,
          mReferenceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
