/*
 * Binds the views of the activity_main layout, whose root is a DrawerLayout, to typed final fields
 * so callers need no per-view lookups. Callers get an instance through inflate, which inflates the
 * layout and hands the root to bind, or they call bind directly on a root they already hold. bind
 * resolves every id in a fixed order and wraps the two included layouts in their own binding
 * objects. It stops at the first absent view with a NullPointerException naming it. The private
 * constructor only stores references, so a finished instance holds a non-null view in every field.
 */
package top.pritavel.freelancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import top.pritavel.freelancer.R;

/**
 * Each public field refers to a view inside the inflated tree, and the binding holds no other
 * state. Holding an instance keeps that whole view tree reachable.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind. It is kept private and exposed only through getRoot,
   * typed as DrawerLayout so callers need no cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Binding for the included bottom navigation layout, built by BottomNavBinding.bind from the
   * view with id bottomNav. Its inner views are reached through this object rather than as fields
   * here.
   */
  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final CircularProgressIndicator cpLoadMore;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivNoResult;

  @NonNull
  public final ImageView ivNotifCircle;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final AppCompatImageView ivOpenDrawer;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearProgressIndicator lpLoading;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for it.
   * So lytDrawer == getRoot().
   */
  @NonNull
  public final DrawerLayout lytDrawer;

  @NonNull
  public final ConstraintLayout lytFilterGigs;

  @NonNull
  public final ConstraintLayout lytToolbar;

  @NonNull
  public final RecyclerView rvAllFreelancers;

  @NonNull
  public final RecyclerView rvAllGigs;

  @NonNull
  public final RecyclerView rvAllProjects;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvHomeGigs;

  @NonNull
  public final RecyclerView rvHomeProjects;

  @NonNull
  public final RecyclerView rvHomeTopFreelancers;

  @NonNull
  public final RecyclerView rvSubCategories;

  /**
   * Binding for the included side navigation view, built by NavigationViewBinding.bind from the
   * view with id sideNav.
   */
  @NonNull
  public final NavigationViewBinding sideNav;

  @NonNull
  public final Spinner spSort;

  @NonNull
  public final NestedScrollView svHome;

  @NonNull
  public final TextView tvAllFreelancers;

  @NonNull
  public final TextView tvAllProjects;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvLatestGigs;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvProjects;

  @NonNull
  public final TextView tvTopFreelancers;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after every lookup has succeeded. It stores references and performs no
   * checks of its own.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BottomNavBinding bottomNav,
      @NonNull MaterialButton btnFilter, @NonNull CircularProgressIndicator cpLoadMore,
      @NonNull EditText etSearch, @NonNull ImageView ivAppLogo, @NonNull ImageView ivCart,
      @NonNull ImageView ivNoResult, @NonNull ImageView ivNotifCircle,
      @NonNull ImageView ivNotification, @NonNull AppCompatImageView ivOpenDrawer,
      @NonNull ImageView ivSearch, @NonNull LinearLayout linearLayout2,
      @NonNull LinearProgressIndicator lpLoading, @NonNull DrawerLayout lytDrawer,
      @NonNull ConstraintLayout lytFilterGigs, @NonNull ConstraintLayout lytToolbar,
      @NonNull RecyclerView rvAllFreelancers, @NonNull RecyclerView rvAllGigs,
      @NonNull RecyclerView rvAllProjects, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvHomeGigs, @NonNull RecyclerView rvHomeProjects,
      @NonNull RecyclerView rvHomeTopFreelancers, @NonNull RecyclerView rvSubCategories,
      @NonNull NavigationViewBinding sideNav, @NonNull Spinner spSort,
      @NonNull NestedScrollView svHome, @NonNull TextView tvAllFreelancers,
      @NonNull TextView tvAllProjects, @NonNull TextView tvCategory, @NonNull TextView tvLatestGigs,
      @NonNull TextView tvNoResult, @NonNull TextView tvProjects,
      @NonNull TextView tvTopFreelancers, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnFilter = btnFilter;
    this.cpLoadMore = cpLoadMore;
    this.etSearch = etSearch;
    this.ivAppLogo = ivAppLogo;
    this.ivCart = ivCart;
    this.ivNoResult = ivNoResult;
    this.ivNotifCircle = ivNotifCircle;
    this.ivNotification = ivNotification;
    this.ivOpenDrawer = ivOpenDrawer;
    this.ivSearch = ivSearch;
    this.linearLayout2 = linearLayout2;
    this.lpLoading = lpLoading;
    this.lytDrawer = lytDrawer;
    this.lytFilterGigs = lytFilterGigs;
    this.lytToolbar = lytToolbar;
    this.rvAllFreelancers = rvAllFreelancers;
    this.rvAllGigs = rvAllGigs;
    this.rvAllProjects = rvAllProjects;
    this.rvCategories = rvCategories;
    this.rvHomeGigs = rvHomeGigs;
    this.rvHomeProjects = rvHomeProjects;
    this.rvHomeTopFreelancers = rvHomeTopFreelancers;
    this.rvSubCategories = rvSubCategories;
    this.sideNav = sideNav;
    this.spSort = spSort;
    this.svHome = svHome;
    this.tvAllFreelancers = tvAllFreelancers;
    this.tvAllProjects = tvAllProjects;
    this.tvCategory = tvCategory;
    this.tvLatestGigs = tvLatestGigs;
    this.tvNoResult = tvNoResult;
    this.tvProjects = tvProjects;
    this.tvTopFreelancers = tvTopFreelancers;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout that bind received, the same instance as lytDrawer.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no layout params from a container and the
    // caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root from that parent. Attaching is done separately below so that the value
    // handed to bind is the inflated layout root rather than the parent, which inflate would
    // return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    // Binds against the freshly inflated root, whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with one break, leaving id set to the view that was not found. Example: if spSort is absent,
    // id equals R.id.spSort and every later lookup is skipped.
    missingId: {
      id = R.id.bottomNav;
      // findChildViewById searches the descendants of rootView. Each result is assigned to a typed
      // local, so a view that exists under the id but has another type fails with
      // ClassCastException instead of reaching the break.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The included layout's root is wrapped at once, so the nested binding resolves its own
      // children before the remaining ids here are checked.
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.cpLoadMore;
      CircularProgressIndicator cpLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (cpLoadMore == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ivCart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivNoResult;
      ImageView ivNoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult == null) {
        break missingId;
      }

      id = R.id.ivNotifCircle;
      ImageView ivNotifCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifCircle == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivOpenDrawer;
      AppCompatImageView ivOpenDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenDrawer == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lpLoading;
      LinearProgressIndicator lpLoading = ViewBindings.findChildViewById(rootView, id);
      if (lpLoading == null) {
        break missingId;
      }

      // The root itself is used for lytDrawer, with no lookup and no null check. If rootView is
      // not a DrawerLayout, this cast throws ClassCastException, and that happens only after the
      // lookups above have all succeeded.
      DrawerLayout lytDrawer = (DrawerLayout) rootView;

      id = R.id.lytFilterGigs;
      ConstraintLayout lytFilterGigs = ViewBindings.findChildViewById(rootView, id);
      if (lytFilterGigs == null) {
        break missingId;
      }

      id = R.id.lytToolbar;
      ConstraintLayout lytToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lytToolbar == null) {
        break missingId;
      }

      id = R.id.rvAllFreelancers;
      RecyclerView rvAllFreelancers = ViewBindings.findChildViewById(rootView, id);
      if (rvAllFreelancers == null) {
        break missingId;
      }

      id = R.id.rvAllGigs;
      RecyclerView rvAllGigs = ViewBindings.findChildViewById(rootView, id);
      if (rvAllGigs == null) {
        break missingId;
      }

      id = R.id.rvAllProjects;
      RecyclerView rvAllProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvAllProjects == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvHomeGigs;
      RecyclerView rvHomeGigs = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeGigs == null) {
        break missingId;
      }

      id = R.id.rvHomeProjects;
      RecyclerView rvHomeProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeProjects == null) {
        break missingId;
      }

      id = R.id.rvHomeTopFreelancers;
      RecyclerView rvHomeTopFreelancers = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTopFreelancers == null) {
        break missingId;
      }

      id = R.id.rvSubCategories;
      RecyclerView rvSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategories == null) {
        break missingId;
      }

      id = R.id.sideNav;
      View sideNav = ViewBindings.findChildViewById(rootView, id);
      if (sideNav == null) {
        break missingId;
      }
      // Like bottomNav, the sideNav view is bound through its own binding class before the lookups
      // continue.
      NavigationViewBinding binding_sideNav = NavigationViewBinding.bind(sideNav);

      id = R.id.spSort;
      Spinner spSort = ViewBindings.findChildViewById(rootView, id);
      if (spSort == null) {
        break missingId;
      }

      id = R.id.svHome;
      NestedScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      id = R.id.tvAllFreelancers;
      TextView tvAllFreelancers = ViewBindings.findChildViewById(rootView, id);
      if (tvAllFreelancers == null) {
        break missingId;
      }

      id = R.id.tvAllProjects;
      TextView tvAllProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvAllProjects == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvLatestGigs;
      TextView tvLatestGigs = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestGigs == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvProjects;
      TextView tvProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvProjects == null) {
        break missingId;
      }

      id = R.id.tvTopFreelancers;
      TextView tvTopFreelancers = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFreelancers == null) {
        break missingId;
      }

      // webView is the last id checked, so reaching the constructor means every lookup in this
      // block returned non-null.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_bottomNav, btnFilter,
          cpLoadMore, etSearch, ivAppLogo, ivCart, ivNoResult, ivNotifCircle, ivNotification,
          ivOpenDrawer, ivSearch, linearLayout2, lpLoading, lytDrawer, lytFilterGigs, lytToolbar,
          rvAllFreelancers, rvAllGigs, rvAllProjects, rvCategories, rvHomeGigs, rvHomeProjects,
          rvHomeTopFreelancers, rvSubCategories, binding_sideNav, spSort, svHome, tvAllFreelancers,
          tvAllProjects, tvCategory, tvLatestGigs, tvNoResult, tvProjects, tvTopFreelancers,
          webView);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // readable name such as "top.pritavel.freelancer:id/webView" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate nor bind catches this, so callers see the NullPointerException directly and
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
