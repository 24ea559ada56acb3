package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CompatTest {
    // #1 (crawling) and #2 chase #3 over a fence row; #4 (crawling) and #5 chase #6 onto a 2-block ledge;
    // #7 faces a 3-block stone wall between it and #8. At t80, 5 ticks before #1 would have mined the fence it
    // is pressed against, it stops crawling and climbs, which must stop the mining and lose its progress.
    private static final String SESSION = """
            fill -2 0 -4 108 0 4 stone
            fill 2 1 -3 2 1 3 oak_fence
            summon zombie 0.5 1 0.5
            summon zombie 0.5 1 -1.5
            summon player 6.5 1 0.5
            fill 53 1 -3 56 2 3 stone
            summon zombie 50.5 1 0.5
            summon zombie 50.5 1 -1.5
            summon player 53.5 3 0.5
            fill 103 1 -3 103 3 3 stone
            summon zombie 100.5 1 0.5
            summon player 106.5 1 0.5
            crawl 1 true
            crawl 4 true
            tick 80
            data 1
            data 2
            data 4
            data 5
            crawl 1 false
            kill 4
            tick 120
            """;

    // The console in its own JVM, since ModCompat reads the mod list once per JVM.
    private static List<String> console(String... mods) throws Exception {
        // Same java binary and classpath as the test JVM; the mod ids to report as loaded go in as
        // arguments.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Console"));
        command.addAll(List.of(mods));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing the stream ends the session input for the console.
        try (OutputStream in = process.getOutputStream()) {
            in.write(SESSION.getBytes(StandardCharsets.UTF_8));
        }
        // stderr is merged in, so command errors such as the not-loaded message appear among the
        // lines.
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
    }

    // x (axis 0) or y (axis 1) of the zombie's position in its `data` line.
    private static double pos(List<String> lines, int id, int axis) {
        String line = lines.stream().filter(l -> l.startsWith("zombie #" + id + " pos ")).findFirst().orElseThrow();
        // In "zombie #id pos x y z", x is field 3 and y is field 4.
        return Double.parseDouble(line.split(" ")[3 + axis]);
    }

    private static List<String> broken(List<String> lines) {
        return lines.stream().filter(l -> l.contains("block broken")).toList();
    }

    @Test
    void withBothModsCrawlersStayBackAndOnlyTheWallIsMined() throws Exception {
        List<String> lines = console("crawlmod", "enhancedai");
        // #1 stays in front of the fence at x = 2, while #2 climbs past it.
        assertTrue(pos(lines, 1, 0) < 2.5 && pos(lines, 2, 0) > 3, "fence");
        // The first matching line is #4's t80 data, taken while crawling, so it is still on the
        // floor at y = 1.
        assertEquals(1.0, pos(lines, 4, 1));
        assertTrue(pos(lines, 5, 1) > 2.5, "ledge");
        // Only #7's wall is mined, at t88 and t148. No fence block breaks, because the climb
        // stopped #1's mining.
        assertEquals(List.of("[t88] block broken at 103 1 0 by #7 zombie", "[t148] block broken at 103 2 0 by #7 zombie"),
                broken(lines));
    }

    @Test
    void withoutTheModsNoCrawlingAndNoMining() throws Exception {
        List<String> lines = console();
        // Without crawlmod the crawl command fails, so #1 and #4 chase normally and get over the
        // fence and the ledge.
        assertTrue(lines.contains("error: crawlmod is not loaded in 'crawl 1 true'"));
        assertTrue(pos(lines, 1, 0) > 3 && pos(lines, 4, 1) > 2.5);
        assertTrue(broken(lines).isEmpty());
    }
}
