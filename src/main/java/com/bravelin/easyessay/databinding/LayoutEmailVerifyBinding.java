/*
 * Binds the layout_email_verify layout: a LinearLayout root with a back ImageView, three
 * CustomTextViews, a verify CardView and a code CustomEditText. inflate creates the tree and hands
 * it to bind. bind looks up the six children by id one after another and builds the holder only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 * The root is reachable both through getRoot and through mVerifyLayout.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomEditText;
import com.bravelin.easyessay.widget.CustomTextView;

public final class LayoutEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackVerifyBtn;

  @NonNull
  public final CustomTextView mChangeEmailTv;

  @NonNull
  public final CustomTextView mEmailHintTv;

  @NonNull
  public final CustomTextView mResendTv;

  @NonNull
  public final CardView mVerifyBtn;

  @NonNull
  public final CustomEditText mVerifyCodeEt;

  /**
   * Same LinearLayout as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final LinearLayout mVerifyLayout;

  private LayoutEmailVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mBackVerifyBtn, @NonNull CustomTextView mChangeEmailTv,
      @NonNull CustomTextView mEmailHintTv, @NonNull CustomTextView mResendTv,
      @NonNull CardView mVerifyBtn, @NonNull CustomEditText mVerifyCodeEt,
      @NonNull LinearLayout mVerifyLayout) {
    this.rootView = rootView;
    this.mBackVerifyBtn = mBackVerifyBtn;
    this.mChangeEmailTv = mChangeEmailTv;
    this.mEmailHintTv = mEmailHintTv;
    this.mResendTv = mResendTv;
    this.mVerifyBtn = mVerifyBtn;
    this.mVerifyCodeEt = mVerifyCodeEt;
    this.mVerifyLayout = mVerifyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the tree is only created. With true it is added as the last child
    // of parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, from mBackVerifyBtn to mVerifyCodeEt. Any null leaves this block
    // at once, so later views are not searched and the throw below reports the id just assigned.
    missingId: {
      id = R.id.mBackVerifyBtn;
      ImageView mBackVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackVerifyBtn == null) {
        break missingId;
      }

      id = R.id.mChangeEmailTv;
      CustomTextView mChangeEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (mChangeEmailTv == null) {
        break missingId;
      }

      id = R.id.mEmailHintTv;
      CustomTextView mEmailHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mEmailHintTv == null) {
        break missingId;
      }

      id = R.id.mResendTv;
      CustomTextView mResendTv = ViewBindings.findChildViewById(rootView, id);
      if (mResendTv == null) {
        break missingId;
      }

      id = R.id.mVerifyBtn;
      CardView mVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mVerifyBtn == null) {
        break missingId;
      }

      id = R.id.mVerifyCodeEt;
      CustomEditText mVerifyCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (mVerifyCodeEt == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded, so the block's exits are this return and the
      // breaks above. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout mVerifyLayout = (LinearLayout) rootView;

      return new LayoutEmailVerifyBinding((LinearLayout) rootView, mBackVerifyBtn, mChangeEmailTv,
          mEmailHintTv, mResendTv, mVerifyBtn, mVerifyCodeEt, mVerifyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
