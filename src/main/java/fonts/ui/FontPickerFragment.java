/*
 * Opens the system document picker and copies a chosen .ttf or .otf file into the app's fonts
 * folder, unless a file with the same name is already there. The result launcher is registered in
 * a field initializer because registerForActivityResult must be called before the fragment is
 * created. The picked Uri is turned into a path through UiUtils; the path's extension decides
 * whether the file is accepted. On Android Q and later the bytes are copied from the content Uri,
 * on older versions from the file path.
 */
package fonts.ui;

import app.helper.UiUtils;
import app.resources.StoragePaths;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.helper.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FontPickerFragment extends Fragment {
    Button addFontButton;
    /**
     * The callback receives an untyped result and hands it, cast to ActivityResult, to onResult.
     */
    ActivityResultLauncher pickFontLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object o) {
            onResult((ActivityResult) o);
        }


        public void onResult(ActivityResult result) {
            // A cancelled picker returns a code other than RESULT_OK and is ignored without a
            // message.
            if (result.getResultCode() == Activity.RESULT_OK) {

                try {
                    final Intent data = result.getData();
                    if (data != null && getActivity() != null) {
                        String file = UiUtils.getFilePathFromUri(getActivity(), data.getData());
                        // A null or empty path means the Uri could not be resolved to a file, and
                        // a failure toast is shown.
                        if (file != null && !file.equals("")) {
                            // Only the extension is checked, and the check is case-sensitive, so a
                            // file ending in ".TTF" is rejected.
                            if (file.endsWith(".ttf") || file.endsWith(".otf")) {
                                File f = new File(file);
                                String fileName = f.getName();
                                ArrayList list = new ArrayList<>();
                                list.addAll(FileUtils.listFiles(StoragePaths.fontsDir));
                                boolean isAvailable = false;
                                if (list.size() > 0) {

                                    for (int i = 0; i < list.size(); i++) {

                                        // The match uses contains on the full path, so picking
                                        // "Roboto.ttf" also counts as present when
                                        // "/fonts/MyRoboto.ttf" exists; a toast is shown for each
                                        // matching entry.
                                        if (((String) list.get(i)).contains(fileName)) {
                                            isAvailable = true;
                                            Toast.makeText(getActivity(), "Font already in collection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                if (!isAvailable) {
                                    try {
                                        File output = new File(StoragePaths.fontsDir);
                                        // mkdir creates only the last folder of the path, so the
                                        // folder's parent must already exist.
                                        if (!output.exists()) {
                                            output.mkdir();
                                        }
                                        // From Android Q the copy reads through the content Uri
                                        // from the picker; below Q it copies from the resolved
                                        // file path.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                            FileUtils.copyFromUri(getActivity(), data.getData(), output, fileName);
                                        } else {
                                            FileUtils.copyFile(file, output.getPath() + "/" + fileName);
                                        }


                                        String filename = file.substring(file.lastIndexOf("/") + 1);
                                        Toast.makeText(getActivity(), "Font added in collection", Toast.LENGTH_SHORT).show();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else
                                Toast.makeText(getActivity(), "Please select valid font file", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), "Something went's wrong font not added ", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ViewIds.fontPickerFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addFontButton = view.findViewById(ResourceIds.addFontButton);

        if (getActivity() != null) {
            UiUtils.attachTouchAnimation(getActivity(), addFontButton);
            addFontButton.setOnClickListener(this::openFilePicker);
        }

    }

    private void openFilePicker(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Any MIME type may be picked; filtering happens later by file extension.
        intent.setType("*/*");
        pickFontLauncher.launch(intent);
    }


}
