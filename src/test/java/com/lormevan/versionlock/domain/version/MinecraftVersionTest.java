/*
 * Checks that versions compare segment by segment as numbers, that blanks around the text and a
 * trailing ".0" are ignored, and that bad text throws InvalidVersionException.
 */
package com.lormevan.versionlock.domain.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormevan.versionlock.domain.common.exception.InvalidVersionException;

import org.junit.jupiter.api.Test;

class MinecraftVersionTest {

    @Test
    void comparesSegmentsAsNumbers() {
        // As numbers 9 is less than 10, so 1.9 sorts before 1.10, where a text comparison would
        // put it after.
        assertTrue(MinecraftVersion.parse("1.9").compareTo(MinecraftVersion.parse("1.10")) < 0);
        assertTrue(MinecraftVersion.parse("1.21.4").isAtMost(MinecraftVersion.parse("1.21.10")));
        assertTrue(!MinecraftVersion.parse("1.21.1").isAtMost(MinecraftVersion.parse("1.21")));
        // " 1.21.0 " equals 1.21: the blanks are trimmed and the trailing zero segment does not
        // change equality.
        assertEquals(MinecraftVersion.parse("1.21"), MinecraftVersion.parse(" 1.21.0 "));
        assertEquals("1.21", MinecraftVersion.parse(" 1.21 ").toString());
    }

    @Test
    void rejectsTextThatIsNotAVersion() {
        // Null, blank, non-numeric, empty and negative segments all throw.
        for (String bad : new String[]{null, " ", "1.x", "1..2", "1.-2"}) {
            assertThrows(InvalidVersionException.class, () -> MinecraftVersion.parse(bad), bad);
        }
    }
}
