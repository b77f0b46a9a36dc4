/*
 * Holds one picked picture's id and path, which never change after construction, and can travel
 * either as a Parcelable in intent extras or through Java serialization.
 */
package baby.photo.frame.baby.photo.editor.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picture chosen in ImagePickerActivity: its number in the picker's list and its file path.
 * The picker returns a list of these under "ImagePickerImages", and SessionManager's selected
 * items hold the same list. MainMenuFragment also passes the list on as a Serializable extra.
 */
public class PickedImage implements Parcelable, Serializable {
    private final long id;
    private final String path;

    public PickedImage(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the long first and then the string, so both sides must keep this
        // order.
        dest.writeLong(id);
        dest.writeString(path);
    }

    public static final Creator<PickedImage> CREATOR = new Creator<PickedImage>() {
        @Override
        public PickedImage createFromParcel(Parcel in) {
            return new PickedImage(in.readLong(), in.readString());
        }

        @Override
        public PickedImage[] newArray(int size) {
            return new PickedImage[size];
        }
    };
}
