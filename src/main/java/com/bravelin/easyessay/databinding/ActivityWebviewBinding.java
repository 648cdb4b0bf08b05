/*
 * Binds the activity_webview layout's back ImageView and WebView to final fields. inflate
 * delegates to bind, which throws a NullPointerException naming the first of these two views it
 * cannot find.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final WebView mWebView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackBtn,
      @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: if mBackBtn is absent, mWebView is never looked up and the
      // message names mBackBtn.
      id = R.id.mBackBtn;
      ImageView mBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.mWebView;
      // findChildViewById returns null when the id is absent; a view of another class under that
      // id throws ClassCastException here instead.
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ActivityWebviewBinding((LinearLayout) rootView, mBackBtn, mWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
