/*
 * Binds the layout_email_input layout, whose LinearLayout root holds a continue CardView, two
 * CustomTextViews, a CustomEditText and an ImageView. inflate creates the tree and passes it to
 * bind. bind resolves each child by id in declaration order. It either returns a holder with every
 * field set or throws a NullPointerException naming the first id it could not find. The root is
 * exposed both by getRoot and as mEmailInputLayout.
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

public final class LayoutEmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView mContinueBtn;

  @NonNull
  public final CustomTextView mEmailAddressTestTv;

  @NonNull
  public final CustomEditText mEmailInputEt;

  /**
   * Refers to the root LinearLayout itself, not to a child.
   */
  @NonNull
  public final LinearLayout mEmailInputLayout;

  @NonNull
  public final ImageView mLogoIv;

  @NonNull
  public final CustomTextView mPolicyTv;

  private LayoutEmailInputBinding(@NonNull LinearLayout rootView, @NonNull CardView mContinueBtn,
      @NonNull CustomTextView mEmailAddressTestTv, @NonNull CustomEditText mEmailInputEt,
      @NonNull LinearLayout mEmailInputLayout, @NonNull ImageView mLogoIv,
      @NonNull CustomTextView mPolicyTv) {
    this.rootView = rootView;
    this.mContinueBtn = mContinueBtn;
    this.mEmailAddressTestTv = mEmailAddressTestTv;
    this.mEmailInputEt = mEmailInputEt;
    this.mEmailInputLayout = mEmailInputLayout;
    this.mLogoIv = mLogoIv;
    this.mPolicyTv = mPolicyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached tree and places it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The branch below adds the root to parent by hand, so a caller
    // asking to attach must pass a parent.
    View root = inflater.inflate(R.layout.layout_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mContinueBtn;
      CardView mContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (mContinueBtn == null) {
        break missingId;
      }

      id = R.id.mEmailAddressTestTv;
      CustomTextView mEmailAddressTestTv = ViewBindings.findChildViewById(rootView, id);
      if (mEmailAddressTestTv == null) {
        break missingId;
      }

      id = R.id.mEmailInputEt;
      CustomEditText mEmailInputEt = ViewBindings.findChildViewById(rootView, id);
      if (mEmailInputEt == null) {
        break missingId;
      }

      // Set from the root cast. It neither changes id nor can break out, so the lookups that
      // follow still report their own ids.
      LinearLayout mEmailInputLayout = (LinearLayout) rootView;

      id = R.id.mLogoIv;
      ImageView mLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (mLogoIv == null) {
        break missingId;
      }

      id = R.id.mPolicyTv;
      CustomTextView mPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (mPolicyTv == null) {
        break missingId;
      }

      return new LayoutEmailInputBinding((LinearLayout) rootView, mContinueBtn,
          mEmailAddressTestTv, mEmailInputEt, mEmailInputLayout, mLogoIv, mPolicyTv);
    }
    // Example: if mEmailInputEt is missing, the lookups stop there. mLogoIv and mPolicyTv are
    // never searched, and the message carries the resource name of R.id.mEmailInputEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
