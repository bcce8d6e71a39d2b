/*
 * Entity kinds; MetaModelEntityModelProperties exports the chosen one under "type".
 */
package com.taldevia.applicationmetamodel.model.entity;

public enum EntityType {
    SYSTEM,
    COLOREDINDICATOR,
    INDICATOR,
    CONTAINER,
    DEFAULT
}
