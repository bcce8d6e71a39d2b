package com.taldevia.applicationmetamodel.model.entity.system.dataevent;

/*
 * Enumération des types d'évènements des données
 */
public enum DataEventType {
    /**
     * The only three kinds of data change; there is no other event type.
     */
    CREATE,
    DELETE,
    UPDATE
}
