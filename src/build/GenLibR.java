/*
 * Reads aapt's merged R.txt into a map from "type name" to "java-type value". Then, for each
 * library folder holding both R.txt and a manifest, it collects that library's symbols with the
 * merged ids under its manifest package. Libraries declaring the same package end up in one class.
 * TreeMaps sort packages, types and names, so the generated source is stable between runs.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes one R.java for each library package (from each unpacked AAR's manifest), holding the symbols
 * of that library's R.txt with the ids of the merged table that aapt wrote, as the Android build does.
 * Symbols missing from the merged table are skipped.
 * Usage: java GenLibR.java target/aar target/aapt/R.txt target/generated-sources/r app.package
 */
public class GenLibR {
    static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?package=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            // The limit of 4 keeps an int[] value with spaces whole. For example, "int[] styleable
            // Foo { 0x7f010001, 0x7f010002 }" gives the key "styleable Foo" and the value "int[] {
            // 0x7f010001, 0x7f010002 }".
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(Paths.get(args[0]))) {
            for (Path dir : dirs) {
                Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
                if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
                // A manifest with no package is skipped, and so is the app's own package
                // (args[3]), since its R already exists.
                if (!m.find() || m.group(1).equals(args[3])) continue;
                TreeMap<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ", 4);
                    // Only the library's type and name are used; its own ids are replaced by the
                    // merged ones.
                    if (f.length < 3) continue;
                    String value = merged.get(f[1] + " " + f[2]);
                    if (value != null) types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], value);
                }
            }
        }
        int written = 0;
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> p : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : p.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> s : t.getValue().entrySet()) {
                    String[] v = s.getValue().split(" ", 2);
                    // Continuing the example, the int[] value becomes "new int[]{ 0x7f010001,
                    // 0x7f010002 }", while an int keeps its hex value as is.
                    String init = v[0].equals("int[]") ? "new int[]" + v[1] : v[1];
                    sb.append("    public static ").append(v[0]).append(' ').append(s.getKey()).append(" = ").append(init).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package dots become folders, so a.b gives a/b/R.java under args[2].
            Path out = Paths.get(args[2], p.getKey().replace('.', '/'), "R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
            written++;
        }
        System.out.println("GenLibR: wrote " + written + " library R classes");
    }
}
