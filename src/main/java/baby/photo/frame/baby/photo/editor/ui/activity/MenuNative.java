/*
 * Builds the scrolling list of downloadable frames inside a MenuActivity's window. A call to start
 * stores the list type in a static field and constructs an instance. The constructor binds this
 * object's views to the activity's decor view and then calls loadFrames. That method posts the
 * app's package name to the frame endpoint and, on success, parses the JSON reply into FrameItem
 * objects. It then adds a blank placeholder object after every third frame and hands the mixed
 * list to a one-column FrameAdapter. Touch events are forwarded to onClick.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.AppConfig;
import baby.photo.frame.baby.photo.editor.HttpManager;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.listener.TouchHandler;
import baby.photo.frame.baby.photo.editor.model.FrameItem;
import baby.photo.frame.baby.photo.editor.ui.adapter.FrameAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuNative implements View.OnClickListener, TouchHandler {
    /**
     * Static, so it is shared by every instance. showFrames reads it when the server reply
     * arrives, not when the request is made, so it sees the value from the most recent start call.
     */
    private static int listType;
    @BindView(R.id.pbLoadingFrame)
    ProgressBar pbLoadingFrame;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.txtNoDataFound)
    TextView txtNoDataFound;
    private MenuActivity activity;

    /**
     * Private: instances come only from start, which sets listType first.
     */
    private MenuNative(MenuActivity activity) {
        this.activity = activity;
        // Binding must come before loadFrames, because loadFrames and its callback use
        // pbLoadingFrame and txtNoDataFound right away.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        loadFrames();
    }

    private void loadFrames() {
        pbLoadingFrame.setVisibility(View.VISIBLE);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("package_name", activity.getPackageName());
        // The callback only changes views on this object. It gives no result back to the caller;
        // the outcome shows only in the visibility of the three bound views.
        HttpManager.getInstance().request(activity, 1, AppConfig.baseUrl, "/api/frame", parameters, new HttpManager.ResponseCallback() {
            @Override
            public void onSuccess(String data, String header) {
                if (data == null || data.isEmpty()) { // nếu không có dữ liệu thì hiện thông báo không có dữ liệu
                    txtNoDataFound.setVisibility(View.VISIBLE);
                } else { // nếu có dữ liệu thì lấy load danh sách frame
                    txtNoDataFound.setVisibility(View.GONE);
                    pbLoadingFrame.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // The reply must be a JSON array whose elements map onto FrameItem.
                    FrameItem[] frameServerItems = gson.fromJson(data, FrameItem[].class);
                    List<FrameItem> listFrame = new ArrayList<>(Arrays.asList(frameServerItems));
                    List<Object> listData = new ArrayList<>();
                    // Example with seven frames: i = 0, 1 and 2 add only frames; i = 3 and i = 6
                    // each add a placeholder first. The result is F0 F1 F2 P F3 F4 F5 P F6, which
                    // is nine entries. The adapter must therefore accept plain Object entries as
                    // well as FrameItem.
                    for (int i = 0; i < listFrame.size(); i++) {
                        // an empty entry goes between every group of three frames
                        if (i % 3 == 0 && i!= 0) {
                            listData.add(new Object());
                        }
                        listData.add(listFrame.get(i));
                    }
                    showFrames(listData);
                }
            }

            @Override
            public void onError(String error, String header) {
                pbLoadingFrame.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The only entry point. The new instance is not returned, so it stays reachable only through
     * the request callback it registers.
     */
    static void start(MenuActivity activity, int listType) {
        MenuNative.listType = listType;
        new MenuNative(activity);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        onClick(view);
    }

    /**
     * A GridLayoutManager with span count 1 lays out one item per row. A new adapter is built on
     * every call, replacing whatever the RecyclerView held before.
     */
    void showFrames(List<Object> frames) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        recycler_view.setLayoutManager(gridLayoutManager);
        FrameAdapter frameAdapter = new FrameAdapter(activity, frames, listType);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(frameAdapter);
    }
}
