/*
 * Exposes an entity's database settings as a two-level string array from getUnicity, plus JSON
 * export.
 */
package com.taldevia.applicationmetamodel.model.descriptor.entity;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelEntityDatabaseProperties extends IJSONExportable {

    String[][] getUnicity();

}
