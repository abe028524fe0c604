package net.dalvavo.host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class HostExampleTest {

    @Test
    void printsTheProjectTreeOfAnUpgradedModel() {
        PrintStream standardOut = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            HostExample.main(new String[] {"src/test/resources/sample.uml", "20161101"});
        } finally {
            System.setOut(standardOut);
        }
        assertEquals(List.of("document 20161101: upgraded", "Root", "Vehicle", "  Car [Block]", "    tank", "  Engine [Block]",
                "    intake [Full Port]", "  Fuel [Block]", "  Range [Requirement R1]", "  supply [Item Flow]"),
                printed.toString(StandardCharsets.UTF_8).lines().toList());
    }
}
