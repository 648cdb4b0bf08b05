/*
 * Binds the activity_environment layout, whose root is a ScrollView, to ten final view fields:
 * text views, a radio group and two radio buttons. inflate inflates the layout and forwards its
 * root to bind. bind looks up each id in turn, stops at the first missing one and throws with its
 * resource name; otherwise it casts the root and constructs the binding.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

/**
 * bind sets every field at construction and checks each for null, so holders of a binding can read
 * the fields without null checks.
 */
public final class ActivityEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView mBaseUrlTv;

  /**
   * mEnvRg and the two radio buttons are separate fields, and the binding does not link them, so
   * checked state has to be read from the views themselves.
   */
  @NonNull
  public final RadioGroup mEnvRg;

  @NonNull
  public final TextView mEnvTv;

  @NonNull
  public final RadioButton mProductEnvRb;

  @NonNull
  public final TextView mRefreshTokenTv;

  @NonNull
  public final TextView mResourceTv;

  @NonNull
  public final TextView mSubscribeTv;

  @NonNull
  public final RadioButton mTestEnvRb;

  @NonNull
  public final TextView mTokenTv;

  @NonNull
  public final TextView mUidTv;

  /**
   * Private, and called only from bind once all ten views are found.
   */
  private ActivityEnvironmentBinding(@NonNull ScrollView rootView, @NonNull TextView mBaseUrlTv,
      @NonNull RadioGroup mEnvRg, @NonNull TextView mEnvTv,
      @NonNull RadioButton mProductEnvRb, @NonNull TextView mRefreshTokenTv,
      @NonNull TextView mResourceTv, @NonNull TextView mSubscribeTv,
      @NonNull RadioButton mTestEnvRb, @NonNull TextView mTokenTv, @NonNull TextView mUidTv) {
    this.rootView = rootView;
    this.mBaseUrlTv = mBaseUrlTv;
    this.mEnvRg = mEnvRg;
    this.mEnvTv = mEnvTv;
    this.mProductEnvRb = mProductEnvRb;
    this.mRefreshTokenTv = mRefreshTokenTv;
    this.mResourceTv = mResourceTv;
    this.mSubscribeTv = mSubscribeTv;
    this.mTestEnvRb = mTestEnvRb;
    this.mTokenTv = mTokenTv;
    this.mUidTv = mUidTv;
  }

  /**
   * Returns the ScrollView root, the same object that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts to ScrollView. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvironmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      // Ids are checked alphabetically; if mBaseUrlTv is absent, none of the other nine ids is
      // searched.
      id = R.id.mBaseUrlTv;
      TextView mBaseUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (mBaseUrlTv == null) {
        break missingId;
      }

      id = R.id.mEnvRg;
      RadioGroup mEnvRg = ViewBindings.findChildViewById(rootView, id);
      if (mEnvRg == null) {
        break missingId;
      }

      id = R.id.mEnvTv;
      TextView mEnvTv = ViewBindings.findChildViewById(rootView, id);
      if (mEnvTv == null) {
        break missingId;
      }

      // Each lookup searches all descendants of rootView, so both radio buttons are found whether
      // or not they sit inside mEnvRg.
      id = R.id.mProductEnvRb;
      RadioButton mProductEnvRb = ViewBindings.findChildViewById(rootView, id);
      if (mProductEnvRb == null) {
        break missingId;
      }

      id = R.id.mRefreshTokenTv;
      TextView mRefreshTokenTv = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshTokenTv == null) {
        break missingId;
      }

      id = R.id.mResourceTv;
      TextView mResourceTv = ViewBindings.findChildViewById(rootView, id);
      if (mResourceTv == null) {
        break missingId;
      }

      id = R.id.mSubscribeTv;
      TextView mSubscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribeTv == null) {
        break missingId;
      }

      id = R.id.mTestEnvRb;
      RadioButton mTestEnvRb = ViewBindings.findChildViewById(rootView, id);
      if (mTestEnvRb == null) {
        break missingId;
      }

      id = R.id.mTokenTv;
      TextView mTokenTv = ViewBindings.findChildViewById(rootView, id);
      if (mTokenTv == null) {
        break missingId;
      }

      id = R.id.mUidTv;
      TextView mUidTv = ViewBindings.findChildViewById(rootView, id);
      if (mUidTv == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all lookups succeed; a root of another class
      // then throws ClassCastException.
      return new ActivityEnvironmentBinding((ScrollView) rootView, mBaseUrlTv, mEnvRg, mEnvTv,
          mProductEnvRb, mRefreshTokenTv, mResourceTv, mSubscribeTv, mTestEnvRb, mTokenTv,
          mUidTv);
    }
    // For example, a missing mUidTv is reported as "com.bravelin.easyessay:id/mUidTv".
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
