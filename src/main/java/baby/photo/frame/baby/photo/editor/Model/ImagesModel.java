/*
 * Serializable holder pairing an image's name with its path, both kept as strings; both are null
 * until set.
 */
package baby.photo.frame.baby.photo.editor.Model;

import java.io.Serializable;

public class ImagesModel implements Serializable
{
    String mImageName;
    String mImagePath;
    public String getImageName()
    {
        return mImageName;
    }
    public String getImagePath()
    {
        return mImagePath;
    }

    public void setImageName(String mImageName)
    {
        this.mImageName = mImageName;
    }
    public void setImagePath(String mImagePath)
    {
        this.mImagePath = mImagePath;
    }
}
