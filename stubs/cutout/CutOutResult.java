// Stand-in for the CutOut library's result reader (a background-removal screen that no registry
// here serves; nothing in the app starts that screen). The picture's address comes back as the
// result intent's data.
package cutout;

import android.content.Intent;
import android.net.Uri;

public class CutOutResult {

    public static Uri getOutputUri(Intent data) {
        return data == null ? null : data.getData();
    }
}
