/*
 * Lists the modes an application can run in; USER is the only one.
 */
package com.taldevia.applicationmetamodel.model;

public enum ApplicationMode {
    USER
}
