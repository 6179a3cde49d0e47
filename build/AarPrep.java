// Build step run by Maven (antrun) as `java build/AarPrep.java key=value ...`, JDK only.
// 1. Unpacks the AAR dependencies: their classes into the class output folders, their res into target/aars.
// 2. Copies each AAR's res with the down-level fixes that Debian's aapt (API 29 framework) needs.
// 3. Runs aapt once for the app's R and the resources APK that Robolectric loads.
// 4. Writes R for the app's other packages (full copy) and for each library package (the fields of its R.txt),
//    compiles them into the class output folder, and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    static Map<String, String> a = new HashMap<>();
    static Set<String> fwAttrs = new HashSet<>();
    static Set<String> fwRes = new HashSet<>();
    static Set<String> compatAttrs = new TreeSet<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        if ("true".equals(a.get("skip"))) return;
        Path work = Paths.get(a.get("work"));
        Path classes = Paths.get(a.get("classes")), testClasses = Paths.get(a.get("testClasses"));
        Files.createDirectories(classes); Files.createDirectories(testClasses);
        readFramework();
        List<Path> aars = list(Paths.get(a.get("aars")), ".aar");
        List<String> resDirs = new ArrayList<>();
        List<String> libPackages = new ArrayList<>();
        Map<String, Path> rtxt = new LinkedHashMap<>();
        String resOnlyR = a.getOrDefault("resOnlyR", "");
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = work.resolve("main").resolve(name);
            unzip(aar, out);
            extractJars(out, classes);
            String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            Path r = out.resolve("R.txt");
            if (pkg != null && Files.exists(r) && Files.size(r) > 0) { libPackages.add(pkg); rtxt.put(pkg, r); }
            Path res = out.resolve("res");
            if (Files.isDirectory(res) && !name.startsWith(resOnlyR.isEmpty() ? "\0" : resOnlyR)) {
                Path patched = work.resolve("res-patched").resolve(name);
                patchRes(res, patched);
                resDirs.add(patched.toString());
            }
        }
        for (Path aar : list(Paths.get(a.get("testAars")), ".aar")) {
            Path out = work.resolve("test").resolve(aar.getFileName().toString());
            unzip(aar, out);
            extractJars(out, testClasses);
        }
        Path compat = work.resolve("res-patched").resolve("_compat").resolve("values");
        Files.createDirectories(compat);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String at : compatAttrs) sb.append("  <attr name=\"").append(at).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        Files.writeString(compat.resolve("compat_attrs.xml"), sb.append("</resources>\n"));
        resDirs.add(compat.getParent().toString());

        Path gen = Paths.get(a.get("rOut"));
        deleteTree(gen); Files.createDirectories(gen);
        Path apk = Paths.get(a.get("apk"));
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", a.get("manifest"), "-I", a.get("framework"), "-J", gen.toString(), "-F", apk.toString()));
        if (Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        cmd.add("-S"); cmd.add(a.get("res"));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) { System.err.println(outText); throw new RuntimeException("aapt failed"); }

        String appPkg = a.get("package");
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String appText = Files.readString(appR);
        Map<String, String> fields = parseR(appText);
        for (String pkg : a.getOrDefault("extraPackages", "").split(":")) {
            if (pkg.isEmpty() || pkg.equals(appPkg)) continue;
            write(gen, pkg, appText.replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + pkg + ";"));
        }
        for (Map.Entry<String, Path> e : rtxt.entrySet()) {
            if (e.getKey().equals(appPkg) || e.getKey().startsWith("com.pelnono.")) continue;
            write(gen, e.getKey(), libR(e.getKey(), e.getValue(), fields));
        }
        javac(gen, classes);
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + abs(a.get("manifest")) + "\nandroid_merged_resources=" + abs(a.get("res"))
                + "\nandroid_merged_assets=" + abs(a.get("assets")) + "\nandroid_resource_apk=" + abs(apk.toString())
                + "\nandroid_custom_package=" + appPkg + "\n");
    }

    static String abs(String s) { return Paths.get(s).toAbsolutePath().toString(); }

    static List<Path> list(Path dir, String ext) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
    }

    static void unzip(Path zip, Path out) throws IOException {
        deleteTree(out);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path t = out.resolve(e.getName()).normalize();
                if (!t.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractJars(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs"))) jars.addAll(list(aarDir.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/") || n.equals("META-INF/MANIFEST.MF")) continue;
                    Path t = classes.resolve(n).normalize();
                    Files.createDirectories(t.getParent());
                    Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    static void readFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", a.get("framework")).redirectErrorStream(true).start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        Pattern pat = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\S+?):");
        for (String line; (line = r.readLine()) != null; ) {
            Matcher m = pat.matcher(line);
            if (m.find()) { fwRes.add(m.group(1) + "/" + m.group(2)); if (m.group(1).equals("attr")) fwAttrs.add(m.group(2)); }
        }
        p.waitFor();
    }

    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=-|$)");
    static final Pattern FW_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");

    static boolean knownFw(String value) {
        Matcher m = FW_REF.matcher(value);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (type.equals("id") && value.contains("@+android:id")) continue;
            if (!fwRes.contains(type + "/" + m.group(2).replace('.', '_')) && !fwRes.contains(type + "/" + m.group(2))) return false;
        }
        return true;
    }

    static void patchRes(Path res, Path out) throws IOException {
        deleteTree(out);
        Files.createDirectories(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(folder);
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path t = out.resolve(res.relativize(f));
            Files.createDirectories(t.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
            String x = Files.readString(f, StandardCharsets.UTF_8);
            x = folder.startsWith("values") ? patchValues(x) : patchXml(x);
            Files.writeString(t, x, StandardCharsets.UTF_8);
        }
    }

    static String patchValues(String x) {
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // attrs inside declare-styleable that name framework attrs
        Matcher m = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String n = m.group(2);
            String rep;
            if (fwAttrs.contains(n)) rep = "<attr name=\"android:" + n + "\"" + m.group(4) + ">";
            else { compatAttrs.add("android_" + n); rep = "<attr name=\"android_" + n + "\"" + m.group(4) + ">"; }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        x = sb.toString();
        // style items naming unknown framework attrs or pointing at unknown framework resources
        Matcher it = Pattern.compile("<item\\s+name=\"([^\"]+)\"[^>]*>(.*?)</item>", Pattern.DOTALL).matcher(x);
        sb = new StringBuilder();
        while (it.find()) {
            String n = it.group(1), val = it.group(2);
            boolean drop = (n.startsWith("android:") && !fwAttrs.contains(n.substring(8))) || !knownFw(val);
            it.appendReplacement(sb, Matcher.quoteReplacement(drop ? "" : it.group()));
        }
        it.appendTail(sb);
        x = sb.toString();
        Matcher simple = Pattern.compile("<(color|dimen|string|integer|bool|drawable)\\s+name=\"[^\"]+\"[^>]*>([^<]*)</\\1>").matcher(x);
        sb = new StringBuilder();
        while (simple.find()) simple.appendReplacement(sb, Matcher.quoteReplacement(knownFw(simple.group(2)) ? simple.group() : ""));
        simple.appendTail(sb);
        return sb.toString();
    }

    static String patchXml(String x) {
        x = x.replace("\"@id/", "\"@+id/");
        Matcher m = Pattern.compile("\\s(android:(\\w+))=\"([^\"]*)\"").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean drop = !fwAttrs.contains(m.group(2)) || !knownFw(m.group(3));
            m.appendReplacement(sb, Matcher.quoteReplacement(drop ? "" : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // type -> "name" -> declaration line, from the aapt R.java
    static Map<String, String> parseR(String text) {
        Map<String, String> out = new HashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{");
        Pattern fld = Pattern.compile("public static final (int(?:\\[\\])?) (\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);", Pattern.DOTALL);
        Matcher c = cls.matcher(text);
        List<int[]> spans = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (c.find()) { spans.add(new int[]{c.end()}); names.add(c.group(1)); }
        for (int i = 0; i < spans.size(); i++) {
            int start = spans.get(i)[0], end = i + 1 < spans.size() ? spans.get(i + 1)[0] : text.length();
            type = names.get(i);
            Matcher f = fld.matcher(text.substring(start, end));
            while (f.find()) out.put(type + "/" + f.group(2), "public static final " + f.group(1) + " " + f.group(2) + " = " + f.group(3).replaceAll("\\s+", " ") + ";");
        }
        return out;
    }

    static String libR(String pkg, Path rtxt, Map<String, String> fields) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.trim().split("\\s+", 4);
            if (p.length < 3) continue;
            String decl = fields.get(p[1] + "/" + p[2]);
            if (decl == null) decl = p[0].equals("int[]") ? "public static final int[] " + p[2] + " = {};" : "public static final int " + p[2] + " = 0;";
            byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add(decl);
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : new LinkedHashSet<>(e.getValue())) sb.append("    ").append(d).append('\n');
            sb.append("  }\n");
        }
        return sb.append("}\n").toString();
    }

    static void write(Path gen, String pkg, String text) throws IOException {
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, text);
    }

    static void javac(Path gen, Path classes) throws Exception {
        List<String> srcs;
        try (Stream<Path> s = Files.walk(gen)) { srcs = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "javac").toString(),
                "-J-Xmx2g", "-nowarn", "-encoding", "UTF-8", "--release", "8", "-d", classes.toString()));
        cmd.addAll(srcs);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("javac of R failed");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }
}
