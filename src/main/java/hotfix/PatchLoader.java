package hotfix;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.DexClassLoader;

/**
 * Loads patch files (.apk, .dex, .jar) into the app's class loader: their dex elements are put in
 * front of the app's own, so a patched class is found before the shipped one.
 */
public class PatchLoader {
    /** Folder under the app's files directory that holds the patches. */
    public static final String PATCH_DIR = "patchs";

    /** Loads each patch file of dir. */
    public static void loadPatches(Context context, File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is missing or not a folder.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".apk") || name.endsWith(".dex") || name.endsWith(".jar")) {
                loadPatch(context, file);
            }
        }
    }

    /** Loads one patch file; returns false when it could not be joined to the class loader. */
    public static boolean loadPatch(Context context, File patch) {
        try {
            File optDir = context.getDir("patch_opt", Context.MODE_PRIVATE);
            ClassLoader appLoader = context.getClassLoader();
            // Optimised dex output goes to a private folder, and the app's loader is the parent.
            DexClassLoader patchLoader = new DexClassLoader(patch.getAbsolutePath(),
                    optDir.getAbsolutePath(), null, appLoader);
            Object appList = getField(appLoader, "pathList");
            Object patchElements = getField(getField(patchLoader, "pathList"), "dexElements");
            Object appElements = getField(appList, "dexElements");
            int p = Array.getLength(patchElements);
            int a = Array.getLength(appElements);
            // The patch elements come first because class lookup walks the array in order, so
            // patched classes are found before shipped ones.
            Object joined = Array.newInstance(appElements.getClass().getComponentType(), p + a);
            System.arraycopy(patchElements, 0, joined, 0, p);
            System.arraycopy(appElements, 0, joined, p, a);
            // This swaps the array on the app loader. Classes already loaded keep their old code.
            setField(appList, "dexElements", joined);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Field findField(Object obj, String name) throws NoSuchFieldException {
        // The field may be declared in a superclass of the runtime class, so the whole chain is
        // searched.
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object getField(Object obj, String name) throws Exception {
        return findField(obj, name).get(obj);
    }

    private static void setField(Object obj, String name, Object value) throws Exception {
        findField(obj, name).set(obj, value);
    }
}
