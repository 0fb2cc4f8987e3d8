/*
 * Extracts a zip archive into a folder and refuses any entry whose canonical path leaves that
 * folder. Directories are created as they are met, and files are copied through one reused 8 KB
 * buffer. An exception stops the extraction and leaves the entries already written in place.
 */
package hotfix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded patch package.
 */
public class ZipUtils {

    /** Unpacks every entry of zip into dir (created if missing) and returns dir. */
    public static File unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                String dirPath = dir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Example: target /data/p and entry ../x resolve to /data/x and are refused;
                // adding the separator keeps /data/p2 from passing as inside /data/p.
                if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry may name a file whose folders have no entry of their own.
                out.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
        return dir;
    }
}
