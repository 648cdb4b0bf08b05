/*
 * Turns the item_vip_package layout into a typed holder of its CardView root and six child views.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each required
 * child by id in a fixed order. It then either builds the holder or throws on the first id it
 * cannot find. All fields are final and set once, so a holder always refers to the tree it was
 * bound to.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemVipPackageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mCheckIv;

  @NonNull
  public final LinearLayoutCompat mContainer;

  @NonNull
  public final CustomTextView mDescTv;

  @NonNull
  public final CustomTextView mNameTv;

  @NonNull
  public final CustomTextView mPriceTv;

  @NonNull
  public final CustomTextView mSavePercentTv;

  /**
   * Not a separate child: bind assigns the same object as rootView, so this field and getRoot()
   * reach one CardView.
   */
  @NonNull
  public final CardView mSubscribeLayout;

  private ItemVipPackageBinding(@NonNull CardView rootView, @NonNull ImageView mCheckIv,
      @NonNull LinearLayoutCompat mContainer, @NonNull CustomTextView mDescTv,
      @NonNull CustomTextView mNameTv, @NonNull CustomTextView mPriceTv,
      @NonNull CustomTextView mSavePercentTv, @NonNull CardView mSubscribeLayout) {
    this.rootView = rootView;
    this.mCheckIv = mCheckIv;
    this.mContainer = mContainer;
    this.mDescTv = mDescTv;
    this.mNameTv = mNameTv;
    this.mPriceTv = mPriceTv;
    this.mSavePercentTv = mSavePercentTv;
    this.mSubscribeLayout = mSubscribeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater resolves no parent layout parameters, and the tree stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout parameters resolve against it. Attaching is left
    // to the addView below, which runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still naming the view that was not found. The first missing id in the order below
    // wins.
    missingId: {
      id = R.id.mCheckIv;
      ImageView mCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (mCheckIv == null) {
        break missingId;
      }

      id = R.id.mContainer;
      LinearLayoutCompat mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mDescTv;
      CustomTextView mDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv == null) {
        break missingId;
      }

      id = R.id.mNameTv;
      CustomTextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.mPriceTv;
      CustomTextView mPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.mSavePercentTv;
      CustomTextView mSavePercentTv = ViewBindings.findChildViewById(rootView, id);
      if (mSavePercentTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a CardView fails here with
      // ClassCastException before any holder is built.
      CardView mSubscribeLayout = (CardView) rootView;

      return new ItemVipPackageBinding((CardView) rootView, mCheckIv, mContainer, mDescTv, mNameTv,
          mPriceTv, mSavePercentTv, mSubscribeLayout);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if mPriceTv
    // were absent, the message ends with that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
