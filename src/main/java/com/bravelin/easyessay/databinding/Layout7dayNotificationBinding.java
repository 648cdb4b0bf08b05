/*
 * Binds the layout_7day_notification layout: a CardView root, a close ImageView and a
 * CustomTextView, with the root also exposed as mHeadNotificationLayout. inflate builds the tree
 * and passes it to bind. bind finds the two children by id and throws a NullPointerException
 * naming the first absent one.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class Layout7dayNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mHeadNotificationCloseIv;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final CardView mHeadNotificationLayout;

  @NonNull
  public final CustomTextView mHeadNotificationTv;

  private Layout7dayNotificationBinding(@NonNull CardView rootView,
      @NonNull ImageView mHeadNotificationCloseIv, @NonNull CardView mHeadNotificationLayout,
      @NonNull CustomTextView mHeadNotificationTv) {
    this.rootView = rootView;
    this.mHeadNotificationCloseIv = mHeadNotificationCloseIv;
    this.mHeadNotificationLayout = mHeadNotificationLayout;
    this.mHeadNotificationTv = mHeadNotificationTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout7dayNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout7dayNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does that only on request, so attachToParent
    // true requires a parent.
    View root = inflater.inflate(R.layout.layout_7day_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout7dayNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mHeadNotificationCloseIv;
      ImageView mHeadNotificationCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mHeadNotificationCloseIv == null) {
        break missingId;
      }

      // The root is cast, not searched. This step cannot break out of the block; it can only fail
      // with ClassCastException if the root is not a CardView.
      CardView mHeadNotificationLayout = (CardView) rootView;

      id = R.id.mHeadNotificationTv;
      CustomTextView mHeadNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (mHeadNotificationTv == null) {
        break missingId;
      }

      return new Layout7dayNotificationBinding((CardView) rootView, mHeadNotificationCloseIv,
          mHeadNotificationLayout, mHeadNotificationTv);
    }
    // Reached only by a break, with id set to the last id assigned. For example, it holds
    // R.id.mHeadNotificationTv when the close icon was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
