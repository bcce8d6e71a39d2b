/*
 * Checks that AnnotationGeneratedClass can be found by reflection on a class it marks, and that it
 * carries TaldeviaAnnotation as a meta-annotation.
 */
package com.taldevia.applicationmetamodel.annotation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationmetamodel.annotation.clazz.AnnotationGeneratedClass;
import com.taldevia.applicationmetamodel.annotation.meta.TaldeviaAnnotation;

import org.junit.jupiter.api.Test;

class AnnotationTest {

	@AnnotationGeneratedClass
	static class Generated {
	}

	// AnnotationGeneratedClass is a TaldeviaAnnotation, both kept at run time
	@Test
	void generatedClassAnnotationIsATaldeviaAnnotationKeptAtRunTime() {
		// isAnnotationPresent sees only annotations with runtime retention, so each assertion
		// fails if the retention of its annotation is shortened.
		assertTrue(Generated.class.isAnnotationPresent(AnnotationGeneratedClass.class));
		assertTrue(AnnotationGeneratedClass.class.isAnnotationPresent(TaldeviaAnnotation.class));
	}
}
