/*
 * Describes one frame or collage category with Gson keys: id, title, image, folder, masking flag,
 * frame number, collage count and type, and a ratio, most held as strings. It implements
 * Serializable, so Java serialization writes every field, including type.
 */
package baby.photo.frame.baby.photo.editor.Model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrameCategory implements Serializable
{
	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("image")
	private String image;
	@Expose
	@SerializedName("folder")
	private String folder;
	
	private String type;
	
	/**
	 * is_masking and frame_number arrive as strings, not as a boolean or an int, so callers
	 * compare or parse the text themselves.
	 */
	@Expose
	@SerializedName("is_masking")
	private String is_masking;
	
	@Expose
	@SerializedName("frame_number")
	private String frame_number;
	
	/**
	 * collage_num and collage_type are ints; a missing key leaves them at 0.
	 */
	@Expose
	@SerializedName("collage_num")
	private int collage_num;
	
	@Expose
	@SerializedName("collage_type")
	private int collage_type;
	
	@Expose
	@SerializedName("ratio")
	private String ratio;

	public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getImage()
	{
		return image;
	}

	public String getFolder()
	{
		return folder;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public void setFolder(String folder)
	{
		this.folder = folder;
	}

	public int getCollage_num()
	{
		return collage_num;
	}

	public void setCollage_num(int collage_num)
	{
		this.collage_num = collage_num;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getIs_masking()
	{
		return is_masking;
	}

	public void setIs_masking(String is_masking)
	{
		this.is_masking = is_masking;
	}

	public String getFrame_number()
	{
		return frame_number;
	}

	public void setFrame_number(String frame_number)
	{
		this.frame_number = frame_number;
	}

	public String getRatio()
	{
		return ratio;
	}

	public void setRatio(String ratio)
	{
		this.ratio = ratio;
	}

	public int getCollage_type()
	{
		return collage_type;
	}

	public void setCollage_type(int collage_type)
	{
		this.collage_type = collage_type;
	}
}
