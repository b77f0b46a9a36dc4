/*
 * Shows one frame category in a two-column staggered grid with a native ad, and passes a tapped
 * frame to a FrameSelectListener as PHOTO_FRAME_ITEM_CLICK with the item, its position and the
 * adapter's folder name. newInstance writes the host activity, listener, list, title and subtitle
 * straight into fields; onCreateView refills any that are null from the host activity and the
 * arguments Bundle, as needed when the system recreates the fragment without going through
 * newInstance. The adapter is created once and only refreshed after that, on each new view and
 * each resume.
 */
package app.frame.fragment;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.Logger;

import app.ui.adapter.FrameAdapter;

import models.FrameSelectListener;
import models.ItemActionListener;

import events.FrameEvent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoFrameActivity;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

public class PhotoFrameListFragment extends ViewCleanupFragment implements AdapterView.OnItemClickListener {
    private FrameAdapter adapter;
    private PhotoFrameActivity activity;
    private FrameSelectListener listener;
    List frames;
    String title;
    String subtitle;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LinearLayout adContainer;
    ShimmerFrameLayout shimmerLayout;
    /**
     * The adapter reports the tapped position; with no listener the tap is ignored.
     */
    ItemActionListener itemClickListener = new ItemActionListener() {
        @Override
        public void onItemAction(View v, int position) {
            if (listener != null) {
                listener.onItemSelected(FrameEvent.PHOTO_FRAME_ITEM_CLICK, adapter.getItem(position), position, adapter.getFolderName());
            }
        }
    };

    /**
     * The first call builds the adapter from the activity, title, subtitle and click listener and
     * attaches it; later calls keep the same adapter, scroll back to the top and refresh it.
     */
    private void setupAdapter(List list, String title, String subtitle, ItemActionListener onItemClick) {
        FrameAdapter frameAdapter = this.adapter;
        if (frameAdapter == null) {
            frameAdapter  = new FrameAdapter(this.activity, title, subtitle, onItemClick);
            this.adapter = frameAdapter;
            this.recyclerView.setAdapter(frameAdapter);
            return;
        }
        this.recyclerView.scrollToPosition(0);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Values live in fields of this instance; title and subtitle are also kept in the arguments Bundle.
     */
    public static PhotoFrameListFragment newInstance(PhotoFrameActivity photoFrameActivity, List list, String title, String subtitle, FrameSelectListener listener) {
        PhotoFrameListFragment fragment = new PhotoFrameListFragment();
        fragment.listener = listener;
        fragment.activity = photoFrameActivity;
        fragment.frames = list;
        fragment.title = title;
        fragment.subtitle = subtitle;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object host = getActivity();
        // Falls back to the host activity when newInstance did not supply the activity or the
        // listener.
        if (this.activity == null && host instanceof PhotoFrameActivity) {
            this.activity = (PhotoFrameActivity) host;
        }
        if (this.listener == null && host instanceof FrameSelectListener) {
            this.listener = (FrameSelectListener) host;
        }
        Bundle args = getArguments();
        // Only when both are null, so values set by newInstance are never replaced.
        if (args != null && this.title == null && this.subtitle == null) {
            this.title = args.getString("title");
            this.subtitle = args.getString("subtitle");
        }
        View inflate = inflater.inflate(ViewIds.fragmentFrameList, container, false);
        this.recyclerView = inflate.findViewById(ResourceIds.frameRecyclerView);
        this.layoutManager = new LinearLayoutManager(getActivity());
        ViewCompat.setNestedScrollingEnabled(this.recyclerView, false);
        Log.d("debugMode","The application stopped after this");
        // Two spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        // Null on the first view; when the view is created again, the existing adapter is
        // reattached before setupAdapter refreshes it.
        this.recyclerView.setAdapter(this.adapter);
        setupAdapter(this.frames, this.title, this.subtitle, this.itemClickListener);
        this.adContainer = inflate.findViewById(ResourceIds.adContainer);
        this.shimmerLayout = inflate.findViewById(ResourceIds.shimmerContainer);
        // The list native ad goes into adContainer, with the shimmer shown while it loads.
        AdFacade.loadNativeAd(requireActivity(), this.adContainer,this.shimmerLayout, AdPlacements.nativeListFrame, ViewIds.listNativeAd,null);
        return inflate;
    }

    /**
     * The AdapterView path refreshes the adapter, then reports the item the same way
     * itemClickListener does.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        FrameAdapter frameAdapter = (FrameAdapter) adapterView.getAdapter();
        FrameSelectListener frameSelectListener = this.listener;
        if (frameSelectListener != null) {
            frameAdapter.notifyDataSetChanged();
            this.listener.onItemSelected(FrameEvent.PHOTO_FRAME_ITEM_CLICK, frameAdapter.getItem(position), position, frameAdapter.getFolderName());
        }
    }

    /**
     * The list is redrawn on every resume.
     */
    public void onResume() {
        super.onResume();
        FrameAdapter frameAdapter = this.adapter;
        if (frameAdapter != null) {
            frameAdapter.notifyDataSetChanged();
        }
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only logs the visibility change.
     */
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        Logger.log("ListFrameFragment", "FRAGMENT VISIBLE: " + z);
    }
}
