/*
 * Butter Knife view binding for LoadingActivity. The constructor finds three views by id in the
 * given root and assigns them to the activity's fields; each lookup fails if the view is missing
 * or of another type. unbind clears those fields and the stored target.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    public LoadingActivity_ViewBinding(LoadingActivity loadingActivity, View view) {
        this.target = loadingActivity;
        loadingActivity.ly_btn_start = Utils.findRequiredViewAsType(view, R.id.ly_btn_start, "field 'ly_btn_start'", LinearLayout.class);
        loadingActivity.btn_start = Utils.findRequiredViewAsType(view, R.id.btn_start, "field 'btn_start'", Button.class);
        loadingActivity.linear_loading = Utils.findRequiredViewAsType(view, R.id.linear_loading, "field 'linear_loading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call return early.
        this.target = null;
        target.ly_btn_start = null;
        target.btn_start = null;
        target.linear_loading = null;
    }
}
