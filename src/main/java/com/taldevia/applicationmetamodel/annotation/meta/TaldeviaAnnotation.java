package com.taldevia.applicationmetamodel.annotation.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation will be tagged to all annotation used by the metamodel.
 *
 * Goal is to identify a TaldeviaAnnotation by checking its declaration.
 */
@Target(value = {ElementType.ANNOTATION_TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface TaldeviaAnnotation {
}
