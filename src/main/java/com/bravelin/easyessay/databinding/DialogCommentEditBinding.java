/*
 * Binds the dialog_comment_edit layout's CustomEditText and send ImageView to final fields. It
 * also exposes the LinearLayout root twice, through getRoot and through mRootView. inflate
 * delegates to bind, which raises a NullPointerException naming the first required view it cannot
 * find.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomEditText;

public final class DialogCommentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText mCommentEt;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final ImageView mSendBtn;

  private DialogCommentEditBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText mCommentEt, @NonNull LinearLayout mRootView,
      @NonNull ImageView mSendBtn) {
    this.rootView = rootView;
    this.mCommentEt = mCommentEt;
    this.mRootView = mRootView;
    this.mSendBtn = mSendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. A true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If mCommentEt is absent, the break leaves id as R.id.mCommentEt, and the root cast and
      // mSendBtn lookup are skipped.
      id = R.id.mCommentEt;
      CustomEditText mCommentEt = ViewBindings.findChildViewById(rootView, id);
      if (mCommentEt == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before mSendBtn is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.mSendBtn;
      ImageView mSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSendBtn == null) {
        break missingId;
      }

      return new DialogCommentEditBinding((LinearLayout) rootView, mCommentEt, rootView_, mSendBtn);
    }
    // Reached only through a break; the resource name of the failed id becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
