/*
 * Inflates one layout through the pinned id ViewIds.Y and another through a generated name, under
 * Robolectric. It checks that ViewIds.Y keeps its fixed number, equals the generated
 * R.layout.item_option and still resolves to that entry name.
 */
package baby.photo.frame.baby.photo.editor;

import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ResourceBuildTest {
    @Test
    public void pinnedAndNamedLayoutsInflateAndThePinKeepsItsValue() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertEquals(0x7f0d010a, ViewIds.Y);
        assertEquals(R.layout.item_option, ViewIds.Y);
        // Inflating with a null root returns the layout's own top view without attaching it to a
        // parent.
        View pinned = inflater.inflate(ViewIds.Y, null);
        assertNotNull(pinned);
        assertNotNull(inflater.inflate(R.layout.double_action_dialog_layout, null));
        assertEquals("item_option", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(ViewIds.Y));
    }
}
