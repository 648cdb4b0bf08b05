/*
 * Binds the activity_plagiarism_check_report layout's close ImageView and RecyclerView to final
 * fields. inflate delegates to bind, which fails with a NullPointerException naming the first view
 * it cannot find.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class ActivityPlagiarismCheckReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final RecyclerView mListRv;

  private ActivityPlagiarismCheckReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mCloseBtn, @NonNull RecyclerView mListRv) {
    this.rootView = rootView;
    this.mCloseBtn = mCloseBtn;
    this.mListRv = mListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlagiarismCheckReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlagiarismCheckReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the parent's layout params still apply; a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_plagiarism_check_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlagiarismCheckReportBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If mCloseBtn is absent, the mListRv lookup never runs and the
    // message names the mCloseBtn resource.
    missingId: {
      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mListRv;
      RecyclerView mListRv = ViewBindings.findChildViewById(rootView, id);
      if (mListRv == null) {
        break missingId;
      }

      // Casting here requires the root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityPlagiarismCheckReportBinding((LinearLayout) rootView, mCloseBtn, mListRv);
    }
    // getResourceName converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
