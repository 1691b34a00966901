package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** For the parts' tests: starts the stand-in server as the README does, on the part's classes, in a folder under target/. */
public final class ServerRun {

    private ServerRun() {
    }

    /** An empty folder target/runs/NAME of the part under test. */
    public static Path folder(String name) throws IOException {
        Path folder = Path.of("target", "runs", name);
        if (Files.exists(folder)) {
            try (Stream<Path> paths = Files.walk(folder)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        return Files.createDirectories(folder);
    }

    /** Starts the server in the folder with the named permission plug-ins, types the lines, and returns all it printed. */
    public static String run(Path folder, String lines, String... plugins) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", Path.of("..", "stubs", "target", "server.jar").toAbsolutePath().toString(),
                Path.of("target", "classes").toAbsolutePath().toString()));
        command.addAll(List.of(plugins));
        Process process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(lines.getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }
}
