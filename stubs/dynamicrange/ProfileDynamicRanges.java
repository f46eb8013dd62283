// Stands in for CameraX's DynamicRangesCompat API-33 implementation over DynamicRangeProfiles.
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

public final class ProfileDynamicRanges {
    public final DynamicRangeProfiles profiles;

    public ProfileDynamicRanges(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }

    public Set<Long> getSupportedProfiles() {
        return this.profiles.getSupportedProfiles();
    }
}
