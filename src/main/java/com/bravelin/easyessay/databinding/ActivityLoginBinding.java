/*
 * Binds the login layout, whose LinearLayout root holds two included sub-layouts. inflate and bind
 * follow the usual pattern: inflate the layout, attach it on request, then resolve the children by
 * id. Each included view found is handed to its own binding class's bind, so the result exposes
 * nested bindings rather than raw views. A missing include makes bind throw a NullPointerException
 * naming that id.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmailInputBinding includeEmailInput;

  @NonNull
  public final LayoutEmailVerifyBinding includeEmailVerify;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmailInputBinding includeEmailInput,
      @NonNull LayoutEmailVerifyBinding includeEmailVerify) {
    this.rootView = rootView;
    this.includeEmailInput = includeEmailInput;
    this.includeEmailVerify = includeEmailVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment waits for addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.include_email_input;
      View includeEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (includeEmailInput == null) {
        break missingId;
      }
      // The nested bind runs before the second include is looked up. Any failure inside the
      // email-input sub-layout therefore surfaces before include_email_verify is checked.
      LayoutEmailInputBinding binding_includeEmailInput = LayoutEmailInputBinding.bind(includeEmailInput);

      id = R.id.include_email_verify;
      View includeEmailVerify = ViewBindings.findChildViewById(rootView, id);
      if (includeEmailVerify == null) {
        break missingId;
      }
      LayoutEmailVerifyBinding binding_includeEmailVerify = LayoutEmailVerifyBinding.bind(includeEmailVerify);

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, binding_includeEmailInput,
          binding_includeEmailVerify);
    }
    // id names whichever include lookup failed, first include_email_input, then
    // include_email_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
