/*
 * Holds typed references to the views of the item_archive_header layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds all seven required children by id and hands them, with the root, to the private
 * constructor. bind can also be called directly on a tree that was inflated elsewhere. Every
 * reference is final and set once, and a missing child stops binding with an exception that names
 * the view, so no field is ever left null.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemArchiveHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View mContentBottomCover;

  @NonNull
  public final ConstraintLayout mContentLayout;

  @NonNull
  public final CustomTextView mContentTv;

  @NonNull
  public final LinearLayoutCompat mCurrentVersionLayout;

  @NonNull
  public final CardView mSaveBtn;

  @NonNull
  public final CustomTextView mTitleTv0;

  @NonNull
  public final CustomTextView mTitleTv1;

  /**
   * Private, so an instance exists only after bind has found every view, and the fields are never
   * reassigned afterwards.
   */
  private ItemArchiveHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View mContentBottomCover, @NonNull ConstraintLayout mContentLayout,
      @NonNull CustomTextView mContentTv, @NonNull LinearLayoutCompat mCurrentVersionLayout,
      @NonNull CardView mSaveBtn, @NonNull CustomTextView mTitleTv0,
      @NonNull CustomTextView mTitleTv1) {
    this.rootView = rootView;
    this.mContentBottomCover = mContentBottomCover;
    this.mContentLayout = mContentLayout;
    this.mContentTv = mContentTv;
    this.mCurrentVersionLayout = mCurrentVersionLayout;
    this.mSaveBtn = mSaveBtn;
    this.mTitleTv0 = mTitleTv0;
    this.mTitleTv1 = mTitleTv1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returned as LinearLayoutCompat because bind casts the root to that type.
    return rootView;
  }

  @NonNull
  public static ItemArchiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent given, the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, but the parent is still passed so LayoutInflater can build
    // layout params from it; the actual attaching is done just below.
    View root = inflater.inflate(R.layout.item_archive_header, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one absent view is
      // reported even if several are gone.
      id = R.id.mContentBottomCover;
      View mContentBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (mContentBottomCover == null) {
        break missingId;
      }

      id = R.id.mContentLayout;
      ConstraintLayout mContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mContentLayout == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      CustomTextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mCurrentVersionLayout;
      LinearLayoutCompat mCurrentVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentVersionLayout == null) {
        break missingId;
      }

      id = R.id.mSaveBtn;
      CardView mSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSaveBtn == null) {
        break missingId;
      }

      id = R.id.mTitleTv0;
      CustomTextView mTitleTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv0 == null) {
        break missingId;
      }

      id = R.id.mTitleTv1;
      CustomTextView mTitleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayoutCompat.
      return new ItemArchiveHeaderBinding((LinearLayoutCompat) rootView, mContentBottomCover,
          mContentLayout, mContentTv, mCurrentVersionLayout, mSaveBtn, mTitleTv0, mTitleTv1);
    }
    // id still holds the last id tried. For example, if mContentTv is missing, id is
    // R.id.mContentTv and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
