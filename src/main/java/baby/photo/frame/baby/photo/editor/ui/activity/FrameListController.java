/*
 * Loads frame categories from the server and shows them in MenuActivity's RecyclerView as a
 * two-span staggered grid. launch stores the frame type in a static field and builds a controller.
 * The constructor finds the list view and starts the request, and a loading dialog stays up until
 * the response or an error arrives. Parsed categories are mixed with placeholder objects and then
 * passed, with the stored frame type, to FrameCategoryAdapter. Because frameType is static, every
 * controller shares it and the most recent launch wins.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.helper.UiUtils;
import app.resources.ApiClient;
import app.resources.AppConfig;
import app.resources.ResourceIds;

import app.ui.adapter.FrameCategoryAdapter;

import callbacks.OnViewTouchListener;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import baby.photo.frame.baby.photo.editor.Model.FrameCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class FrameListController implements View.OnClickListener, OnViewTouchListener {
    private static int frameType;
    private MenuActivity activity;
    RecyclerView recyclerView;

    /**
     * The request is asynchronous, so showFrames runs later from the callback, not during
     * construction.
     */
    private void loadFrames() {
        UiUtils.getInstance().showLoadingDialog(activity);

        Map<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        ApiClient.getInstance().requestJson(this.activity,
                1,
                AppConfig.domainUrl,
                "/api/frame",
                params,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, String contentType) {
                        UiUtils.getInstance().dismissMessageDialog();
                        // A null or empty response only dismisses the dialog, and the list keeps
                        // whatever adapter it had.
                        if (response != null && !response.isEmpty()) {
                            FrameCategory[] categories = UiUtils.parseJson(response, FrameCategory[].class);
                            if (categories == null) {
                                return;
                            }
                            List<Object> list = new ArrayList(Arrays.asList(categories));
                            List<Object> updatedFrameList = new ArrayList();

                            // a placeholder item is inserted before every sixth category
                            int appsIndex = 6;
                            // With 14 categories, placeholders go in before indexes 6 and 12,
                            // giving 16 items. With 6 or fewer categories, i never reaches 6 and
                            // no placeholder is added.
                            for (int i = 0; i < list.size(); i++) {
                                if (i == appsIndex) {
                                    appsIndex += 6;
                                    updatedFrameList.add(new Object());
                                }

                                updatedFrameList.add(list.get(i));
                            }

                           showFrames(updatedFrameList);
                        }
                    }

                    @Override
                    public void onError(String error, String errorTag) {
                        UiUtils.getInstance().dismissMessageDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        // Touches go to onClick, which does nothing.
        onClick(view);
    }

    static void launch(MenuActivity menuActivity, int frameTypeId) {
        FrameListController.frameType = frameTypeId;
        // The new instance is not stored; the request callback keeps it alive until the response
        // arrives.
        new FrameListController(menuActivity);
    }

    void showFrames(List<Object> list) {
        // Two spans, so the grid shows two columns of frames.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        FrameCategoryAdapter adapter = new FrameCategoryAdapter(activity, list, frameType);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private FrameListController(MenuActivity menuActivity) {
        this.activity = menuActivity;
        recyclerView = menuActivity.findViewById(ResourceIds.recyclerList);
        loadFrames();
    }
}
