/*
 * Unpacks every AAR named in two path-separator lists, copies the classes of each AAR's jars into
 * target/classes or target/test-classes, then runs aapt over the app's res and the res folders of
 * the main AARs. Unpacking comes first because the library manifests and res folders are read from
 * the unpacked copies. aapt must finish before its generated app R.java is rewritten. The inner
 * class names of that R then shape one generated R per library package, and the properties file
 * points the tests at the manifest and resources.ap_.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) before compiling: puts the classes of every AAR
 * on the class paths, links the app's and the AARs' resources with Debian's aapt (R.java and
 * target/resources.ap_), gives each library package an R that reads the app's ids, and writes
 * Robolectric's test_config.properties.
 * Arguments: project dir, target dir, generated sources dir.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), gen = Paths.get(args[2]);
        List<String> main = readList(target.resolve("aars-main.txt"));
        // Copied because readList can return a fixed-size list and removeAll needs a mutable one;
        // an AAR on both lists is unpacked only into classes.
        List<String> test = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        test.removeAll(main);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String aar : main) {
            Path dir = unpack(Paths.get(aar), target.resolve("aars"), classes);
            // Only AARs that ship a res folder add an -S directory; each main AAR needs a manifest
            // with a package attribute or manifestPackage throws.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        for (String aar : test) unpack(Paths.get(aar), target.resolve("aars"), testClasses);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String appPackage = manifestPackage(manifest);
        // Dropped so that no generated library R is written over the app's own R.java.
        packages.remove(appPackage);
        Files.createDirectories(gen);
        // -m writes R.java into package folders under -J, and --auto-add-overlay lets the AAR res
        // folders add new resources, not only override ones the app's res already has.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log; a nonzero exit stops the build before
        // any R is touched.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R keeps its constants; its inner classes become extendable for the libraries' R.
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = new String(Files.readAllBytes(appR), "UTF-8").replace("public static final class", "public static class");
        Files.write(appR, r.getBytes("UTF-8"));
        // Collects the inner class names, such as attr, id or layout, in file order.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        List<String> kinds = new ArrayList<>();
        while (m.find()) kinds.add(m.group(1));
        for (String pkg : packages) {
            // Example: library package a.b, app package c.d and kinds [id] give "package a.b;
            // public final class R { public static class id extends c.d.R.id {} }", so a.b.R.id.x
            // resolves to the app's constant.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String kind : kinds)
                sb.append("    public static class ").append(kind).append(" extends ").append(appPackage)
                        .append(".R.").append(kind).append(" {}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.append("}\n").toString().getBytes("UTF-8"));
        }

        // Written under test-classes so it is on the test class path as
        // com/android/tools/test_config.properties.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", appPackage);
        try (OutputStream o = Files.newOutputStream(config)) { p.store(o, null); }
    }

    static List<String> readList(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), "UTF-8").trim();
        // An empty or blank file gives an empty list; otherwise entries are split on the
        // platform's path separator, ':' on Unix.
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(File.pathSeparator));
    }

    /** Unzips an AAR beside the others and copies its classes.jar and libs/*.jar into classesDir. */
    static Path unpack(Path aar, Path aarsDir, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarsDir.resolve(name);
        unzip(Files.newInputStream(aar), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                for (Path jar : libs) jars.add(jar);
            }
        // Jars are extracted in turn with REPLACE_EXISTING, so when two contain the same entry the
        // later one wins; classes.jar goes first.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir);
        return dir;
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir, for example through "..", and every
                // META-INF entry are skipped.
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parents are created here because a zip need not list a directory entry before
                // its files.
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." attribute the regex finds, allowing spaces around the
        // equals sign.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }
}
