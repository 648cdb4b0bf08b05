/*
 * Binds the item_archive layout to its CardView root and three CustomTextView children:
 * mContentTv, mCopyBtn and mDescTv. The inflate overloads and direct calls to bind all build the
 * object in bind. bind looks up the three ids in order and throws naming the first that is
 * missing.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemArchiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView mContentTv;

  /**
   * Typed as CustomTextView, so a view of another class under this id fails the lookup in bind
   * with ClassCastException.
   */
  @NonNull
  public final CustomTextView mCopyBtn;

  @NonNull
  public final CustomTextView mDescTv;

  private ItemArchiveBinding(@NonNull CardView rootView, @NonNull CustomTextView mContentTv,
      @NonNull CustomTextView mCopyBtn, @NonNull CustomTextView mDescTv) {
    this.rootView = rootView;
    this.mContentTv = mContentTv;
    this.mCopyBtn = mCopyBtn;
    this.mDescTv = mDescTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets it shape the root's layout params.
    // attachToParent true then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // mContentTv is checked first, then mCopyBtn, then mDescTv; with mContentTv and mDescTv both
      // absent, the message names mContentTv.
      id = R.id.mContentTv;
      CustomTextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mCopyBtn;
      CustomTextView mCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCopyBtn == null) {
        break missingId;
      }

      id = R.id.mDescTv;
      CustomTextView mDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv == null) {
        break missingId;
      }

      // Requires a CardView root; any other root type makes this cast throw ClassCastException
      // after all three children were found.
      return new ItemArchiveBinding((CardView) rootView, mContentTv, mCopyBtn, mDescTv);
    }
    // The name has the form "package:id/entry", for example "com.bravelin.easyessay:id/mCopyBtn"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
