/*
 * Binds the item_outline_topic layout, rooted at a ConstraintLayout, to six child views found by
 * id. inflate builds the tree from R.layout.item_outline_topic and passes it to bind. bind
 * resolves mContentLayout, mContentTv, mHandleBarLayout, mHandleIv, mIndexTv and mRequiredTv in
 * that order, and only then calls the private constructor with the cast root.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemOutlineTopicBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout so getRoot returns it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView mContentLayout;

  @NonNull
  public final CustomTextView mContentTv;

  /**
   * Has the same type as rootView but is a separate field, filled from the R.id.mHandleBarLayout
   * lookup rather than from the root.
   */
  @NonNull
  public final ConstraintLayout mHandleBarLayout;

  @NonNull
  public final ImageView mHandleIv;

  @NonNull
  public final CustomTextView mIndexTv;

  @NonNull
  public final CustomTextView mRequiredTv;

  /**
   * Private, so every instance comes through bind with all six children already checked for null.
   */
  private ItemOutlineTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView mContentLayout, @NonNull CustomTextView mContentTv,
      @NonNull ConstraintLayout mHandleBarLayout, @NonNull ImageView mHandleIv,
      @NonNull CustomTextView mIndexTv, @NonNull CustomTextView mRequiredTv) {
    this.rootView = rootView;
    this.mContentLayout = mContentLayout;
    this.mContentTv = mContentTv;
    this.mHandleBarLayout = mHandleBarLayout;
    this.mHandleIv = mHandleIv;
    this.mIndexTv = mIndexTv;
    this.mRequiredTv = mRequiredTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutlineTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutlineTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // parent, while the adding is left to the branch below.
    View root = inflater.inflate(R.layout.item_outline_topic, parent, false);
    // parent may be null only when this is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutlineTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The six lookups run in declaration order, and the first null stops the rest: a tree missing
    // mHandleIv and mRequiredTv reports mHandleIv, because its check comes fourth and
    // mRequiredTv's comes sixth.
    missingId: {
      id = R.id.mContentLayout;
      CardView mContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mContentLayout == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      CustomTextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mHandleBarLayout;
      ConstraintLayout mHandleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mHandleBarLayout == null) {
        break missingId;
      }

      id = R.id.mHandleIv;
      ImageView mHandleIv = ViewBindings.findChildViewById(rootView, id);
      if (mHandleIv == null) {
        break missingId;
      }

      id = R.id.mIndexTv;
      CustomTextView mIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (mIndexTv == null) {
        break missingId;
      }

      id = R.id.mRequiredTv;
      CustomTextView mRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (mRequiredTv == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException only when all children are present.
      return new ItemOutlineTopicBinding((ConstraintLayout) rootView, mContentLayout, mContentTv,
          mHandleBarLayout, mHandleIv, mIndexTv, mRequiredTv);
    }
    // Resolves the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
