/*
 * Turns the account screen's inflated layout into an object of typed view references. Both inflate
 * overloads end in bind, which finds each required child by ID in a fixed order and passes them
 * all to the private constructor, so a binding exists only once every view was found. A missing
 * view stops binding with a NullPointerException that names the resource, so no partly filled
 * binding is ever returned. All references are final, so callers read them directly after binding,
 * with no further lookups.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also exposed through mScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final CustomTextView mCancelAccountTv;

  @NonNull
  public final CardView mEmailLayout;

  @NonNull
  public final CustomTextView mEmailTv;

  @NonNull
  public final LinearLayoutCompat mPrivacyBtn;

  /**
   * Taken from the root itself, not found by lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final CardView mSubscribeLayout;

  @NonNull
  public final LinearLayoutCompat mTermsBtn;

  @NonNull
  public final CardView mUpgradeBtn;

  @NonNull
  public final CustomTextView mVipActiveTv;

  @NonNull
  public final CustomTextView mVipDescTv;

  @NonNull
  public final CustomTextView mVipTypeTv;

  /**
   * Private so that only bind can build an instance, and only after all lookups succeed; the
   * arguments are stored without checks.
   */
  private ActivityAccountBinding(@NonNull ScrollView rootView, @NonNull ImageView mBackBtn,
      @NonNull CustomTextView mCancelAccountTv, @NonNull CardView mEmailLayout,
      @NonNull CustomTextView mEmailTv, @NonNull LinearLayoutCompat mPrivacyBtn,
      @NonNull ScrollView mScrollView, @NonNull CardView mSubscribeLayout,
      @NonNull LinearLayoutCompat mTermsBtn, @NonNull CardView mUpgradeBtn,
      @NonNull CustomTextView mVipActiveTv, @NonNull CustomTextView mVipDescTv,
      @NonNull CustomTextView mVipTypeTv) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mCancelAccountTv = mCancelAccountTv;
    this.mEmailLayout = mEmailLayout;
    this.mEmailTv = mEmailTv;
    this.mPrivacyBtn = mPrivacyBtn;
    this.mScrollView = mScrollView;
    this.mSubscribeLayout = mSubscribeLayout;
    this.mTermsBtn = mTermsBtn;
    this.mUpgradeBtn = mUpgradeBtn;
    this.mVipActiveTv = mVipActiveTv;
    this.mVipDescTv = mVipDescTv;
    this.mVipTypeTv = mVipTypeTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root. Attaching is done by hand
    // below, so inflate always returns this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID, and only a
    // full pass reaches the return. If several views are missing, the first in this order is
    // reported: with mEmailLayout and mTermsBtn both absent, the message names mEmailLayout.
    missingId: {
      id = R.id.mBackBtn;
      ImageView mBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.mCancelAccountTv;
      CustomTextView mCancelAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelAccountTv == null) {
        break missingId;
      }

      id = R.id.mEmailLayout;
      CardView mEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (mEmailLayout == null) {
        break missingId;
      }

      id = R.id.mEmailTv;
      CustomTextView mEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (mEmailTv == null) {
        break missingId;
      }

      id = R.id.mPrivacyBtn;
      LinearLayoutCompat mPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mPrivacyBtn == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast rather than looked up. A root of any
      // other type throws ClassCastException here, before the remaining lookups run.
      ScrollView mScrollView = (ScrollView) rootView;

      id = R.id.mSubscribeLayout;
      CardView mSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.mTermsBtn;
      LinearLayoutCompat mTermsBtn = ViewBindings.findChildViewById(rootView, id);
      if (mTermsBtn == null) {
        break missingId;
      }

      id = R.id.mUpgradeBtn;
      CardView mUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.mVipActiveTv;
      CustomTextView mVipActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (mVipActiveTv == null) {
        break missingId;
      }

      id = R.id.mVipDescTv;
      CustomTextView mVipDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mVipDescTv == null) {
        break missingId;
      }

      id = R.id.mVipTypeTv;
      CustomTextView mVipTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (mVipTypeTv == null) {
        break missingId;
      }

      return new ActivityAccountBinding((ScrollView) rootView, mBackBtn, mCancelAccountTv,
          mEmailLayout, mEmailTv, mPrivacyBtn, mScrollView, mSubscribeLayout, mTermsBtn,
          mUpgradeBtn, mVipActiveTv, mVipDescTv, mVipTypeTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
