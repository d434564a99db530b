// Host stand-in: see README.md.
package net.neoforged.neoforge.common;

public class SoundActions {
    /**
     * Plain strings here, while NeoForge uses SoundAction objects.
     */
    public static final String BUCKET_FILL = "bucket_fill";
    public static final String BUCKET_EMPTY = "bucket_empty";
}
