/*
 * Wraps the item_cite_footer layout, whose root is a LinearLayout, in a binding that holds three
 * child views: mMoreBtn, mMoreProgressBar and mTv. Either inflate overload builds the tree and
 * defers to bind. bind finds each child by id and builds an instance only when all three exist.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemCiteFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView mMoreBtn;

  @NonNull
  public final ProgressBar mMoreProgressBar;

  @NonNull
  public final CustomTextView mTv;

  private ItemCiteFooterBinding(@NonNull LinearLayout rootView, @NonNull CardView mMoreBtn,
      @NonNull ProgressBar mMoreProgressBar, @NonNull CustomTextView mTv) {
    this.rootView = rootView;
    this.mMoreBtn = mMoreBtn;
    this.mMoreProgressBar = mMoreProgressBar;
    this.mTv = mTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCiteFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCiteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attaching is done separately so root stays the
    // inflated LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.item_cite_footer, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCiteFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // mMoreBtn is checked before mMoreProgressBar and mTv, so when several are absent the reported
    // id is the earliest in this order.
    missingId: {
      id = R.id.mMoreBtn;
      CardView mMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (mMoreBtn == null) {
        break missingId;
      }

      id = R.id.mMoreProgressBar;
      ProgressBar mMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.mTv;
      CustomTextView mTv = ViewBindings.findChildViewById(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemCiteFooterBinding((LinearLayout) rootView, mMoreBtn, mMoreProgressBar, mTv);
    }
    // getResourceName turns the failing int id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
