/*
 * Binds the bottom_nav layout, which holds a bottom navigation bar and a floating post-job button
 * under a FrameLayout root. inflate builds the view tree and hands its root to bind, which looks
 * up both children by id and passes them to the private constructor. A binding exists only when
 * both views were found; otherwise bind throws, naming the missing id, so the public fields are
 * never null.
 */
package top.pritavel.freelancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import top.pritavel.freelancer.R;

/**
 * Typed handles to the views of the bottom_nav layout. Each is set once and is non-null after bind
 * succeeds.
 */
public final class BottomNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FloatingActionButton fabPostJob;

  private BottomNavBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FloatingActionButton fabPostJob) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fabPostJob = fabPostJob;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated FrameLayout itself, which bind
    // casts; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so when bottomNavigationView is found but fabPostJob is not,
    // the break leaves id at R.id.fabPostJob for the message.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fabPostJob;
      FloatingActionButton fabPostJob = ViewBindings.findChildViewById(rootView, id);
      if (fabPostJob == null) {
        break missingId;
      }

      return new BottomNavBinding((FrameLayout) rootView, bottomNavigationView, fabPostJob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
