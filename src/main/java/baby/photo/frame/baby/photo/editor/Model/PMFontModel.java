/*
 * Font entry read by Gson from the name and folder keys, with a File kept beside them through
 * setFile; file has no @Expose, so an expose-only Gson skips it.
 */
package baby.photo.frame.baby.photo.editor.Model;

import java.io.File;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PMFontModel
{
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("folder")
	private String folder;
	
	private File file;

	public String getName()
	{
		return name;
	}

	public String getFolder()
	{
		return folder;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setFolder(String folder)
	{
		this.folder = folder;
	}

	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}
	
}
