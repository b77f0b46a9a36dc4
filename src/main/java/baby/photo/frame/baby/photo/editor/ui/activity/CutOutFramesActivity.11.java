package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.sticker.EditableTextView;
import views.StickerView2;
import app.store.StoreService;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.SeekBar;
import baby.photo.frame.baby.photo.editor.Model.Data;
import baby.photo.frame.baby.photo.editor.Model.ImageComponentItem;
import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;
import callbacks.OnActionListener;
import callbacks.OnEditListener;
import callbacks.OnSelectListener;
import interfaces.ViewCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.Gson;
import models.ItemListener;

public class CutOutFramesActivity extends BaseActivity implements
        StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnEditListener, OnSelectListener, OnActionListener, ItemListener, EditableTextView.TextActionListener, ViewCallback {

    int templateId;

    Dialog dialog;

    int animDuration;
    int aspectWidth;
    int aspectHeight;
    int currentPosition;

    /**
     * Must be non-null before a response arrives; onSuccess appends to these lists and never
     * clears them.
     */
    ArrayList textItems;
    ArrayList imageItems;

    /**
     * Handles responses from StoreService, acting only on the "/api/get-components" path and
     * ignoring any other path.
     */
    private class ComponentCallback extends StoreService.ResultListener {

        @Override
        public void onError(String str, String str2) {
            if ("/api/get-components".equals(str2)) {
                System.out.println("fail");
            }
        }

        // Builds the text and image components of the template from the server response
        @Override
        public void onSuccess(String str, String str2) {
            if ("/api/get-components".equals(str2)) {
                Data data = (Data) new Gson().fromJson(str, Data.class);
                // Both arrays are replaced on each response and sized from it, so entry i lines up
                // with component i of that response.
                BaseActivity.assetFontNames = new String[data.getTextComponent().size()];
                BaseActivity.extraFontNames = new String[data.getImageComponent().size()];
                for (int i = 0; i < data.getTextComponent().size(); i++) {
                    TextComponentItem textComponentItem = new TextComponentItem();
                    BaseActivity.assetFontNames[i] = AppConfig.domainUrl + "/fonts/" + data.getTextComponent().get(i).getFontName();
                    textComponentItem.setTemplateId(data.getTextComponent().get(i).getTemplateId());
                    textComponentItem.setUpdatedAt(data.getTextComponent().get(i).getUpdatedAt());
                    textComponentItem.setText(data.getTextComponent().get(i).getText());
                    textComponentItem.setFontName(data.getTextComponent().get(i).getFontName());
                    textComponentItem.setTextColor(data.getTextComponent().get(i).getTextColor());
                    // -16777216 is 0xFF000000, opaque black as an ARGB int.
                    textComponentItem.setShadowColor(-16777216);
                    if (data.getTextComponent().get(i).getShadowProg() != 0) {
                        textComponentItem.setShadowProg(data.getTextComponent().get(i).getShadowProg());
                    } else {
                        textComponentItem.setShadowProg(0);
                    }
                    textComponentItem.setPosX(AppConfig.widthRatio(data.getTextComponent().get(i).getPosX()));
                    textComponentItem.setPosY(AppConfig.heightRatio(data.getTextComponent().get(i).getPosY()));
                    textComponentItem.setWidth(AppConfig.scaledHeight(data.getTextComponent().get(i).getWidth()));
                    textComponentItem.setHeight(AppConfig.scaledWidth(data.getTextComponent().get(i).getHeight()));
                    textComponentItem.setRotation(data.getTextComponent().get(i).getRotation());
                    textComponentItem.setOrder(data.getTextComponent().get(i).getOrder());
                    textComponentItem.setLatterSpacing(data.getTextComponent().get(i).getLatterSpacing());
                    textComponentItem.setLineSpacing(data.getTextComponent().get(i).getLineSpacing());
                    textComponentItem.setLock(data.getTextComponent().get(i).getLock());
                    textComponentItem.setTag(data.getTextComponent().get(i).getTag());
                    textComponentItem.setTEXT_ALPHA(100);
                    textComponentItem.setBG_DRAWABLE("0");
                    CutOutFramesActivity.this.textItems.add(textComponentItem);
                }
                for (int i2 = 0; i2 < data.getImageComponent().size(); i2++) {
                    ImageComponentItem imageComponentItem = new ImageComponentItem();
                    // Holds the same full resource URL that setResUrl stores below.
                    BaseActivity.extraFontNames[i2] = AppConfig.domainUrl + "/" + data.getImageComponent().get(i2).getResUrl();
                    imageComponentItem.setTemplateId(data.getImageComponent().get(i2).getTemplateId());
                    imageComponentItem.setPosX(AppConfig.widthRatio(data.getImageComponent().get(i2).getPosX()));
                    imageComponentItem.setPosY(AppConfig.heightRatio(data.getImageComponent().get(i2).getPosY()));
                    imageComponentItem.setWidth(AppConfig.scaledHeight(data.getImageComponent().get(i2).getWidth()));
                    imageComponentItem.setHeight(AppConfig.scaledWidth(data.getImageComponent().get(i2).getHeight()));
                    imageComponentItem.setRotation(data.getImageComponent().get(i2).getRotation());
                    imageComponentItem.setYRotation(data.getImageComponent().get(i2).getYRotation());
                    imageComponentItem.setOrder(data.getImageComponent().get(i2).getOrder());
                    imageComponentItem.setSTC_COLOR("0");
                    // 255 is full opacity on a 0–255 scale.
                    imageComponentItem.setOpacity(255);
                    imageComponentItem.setSTKR_PATH("");
                    imageComponentItem.setSTC_HUE(0);
                    imageComponentItem.setBITMAP(null);
                    imageComponentItem.setResUrl(AppConfig.domainUrl + "/" + data.getImageComponent().get(i2).getResUrl());
                    imageComponentItem.setLock(data.getImageComponent().get(i2).getLock());
                    imageComponentItem.setTag(data.getImageComponent().get(i2).getTag());
                    CutOutFramesActivity.this.imageItems.add(imageComponentItem);
                }
                // Downloading starts at index 0 only after both lists are filled, so it can see
                // every component of the response.
                CutOutFramesActivity.this.downloadNextSticker(0);
            }
        }
    }

    /**
     * Starts the component request for templateId. The request itself runs on the UI thread, and
     * the result arrives through ComponentCallback.
     */
    private class ComponentLoadTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean startRequest(String... strArr) {
            // doInBackground runs off the main thread, so the request is posted back to the UI
            // thread. The true returned here only means the request was posted, not that it
            // finished or succeeded.
            runOnUiThread(() -> requestComponents());
            return true;
        }

        private void requestComponents() {
            Map map = new HashMap<>();
            // The id is sent as a string, because every value in the parameter map is a string.
            map.put("id", String.valueOf(templateId));
            map.put("is_cache_enable", AppConfig.defaultValue);
            // A new ComponentCallback is passed on every request, so each request gets its own
            // callback object.
            StoreService.getInstance().fetchData(CutOutFramesActivity.this, 1, AppConfig.domainUrl, "/api/get-components", map, 0, new ComponentCallback());
        }

        protected void deliverResult(Boolean bool) {
            // Calls the base onPostExecute directly, because calling this class's override from
            // here would loop back into deliverResult.
            super.onPostExecute(bool);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return startRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            deliverResult(aBoolean);
        }
    }

}
