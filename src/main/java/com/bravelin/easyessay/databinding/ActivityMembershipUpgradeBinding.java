/*
 * Gives typed access to the views of the activity_membership_upgrade layout, so callers never do
 * their own id lookups. Either inflate builds the layout and passes its root to bind, or a caller
 * hands an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and constructs the object only when every lookup succeeds. The first absent view
 * stops the search and raises a NullPointerException naming its id. Every field is final and set
 * once, so a binding stays tied to one view tree for its whole life.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and the view references
 * never change afterwards.
 */
public final class ActivityMembershipUpgradeBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind stores the same object again in mRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final ImageView mBottomBg;

  @NonNull
  public final TextView mCopyLinkTv;

  @NonNull
  public final TextView mDescTv0;

  @NonNull
  public final TextView mDescTv1;

  @NonNull
  public final TextView mDescTv2;

  @NonNull
  public final TextView mDescTv3;

  @NonNull
  public final TextView mDescTv4;

  @NonNull
  public final TextView mDescTv5;

  @NonNull
  public final ImageView mLogoIv;

  @NonNull
  public final CustomTextView mPremiumTv;

  /**
   * bind does not look this up as a child; it is the cast root view itself, so mRootView and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final CardView mUpgradeBtn;

  @NonNull
  public final RecyclerView mVipPackageRv;

  /**
   * Stores each argument without checks, because bind calls it only after every lookup has
   * returned a non-null view.
   */
  private ActivityMembershipUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mBackBtn, @NonNull ImageView mBottomBg, @NonNull TextView mCopyLinkTv,
      @NonNull TextView mDescTv0, @NonNull TextView mDescTv1, @NonNull TextView mDescTv2,
      @NonNull TextView mDescTv3, @NonNull TextView mDescTv4, @NonNull TextView mDescTv5,
      @NonNull ImageView mLogoIv, @NonNull CustomTextView mPremiumTv,
      @NonNull ConstraintLayout mRootView, @NonNull CardView mUpgradeBtn,
      @NonNull RecyclerView mVipPackageRv) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mBottomBg = mBottomBg;
    this.mCopyLinkTv = mCopyLinkTv;
    this.mDescTv0 = mDescTv0;
    this.mDescTv1 = mDescTv1;
    this.mDescTv2 = mDescTv2;
    this.mDescTv3 = mDescTv3;
    this.mDescTv4 = mDescTv4;
    this.mDescTv5 = mDescTv5;
    this.mLogoIv = mLogoIv;
    this.mPremiumTv = mPremiumTv;
    this.mRootView = mRootView;
    this.mUpgradeBtn = mUpgradeBtn;
    this.mVipPackageRv = mVipPackageRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is left to addView below. A
    // true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_membership_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipUpgradeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after any break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.mBackBtn;
      // findChildViewById returns null when no view has this id. The result is cast to the
      // variable's type, so a view of another class under this id throws ClassCastException rather
      // than breaking out.
      ImageView mBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.mBottomBg;
      ImageView mBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (mBottomBg == null) {
        break missingId;
      }

      id = R.id.mCopyLinkTv;
      TextView mCopyLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (mCopyLinkTv == null) {
        break missingId;
      }

      id = R.id.mDescTv0;
      TextView mDescTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv0 == null) {
        break missingId;
      }

      id = R.id.mDescTv1;
      TextView mDescTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv1 == null) {
        break missingId;
      }

      id = R.id.mDescTv2;
      TextView mDescTv2 = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv2 == null) {
        break missingId;
      }

      id = R.id.mDescTv3;
      TextView mDescTv3 = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv3 == null) {
        break missingId;
      }

      id = R.id.mDescTv4;
      TextView mDescTv4 = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv4 == null) {
        break missingId;
      }

      // Example: if only mDescTv5 is absent, the eight lookups before it succeed, id is left as
      // R.id.mDescTv5, and the exception names that resource.
      id = R.id.mDescTv5;
      TextView mDescTv5 = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv5 == null) {
        break missingId;
      }

      id = R.id.mLogoIv;
      ImageView mLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (mLogoIv == null) {
        break missingId;
      }

      id = R.id.mPremiumTv;
      CustomTextView mPremiumTv = ViewBindings.findChildViewById(rootView, id);
      if (mPremiumTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the root must be a ConstraintLayout. Any other type
      // throws ClassCastException here, before mUpgradeBtn and mVipPackageRv are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.mUpgradeBtn;
      CardView mUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.mVipPackageRv;
      RecyclerView mVipPackageRv = ViewBindings.findChildViewById(rootView, id);
      if (mVipPackageRv == null) {
        break missingId;
      }

      return new ActivityMembershipUpgradeBinding((ConstraintLayout) rootView, mBackBtn, mBottomBg,
          mCopyLinkTv, mDescTv0, mDescTv1, mDescTv2, mDescTv3, mDescTv4, mDescTv5, mLogoIv,
          mPremiumTv, rootView_, mUpgradeBtn, mVipPackageRv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
