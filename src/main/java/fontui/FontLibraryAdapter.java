/*
 * Shows a list that mixes FontLibraryModel entries with other objects. Library entries become rows
 * with a remote preview image and a name, and clicks on them report the library's id, name and pro
 * flag to the listener. Any other element gets a native-ad row that AdFacade fills.
 * getItemViewType derives the type from each element's class, and that type chooses both the
 * layout in onCreateViewHolder and the cast in onBindViewHolder, so the two must stay in step.
 */
package fontui;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import ads.AdFacade;
import ads.AdPlacements;
import poster.model.FontLibraryModel;

public class FontLibraryAdapter extends RecyclerView.Adapter {

    List libraries;
    Activity activity;
    FontLibraryListener listener;
    RecyclerView recyclerView;


    public interface FontLibraryListener {
        void onLibraryClick(int libraryId, String libraryName, String isPremium);
    }

    public static class FontLibraryViewHolder extends RecyclerView.ViewHolder {

        ImageView fontPreview;
        TextView nameText;


        public FontLibraryViewHolder(View itemView) {
            super(itemView);
            fontPreview = (ImageView) itemView.findViewById(ResourceIds.fontLibraryPreview);
            nameText = (TextView) itemView.findViewById(ResourceIds.fontLibraryName);



        }
    }

    /**
     * Holder for non-library positions; it keeps the ad container and its shimmer for AdFacade to
     * use.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(ResourceIds.nativeAdContainer);
            shimmer=(ShimmerFrameLayout) itemView.findViewById(ResourceIds.nativeAdShimmer);
        }
    LinearLayout container;
    ShimmerFrameLayout shimmer;
    }

    public FontLibraryAdapter(Activity activity, List libraries,FontLibraryListener listener,RecyclerView recyclerView) {
        this.activity = activity;
        this.libraries = libraries;
        this.listener = listener;
        this.recyclerView=recyclerView;
    }


    /**
     * Reads the entry at click time using the position captured when the row was bound.
     */
    private void onItemClick(int position,View v){
        listener.onLibraryClick(((FontLibraryModel)libraries.get(position)).getId(),
        ((FontLibraryModel)libraries.get(position)).getName(),
                ((FontLibraryModel)libraries.get(position)).getIsPro());
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 only for FontLibraryModel; anything else returns 1, including a null element,
        // since instanceof is false for null.
        if(libraries.get(position) instanceof FontLibraryModel){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed here so the cast below matches the holder that onCreateViewHolder
        // created for the same element.
        int viewType=getItemViewType(position);

        if(viewType==0){
        FontLibraryViewHolder libraryHolder=(FontLibraryViewHolder)holder;
        // Unlike the font-file rows, there is no placeholder or listener here; a 5%-size thumbnail
        // loads first, then the full image cross-fades in.
        Glide.with(activity.getApplicationContext())
                .load(AppConfig.domainUrl+"/"+((FontLibraryModel)libraries.get(position)).getImage())
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(libraryHolder.fontPreview);
            libraryHolder.nameText.setText(((FontLibraryModel)libraries.get(position)).getName());
         libraryHolder.itemView.setOnClickListener(v -> onItemClick(position,v));

        }else{
            final LoadingViewHolder loadingHolder=(LoadingViewHolder)holder;
            // The ad loader receives the whole shared list and this position along with the
            // placement and layout ids, plus a null final argument.
            AdFacade.loadNativeAdList(activity,loadingHolder.container,loadingHolder.shimmer,
                    AdPlacements.nativeStore,ViewIds.nativeAdLayout,libraries,position,null);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 inflates the native-ad layout, matching getItemViewType.
        if(viewType==0) {
            return new FontLibraryViewHolder(LayoutInflater.from(activity)
                    .inflate(ViewIds.fontLibraryItem, parent, false));
        }else{
            return new LoadingViewHolder(LayoutInflater.from(activity)
                    .inflate(ViewIds.nativeAdItem, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }


}
