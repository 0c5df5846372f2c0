/*
 * Checks RomDetector's fallback for an unknown brand, faked through Robolectric's ShadowBuild:
 * romName is the lowercased manufacturer and romVersion is empty.
 */
package device.rom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RomDetectorTest {

    @Test
    public void unknownBrand_isNamedByItsManufacturer() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setManufacturer("AcmeCorp");
        // Cleared so that detection runs afresh.
        RomDetector.cachedInfo = null;
        RomDetector.DeviceInfo2 info = RomDetector.detectRom();
        assertEquals("acmecorp", info.romName);
        assertEquals("", info.romVersion);
        // The result is cached, so a changed brand still yields the first name.
        ShadowBuild.setBrand("Other");
        assertEquals("acmecorp", RomDetector.detectRom().romName);
    }
}
