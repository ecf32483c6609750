/*
 * Writes a SrmiCall with Java object serialization and reads it back. The check is on the copy's
 * toString, which is expected to join the two names with a dot and print the arguments in
 * brackets.
 */
package com.dorlavia.srmi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class SrmiCallTest {

    @Test
    public void callSurvivesSerializationAndPrintsPathAndContent() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SrmiCall("a", "b", new Object[] {1, "x"}));
        }
        // readObject builds a new object from the bytes, so the assertion sees only the state that
        // survived serialization.
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("a.b[1, x]", copy.toString());
    }
}
