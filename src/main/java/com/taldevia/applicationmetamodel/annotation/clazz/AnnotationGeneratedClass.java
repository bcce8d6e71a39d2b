package com.taldevia.applicationmetamodel.annotation.clazz;

import com.taldevia.applicationmetamodel.annotation.meta.TaldeviaAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as generated from annotations.
 */
@Target({ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
@TaldeviaAnnotation
public @interface AnnotationGeneratedClass {
}
