package patch;

import android.content.Context;

import java.io.File;

import hotfix.PatchLoader;

/**
 * Start-up side of the patches: LRJCApplication makes the patch folder and loads the patch that
 * PatchUpdater left there.
 */
public class PatchManager {
    /** The patch folder under the app's files directory (the one PatchUpdater fills). */
    public static final String patchDir = PatchLoader.PATCH_DIR;

    public static void init(Context context) {
        // mkdirs returns false when the folder already exists; the result is ignored, so calling
        // init on every start does no harm.
        new File(context.getFilesDir(), patchDir).mkdirs();
    }

    public static void loadPatch(Context context, File patchFile) {
        PatchLoader.loadPatch(context, patchFile);
    }
}
