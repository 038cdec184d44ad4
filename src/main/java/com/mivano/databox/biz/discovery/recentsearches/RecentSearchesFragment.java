/*
 * Shows recent search keywords in a vertical RecyclerView and routes taps. Selecting an entry
 * hands its keyword to the parent fragment, if that parent implements Listener. The remove button
 * and the header button go to the presenter. The presenter is created in onViewCreated, after the
 * list views are set up. It talks back through showRecentSearches, which replaces the adapter's
 * rows, and trackSearch, which logs a keyword to analytics.
 */
package com.mivano.databox.biz.discovery.recentsearches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.recentsearches.recyclerview.RecentSearchItemViewHolder;
import com.mivano.databox.biz.discovery.recentsearches.recyclerview.RecentSearchesAdapter;
import com.mivano.databox.biz.discovery.recyclerview.VerticalListItemDecoration;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.RecentSearchEntry;
import unnamed.RecentSearchListItem;
import unnamed.RecentSearchesContract;
import unnamed.RecentSearchesPresenter;

public class RecentSearchesFragment extends Fragment implements RecentSearchesContract.View {
  @Nullable
  private Listener listener;

  private RecentSearchesContract.Presenter presenter;

  public RecyclerView recyclerView;

  public RecentSearchesAdapter adapter;

  private LinearLayoutManager layoutManager;

  /**
   * Implemented by the hosting parent fragment to receive the keyword of a tapped entry.
   */
  public interface Listener {
    void onSearchSelected(String keyword);
  }

  public RecentSearchesFragment() {
  }

  @Override
  public void showRecentSearches(ArrayList<RecentSearchListItem> list) {
    adapter.setItems(list);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only the parent fragment is checked, not the activity; if that parent does not implement
    // Listener, listener stays null and entry taps do nothing.
    Fragment parent = getParentFragment();
    if (parent instanceof Listener) {
      listener = (Listener) parent;
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recent_searches, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    presenter.onDestroy();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initViews(view);
    // Views are set up first so the adapter already exists when the presenter calls
    // showRecentSearches.
    initPresenter();
  }

  private void initPresenter() {
    presenter = new RecentSearchesPresenter(this);
  }

  private void initViews(View view) {
    FragmentActivity context = getActivity();

    recyclerView = view.findViewById(R.id.recent_search_recycler_view);

    adapter = new RecentSearchesAdapter();
    // The header row's button is routed straight to presenter.clearAll().
    adapter.setHeaderListener(this::onHeaderButtonClick);
    adapter.setItemListener(new RecentSearchItemViewHolder.ItemActionListener() {
      @Override
      public void onItemSelect(View view, RecentSearchEntry entry) {
        if (listener != null) {
          listener.onSearchSelected(entry.getKeyword());
        }
      }

      @Override
      public void onItemRemove(View view, RecentSearchEntry entry) {
        // 点删除按钮，删除搜索历史
        presenter.removeSearch(entry.getKeyword());
      }
    });

    layoutManager = new LinearLayoutManager(context);

    DividerItemDecoration decoration =  new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.rv_decoration_ui_divider_secondary));
    // Dividers come from VerticalListItemDecoration, which draws only between the middle visible
    // rows.
    recyclerView.addItemDecoration(new VerticalListItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.rv_decoration_ui_divider_secondary)));

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  private void onHeaderButtonClick(View view) {
    presenter.clearAll();
  }

  public String getPageName() {
    return "Page_discovery";
  }

  public String getTrackingId() {
    return "smartdrive.b62980589";
  }

  @Override
  public void trackSearch(String keyword) {
    // Logs the keyword under this page's fixed tracking id and page name; the last argument is
    // passed as null.
    AnalyticsTracker.trackEvent(getTrackingId(), getPageName(), keyword, null);
  }
}
