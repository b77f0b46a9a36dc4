/*
 * The grid is rebuilt from the sticker download folder when the view is created, on every resume
 * and on each pull-to-refresh, each time with a new adapter and layout manager. Attaching requires
 * a context that implements StickerListener. The add button requires the host to be
 * StickerCollectionActivity.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.helper.FileUtils;
import app.library.ThumbnailAdapter;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.ViewIds;

import listeners.StickerListener;

import poster.store.activities.stickers.StickerCollectionActivity;

/**
 * My stickers: the stickers collected from the store, in a three-column grid. A tap hands the
 * sticker to the host; when there are none, the empty view's button shows the store tab.
 */
public class LibraryFragment extends Fragment implements ThumbnailAdapter.ThumbnailListener {
    StickerListener listener;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyView;
    Button addButton;
    ArrayList stickers;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement StickerListener.
        listener = (StickerListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the collected-backgrounds layout; the lookups below use its ids.
        return inflater.inflate(ViewIds.fragmentCollectedBackgrounds, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(ResourceIds.backgroundList);
        refreshLayout = view.findViewById(ResourceIds.refreshLayout);
        addButton = view.findViewById(ResourceIds.addButton);
        emptyView = view.findViewById(ResourceIds.emptyLayout);
        // Casts the host to StickerCollectionActivity at click time and uses its pagerListener to
        // change page.
        addButton.setOnClickListener(v -> ((StickerCollectionActivity) getActivity()).pagerListener.switchPage());
        refreshLayout.setOnRefreshListener(this::loadStickers);
        // On first display both this load and the one in onResume run, so the folder is listed
        // twice.
        loadStickers();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStickers();
    }

    private void loadStickers() {
        // Replaces the field with a new list, so the previous adapter's list is left untouched.
        stickers = new ArrayList<>(FileUtils.listFiles(StoragePaths.stickerDownloadPath));
        emptyView.setVisibility(stickers.isEmpty() ? View.VISIBLE : View.GONE);
        // Three columns; a new manager each time also drops the scroll position.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new ThumbnailAdapter(getActivity(), stickers, this));
        // Stops the pull-to-refresh spinner, because loading runs synchronously and is already
        // finished.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onThumbnailClick(String path) {
        listener.onStickerSelected(path);
    }

    @Override
    public void onMenuClick(String path, int position) {
    }
}
