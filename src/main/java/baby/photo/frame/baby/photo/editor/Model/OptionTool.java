/*
 * Public-field entry: a name, an int image and a section flag, false by default.
 */
package baby.photo.frame.baby.photo.editor.Model;

public class OptionTool {

    public String name;
    public int image;
    public boolean section = false;

    public OptionTool(String name, boolean section) {
        this.name = name;
        this.section = section;
    }

    public OptionTool() {
    }
}
