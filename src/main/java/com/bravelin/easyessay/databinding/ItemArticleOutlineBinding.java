/*
 * Binds the item_article_outline layout, rooted in a FrameLayout, and exposes eight children,
 * including a RecyclerView and several LinearLayoutCompat containers. Both inflate overloads
 * inflate that layout and pass the root to bind. bind resolves each id in declaration order and
 * builds the instance only if all of them are present. A missing id aborts with a
 * NullPointerException carrying the resource name of the first id not found, so no instance ever
 * holds a null view.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemArticleOutlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView mAddBtn;

  @NonNull
  public final LinearLayoutCompat mAddContainer;

  /**
   * Held as a LinearLayoutCompat despite its name, so only View and layout methods are available
   * on it.
   */
  @NonNull
  public final LinearLayoutCompat mCopyBtn;

  /**
   * This binding does not set the list's adapter or layout manager.
   */
  @NonNull
  public final RecyclerView mListRv;

  @NonNull
  public final LinearLayoutCompat mOutlineLayout;

  @NonNull
  public final LinearLayoutCompat mSelectLayout;

  @NonNull
  public final ImageView mSelectedIv;

  @NonNull
  public final CustomTextView mTitleTv;

  /**
   * Private, so all eight references are non-null and final from construction onward.
   */
  private ItemArticleOutlineBinding(@NonNull FrameLayout rootView, @NonNull CardView mAddBtn,
      @NonNull LinearLayoutCompat mAddContainer, @NonNull LinearLayoutCompat mCopyBtn,
      @NonNull RecyclerView mListRv, @NonNull LinearLayoutCompat mOutlineLayout,
      @NonNull LinearLayoutCompat mSelectLayout, @NonNull ImageView mSelectedIv,
      @NonNull CustomTextView mTitleTv) {
    this.rootView = rootView;
    this.mAddBtn = mAddBtn;
    this.mAddContainer = mAddContainer;
    this.mCopyBtn = mCopyBtn;
    this.mListRv = mListRv;
    this.mOutlineLayout = mOutlineLayout;
    this.mSelectLayout = mSelectLayout;
    this.mSelectedIv = mSelectedIv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemArticleOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach is false here so the view is not added
    // twice when attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_outline, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleOutlineBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // Each lookup sets id before searching, so at a break id names the view that was just tried.
      id = R.id.mAddBtn;
      CardView mAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (mAddBtn == null) {
        break missingId;
      }

      id = R.id.mAddContainer;
      LinearLayoutCompat mAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAddContainer == null) {
        break missingId;
      }

      id = R.id.mCopyBtn;
      LinearLayoutCompat mCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCopyBtn == null) {
        break missingId;
      }

      id = R.id.mListRv;
      RecyclerView mListRv = ViewBindings.findChildViewById(rootView, id);
      if (mListRv == null) {
        break missingId;
      }

      id = R.id.mOutlineLayout;
      LinearLayoutCompat mOutlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (mOutlineLayout == null) {
        break missingId;
      }

      id = R.id.mSelectLayout;
      LinearLayoutCompat mSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSelectLayout == null) {
        break missingId;
      }

      id = R.id.mSelectedIv;
      ImageView mSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (mSelectedIv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      CustomTextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemArticleOutlineBinding((FrameLayout) rootView, mAddBtn, mAddContainer, mCopyBtn,
          mListRv, mOutlineLayout, mSelectLayout, mSelectedIv, mTitleTv);
    }
    // For example, a layout lacking mListRv stops after mAddBtn, mAddContainer and mCopyBtn are
    // found, and the message names mListRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
