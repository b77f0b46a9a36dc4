/*
 * Serializable pair of a video's name and path, stored as strings with no checks; both are null
 * until set.
 */
package baby.photo.frame.baby.photo.editor.Model;

import java.io.Serializable;

public class TempVideosModel implements Serializable
{
    String mVideoName;
    String mVideoPath;
    public String getVideoName()
    {
        return mVideoName;
    }
    public String getVideoPath()
    {
        return mVideoPath;
    }

    public void setVideoName(String mVideoName)
    {
        this.mVideoName = mVideoName;
    }
    public void setVideoPath(String mVideoPath)
    {
        this.mVideoPath = mVideoPath;
    }
}
