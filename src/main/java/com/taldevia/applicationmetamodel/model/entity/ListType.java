/*
 * Four list layouts; MetaModelEntityDisplayProperties exports the chosen one under "list-type".
 */
package com.taldevia.applicationmetamodel.model.entity;

public enum ListType {
    GRID,
    LIST,
    TABLE,
    TREE
}
