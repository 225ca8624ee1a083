/*
 * Rewrites every .class file under the folder given as the first argument, replacing old
 * support-library type names with AndroidX ones. ASM's ClassRemapper sends each internal name it
 * meets through map, and the rewritten bytes overwrite the same file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites, in place, the class files under a folder from the old support library names to AndroidX.
 * The served SmartRefreshLayout 2.x AARs are built against android.support (NestedScrollingParent, ...),
 * which the app's AndroidX class path does not hold. Run by tools/android-res.sh:
 *     java -cp asm.jar:asm-commons.jar tools/Jetify.java DIR
 */
public class Jetify {
    /**
     * Whole-class renames, looked up by the outer class name only.
     */
    private static final Map<String, String> CLASSES = Map.of(
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    /**
     * Package-prefix renames, tried in list order; the first prefix that matches wins.
     */
    private static final List<String[]> PACKAGES = List.of(
            new String[] {"android/support/annotation/", "androidx/annotation/"},
            new String[] {"android/support/v4/app/", "androidx/fragment/app/"},
            new String[] {"android/support/v4/content/", "androidx/core/content/"},
            new String[] {"android/support/v4/view/", "androidx/core/view/"});

    /**
     * A nested suffix is kept, so "android/support/v7/widget/RecyclerView$Adapter" becomes
     * "androidx/recyclerview/widget/RecyclerView$Adapter". Class entries are checked before
     * prefixes, so ViewPager goes to androidx/viewpager, not androidx/core/view. Unmatched names
     * come back unchanged.
     */
    static String map(String name) {
        int inner = name.indexOf('$');
        String outer = inner < 0 ? name : name.substring(0, inner);
        String rest = inner < 0 ? "" : name.substring(inner);
        String to = CLASSES.get(outer);
        if (to != null) {
            return to + rest;
        }
        // Matches the full name, nested part included, so "android/support/v4/view/ViewCompat"
        // becomes "androidx/core/view/ViewCompat".
        for (String[] p : PACKAGES) {
            if (name.startsWith(p[0])) {
                return p[1] + name.substring(p[0].length());
            }
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        // Walks subfolders too; the stream is closed by try-with-resources.
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Flags 0 means max stack sizes and stack map frames are not recomputed; the
                // remapped values read from the class are written as they are.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
