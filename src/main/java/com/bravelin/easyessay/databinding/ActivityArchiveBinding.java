/*
 * Binds the archive screen's layout, a LinearLayout root holding a back button, a MagicIndicator
 * and a ViewPager2, to typed final references. Both inflate overloads end in bind. bind checks the
 * three children in order and throws a NullPointerException naming the first one missing, so a
 * returned binding always holds every view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.bravelin.easyessay.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * Private; bind is the only caller, and it calls this only after all three lookups succeed.
   */
  private ActivityArchiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackBtn,
      @NonNull MagicIndicator mMagicIndicator, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mMagicIndicator = mMagicIndicator;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params while inflate still returns
    // this layout's root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id naming that view; a missing mMagicIndicator, for example,
    // skips the mViewPager lookup and is the one reported.
    missingId: {
      id = R.id.mBackBtn;
      ImageView mBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new ActivityArchiveBinding((LinearLayout) rootView, mBackBtn, mMagicIndicator,
          mViewPager);
    }
    // getResourceName turns the failing numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
