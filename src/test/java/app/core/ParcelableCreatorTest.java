/*
 * Checks that ControlGroup.CREATOR reads the group's name from a parcel and builds a
 * ControlGroup[] of the requested length. It also checks that ParcelableCreator(0) builds a
 * ParcelableMMKV[].
 */
package app.core;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.liblauncher.clean.model.ControlGroup;
import com.tencent.mmkv.ParcelableMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableCreatorTest {

    @Test
    public void unparcelsAControlGroup() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("junk");
        // The position is rewound to 0 so that createFromParcel reads the string just written.
        parcel.setDataPosition(0);
        ControlGroup group = (ControlGroup) ControlGroup.CREATOR.createFromParcel(parcel);
        assertEquals("junk", group.name);
        assertEquals(3, ((ControlGroup[]) ControlGroup.CREATOR.newArray(3)).length);
        assertTrue(new ParcelableCreator(0).newArray(1) instanceof ParcelableMMKV[]);
        parcel.recycle();
    }
}
