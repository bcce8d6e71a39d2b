/*
 * Four management categories, declared alongside the other entity enums.
 */
package com.taldevia.applicationmetamodel.model.entity;

public enum ManagementType {
    BUSINESS,
    SYSTEM,
    SHARED,
    PROPERTIES
}
