/*
 * Builds lists of OptionTool entries from paired resource arrays, an icon array and a name array,
 * one entry per index, for the eraser and language choices.
 */
package baby.photo.frame.baby.photo.editor.Model;

import app.resources.ArrayIds;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

public class DataGenerator {

	public static List<OptionTool> getEraserOption(Context ctx) {
		List<OptionTool> items = new ArrayList<>();
		// The loop runs over the icon array's length, so the name array must hold at least as many
		// items or name[i] throws; an icon slot that is not a resource gives image -1.
		TypedArray imageId =  ctx.getResources().obtainTypedArray(ArrayIds.eraserIcons);
		String[] name = ctx.getResources().getStringArray(ArrayIds.eraserNames);
		for (int i = 0; i < imageId.length(); i++) {
			OptionTool s = new OptionTool();
			s.image = imageId.getResourceId(i, -1);
			s.name = name[i];
			items.add(s);
		}
		return items;
	}

	public static List<OptionTool> getLanguagesOption(Context ctx) {
		List<OptionTool> items = new ArrayList<>();
		TypedArray imageId =  ctx.getResources().obtainTypedArray(ArrayIds.languageIcons);
		String[] name = ctx.getResources().getStringArray(ArrayIds.languageNames);
		for (int i = 0; i < imageId.length(); i++) {
			OptionTool s = new OptionTool();
			s.image = imageId.getResourceId(i, -1);
			s.name = name[i];
			items.add(s);
		}
		return items;
	}
}
