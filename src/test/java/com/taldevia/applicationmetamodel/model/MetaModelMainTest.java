/*
 * Runs MetaModel.main with standard output captured, then splits the output into its three parts:
 * a tree of the bundled model, the descriptor JSON, and the model JSON, each JSON on a single
 * line.
 */
package com.taldevia.applicationmetamodel.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class MetaModelMainTest {

	// The start prints the model tree, the descriptor JSON and the model JSON of the bundled descriptor
	@Test
	void mainPrintsTreeDescriptorAndModel() throws Exception {
		PrintStream anOut = System.out;
		ByteArrayOutputStream aBuffer = new ByteArrayOutputStream();
		// An autoflushing UTF-8 stream; the finally block restores the real System.out even if
		// main throws.
		System.setOut(new PrintStream(aBuffer, true, StandardCharsets.UTF_8));
		try {
			MetaModel.main(new String[0]);
		} finally {
			System.setOut(anOut);
		}
		String[] aLines = aBuffer.toString(StandardCharsets.UTF_8).strip().split("\n");
		// Every line but the last two belongs to the tree; the last two lines are the JSON
		// exports.
		String aTree = String.join("\n", java.util.Arrays.copyOf(aLines, aLines.length - 2));
		assertTrue(aTree.startsWith("MODEL-->Name(Kywwy), Package(com.taldevia.kywwy)"));
		assertTrue(aTree.contains(" ENTITY-->Name(project)"));
		assertTrue(aTree.contains("RELATION-->Destination(task), Name(childTasks), Type(CHILD_MULTIPLE)"));

		JSONObject aDescriptor = new JSONObject(aLines[aLines.length - 2]);
		assertEquals("Kywwy", aDescriptor.getString("name"));
		assertEquals(3, aDescriptor.getJSONArray("entities").length());

		JSONObject aModel = new JSONObject(aLines[aLines.length - 1]);
		assertEquals("com.taldevia.kywwy", aModel.getString("package"));
		// 7002 matches the default backend JMX port checked in MetaModelLoadTest.
		assertEquals(7002, aModel.getJSONObject("application-properties").getInt("backend-jmx-port"));
	}
}
