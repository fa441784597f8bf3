/*
 * Binds the navigation_view layout: a FrameLayout root holding one NavigationView. inflate turns
 * the layout into views without attaching them, adds the root to parent only when asked, and
 * passes it to bind. bind finds the NavigationView by id and returns a binding, or throws a
 * NullPointerException naming the id when it is absent.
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

import com.google.android.material.navigation.NavigationView;

import top.pritavel.freelancer.R;

/**
 * Typed handles to the views of the navigation_view layout. Each is set once and is non-null after bind
 * succeeds.
 */
public final class NavigationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NavigationView navigationView;

  private NavigationViewBinding(@NonNull FrameLayout rootView,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With a single lookup, the only id a break can report is R.id.navigationView.
    missingId: {
      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException for any other view.
      return new NavigationViewBinding((FrameLayout) rootView, navigationView);
    }
    // getResourceName expands the int id into its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
