package baby.photo.frame.baby.photo.editor.Model;

import java.io.File;

import r5.a_2;
import r5.c_2;

public class PMFontModel
{
	@a_2
	@c_2("name")
	private String name;
	@a_2
	@c_2("folder")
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
