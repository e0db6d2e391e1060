/*
 * Walks the given folder for XML files under a res directory, in two passes. The first pass
 * gathers every macro definition from all files, because a macro may be used in a file other than
 * the one that defines it. The second pass inlines those macros in every file. It then rewrites
 * values folders tag by tag and turns @id into @+id elsewhere. A file is written back only when
 * its text changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites the unpacked AAR resources (target/aar/NAME/res) into a form that aapt v1 reads:
 * id tags as items, macros inlined, no format on android: attribute references, no attribute
 * twice in one styleable, forward @id references as @+id, and percentages as dimen items.
 * Idempotent. Usage: java FixAarRes.java target/aar
 */
public class FixAarRes {
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+[^>]*name=\"android:[^\"]+\"[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * The name must be the first attribute after <attr. A body runs only to the first </attr>, so
     * an attr with a body is removed whole along with it.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([-0-9.]+%p?)</dimen>");

    public static void main(String[] args) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path p : files) {
            // When two files define the same macro name, the one read later wins, since put
            // overwrites.
            Matcher m = MACRO.matcher(read(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int changed = 0;
        for (Path p : files) {
            String text = read(p), out = text;
            // Qualified folders such as values-v21 also count, because only the name's start is
            // checked.
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            // A reference must end in a quote or '<', so macro "a" never eats part of "@macro/ab".
            // With macro m = 12dp, size="@macro/m" becomes size="12dp".
            for (Map.Entry<String, String> e : macros.entrySet())
                out = out.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                         .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            if (values) {
                out = ID_TAG.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Definitions can go once inlined, since the first pass already holds them.
                out = MACRO.matcher(out).replaceAll("");
                out = replace(ANDROID_ATTR, out, tag -> FORMAT.matcher(tag).replaceAll(""));
                // For example, <dimen name="w">50%</dimen> becomes a fraction-format dimen item
                // holding 50%.
                out = PERCENT_DIMEN.matcher(out).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                out = dedupeStyleables(out);
            } else {
                // Rerunning changes nothing, since "@+id/ no longer contains "@id/.
                out = out.replace("\"@id/", "\"@+id/");
            }
            if (!out.equals(text)) {
                Files.write(p, out.getBytes(StandardCharsets.UTF_8));
                changed++;
            }
        }
        System.out.println("FixAarRes: rewrote " + changed + " files");
    }

    static String replace(Pattern p, String text, java.util.function.UnaryOperator<String> f) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Keeps the first attr of each name in a styleable and drops later ones.
     */
    static String dedupeStyleables(String text) {
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Names are tracked per block, so the same attr may still appear in two different
            // styleables.
            Set<String> seen = new HashSet<>();
            Matcher a = STYLEABLE_ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) a.appendReplacement(body, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }
}
