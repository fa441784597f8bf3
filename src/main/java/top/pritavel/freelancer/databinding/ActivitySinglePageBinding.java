/*
 * Binds the activity_single_page layout to typed fields. inflate builds the view tree from the
 * layout, and bind finds the back image, scroll view, title and content texts and web view under
 * the root by id; the private constructor stores them. Both inflate overloads end in bind, so
 * every instance comes from one lookup path. bind either returns a binding with all five views or
 * throws, which is why the fields can be final and non-null.
 */
package top.pritavel.freelancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.pritavel.freelancer.R;

/**
 * Typed handles to the views of the activity_single_page layout. Each is set once and is non-null after bind
 * succeeds.
 */
public final class ActivitySinglePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivitySinglePageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, which bind needs; parent,
    // when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_single_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinglePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view not found: if
    // scrollView is absent, ivBack passes, id becomes R.id.scrollView, and the message names it.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout, as getRoot promises; any other root type
      // throws ClassCastException here.
      return new ActivitySinglePageBinding((LinearLayout) rootView, ivBack, scrollView, tvContent,
          tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
