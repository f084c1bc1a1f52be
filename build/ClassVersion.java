import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/**
 * Build step: gives the class files under a folder at most the class-file version given (java ClassVersion.java 61 DIR).
 * corbind 1.12.0, the only version served, is built for Java 21 while the tests run on Java 17; its bytecode uses
 * nothing newer than Java 17 has, so the version number alone keeps the JVM from loading it.
 */
public class ClassVersion {
    public static void main(String[] args) throws Exception {
        int max = Integer.parseInt(args[0]);
        Path dir = Path.of(args[1]);
        if (!Files.isDirectory(dir)) return;
        List<Path> classes;
        try (Stream<Path> files = Files.walk(dir)) {
            classes = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            byte[] bytes = Files.readAllBytes(file);
            if (((bytes[6] & 0xff) << 8 | (bytes[7] & 0xff)) > max) {
                bytes[6] = (byte) (max >> 8);
                bytes[7] = (byte) max;
                Files.write(file, bytes);
            }
        }
    }
}
